/*
 * Lists a driver's saved same-way routes in a RecyclerView, one row per entry in the
 * ByTheWayBean's data list. Each row shows the truck type name, start and end cities and the time
 * window. Its delete icon posts an EventBus event rather than removing the row, so the list
 * changes only when the caller passes a new bean to upDateBean. Taps on the row itself go to the
 * listener set through setOnItemClickListener.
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
import com.lanririo.driver.bean.ByTheWayBean;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.TimeTool;

import org.greenrobot.eventbus.EventBus;

public class ByTheWayAdapter extends RecyclerView.Adapter<ByTheWayAdapter.ViewHolder> {
    private static final int TYPE_ITEM = 0;//普通Item View
    private Context context;
    public ByTheWayBean bean;
    //车型名称，下标为车型编号
    private String[] mCarType = {"", "斜板车", "落地板", "5吨板", "厢式车"};

    public ByTheWayAdapter(Context context, ByTheWayBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Replaces the whole bean and redraws every row; nothing is merged with the previous data.
     */
    public void upDateBean(ByTheWayBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ByTheWayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns TYPE_ITEM, so the null branch is not reached from this
        // adapter's own view types.
        switch (viewType) {
            case TYPE_ITEM:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_by_the_way_view, parent, false);
                ViewHolder holder = new ViewHolder(v);
                return holder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ByTheWayBean.DataBean bean1 = bean.getData().get(position);
        // The truck type indexes mCarType directly with no range check, so it must be 0 to 4 here.
        holder.tv_truck_mode.setText(mCarType[bean1.getPlatformtruckType()]);
        holder.tv_start_address.setText(bean1.getStartCityId());
        holder.tv_end_address.setText(bean1.getEndCityId());
        // Start and end times are each formatted by TimeTool and joined with the 到 character into
        // one line.
        String time = TimeTool.getTimeStamp2Date1000(bean1.getConsignorTimestamp()) + "到" + TimeTool.getTimeStamp2Date1000(bean1.getConsignorEndTimestamp());
        holder.tv_way_time.setText(time);

        // The delete listener is replaced on every bind and captures this row's id, so a recycled
        // holder never posts a previous row's id.
        int routeID = bean1.getId();
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除顺路路线
                EventBus.getDefault().post(new MyEventBus(29705, routeID));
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

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_truck_mode, tv_start_address, tv_end_address, tv_way_time;
        private ImageView btn_delete;
        private boolean holderType = true;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_truck_mode = itemView.findViewById(R.id.tv_truck_mode);
            tv_way_time = itemView.findViewById(R.id.tv_way_time);
            tv_start_address = itemView.findViewById(R.id.tv_start_address);
            tv_end_address = itemView.findViewById(R.id.tv_end_address);
            btn_delete = itemView.findViewById(R.id.btn_delete);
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
