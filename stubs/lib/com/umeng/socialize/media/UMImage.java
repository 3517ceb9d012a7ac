/*
 * Stand-in for Umeng's UMImage: an image to share (here a drawable resource of the app). Nothing
 * can receive a share here, so it keeps nothing.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
