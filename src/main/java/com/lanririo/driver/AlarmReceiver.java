/*
 * Re-arms a wake-up alarm each time it fires. Every broadcast it receives schedules the same
 * broadcast again five seconds later on the elapsed-realtime clock, then runs doSomething. Once
 * started, the receiver keeps triggering itself in a loop.
 */
package com.lanririo.driver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class AlarmReceiver extends BroadcastReceiver {
    AlarmManager alarmManager;
    @Override
    public void onReceive(Context context, Intent intent) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        //5秒后再触发本广播
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //系统版本高于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //该方法即使在手机处于休眠状态也能执行
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5000, pIntent);
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5000, pIntent);
        }
        //执行定时操作
        doSomething();
    }

    private void doSomething() {

    }

}
