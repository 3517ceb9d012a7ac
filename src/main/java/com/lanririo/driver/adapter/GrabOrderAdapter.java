/*
 * Lists orders a driver can grab in a RecyclerView, one row per entry in the GrabOrderBean's data
 * list, filled through upDateBean for a fresh list and addBean for later pages. onBindViewHolder
 * derives each row's labels from the entry: transport mode, start time, distances, remarks, price,
 * tip and the inspection block. The grab and add-price buttons do not change the data here; they
 * post EventBus events carrying the order id or open OrderAddPriceActivity, so the list changes
 * only when the caller passes a new bean. Row taps go to the listener set through
 * setOnItemClickListener.
 */
package com.lanririo.driver.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanririo.driver.R;
import com.lanririo.driver.activity.order.OrderAddPriceActivity;
import com.lanririo.driver.bean.GrabOrderBean;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.util.TimeTool;

import org.greenrobot.eventbus.EventBus;

public class GrabOrderAdapter extends RecyclerView.Adapter<GrabOrderAdapter.ViewHolder> {
    private static final int TYPE_ITEM = 0;//普通Item View
    private Context context;
    public GrabOrderBean bean;
    /**
     * Mode names indexed by getTruckMode from 0 to 3; any other value is caught in
     * onBindViewHolder and shown as unknown.
     */
    private String[] truck_mode = {"直发", "顺路", "预约直发", "返程车"};
    /**
     * Date pattern used only for short-distance orders.
     */
    private String formats = "MM月dd日HH:mm出发";
    private String[] mCarType = {"", "斜板车", "落地板", "5吨板", "厢式车"};

    public GrabOrderAdapter(Context context, GrabOrderBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void upDateBean(GrabOrderBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page's entries into the list of the bean already held, which must be
     * non-null and allow addAll.
     */
    public void addBean(GrabOrderBean bean) {
        this.bean.getData().addAll(bean.getData());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GrabOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grab_order_view, parent, false);
                ViewHolder holder = new ViewHolder(v);
                return holder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GrabOrderBean.DataBean dataBean = bean.getData().get(position);

        //车检单状态，如果为0，隐藏，如果不为0，显示
        int check_status = MyUtilHelper.intValueOf(bean.getData().get(position).getVehicleInspectionPrice());
        holder.ll_check.setVisibility(check_status == 0 ? View.GONE : View.VISIBLE);


        //运输方式
        int truckMode = dataBean.getTruckMode();
        // An index outside 0 to 3, such as 4 or -1, throws here and the label falls back to the
        // unknown text.
        try {
            holder.tv_order_truck_mode.setText(truck_mode[truckMode]);
        } catch (Exception e) {
            holder.tv_order_truck_mode.setText("未知");
        }
        // An unknown mode takes the chip's own background, as mode 3 does.
        if (truckMode == 0) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_orange_bg);
        } else if (truckMode == 1) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_green2_bg);
        } else if (truckMode == 2) {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_orange2_bg);
        } else {
            holder.tv_order_truck_mode.setBackgroundResource(R.drawable.round_green2_bg);
        }

        // The add-price button appears only for mode 3; INVISIBLE keeps its space so the row
        // layout does not shift.
        if (truckMode == 3) {
            holder.btn_add_price.setVisibility(View.VISIBLE);
        } else {
            holder.btn_add_price.setVisibility(View.INVISIBLE);
        }
        //-1已取消加价，0未加价，其他为已加价金额
        int status = MyUtilHelper.intValueOf(bean.getData().get(position).getReturnTripFee());
        int reward = MyUtilHelper.intValueOf(bean.getData().get(position).getReturnTripFee());//0为未加价
        String btnReward = "+" + MyUtilHelper.NumToMoney(bean.getData().get(position).getReturnTripFee()) + "取消加价";
        if (status == -1) {
            holder.btn_add_price.setBackgroundResource(R.drawable.selector_btn_item_gray_round);
            holder.btn_add_price.setText("已取消加价");
        } else if (status == 0) {
            holder.btn_add_price.setBackgroundResource(R.drawable.selector_btn_item_green_round);
            holder.btn_add_price.setText("加价");
        } else {//取消灰
            holder.btn_add_price.setBackgroundResource(R.drawable.selector_btn_item_gray_round);
            holder.btn_add_price.setText(btnReward);
        }


        //显示发单方预计出发时间
        if (dataBean.isIsShortDistance()) {
            holder.tv_order_start_time.setText(TimeTool.getTimeStamp2Date1000(dataBean.getConsignorTimestamp(), formats));
        } else {
            String time1 = TimeTool.getTimeStamp2Date10006(dataBean.getConsignorTimestamp());
            holder.tv_order_start_time.setText(time1);
        }


        //carriageForward是否到付
        String cartrans = "";
        if (dataBean.isCarriageForward()) {
            cartrans = "到付　";
        }
        // Set in both cases, so a recycled row that was cash-on-delivery does not keep its label.
        holder.tv_order_remark1.setText(cartrans);

        //注册车型备注
        //车型
        String series_name = MyUtilHelper.valueOf(dataBean.getSeriesName());
        //备注
        String consignor_remark = MyUtilHelper.valueOf(dataBean.getConsignorRemark());

        // Starts as the unknown text, which is kept when the platform truck type is out of range.
        // Series name and remark are then each appended after a space: type 2 with series X and no
        // remark gives mCarType[2] followed by " X".
        String platformtruckTypeStr = "未知";
        try {
            platformtruckTypeStr = mCarType[dataBean.getPlatformtruckType()];
        } catch (Exception e) {
        }
        if (!series_name.isEmpty()) {
            platformtruckTypeStr += " " + series_name;
        }
        if (!consignor_remark.isEmpty()) {
            platformtruckTypeStr += " " + consignor_remark;
        }
        //里程
        holder.tv_order_distance.setText(MyUtilHelper.getFriendlyLength2((int) (dataBean.getMileage() * 1000)));
        //距离起运点里程
        holder.tv_order_start_distance.setText(MyUtilHelper.getFriendlyLength2((int) dataBean.getDistances()));
        //备注
        holder.tv_order_remark.setText(platformtruckTypeStr);
        //耗时
        holder.tv_order_time.setText(dataBean.getTime());
        //起点地址
        holder.tv_start_address.setText(dataBean.getConsignorAddress());
        //终点地址
        holder.tv_end_address.setText(dataBean.getReceiverAddress());
        //价格
        holder.tv_order_price.setText(MyUtilHelper.NumToMoney(dataBean.getDriverIncomde()));

        // A zero tip clears the text so a recycled row shows no tip; otherwise NumToMoney formats
        // the tip inside the message.
        int tip = MyUtilHelper.intValueOf(dataBean.getTip());
        holder.tv_order_tip.setText(tip == 0 ? "" : "已包含小费￥" + MyUtilHelper.NumToMoney(tip) + "元");

        // Values for the listeners are copied into locals on each bind. The listeners are replaced
        // on every bind, so a recycled holder always sends the current row's order.
        int ID = dataBean.getId();
        boolean carriageForward = dataBean.isCarriageForward();
        // Event code 29706 carries the order id, the inspection price and the cash-on-delivery
        // flag for a subscriber to act on.
        holder.btn_grab_order.setOnClickListener(v -> EventBus.getDefault().post(new MyEventBus(29706, ID, check_status, carriageForward)));


        // The click follows the same three cases as the label above. -1 shows a toast; 0 opens
        // OrderAddPriceActivity with the driver income as price and the order ID; any other amount
        // posts event 29731 with the order id.
        holder.btn_add_price.setOnClickListener(view -> {
            if (status == -1) {
                Toast.makeText(context, "已取消加价，无法继续加价", Toast.LENGTH_SHORT).show();
            } else {
                if (reward == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("price", dataBean.getDriverIncomde());
                    bundle.putInt("ID", dataBean.getId());
                    ActivityUtils.startActivity(context, OrderAddPriceActivity.class, bundle);
                } else {
                    //取消加价
                    EventBus.getDefault().post(new MyEventBus(29731, ID));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Inner (non-static) class, so onClick reads the adapter's current itemClickListener at click
     * time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_order_truck_mode, tv_order_start_time, tv_order_start_distance, tv_start_address, tv_end_address, tv_order_distance, tv_order_time, tv_order_remark, tv_order_price;
        private TextView btn_grab_order, tv_order_tip;
        private boolean holderType = true;
        private LinearLayout ll_check;
        private TextView btn_add_price, tv_order_remark1;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_order_truck_mode = itemView.findViewById(R.id.tv_order_truck_mode);
            tv_order_start_time = itemView.findViewById(R.id.tv_order_start_time);
            tv_order_start_distance = itemView.findViewById(R.id.tv_order_start_distance);
            tv_start_address = itemView.findViewById(R.id.tv_start_address);
            tv_end_address = itemView.findViewById(R.id.tv_end_address);
            tv_order_distance = itemView.findViewById(R.id.tv_order_distance);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_order_remark = itemView.findViewById(R.id.tv_order_remark);
            tv_order_price = itemView.findViewById(R.id.tv_order_price);
            btn_grab_order = itemView.findViewById(R.id.btn_grab_order);
            tv_order_tip = itemView.findViewById(R.id.tv_order_tip);
            ll_check = itemView.findViewById(R.id.ll_check);
            btn_add_price = itemView.findViewById(R.id.btn_add_price);
            tv_order_remark1 = itemView.findViewById(R.id.tv_order_remark1);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * item点击回调事件
     **/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


}
