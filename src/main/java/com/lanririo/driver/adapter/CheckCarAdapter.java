/*
 * Feeds an AdapterView with car-condition photos, each cell showing a title and an image that
 * Glide loads from the entry's photo URL. setBean swaps the list and redraws, getItem returns the
 * entry and getItemId returns its position.
 */
package com.lanririo.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanririo.driver.R;
import com.lanririo.driver.bean.CarConditionBean;
import com.lanririo.driver.util.MyUtilHelper;

import java.util.List;

public class CheckCarAdapter extends BaseAdapter {
    Context context;
    public List<CarConditionBean.ListBean> bean;

    public CheckCarAdapter(Context context, List<CarConditionBean.ListBean> list) {
        bean = list;
        this.context = context;
    }

    public void setBean(List<CarConditionBean.ListBean> list) {
        bean = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, and because no holder is stored its views are looked up
        // again on each call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_photo_view, null);
        }

        TextView tv_title = convertView.findViewById(R.id.tv_title);
        ImageView iv_image = convertView.findViewById(R.id.iv_image);

        tv_title.setText(MyUtilHelper.valueOf(bean.get(position).getPhotoTitle()));


        // Glide shows the transparent placeholder while loading. When the cell is reused, the new
        // load into the same ImageView replaces the one started for the previous row.
        RequestOptions options = new RequestOptions()
                //加载中显示的图片
                .placeholder(R.mipmap.icon_transparent);
        Glide.with(context)
                .load(bean.get(position).getPhotoUrl())
                .apply(options)
                .into(iv_image);

        return convertView;
    }
}
