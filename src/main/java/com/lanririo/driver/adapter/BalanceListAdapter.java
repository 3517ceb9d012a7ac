/*
 * Shows a driver's account records as a RecyclerView list, one row per entry in the InComeBean's
 * data list. The caller builds the adapter with a bean, then either swaps the whole bean through
 * upDateBean or appends a later page through addList, and both redraw every row. onBindViewHolder
 * turns each entry's account type into a title and colour, and formats its time and amount. Row
 * taps reach the listener set through setOnItemClickListener.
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
import com.lanririo.driver.bean.InComeBean;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.util.TimeTool;

public class BalanceListAdapter extends RecyclerView.Adapter<BalanceListAdapter.ViewHolder> {
    private static final int TYPE_ITEM = 0;//普通Item View
    private Context context;
    public InComeBean bean;
    /**
     * Titles indexed by account type, with indexes 1 to 10 used as titles; the array length is the
     * upper bound checked in onBindViewHolder.
     */
    String[] titles = {"", "冻结保证金", "拖车收入", "充值", "提现", "解冻保证金", "支出违约金", "获得违约金", "活动奖励", "", "系统矫正"};

    public BalanceListAdapter(Context context, InComeBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void upDateBean(InComeBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Appends the new page's entries into the list of the bean already held, so that list must be
     * non-null and allow addAll; the passed bean itself is not kept.
     */
    public void addList(InComeBean bean) {
        this.bean.getData().addAll(bean.getData());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BalanceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_view, parent, false);
                ViewHolder holder = new ViewHolder(v);
                return holder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type=bean.getData().get(position).getAccountType();


        // Only types 1 to 10 index titles: type 4 shows titles[4] in black, while 0, a negative
        // type or 11 falls to the else branch and shows the unknown-status text.
        if(type>0&&type<titles.length){
            // The colour is set in every branch because recycled holders keep the previous
            // row's colour.
            if(type==1){
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.font_red));
            }else {
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.font_black));
            }
            holder.tv_title.setText(titles[type]);
        }else {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.font_black));
            holder.tv_title.setText("未知状态");
        }
        // The creation value is divided by 1000 before TimeTool formats it with date, hours and
        // minutes.
        holder.tv_time.setText(TimeTool.getTimeStamp2Date(bean.getData().get(position).getCreateAt() / 1000, "yyyy-MM-dd  HH:mm"));
        holder.tv_num.setText(MyUtilHelper.NumToMoney(bean.getData().get(position).getAmount()));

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
     * time, and a listener set after rows exist still receives their taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title, tv_time, tv_num;
        private boolean holderType = true;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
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
