package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanririo.driver.R;

/**
 * Shown once the car's condition is uploaded, while the app polls the order's state: it waits for
 * the customer to confirm the condition (state 5), or says the condition must be uploaded again
 * (state 4). Its one button (联系客户) runs the listener and leaves the dialog open.
 * builder() must run first.
 */
public class WaitConditionDialog {
    private static final String MSG_WAIT = "车况已上传，请等待客户确认车况";
    private static final String MSG_REDO = "客户未确认车况，请重新上传车况照片";

    private Context context;
    private TextView tv_sure;
    private TextView tv_dialog_content;

    private Dialog dialog;

    public WaitConditionDialog(Context context) {
        this.context = context;
    }

    public WaitConditionDialog builder() {
        View view = View.inflate(context, R.layout.wait_condition_dialog_view, null);

        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(MSG_WAIT);

        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.create();
        return this;
    }

    public WaitConditionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public WaitConditionDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public WaitConditionDialog setBtnClickListener(final OnBtnClickListener listener) {
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(tv_sure.getText().toString());
            }
        });
        return this;
    }

    /**
     * orderStatus: the driver-side order state; 4 = upload the condition again, otherwise waiting.
     */
    public void setMsg(int orderStatus) {
        tv_dialog_content.setText(orderStatus == 4 ? MSG_REDO : MSG_WAIT);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnBtnClickListener {
        void onClick(String cancel);
    }
}
