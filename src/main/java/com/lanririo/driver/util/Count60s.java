/*
 * CountDownTimer that disables the given TextView and rewrites its text on each tick, then
 * re-enables it and shows finishText at the end; nothing runs until the caller calls start().
 */
package com.lanririo.driver.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on the SMS-code button: disabled while counting, then shows finishText again.
 */
public class Count60s extends CountDownTimer {
    private TextView button;
    private String finishText;

    public Count60s(TextView button, Context context, long millisInFuture, long countDownInterval, String finishText) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division rounds down, so the first tick of a 60000 ms timer, at about 59999 ms
        // left, shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(finishText);
    }
}
