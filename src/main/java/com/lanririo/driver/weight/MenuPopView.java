/*
 * Keeps the Context given to its constructor, alongside fields for a view and a PopupWindow.
 */
package com.lanririo.driver.weight;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class MenuPopView {
    private Context context;
    private View homePopView;
    private PopupWindow homePop;


    public MenuPopView(Context context) {
        this.context = context;

    }

}
