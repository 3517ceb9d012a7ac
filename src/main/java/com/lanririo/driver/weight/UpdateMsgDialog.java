/*
 * builder() inflates the layout, finds the close image, the version and notes texts and the update
 * text, and creates the Dialog that every other method works on. setMsg fills the two texts from
 * the bean, the two button methods attach the listeners, and setCancelable and
 * setCanceledOnTouchOutside decide whether back or an outside tap may close it.
 */
package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.bean.UpdateMsgBean;
import com.lanririo.driver.util.MyUtilHelper;

/**
 * 版本更新提示: the new version and what it changes (the same view as UpdateMsgActivity).
 * Close closes the dialog and runs its listener; update runs its listener and leaves the dialog
 * up, so a forced update still stands when the driver comes back. builder() must run first.
 */
public class UpdateMsgDialog {
    private Context context;
    private ImageView btn_close;
    private TextView tv_version_name, tv_msg, btn_update;

    private Dialog dialog;

    public UpdateMsgDialog(Context context) {
        this.context = context;
    }

    public UpdateMsgDialog builder() {
        View view = View.inflate(context, R.layout.app_update_dialog_view, null);

        btn_close = (ImageView) view.findViewById(R.id.btn_close);
        tv_version_name = (TextView) view.findViewById(R.id.tv_version_name);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        btn_update = (TextView) view.findViewById(R.id.btn_update);

        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.create();
        return this;
    }

    public UpdateMsgDialog setCancelable(boolean cancel) {
        // With false, the back key cannot close the dialog, which leaves the close button as the
        // only way the dialog closes itself, since the update button never dismisses it.
        dialog.setCancelable(cancel);
        return this;
    }

    public UpdateMsgDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public UpdateMsgDialog setMsg(UpdateMsgBean bean) {
        // Both texts come through getData(), so a bean whose data is null throws
        // NullPointerException here.
        tv_version_name.setText(MyUtilHelper.valueOf(bean.getData().getNewVersion()));
        tv_msg.setText(MyUtilHelper.valueOf(bean.getData().getUpdatePoint()));
        return this;
    }

    public UpdateMsgDialog CloseBtnClick(final OnBtnClickListener listener) {
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closing when the listener runs.
                dialog.dismiss();
                listener.onClick();
            }
        });
        return this;
    }

    public UpdateMsgDialog UpdateBtnClick(final OnBtnClickListener listener) {
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here; the dialog stays up after the listener returns.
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
