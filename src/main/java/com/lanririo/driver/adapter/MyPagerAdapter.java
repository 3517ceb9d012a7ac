/*
 * Pages through a fixed list of drawable resource ids, one image per page. Every page is inflated
 * fresh from item_vp_base, added to the container and returned as its own key, which
 * isViewFromObject compares by identity and destroyItem removes. The isHome flag only chooses the
 * image's scale type.
 */
package com.lanririo.driver.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanririo.driver.R;
import com.lanririo.driver.weight.GlideApp;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
	private Context mContext;
	private List<Integer> mData;

	private boolean isHome;

	public MyPagerAdapter(Context context, List<Integer> data, boolean isHome) {
		mContext = context;
		mData = data;
		this.isHome = isHome;
	}

	/**
	 * Behaves the same as passing isHome false, so images are centered at their own size.
	 */
	public MyPagerAdapter(Context context, List<Integer> data) {
		mContext = context;
		mData = data;
		this.isHome = false;
	}
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(mContext, R.layout.item_vp_base, null);
		ImageView image = view.findViewById(R.id.iv_image);
		// Home pages align the fitted image to the top-left; other pages center it unscaled.
		if (isHome) {
			image.setScaleType(ImageView.ScaleType.FIT_START);
		} else {
			image.setScaleType(ImageView.ScaleType.CENTER);
		}

		GlideAppImage(mData.get(position), image);
		container.addView(view);

		return view;
	}

	private void GlideAppImage(int resId, ImageView imageView) {
		RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_defualt_car_bitmap);
		// Memory and disk caches are both skipped, so each page load decodes the resource again,
		// and the placeholder shows until it is ready.
		GlideApp.with(mContext).load(resId)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE) //不缓存
				.apply(options).into(imageView);

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
