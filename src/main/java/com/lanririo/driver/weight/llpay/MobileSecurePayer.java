package com.lanririo.driver.weight.llpay;

import android.app.Activity;
import android.os.Handler;

/**
 * Hands a LianLian pay order (JSON) on to the LianLian secure-pay SDK, which answers on the
 * caller's Handler with a Message (what as given, obj the result JSON: ret_code, ret_msg and, for
 * some codes, result_pay). The SDK is not part of this build, so no payment can be made: the
 * answer is always a failure (a ret_code other than 0000 and 2008) saying it was not paid.
 */
public class MobileSecurePayer {

    public void payAuth(String content, Handler callback, int what, Activity activity, boolean isTestServer) {
        String result = "{\"ret_code\":\"9999\",\"ret_msg\":\"未支付：本机无法使用连连支付\"}";
        callback.obtainMessage(what, result).sendToTarget();
    }
}
