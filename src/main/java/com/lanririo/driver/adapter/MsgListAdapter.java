/*
 * Lists the driver's messages in a RecyclerView, one row per entry in the MsgListBean's data list,
 * showing title, content and creation date. upDateBean swaps the whole bean and addList appends a
 * later page into the current one, and both redraw every row. Row taps go to the listener set
 * through setOnItemClickListener.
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
import com.lanririo.driver.bean.MsgListBean;
import com.lanririo.driver.util.TimeTool;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {
    private static final int TYPE_ITEM = 0;//普通Item View
    private Context context;
    public MsgListBean bean;

    public MsgListAdapter(Context context, MsgListBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void upDateBean(MsgListBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Adds into the list of the bean already held, so that bean's list grows in place; it must be
     * non-null and allow addAll.
     */
    public void addList(MsgListBean listBean) {
        this.bean.getData().addAll(listBean.getData());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MsgListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns TYPE_ITEM, so the null branch is not reached from this
        // adapter's own view types.
        switch (viewType) {
            case TYPE_ITEM:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_view, parent, false);
                ViewHolder holder = new ViewHolder(v);
                return holder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(bean.getData().get(position).getMessageTitle());
        holder.tv_content.setText(bean.getData().get(position).getMessageContent());
        // The creation value is divided by 1000 before TimeTool formats it as year, month and day
        // only.
        String time=TimeTool.getTimeStamp2Date(bean.getData().get(position).getCreateAt()/1000,"yyyy-MM-dd");
        holder.tv_time.setText(time);
    }


    @Override
    public int getItemCount() {
        // Reads the current bean's list on each call, so the count follows upDateBean and addList
        // once notifyDataSetChanged runs.
        return bean.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Inner (non-static) class, so onClick reads the adapter's current itemClickListener when
     * tapped, including a listener set after rows exist.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_content, tv_title, tv_time;
        private ImageView iv_image;
        private boolean holderType = true;


        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_msg_title);
            tv_content = itemView.findViewById(R.id.tv_msg_content);
            tv_time = itemView.findViewById(R.id.tv_msg_time);
            iv_image = itemView.findViewById(R.id.iv_msg_image);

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
