package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.util.MyUtilHelper;

/**
 * Tells the driver, before grabbing, that the order includes the vehicle-inspection service (验车服务)
 * and what it pays. 确定 closes the dialog and runs the listener (the grab goes on); 取消 only closes
 * it. builder() must run first.
 */
public class CheckServiceDialog {
    private Context context;
    private TextView tv_cancel, tv_sure;
    private TextView tv_dialog_title, tv_dialog_content;

    private Dialog dialog;

    public CheckServiceDialog(Context context) {
        this.context = context;
    }

    public CheckServiceDialog builder() {
        View view = View.inflate(context, R.layout.tip_dialog_view, null);

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        tv_dialog_title.setText("验车服务");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.create();
        return this;
    }

    /**
     * price: the inspection fee in fen.
     */
    public CheckServiceDialog setData(int price) {
        tv_dialog_content.setText("该订单需要提供验车服务\n验车服务费：" + MyUtilHelper.NumToMoney(price) + "元");
        return this;
    }

    public CheckServiceDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CheckServiceDialog setBtnOnClickListener(final OnBtnClickListener listener) {
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnBtnClickListener {
        void onClick();
    }
}
