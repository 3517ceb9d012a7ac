/*
 * Shows cancelled orders from a MyOrderBean in a RecyclerView, reusing the item_my_order_view
 * layout. Binding matches the plain order list, except that the status text is fixed to "已取消" and
 * a delete icon is shown. Tapping that icon removes nothing here; it posts a MyEventBus with code
 * 29711 and the order's id on the default EventBus for whatever subscribes. A tap elsewhere on the
 * row goes to the OnItemClickListener with the row's position. Data changes come only through
 * upDateBean and addBean, and both redraw every row.
 */
package com.lanririo.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.util.TimeTool;

import org.greenrobot.eventbus.EventBus;

public class MyOrderCancelAdapter extends RecyclerView.Adapter<MyOrderCancelAdapter.ViewHolder> {

    private Context context;
    /**
     * Public and read directly by getItemCount and onBindViewHolder, so it must hold a non-null
     * data list before the first layout.
     */
    public MyOrderBean bean;
    public MyOrderCancelAdapter(Context context, MyOrderBean bean) {
        this.context = context;
        this.bean = bean;

    }

    /**
     * Replaces the full list, such as on a pull-to-refresh.
     */
    public void upDateBean(MyOrderBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Adds the next page's orders after the existing ones; a bean with a non-null list must
     * already be in place.
     */
    public void addBean(MyOrderBean bean) {
        this.bean.getData().addAll(bean.getData());
        notifyDataSetChanged();
    }
    /**
     * The single view type; onCreateViewHolder inflates a row only for this value.
     */
    private static final int TYPE_ITEM = 0;

    /**
     * item显示类型
     */
    @Override
    public int getItemViewType(int position) {

        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public MyOrderCancelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_view, parent, false);
            return new MyOrderCancelAdapter.ViewHolder(view);
        }
        return null;
    }

    /**
     * Labels indexed by truckMode, from 0 to 3.
     */
    private String[] truck_mode = new String[]{"直发", "顺路", "预约直发", "返程车"};
    private String formats  = "MM月dd日HH:mm出发";
    /**
     * Labels indexed by platformtruckType, from 0 to 4, with an empty label at 0.
     */
    private String[] mCarType = new String[]{"", "斜板车", "落地板", "5吨板", "厢式车"};

    @Override
    public void onBindViewHolder(@NonNull MyOrderCancelAdapter.ViewHolder holder, int position) {
        final MyOrderBean.DataBean data = bean.getData().get(position);
        int truckMode = data.getTruckMode();
        // Out-of-range modes such as 4 or -1 land in the catch and show "未知".
        try {
            holder.tv_order_truck_mode.setText(truck_mode[truckMode]);
        } catch (Exception e) {
            holder.tv_order_truck_mode.setText("未知");
            e.printStackTrace();
        }
        // Sets the background colour by mode; 1 and 3 both use the green badge.
        if (truckMode == 0) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_orange_bg);
        } else if (truckMode == 1) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_green2_bg);
        } else if (truckMode == 2) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_orange2_bg);
        } else if (truckMode == 3) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_green2_bg);
        }
        // The start time uses the pattern in formats, which renders month, day, hour and minute
        // followed by 出发.
        holder.tv_order_start_time.setText(TimeTool.getTimeStamp2Date1000(data.getConsignorTimestamp(), formats));
        // A platformtruckType outside 0..4 shows "未知".
        String carType = "未知";
        try {
            carType = mCarType[data.getPlatformtruckType()];
        } catch (Exception e) {
        }
        String seriesName = MyUtilHelper.valueOf(data.getSeriesName());
        String consignorRemark = MyUtilHelper.valueOf(data.getConsignorRemark());
        // Non-empty series and remark values are each appended after a space, so the result reads
        // like "厢式车 B 易碎".
        if(!seriesName.isEmpty()) carType += " " + seriesName;
        if(!consignorRemark.isEmpty()) carType += " " + consignorRemark;
        holder.tv_order_no.setText(data.getOrderNo());
        // The mileage is multiplied by 1000 and cut to an int, so 3.5 becomes 3500.
        holder.tv_order_distance.setText(MyUtilHelper.getFriendlyLength2((int) (data.getMileage() * 1000.0)));
        holder.tv_order_remark.setText(carType);
        holder.tv_start_address.setText(data.getConsignorAddress());
        holder.tv_end_address.setText(data.getReceiverAddress());
        holder.tv_order_price.setText(MyUtilHelper.NumToMoney(data.getDriverIncomde()));
        // Status is not read from the data; every row in this list reads 已取消.
        holder.tv_order_status.setText("已取消");
        holder.btn_del.setVisibility(View.VISIBLE);
        // A new listener is set on each bind, so a recycled icon always posts the id of the order
        // now in that row, captured through the final data.
        holder.btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = data.getId();
                EventBus.getDefault().post(new MyEventBus(29711, id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean.getData().size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_order_truck_mode;
        private TextView tv_order_start_time;
        private TextView tv_start_address;
        private TextView tv_end_address;
        private TextView tv_order_distance;
        private TextView tv_order_remark;
        private TextView tv_order_price;
        private TextView tv_order_status;
        private TextView tv_order_no;
        /**
         * The delete icon, found by R.id.btn_order_del.
         */
        private ImageView btn_del;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_order_truck_mode = itemView.findViewById(R.id.tv_order_truck_mode);
            tv_order_start_time = itemView.findViewById(R.id.tv_order_start_time);
            tv_start_address = itemView.findViewById(R.id.tv_start_address);
            tv_end_address = itemView.findViewById(R.id.tv_end_address);
            tv_order_distance = itemView.findViewById(R.id.tv_order_distance);
            tv_order_remark = itemView.findViewById(R.id.tv_order_remark);
            tv_order_price = itemView.findViewById(R.id.tv_order_price);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_order_no = itemView.findViewById(R.id.tv_order_no);
            btn_del = itemView.findViewById(R.id.btn_order_del);

        }

        private boolean holderType = true;

        @Override
        public void onClick(View v) {
            // The null check lets rows be tapped before any listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
