/*
 * Wraps GlideApp calls so screens can load a URL or drawable resource into an ImageView, with the
 * context given at construction or, through the static overload, the caller's own context.
 */
package com.lanririo.driver.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanririo.driver.weight.GlideApp;

/**
 * Loads images into ImageViews through the generated GlideApp.
 */
public class GlideHelper {
    private Context context;

    public GlideHelper(Context context) {
        this.context = context;
    }

    public void GlideAppImage(String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    public void GlideAppImage(int resId, ImageView imageView) {
        GlideAppImage(context, resId, imageView);
    }

    public static void GlideAppImage(Context context, int resId, ImageView imageView) {
        GlideApp.with(context).load(resId).into(imageView);
    }

    // 圆形头像；没有头像时保留布局里的占位图
    public void GlideSetCircleImage(String url, ImageView imageView) {
        // Null is caught as well as empty text; in both cases the view is left unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // circleCrop center-crops and then cuts a circle, so a rectangular photo comes out round.
        GlideApp.with(context).load(url).circleCrop().into(imageView);
    }
}
