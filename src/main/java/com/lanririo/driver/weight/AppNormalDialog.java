/*
 * Builds a reusable two-button dialog on the cancel_dialog_view layout. builder() inflates the
 * view, looks up the two buttons and the title and content text views, and creates the Dialog.
 * After that, chained setters fill in the text and attach click handlers, and show() displays it.
 * Both button handlers call the caller's listener and then dismiss.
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

public class AppNormalDialog {
    private Context context;
    private OnBtnClickListener listener;
    private TextView tv_cancel, tv_sure;
    private TextView tv_dialog_title, tv_dialog_content;

    private Dialog dialog;

    public AppNormalDialog(Context context) {
        this.context = context;
    }

    /**
     * Has to be called first: every other method reads the fields this assigns and would throw a
     * NullPointerException before it.
     */
    public AppNormalDialog builder() {
        View view = View.inflate(context, R.layout.cancel_dialog_view, null);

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
     * Text is set straight away, but the listener is only captured here and called on each tap,
     * before the dialog closes.
     */
    public AppNormalDialog LeftBtnClick(String leftBtnTxt, final OnBtnClickListener listener) {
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
     * Mirrors LeftBtnClick for the sure button; attaching a new listener replaces the previous
     * one.
     */
    public AppNormalDialog RightBtnClick(String rightBtnTxt, final OnBtnClickListener listener) {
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

    public AppNormalDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public AppNormalDialog setContext(String content) {
        tv_dialog_content.setText(content);
        return this;
    }

    /**
     * The red span starts at 5 because the fixed prefix is five characters long, and it ends
     * before the trailing unit character. For "8.5" the text is the prefix, then "8.5", then the
     * unit, and indices [5, 8) are red. A null payPrice throws.
     */
    public AppNormalDialog setSpannableContext(String payPrice){
        String originStr = "取消将赔付" + payPrice+"元";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originStr);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 5, 5 + payPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_dialog_content.setText(spannableStringBuilder);
        return this;
    }

    public AppNormalDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AppNormalDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public interface OnBtnClickListener {
        void onClick();
    }

}
