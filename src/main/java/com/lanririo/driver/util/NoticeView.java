/*
 * ViewFlipper with one TextView child per notice; each flip slides the current line up and out
 * while the next slides up from below. addNotice appends children, so calling it twice shows both
 * lists in turn. The click listener is read at tap time, so it may be set before or after notices
 * are added.
 */
package com.lanririo.driver.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanririo.driver.R;

import java.util.List;

/**
 * The home screen's notice bar: one line per notice, rolling up to the next every 3 s once
 * startFlipping() is called. Tapping a line reports its index and text.
 */
public class NoticeView extends ViewFlipper {

    private OnNoticeClickListener onNoticeClickListener;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Time between flips in ms; each flip's slide takes 500 ms of it.
        setFlipInterval(3000);
        // In moves from one own height below (1) to its place (0), out from its place to one
        // height above (-1), so both lines move upward together.
        setInAnimation(roll(1f, 0f));
        setOutAnimation(roll(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own size, and x stays 0, so the motion is only vertical.
     */
    private static Animation roll(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void addNotice(List<String> notices) {
        for (int i = 0; i < notices.size(); i++) {
            // Captured per line, so each reports its own index in this call's list, starting at 0
            // even when notices were added before.
            final int position = i;
            final String notice = notices.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.font_black));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing.
                    if (onNoticeClickListener != null) {
                        onNoticeClickListener.onNoticeClick(position, notice);
                    }
                }
            });
            // MATCH_PARENT on both axes makes each line fill the bar, so one line shows at a time.
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        this.onNoticeClickListener = onNoticeClickListener;
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(int position, String notice);
    }
}
