/*
 * Builds and shows a bottom sheet where the user picks one of three payment rows and confirms with
 * a pay button. The constructor only captures the default display. builder() inflates the layout,
 * looks up the views and creates the Dialog, so it must run before any other method, since they
 * all dereference those fields. Each show() resets the choice to row 1 and rewires the row clicks,
 * which update ClickPosition and the check icons. The pay button, wired by payClick(), hands
 * ClickPosition to the caller's listener and closes the dialog.
 */
package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanririo.driver.R;

/**
 * @描述: 选择支付方式对话框
 */
public class PayWayDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView tv_dialog_title;
    private TextView btn_pay;
    /**
     * Selected option, from 1 to 3, read when the pay button is clicked. Only values taken from
     * selectPay are assigned to it.
     */
    private int ClickPosition = 1;
    private OnPayWayClickListener listener;

    private ImageView btn_back;
    private LinearLayout btn_pay_ali;
    private LinearLayout btn_pay_wx;
    private LinearLayout btn_pay_ll;

    private ImageView iv_pay_ali;
    private ImageView iv_pay_wx;
    private ImageView iv_pay_ll;

    /**
     * Values reported for the ali, wx and ll rows, in that order. Index 0 is also the default
     * applied on every show().
     */
    int[] selectPay = {1, 2, 3};


    /**
     * Keeps the default display so builder() can size the sheet to the screen width.
     */
    public PayWayDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the sheet, binds its views and creates the styled Dialog. It returns this so calls
     * can be chained, as in builder().setTitle(t).payClick(l).show().
     */
    public PayWayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pay_way_list_pop, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        btn_back = (ImageView) view.findViewById(R.id.im_pop_back);
        btn_pay = (TextView) view.findViewById(R.id.btn_pay);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_pop_title);

        btn_pay_ali = (LinearLayout) view.findViewById(R.id.btn_pay_ali);
        btn_pay_wx = (LinearLayout) view.findViewById(R.id.btn_pay_wx);
        btn_pay_ll = (LinearLayout) view.findViewById(R.id.btn_pay_ll);

        iv_pay_ali = (ImageView) view.findViewById(R.id.iv_pay_ali);
        iv_pay_wx = (ImageView) view.findViewById(R.id.iv_pay_wx);
        iv_pay_ll = (ImageView) view.findViewById(R.id.iv_pay_ll);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned further down in builder(), but this line reads the field at
                // click time, after builder() has returned.
                dialog.dismiss();
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);

        // 设置Dialog样式为底部显示
        Window window = dialog.getWindow();
        // Together with x and y set to 0 and the screen-width minimum set on the view, this
        // anchors the sheet to the bottom-left corner so that it spans the bottom edge.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Needs builder() first, since tv_dialog_title is null until then.
     */
    public PayWayDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public PayWayDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PayWayDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Without this call the pay button has no click handler. The listener gets ClickPosition as it
     * is at click time, for example 2 after the btn_pay_wx row was tapped.
     */
    public PayWayDialog payClick(final OnPayWayClickListener listener) {
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the dialog is dismissed, so it runs while the
                // dialog is still open.
                listener.onClick(ClickPosition);
                dialog.dismiss();
            }
        });

        return this;
    }

    public void show() {

        // Runs before dialog.show() so the reset icons are already in place when the sheet
        // appears.
        setPayWayView();

        dialog.show();

    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 设置支付方式选项的点击事件
     */
    private void setPayWayView() {
        // Every show resets the choice to the first option (value 1), and its check icons with it.
        ClickPosition = selectPay[0];
        iv_pay_ali.setImageResource(R.mipmap.icon_pay_select);
        iv_pay_wx.setImageResource(R.mipmap.icon_no_select);
        iv_pay_ll.setImageResource(R.mipmap.icon_no_select);

        // Each row stores its matching selectPay value and shows the selected icon only on its own
        // row, so exactly one row is marked at a time. Setting the listeners again on each show
        // replaces the earlier ones.
        btn_pay_ali.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickPosition = selectPay[0];
                iv_pay_ali.setImageResource(R.mipmap.icon_pay_select);
                iv_pay_wx.setImageResource(R.mipmap.icon_no_select);
                iv_pay_ll.setImageResource(R.mipmap.icon_no_select);
            }
        });

        btn_pay_wx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickPosition = selectPay[1];
                iv_pay_ali.setImageResource(R.mipmap.icon_no_select);
                iv_pay_wx.setImageResource(R.mipmap.icon_pay_select);
                iv_pay_ll.setImageResource(R.mipmap.icon_no_select);
            }
        });

        btn_pay_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickPosition = selectPay[2];
                iv_pay_ali.setImageResource(R.mipmap.icon_no_select);
                iv_pay_wx.setImageResource(R.mipmap.icon_no_select);
                iv_pay_ll.setImageResource(R.mipmap.icon_pay_select);
            }
        });
    }

    /**
     * Callback for the pay button; which is the chosen selectPay value, from 1 to 3.
     */
    public interface OnPayWayClickListener {
        void onClick(int which);
    }

}
