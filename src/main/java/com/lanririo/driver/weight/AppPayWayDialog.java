/*
 * Shows a payment sheet where the user picks one of three pay methods and confirms. The chosen
 * method is kept as an int code in basePayType: 3 for the balance option, 1 for the alipay option
 * and 2 for the wx option. setPayWay and the option taps both update that code together with the
 * selection icons. The pay button hands the current code to the caller's listener. builder() must
 * come first, and show() wires the option and close taps each time it opens the dialog.
 */
package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.driver.R;

public class AppPayWayDialog {
    public interface OnBtnClickListener {
        public void onClick(int basePayType);
    }

    /**
     * Starts at 3, the balance option; the icons shown before any setPayWay call or tap come from
     * the layout, not from this value.
     */
    private int basePayType = 3;
    private Context context;
    private OnBtnClickListener listener;
    private TextView btn_pay;
    private TextView tv_dialog_title, tv_dialog_title2, tv_dialog_balance, tv_pay_price;
    private ImageView iv_close, btn_select_wx, btn_select_balance, btn_select_alipay;
    private Dialog dialog;

    public AppPayWayDialog(Context context) {
        this.context = context;
    }

    public AppPayWayDialog builder() {
        View view = View.inflate(context, R.layout.pay_dialog_view, null);

        //关闭按钮
        iv_close = (ImageView) view.findViewById(R.id.btn_close);
        //支付方式
        btn_select_balance = view.findViewById(R.id.btn_select_balance);
        btn_select_alipay = view.findViewById(R.id.btn_select_alipay);
        btn_select_wx = view.findViewById(R.id.btn_select_wx);

        //支付金额
        tv_pay_price = view.findViewById(R.id.tv_pay_price);

        //立即支付
        btn_pay = (TextView) view.findViewById(R.id.btn_pay);

        //标题和余额
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title2 = (TextView) view.findViewById(R.id.tv_dialog_title2);
        tv_dialog_balance = (TextView) view.findViewById(R.id.tv_dialog_balance);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.create();
        return this;
    }

    /**
     * The option handlers are attached here rather than in builder(), so taps on the options do
     * nothing until the dialog is first shown; re-showing just replaces them.
     */
    public void show() {
        setPayWayView();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public AppPayWayDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AppPayWayDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    //点击支付按钮
    public AppPayWayDialog setPayBtnClick(final OnBtnClickListener listener) {
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(basePayType);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * The second title is the title with a fixed suffix appended. The price is printed with
     * String.valueOf(double), so 10 shows as "10.0" and 12.5 as "12.5".
     */
    public AppPayWayDialog setMsg(String title, double price, String balance) {
        tv_dialog_title.setText(title);
        tv_dialog_title2.setText(title + "金额");
        tv_pay_price.setText(String.valueOf(price));
        tv_dialog_balance.setText(balance);
        return this;
    }

    /**
     * Can only pick the balance option (3) or the alipay option (1); the wx option (2) is
     * reachable only by tapping it. Exactly one icon is shown as selected after each branch.
     */
    public AppPayWayDialog setPayWay(boolean isBasePay) {
        basePayType = isBasePay ? 3 : 1;
        if (isBasePay) {
            btn_select_balance.setImageResource(R.mipmap.icon_pay_select);
            btn_select_alipay.setImageResource(R.mipmap.icon_no_select);
            btn_select_wx.setImageResource(R.mipmap.icon_no_select);
        } else {
            btn_select_balance.setImageResource(R.mipmap.icon_no_select);
            btn_select_alipay.setImageResource(R.mipmap.icon_pay_select);
            btn_select_wx.setImageResource(R.mipmap.icon_no_select);
        }
        return this;
    }

    //设置支付方式相关视图
    private void setPayWayView() {
        btn_select_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePayType = 3;
                btn_select_balance.setImageResource(R.mipmap.icon_pay_select);
                btn_select_alipay.setImageResource(R.mipmap.icon_no_select);
                btn_select_wx.setImageResource(R.mipmap.icon_no_select);
            }
        });
        btn_select_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePayType = 1;
                btn_select_balance.setImageResource(R.mipmap.icon_no_select);
                btn_select_alipay.setImageResource(R.mipmap.icon_pay_select);
                btn_select_wx.setImageResource(R.mipmap.icon_no_select);
            }
        });
        btn_select_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePayType = 2;
                btn_select_balance.setImageResource(R.mipmap.icon_no_select);
                btn_select_alipay.setImageResource(R.mipmap.icon_no_select);
                btn_select_wx.setImageResource(R.mipmap.icon_pay_select);
            }
        });
        // Closing with this button dismisses without calling the pay listener.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
