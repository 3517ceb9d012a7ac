/*
 * Provides a two-button tip dialog on the tip_dialog_view layout, set up through builder() and
 * chained setters before show(). Button text setters skip empty strings so the layout's own labels
 * remain, and each button calls its listener and then dismisses.
 */
package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanririo.driver.R;

public class AppTipDialog {
    private Context context;
    private OnBtnClickListener listener;
    private TextView tv_cancel, tv_sure;
    private TextView tv_dialog_title, tv_dialog_content;

    private Dialog dialog;

    public AppTipDialog(Context context) {
        this.context = context;
    }

    /**
     * Needed before any setter, show() or dismiss(), since those read the views and dialog this
     * assigns.
     */
    public AppTipDialog builder() {
        View view = View.inflate(context, R.layout.tip_dialog_view, null);

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);

        // 定义Dialog布局和参数
        dialog = new Dialog(context);
        dialog.setContentView(view);

        dialog.create();
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * An empty leftBtnTxt keeps the label from the layout; a null one throws from isEmpty(). The
     * click handler is attached either way.
     */
    public AppTipDialog LeftBtnClick(String leftBtnTxt, final OnBtnClickListener listener) {
        if (!leftBtnTxt.isEmpty())
            tv_cancel.setText(leftBtnTxt);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same rule as LeftBtnClick: empty text keeps the layout's label, and the listener runs before
     * the dismiss.
     */
    public AppTipDialog RightBtnClick(String rightBtnTxt, final OnBtnClickListener listener) {
        if (!rightBtnTxt.isEmpty())
            tv_sure.setText(rightBtnTxt);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
                dialog.dismiss();
            }
        });
        return this;
    }

    public AppTipDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public AppTipDialog setContext(String content) {
        tv_dialog_content.setText(content);
        return this;
    }

    public AppTipDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AppTipDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public interface OnBtnClickListener {
        void onClick();
    }

}
