/*
 * Sends the broadcast JPush sends when a notification is tapped, and checks which screen
 * MyReceiver starts. While the app runs, a new-order push opens TranslucentActivity and a system
 * message opens the message list. With no process running, a new-order push starts MainActivity
 * and a cancelled-order push opens my orders for that order. My orders then moves on to the
 * pick-up screen.
 */
package com.lanririo.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Looper;

import com.lanririo.driver.activity.TranslucentActivity;
import com.lanririo.driver.activity.msg.MsgListActivity;
import com.lanririo.driver.activity.order.LetsGoActivity;
import com.lanririo.driver.activity.order.MyOrderActivity;

import java.util.ArrayList;

import org.junit.Test;

/** A tapped push (the broadcast JPush sends) opens the screen that MyReceiver routes it to. */
public class MyReceiverTest extends JobTestBase {

    private static final String NEW_ORDER = "您有新的订单，点击抢单", ORDER = "{\"type\":\"order\",\"order_id\":\"5\"}";

    private Intent tapped(String alert, String extra) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", alert).putExtra("cn.jpush.android.EXTRA", extra));
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screen(Intent start) {
        return start.getComponent().getClassName();
    }

    @Test
    public void aTappedPushBringsTheAppForwardStartsItOrOpensTheMessages() throws Exception {
        certifiedDriver("13800000035");
        // Takes order 5 for this driver on the server. This gives the pushes' order_id 5 a state
        // that my orders later resumes.
        post("/driverorder/driverOrderReceiving", "orderId=5");
        assertEquals(TranslucentActivity.class.getName(), screen(tapped(NEW_ORDER, ORDER)));
        assertEquals(MsgListActivity.class.getName(), screen(tapped("您的提现已到账", "{\"type\":\"sysMessage\"}")));

        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(new ArrayList<>()); // the app is not running
        assertEquals(MainActivity.class.getName(), screen(tapped(NEW_ORDER, ORDER)));
        Intent order = tapped("您的订单已被客户取消", ORDER);
        assertEquals(MyOrderActivity.class.getName(), screen(order));
        // The push extra carries order_id as the string "5", and it arrives on the started screen
        // as the int extra ID.
        assertEquals(5, order.getIntExtra("ID", 0));
        // My orders resumes the pushed order on the screen for its state: on the way to the pick-up.
        Activity resumed = follow(show(MyOrderActivity.class, order));
        assertEquals(LetsGoActivity.class, resumed.getClass());
        assertEquals(server.order(5).consignorAddress, text(resumed, R.id.tv_address));
    }
}
