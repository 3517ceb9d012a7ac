/*
 * builder() inflates the layout, finds the title, field and buttons, and creates the Dialog;
 * setTitle, LeftBtnClick and RightBtnClick then configure it, each returning this for chaining,
 * while show() and dismiss() pass straight to the Dialog. Both buttons read the same field at tap
 * time, so a listener gets whatever is typed when its button is pressed. Until a button's method
 * is called, that button has no click listener.
 */
package com.lanririo.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanririo.driver.R;

/**
 * A title, a text field and two buttons; each button hands the typed text to its listener, then
 * closes the dialog. An empty button text keeps the layout's label. builder() must run first.
 */
public class EditMsgDialog {
    private Context context;
    private TextView tv_cancel, tv_sure;
    private TextView tv_dialog_title;
    private EditText et_content;

    private Dialog dialog;

    public EditMsgDialog(Context context) {
        this.context = context;
    }

    public EditMsgDialog builder() {
        View view = View.inflate(context, R.layout.edit_dialog_view, null);

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        et_content = (EditText) view.findViewById(R.id.tv_dialog_content);

        dialog = new Dialog(context);
        dialog.setContentView(view);
        // create() builds the dialog's window without showing it.
        dialog.create();
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public EditMsgDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public EditMsgDialog LeftBtnClick(String leftBtnTxt, final OnBtnClickListener listener) {
        // A null text throws NullPointerException here; pass "" to keep the layout's label.
        if (!leftBtnTxt.isEmpty())
            tv_cancel.setText(leftBtnTxt);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, with an empty string when nothing was
                // typed.
                listener.onClick(et_content.getText().toString());
                dialog.dismiss();
            }
        });
        return this;
    }

    public EditMsgDialog RightBtnClick(String rightBtnTxt, final OnBtnClickListener listener) {
        if (!rightBtnTxt.isEmpty())
            tv_sure.setText(rightBtnTxt);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(et_content.getText().toString());
                dialog.dismiss();
            }
        });
        return this;
    }

    public interface OnBtnClickListener {
        void onClick(String msg);
    }
}
