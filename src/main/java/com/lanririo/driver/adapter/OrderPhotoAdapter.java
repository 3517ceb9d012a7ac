/*
 * Backs an adapter view of order photos in which the first cell is a fixed "上传照片" entry and each
 * later cell shows one photo from the list with its title. setBean swaps the list and refreshes
 * the view. Positions after 0 are shifted down by one to index the list.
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

public class OrderPhotoAdapter extends BaseAdapter {
	List<CarConditionBean.ListBean> bean;
	Context context;

	public OrderPhotoAdapter(Context context, List<CarConditionBean.ListBean> bean) {
		this.bean = bean;
		this.context = context;
	}

	public void setBean(List<CarConditionBean.ListBean> bean) {
		this.bean = bean;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Adds one extra cell for the upload entry, so three photos give four cells.
		return bean.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		// Recycled cells are reused, and only a null convertView is inflated.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order_photo_view, null);
		}
		TextView title = convertView.findViewById(R.id.tv_title);
		ImageView imageView = convertView.findViewById(R.id.iv_image);
		// Position 0 clears the image a recycled view may still show or be loading.
		if (i == 0) {
			title.setText("上传照片");
			Glide.with(context).clear(imageView);
			imageView.setImageDrawable(null);
		} else {
			// Cell i shows photo i - 1, so cell 2 shows the second photo; Glide loads its URL with
			// a placeholder.
			title.setText(MyUtilHelper.valueOf(bean.get(i - 1).getPhotoTitle()));
			RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_defualt_car_bitmap);
			Glide.with(context).load(bean.get(i - 1).getPhotoUrl())
					.apply(options).into(imageView);
		}
		return convertView;
	}
}
