/*
 * Stand-in for Alibaba's real-person verification SDK (RPSDK, face check). A face check cannot be
 * done here: start() never opens a camera screen and answers AUDIT_EXCEPTION (the check could not
 * run) to the listener on the main thread after it returns; it never answers AUDIT_PASS.
 * initialize() has nothing to set up.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_IN_AUDIT,
        AUDIT_NOT,
        AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    public static void initialize(Context context) {
    }

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(AUDIT.AUDIT_EXCEPTION);
            }
        });
    }
}
