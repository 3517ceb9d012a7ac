/*
 * Handles JPush broadcasts. Registration, custom message, rich push, connection and unknown
 * intents are only logged, while notifications about orders cause further work. On a received
 * notification it may forward order details over EventBus: tag 29714 goes out through goToMsg, and
 * tag 29726 goes out with an order type when the alert text marks a new order. On an opened
 * notification it starts an activity chosen from three inputs: the type in the extras, whether the
 * order is new, and the app state from MyUtilHelper.isAppAlive. The isNewOrder field is set at the
 * start of each onReceive and read later by goToActivity, so it must be computed before the intent
 * is dispatched.
 */
package com.lanririo.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanririo.driver.activity.TranslucentActivity;
import com.lanririo.driver.activity.msg.MsgListActivity;
import com.lanririo.driver.activity.order.MyOrderActivity;
import com.lanririo.driver.bean.JPushMsgBean;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.EmptyUtil;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private static final int NOTIFICATION_SHOW_SHOW_AT_MOST = 3;
    /**
     * Result of isNewOrder for the broadcast being handled. It is written at the top of onReceive
     * and read by goToActivity, so it only reflects the current intent after that first step.
     */
    private boolean isNewOrder = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = null;
        // If reading the extras or classifying the alert throws, the broadcast is dropped with no
        // logging and no dispatch.
        try {
            bundle = intent.getExtras();
            isNewOrder = isNewOrder(bundle);
        } catch (Exception e) {
            return;
        }

        // JSON string of the custom extras. goToMsg and goToActivity parse it and do nothing when
        // it is null or empty.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("MyReceiver", "onReceive-extras: ====== " + extras);

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // goToMsg runs before the new-order event, so one order notification can post tag
            // 29714 and then tag 29726.
            goToMsg(context, extras);
            if (isNewOrder) {
                // The second argument is 1, 2 or 0 from newOrdertype. For example, an alert
                // containing only "点击抢" counts as a new order here but is posted with 0.
                EventBus.getDefault().post(new MyEventBus(29726, newOrdertype(bundle)));
            }

            // getInt returns 0 when the ID key is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            goToActivity(context, extras);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 判断是否为新订单消息
    private boolean isNewOrder(Bundle bundle) {
        // Matches the alert text against three substrings; "新的订单", "添加了小费" or "点击抢" makes the
        // result true. A null bundle or an empty alert gives false.
        boolean isNewOrderMsg = false;
        String string;
        if (bundle != null) {
            bundle.getString("cn.jpush.android.MESSAGE");
            // A non-String ALERT value throws ClassCastException, which onReceive catches and
            // treats as a dropped broadcast.
            string = (String) bundle.get("cn.jpush.android.ALERT");
            Log.e("TAG", "content:" + string);
            if (EmptyUtil.isEmpty(string)) return false;
            if (string.contains("新的订单")) {
                isNewOrderMsg = true;
            } else if (string.contains("添加了小费")) {
                isNewOrderMsg = true;
            } else if (string.contains("点击抢")) {
                isNewOrderMsg = true;
            }
        }
        return isNewOrderMsg;
    }

    /**
     * Maps the same alert text to a code: 1 for "新的订单" and 2 for "添加了小费", checked in that order,
     * so text with both gives 1. Anything else gives 0, including a null bundle or an empty alert.
     */
    private int newOrdertype(Bundle bundle) {
        String string;
        if (bundle != null) {
            bundle.getString("cn.jpush.android.MESSAGE");
            string = (String) bundle.get("cn.jpush.android.ALERT");
            Log.e("TAG", "content:" + string);
            if (EmptyUtil.isEmpty(string)) return 0;
            if (string.contains("新的订单")) {
                return 1;
            } else if (string.contains("添加了小费")) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Builds a multi-line dump of every key in the bundle. The notification ID is read as an int
     * and the connection flag as a boolean because they are not stored as strings; all other keys
     * use getString.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extras string is logged and skipped rather than parsed.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json =
                            new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each top-level JSON key gets its own line labelled with the EXTRA key, and
                    // optString turns nested values into text.
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure only logs; lines already appended for other keys are kept.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Called when the user opens a notification. Gson maps the extras JSON to JPushMsgBean, and a
     * missing type ends the method. Types other than "order" and "sysMessage" start nothing.
     */
    private void goToActivity(Context context, String extras) {
        if (!TextUtils.isEmpty(extras)) {
            JPushMsgBean jPushMsgBean = new Gson().fromJson(extras, JPushMsgBean.class);
            if (EmptyUtil.isEmpty(jPushMsgBean.getType())) return;
            // app_status comes from isAppAlive for the configured package; only the value 3 here
            // and 1 in goToMsg change the route.
            int app_status = MyUtilHelper.isAppAlive(context, AppConfig.APPPAGENAME);
            Log.e("TAG", "app_status:" + app_status);
            switch (jPushMsgBean.getType()) {
                case "order":
                    // With isNewOrder true and app_status 3, MainActivity opens without an order
                    // ID. With any other status, TranslucentActivity receives the order ID as the
                    // raw string.
                    if (isNewOrder) {
                        if (app_status == 3) {
                            Intent i = new Intent(context, MainActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is
                            // not an Activity. CLEAR_TOP clears any activities above an existing
                            // instance in the task.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(context, TranslucentActivity.class);
                            i.putExtra("ID", jPushMsgBean.getOrder_id());
                            i.putExtra("intentType", "push");
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }
                    } else if (app_status == 3) {
                        Intent i = new Intent(context, MyOrderActivity.class);
                        // Here the ID is converted to an int with StringToInt, while the
                        // TranslucentActivity routes pass the string, so the receiving screens
                        // read different extra types.
                        i.putExtra("ID", MyUtilHelper.StringToInt(jPushMsgBean.getOrder_id()));
                        i.putExtra("intentType", "push");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    } else {
                        Intent i = new Intent(context, TranslucentActivity.class);
                        i.putExtra("ID", jPushMsgBean.getOrder_id());
                        i.putExtra("intentType", "push");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    }
                    break;
                case "sysMessage":
                    Intent i = new Intent(context, MsgListActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                    break;
            }
        }

    }

    /**
     * Called when a notification arrives, before any tap. Only an "order" type with app_status 1
     * posts tag 29714, carrying a Bundle with the int order ID and intentType "push"; every other
     * case does nothing.
     */
    private void goToMsg(Context context, String extras) {
        if (!TextUtils.isEmpty(extras)) {
            JPushMsgBean jPushMsgBean = new Gson().fromJson(extras, JPushMsgBean.class);
            if (EmptyUtil.isEmpty(jPushMsgBean.getType())) return;
            int app_status = MyUtilHelper.isAppAlive(context, AppConfig.APPPAGENAME);
            Log.e("TAG", "app当前活动状态 " + app_status);
            switch (jPushMsgBean.getType()) {
                case "order":
                    if (app_status == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ID", MyUtilHelper.StringToInt(jPushMsgBean.getOrder_id()));
                        bundle.putString("intentType", "push");
                        EventBus.getDefault().post(new MyEventBus(29714, bundle));
                    }
                    break;
            }
        }
    }
}
