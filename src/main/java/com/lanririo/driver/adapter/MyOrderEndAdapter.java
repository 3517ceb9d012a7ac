/*
 * Lists finished orders from a MyOrderBean in a RecyclerView, using the item_my_order_finish_view
 * layout. Each row shows the same route, time, distance, car type and income fields as the other
 * order lists, adds a rating bar filled from the driver score, and hides the status text. A delete
 * icon posts a MyEventBus with code 29712 and the order id on the default EventBus rather than
 * changing the list itself. Row taps go to the OnItemClickListener; upDateBean replaces the data
 * and addBean extends it, each redrawing all rows.
 */
package com.lanririo.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.util.EmptyUtil;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.util.TimeTool;

import org.greenrobot.eventbus.EventBus;

public class MyOrderEndAdapter extends RecyclerView.Adapter<MyOrderEndAdapter.ViewHolder> {

    private Context context;
    /**
     * Public; onBindViewHolder and getItemCount use its data list directly, so the bean and its
     * list must be non-null.
     */
    public MyOrderBean bean;
    public MyOrderEndAdapter(Context context, MyOrderBean bean) {
        this.context = context;
        this.bean = bean;

    }

    /**
     * Drops the current orders and shows the given set.
     */
    public void upDateBean(MyOrderBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Paging append: new orders go after the existing ones in the same list, then all rows are
     * bound again.
     */
    public void addBean(MyOrderBean bean) {
        this.bean.getData().addAll(bean.getData());
        notifyDataSetChanged();
    }
    /**
     * The only view type, so every row uses the finished-order layout.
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
    public MyOrderEndAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            // This layout differs from the other order adapters; it must hold ll_order_eva,
            // rating_bar and btn_order_del as well as the shared text ids.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_finish_view, parent, false);
            return new MyOrderEndAdapter.ViewHolder(view);
        }
        return null;
    }

    /**
     * Mode labels by index; for example, truckMode 2 shows 预约直发.
     */
    private String[] truck_mode = new String[]{"直发", "顺路", "预约直发", "返程车"};
    private String formats  = "MM月dd日HH:mm出发";
    /**
     * Car-type labels by index; 0 is blank and 4 is 厢式车.
     */
    private String[] mCarType = new String[]{"", "斜板车", "落地板", "5吨板", "厢式车"};

    @Override
    public void onBindViewHolder(@NonNull MyOrderEndAdapter.ViewHolder holder, int position) {
        final MyOrderBean.DataBean data = bean.getData().get(position);
        int truckMode = data.getTruckMode();
        // The catch keeps a bad mode index from failing the bind, and the text becomes "未知".
        try {
            holder.tv_order_truck_mode.setText(truck_mode[truckMode]);
        } catch (Exception e) {
            holder.tv_order_truck_mode.setText("未知");
            e.printStackTrace();
        }
        // Uses orange for modes 0 and 2, in two shades, and green for modes 1 and 3.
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
        // A platformtruckType outside 0..4 shows "未知".
        String carType = "未知";
        try {
            carType = mCarType[data.getPlatformtruckType()];
        } catch (Exception e) {
        }
        String seriesName = MyUtilHelper.valueOf(data.getSeriesName());
        String consignorRemark = MyUtilHelper.valueOf(data.getConsignorRemark());
        // Each optional part is joined with one space only when it is non-empty, so type 2 with
        // remark "急" and no series gives "落地板 急".
        if(!seriesName.isEmpty()) carType += " " + seriesName;
        if(!consignorRemark.isEmpty()) carType += " " + consignorRemark;
        holder.tv_order_no.setText(data.getOrderNo());
        // The distance passed on is the mileage times 1000, truncated, so 7.25 gives 7250.
        holder.tv_order_distance.setText(MyUtilHelper.getFriendlyLength2((int) (data.getMileage() * 1000.0)));
        holder.tv_order_remark.setText(carType);
        holder.tv_start_address.setText(data.getConsignorAddress());
        holder.tv_end_address.setText(data.getReceiverAddress());
        holder.tv_order_price.setText(MyUtilHelper.NumToMoney(data.getDriverIncomde()));
        // The evaluation block is made visible on every bind.
        holder.ll_order_eva.setVisibility(View.VISIBLE);
        // An empty score shows zero stars; any other score is passed straight to the rating bar.
        if (EmptyUtil.isEmpty(data.getDriverScore())) {
            holder.ratingBar.setRating(0);
        } else {
            holder.ratingBar.setRating(data.getDriverScore());
        }
        // Finished rows carry no status text.
        holder.tv_order_status.setVisibility(View.GONE);
        holder.btn_del.setVisibility(View.VISIBLE);
        // The listener is set again on each bind, so a reused icon posts the id of the order it
        // currently shows; this list posts 29712, while the cancelled list posts 29711.
        holder.btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = data.getId();
                EventBus.getDefault().post(new MyEventBus(29712, id));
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
        private LinearLayout ll_order_eva;
        private RatingBar ratingBar;
        private ImageView btn_del;
        private TextView tv_order_no;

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
            ll_order_eva = itemView.findViewById(R.id.ll_order_eva);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            btn_del = itemView.findViewById(R.id.btn_order_del);
            tv_order_no = itemView.findViewById(R.id.tv_order_no);

        }

        private boolean holderType = true;

        @Override
        public void onClick(View v) {
            // Passes the row's position at tap time; nothing happens while no listener is set.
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
