package com.lanririo.driver.weight.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands a server-signed Alipay order string on to the Alipay app for payment. The Alipay SDK is
 * not part of this build, so no payment can be made: pay() reports failure() (not paid), on the
 * main thread after it returns, as the SDK's answer would come. success() and aftersuccess()
 * are the paid path, which is never reached here.
 */
public class AlipayTool {

    private payResultListener listener;

    public AlipayTool(Activity activity) {
    }

    public void setPayResultListener(payResultListener listener) {
        this.listener = listener;
    }

    public void pay(String orderInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.failure();
            }
        });
    }

    public interface payResultListener {
        void success();

        void aftersuccess();

        void failure();
    }
}
