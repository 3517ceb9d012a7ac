/*
 * Builds a bottom-anchored dialog from a layout holding an item container and a cancel button, and
 * creates the item rows only when show runs. Items pile up in sheetItemList in the order added;
 * setSheetItems rebuilds the rows from that list on every show, so items added between two show
 * calls appear the next time. The cancel button only dismisses.
 */
package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanririo.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项菜单 (e.g. 拍照 / 从手机相册选择). builder() must run first; the other setters work on the
 * dialog it creates, chained or as separate statements. Tapping an item closes the sheet, then
 * reports the item's index (0 for the first item added).
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    /**
     * Taken in the constructor only to read the screen width in builder.
     */
    private Display display;
    private LinearLayout ll_sheet_items;
    private TextView tv_cancel;
    /**
     * Never cleared, so items stay across repeated show calls on the same instance.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Sets dialog and both views; setCancelable, setCanceledOnTouchOutside and show use dialog
     * without a check, so they need builder to have run.
     */
    public ActionSheetDialog builder() {
        View view = View.inflate(context, R.layout.action_sheet_dialog_view, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        ll_sheet_items = (LinearLayout) view.findViewById(R.id.ll_sheet_items);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数, 底部显示
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // LEFT|BOTTOM with x and y at 0 pins the window to the bottom-left corner, and the
        // full-width content then spans the screen.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Rows are built here, not in addSheetItem, so the list is complete when the sheet
        // appears.
        setSheetItems();
        dialog.show();
    }

    /**
     * One row per item, a line between rows.
     */
    private void setSheetItems() {
        // Clearing first stops rows doubling when show runs more than once.
        ll_sheet_items.removeAllViews();
        // 50 dp converted to pixels for the screen density, e.g. 150 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i);
            // A 1 px divider goes before every row but the first, so n items give n - 1 lines.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(R.color.color_line));
                ll_sheet_items.addView(line, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            // parseColor reads the #RRGGBB text held by the enum constant.
            textView.setTextColor(Color.parseColor(sheetItem.color.color));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the callback, so the sheet closes even if the listener
                    // throws.
                    dialog.dismiss();
                    sheetItem.itemClickListener.onClick(index);
                }
            });
            ll_sheet_items.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Holds one item's label, color and listener; setSheetItems reads the fields directly.
     */
    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Only one color is defined; addSheetItem needs a non-null value because setSheetItems reads
     * color.color.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }
}
