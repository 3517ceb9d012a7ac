/*
 * Stacks, top to bottom, a tab strip of fixed height, a one-pixel divider and a frame that
 * setDropDownMenu fills in three layers: the content view, then the mask, then the popup
 * container, so later layers draw over earlier ones. Tab taps go through switchMenu, which keeps
 * the tab colours, the popups' visibility, the mask and current_tab_position in step; closeMenu
 * undoes all of them together. setDropDownMenu must run before any tab can be tapped, because
 * switchMenu uses the mask and popup container it creates.
 */
package com.lanririo.driver.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanririo.driver.R;

import java.util.List;

/**
 * A row of filter tabs over a content view. Tapping a tab opens its popup view over the content,
 * with a dimmed mask below it; tapping the same tab or the mask closes it.
 */
public class DropDownMenu extends LinearLayout {
    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    // the open tab, -1 when closed
    private int current_tab_position = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(0xFFFFFFFF);
        // dp(44) turns 44 dp into pixels for this screen, e.g. 132 px at density 3.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.color_line));
        // The height 1 is in raw pixels, not dp, so the divider stays one pixel thick on every
        // screen.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * tabTexts and popupViews go together by index.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tab i's click opens popup i, so popupViews needs at least as many views as tabTexts:
        // switchMenu sets the visibility of popup child i for every tab i.
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // Index 0 puts the content below the mask and popups added next, so they cover it when
        // shown.
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        // The 0x88 alpha makes the grey about half transparent, dimming the content while leaving
        // it visible.
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        popupMenuViews.setBackgroundColor(0xFFFFFFFF);
        // All popups share one FrameLayout; switchMenu makes only the chosen one visible.
        for (View popupView : popupViews) {
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // WRAP_CONTENT lets the popup take only its own height at the top of the frame, so the
        // mask shows below it and catches taps there.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addTab(String text, final int index) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setTextSize(14);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextColor(getResources().getColor(R.color.font_black));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        // Zero width with weight 1 splits the strip evenly, e.g. three tabs each take a third.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void switchMenu(int index) {
        // Tapping the tab that is already open toggles the menu closed.
        if (current_tab_position == index) {
            closeMenu();
            return;
        }
        // Switching straight from one open tab to another needs no closeMenu: this loop recolours
        // every tab and hides every other popup.
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.color_green : R.color.font_black));
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        current_tab_position = index;
    }

    /**
     * Sets the text of the open tab.
     */
    public void setTabText(String text) {
        // Call this before closeMenu, since closeMenu sets the position back to -1 and the text
        // would then be dropped.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

    public void closeMenu() {
        // When nothing is open this does nothing, so repeated calls change nothing.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(
                    getResources().getColor(R.color.font_black));
            // Only the container is hidden; each popup keeps its visibility until switchMenu sets
            // it again on the next open.
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }

    public boolean isShowing() {
        return current_tab_position != -1;
    }

    private int dp(float value) {
        // applyDimension returns a float and the cast truncates, e.g. 44 dp at density 1.5 gives
        // 66.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
