/*
 * Feeds a RecyclerView with one row per order in the MyOrderBean data list, and every row uses the
 * same item_my_order_view layout. The list is replaced with upDateBean or extended with addBean,
 * and each of these redraws every row. onBindViewHolder turns numeric codes into labels through
 * the arrays declared above it, formats time, distance and price with the util classes, and fills
 * the ViewHolder's text views. A tap anywhere on a row is passed, with its position, to the
 * OnItemClickListener if one is set.
 */
package com.lanririo.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.util.TimeTool;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    private Context context;
    /**
     * Public and shared with callers; getItemCount and onBindViewHolder read its data list, so
     * both the bean and its list must be non-null before the RecyclerView first lays out.
     */
    public MyOrderBean bean;
    public MyOrderAdapter(Context context, MyOrderBean bean) {
        this.context = context;
        this.bean = bean;

    }

    /**
     * Swaps in a whole new result set, such as after a refresh, and the old rows are dropped.
     */
    public void upDateBean(MyOrderBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Appends another page's items to the current list instead of replacing it, then redraws
     * everything; the current bean must already hold a non-null list.
     */
    public void addBean(MyOrderBean bean) {
        this.bean.getData().addAll(bean.getData());
        notifyDataSetChanged();
    }
    /**
     * The only view type in use, so every position gets the same layout.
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
    public MyOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_view, parent, false);
            return new MyOrderAdapter.ViewHolder(view);
        }
        return null;
    }

    /**
     * Indexed by truckMode: 0 is 直发, 1 is 顺路, 2 is 预约直发 and 3 is 返程车.
     */
    private String[] truck_mode = new String[]{"直发", "顺路", "预约直发", "返程车"};
    private String formats  = "MM月dd日HH:mm出发";
    /**
     * Indexed by platformtruckType, and index 0 is an empty label.
     */
    private String[] mCarType = new String[]{"", "斜板车", "落地板", "5吨板", "厢式车"};

    @Override
    public void onBindViewHolder(@NonNull MyOrderAdapter.ViewHolder holder, int position) {
        final MyOrderBean.DataBean data = bean.getData().get(position);
        int truckMode = data.getTruckMode();
        // An index outside 0..3 throws, and the catch shows "未知" so the row still binds.
        try {
            holder.tv_order_truck_mode.setText(truck_mode[truckMode]);
        } catch (Exception e) {
            holder.tv_order_truck_mode.setText("未知");
            e.printStackTrace();
        }
        // Picks the badge colour for each mode; modes 1 and 3 share the green background.
        if (truckMode == 0) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_orange_bg);
        } else if (truckMode == 1) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_green2_bg);
        } else if (truckMode == 2) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_orange2_bg);
        } else if (truckMode == 3) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_green2_bg);
        }
        holder.tv_order_start_time.setText(TimeTool.getTimeStamp2Date1000(data.getConsignorTimestamp(), formats));
        holder.tv_order_no.setText(data.getOrderNo());
        holder.tv_order_status.setText(data.getdSource());
        // Like truck_mode, a platformtruckType outside 0..4 shows "未知" instead of crashing the row.
        String carType = "未知";
        try {
            carType = mCarType[data.getPlatformtruckType()];
        } catch (Exception e) {
        }
        String seriesName = MyUtilHelper.valueOf(data.getSeriesName());
        String consignorRemark = MyUtilHelper.valueOf(data.getConsignorRemark());
        // For example, type 3 with series "A" and an empty remark gives "5吨板 A".
        if(!seriesName.isEmpty()) carType += " " + seriesName;
        if(!consignorRemark.isEmpty()) carType += " " + consignorRemark;
        // Mileage is scaled by 1000 and truncated to an int before formatting, so 12.345 becomes
        // 12345.
        holder.tv_order_distance.setText(MyUtilHelper.getFriendlyLength2((int) (data.getMileage() * 1000.0)));
        holder.tv_order_remark.setText(carType);
        holder.tv_start_address.setText(data.getConsignorAddress());
        holder.tv_end_address.setText(data.getReceiverAddress());
        holder.tv_order_price.setText(MyUtilHelper.NumToMoney(data.getDriverIncomde()));
    }

    @Override
    public int getItemCount() {
        return bean.getData().size();
    }
    /**
     * Looks up every text view once per inflated row, so binding only has to set values.
     */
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

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target.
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

        }

        private boolean holderType = true;

        @Override
        public void onClick(View v) {
            // The listener field is read at tap time, so setOnItemClickListener may be called
            // before or after rows exist; with no listener set, taps do nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Also public; setOnItemClickListener only assigns this field.
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
