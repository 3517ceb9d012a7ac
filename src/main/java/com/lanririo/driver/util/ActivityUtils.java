/*
 * Static wrappers around startActivity that build an explicit Intent for a class, optionally add a
 * Bundle as extras, and optionally finish the calling activity.
 */
package com.lanririo.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities; a Bundle goes into the intent's extras.
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }

    /**
     * finish runs after the launch has been requested, so the caller closes only once the next
     * screen is on its way.
     */
    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
        activity.finish();
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls, Bundle bundle) {
        startActivity(activity, cls, bundle);
        activity.finish();
    }

    // 调用方只判断 resultCode
    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle) {
        // Every call uses request code 0, so results from different target screens arrive with the
        // same requestCode.
        activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), 0);
    }

    // 清空任务栈后启动
    public static void startActivityAndCloseAllActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair empties the existing task
        // so the target becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
