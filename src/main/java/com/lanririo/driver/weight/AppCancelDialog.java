/*
 * Wraps an Android Dialog built from the cancel_dialog_view3 layout into a chainable confirm box
 * with a title, a content line and two buttons. Callers construct it with a Context, call
 * builder() to inflate the layout and create the Dialog, then chain the text and button setters
 * before show(). Each button runs its own listener and then closes the dialog, and every setter
 * returns this same instance so calls can be chained.
 */
package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lanririo.driver.R;

public class AppCancelDialog {
    private Context context;
    private OnBtnClickListener listener;
    private TextView tv_cancel, tv_sure;
    private TextView tv_dialog_title, tv_dialog_content;

    private Dialog dialog;

    public AppCancelDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before any other method, because the views and the dialog stay null until it does;
     * calling it again inflates a fresh view and replaces the dialog.
     */
    public AppCancelDialog builder() {
        View view = View.inflate(context, R.layout.cancel_dialog_view3, null);

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);

        // 定义Dialog布局和参数
        dialog = new Dialog(context);
        dialog.setContentView(view);

        // create() builds the dialog window now without showing it, so later setters act on an
        // existing window.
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
     * The listener runs before the dismiss, so if it throws, the dialog stays open; a null
     * listener only fails when the button is tapped.
     */
    public AppCancelDialog LeftBtnClick(String leftBtnTxt, final OnBtnClickListener listener) {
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

    public AppCancelDialog RightBtnClick(String rightBtnTxt, final OnBtnClickListener listener) {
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

    public AppCancelDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public AppCancelDialog setContext(String content) {
        tv_dialog_content.setText(content);
        return this;
    }

    /**
     * Puts the price between a fixed five-character prefix and a one-character unit and colours
     * only the price red. The span runs from index 5 to 5 + payPrice.length(), so payPrice "30"
     * gives red over [5, 7). payPrice must not be null, since its length is read.
     */
    public AppCancelDialog setSpannableContext(String payPrice){
        String originStr = "取消将赔付" + payPrice+"元";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originStr);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 5, 5 + payPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_dialog_content.setText(spannableStringBuilder);
        return this;
    }

    public AppCancelDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AppCancelDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public interface OnBtnClickListener {
        void onClick();
    }
}
