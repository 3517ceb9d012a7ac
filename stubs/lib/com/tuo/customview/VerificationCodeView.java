/*
 * Replacement for the VerificationCodeView library (com.tuo.customview): a view for typing an
 * N-digit code. Here it is a LinearLayout holding one digits-only EditText that takes at most N
 * characters (setEtNumber; 4 until set); getInputContent() answers what has been typed. Reads no
 * XML attributes. Only the members the app calls.
 */
package com.tuo.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout {

    private final EditText editText;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.CENTER);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setEtNumber(4);
    }

    /** Sets how many digits the code has: the field takes no more than that. */
    public void setEtNumber(int number) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        editText.setEms(number);
    }

    public String getInputContent() {
        return editText.getText().toString();
    }
}
