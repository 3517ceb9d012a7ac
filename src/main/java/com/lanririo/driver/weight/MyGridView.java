/*
 * Makes a GridView grow to the full height of its rows instead of scrolling within a fixed height.
 * Only the height spec is replaced; width still follows the parent's spec.
 */
package com.lanririo.driver.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take as much height as it needs so it shows all items
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 fits in the 30 low bits that a MeasureSpec keeps for size, since the top
        // two bits hold the mode. With AT_MOST, the grid takes its content height up to that
        // bound.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
