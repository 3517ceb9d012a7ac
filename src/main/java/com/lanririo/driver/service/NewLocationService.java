/*
 * Runs as a foreground service with a low-importance location notification, and also wraps an AMap
 * location client that delivers one fix per request. initService creates the client, getLocation
 * installs the listener and asks for the first fix, and each startLocation asks for one more.
 * Every fix passes a speed filter: the last accepted point and its time are kept in lastLat,
 * lastLng and lastTime, and a jump faster than MAX_SPEED from that point goes to testResult
 * instead of result.
 */
package com.lanririo.driver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lanririo.driver.R;

/**
 * Foreground location service of the grab screen (started with startForegroundService), also
 * used as a plain object: initService, then getLocation, then startLocation for each fix.
 */
public class NewLocationService extends Service {
    public static final String TAG = "NewLocationService";
    // 两次定位间认为可信的最大速度（米/秒），超过则视为漂移点
    private static final double MAX_SPEED = 50;
    /**
     * Null until initService runs; getLocation and startLocation use it without a check, so they
     * must come after initService.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Last accepted fix; changed only when a fix passes the speed check, so a rejected drift point
     * never becomes the reference.
     */
    private double lastLat, lastLng;
    /**
     * Millisecond time of the last accepted fix; 0 means none yet, which turns the speed check off
     * for the first fix.
     */
    private long lastTime;

    /**
     * For each fix the client reports, exactly one of result, fail or testResult is called.
     */
    public interface MyLocationListener {
        void result(AMapLocation location, double lat, double lng);

        void fail(String reason);

        // 漂移点：location 为本次定位，lat/lng 为之前的定位点
        void testResult(AMapLocation location, double lat, double lng);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
        setForeground();
    }

    //以前台服务方式显示定位通知
    private void setForeground() {
        // The builder below uses this id too, so it must match the channel created for Android 8
        // and later, where notifications need a channel.
        String channelId = "2";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "定位服务", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle("定位服务")
                .setContentText("拖车虎司机端正在使用GPS")
                .setOngoing(true)
                .build();
        // From Android 10 the service type can be passed; FOREGROUND_SERVICE_TYPE_LOCATION marks
        // this service as a location service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(1, notification);
        }
    }

    /**
     * Must run before getLocation and startLocation; the client is built on the context passed in,
     * not on the service itself, so it can be used when this class is created as a plain object.
     */
    public void initService(Context context) {
        mlocationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // 单次定位，由调用方定时 startLocation
        option.setOnceLocation(true);
        mlocationClient.setLocationOption(option);
    }

    /**
     * Replaces any earlier listener and asks for the first fix; later fixes from startLocation
     * reach the same listener.
     */
    public void getLocation(final MyLocationListener listener) {
        mlocationClient.setLocationListener(location -> {
            // Any error code other than 0 counts as failure; the reason is the code and the error
            // info joined by a colon.
            if (location == null || location.getErrorCode() != 0) {
                listener.fail(location == null ? "location null" : location.getErrorCode() + ":" + location.getErrorInfo());
                return;
            }
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            long now = System.currentTimeMillis();
            // Allowed distance is MAX_SPEED metres per second times the elapsed seconds: 10 s
            // after the last accepted fix, a point more than 50 * 10000 / 1000 = 500 m away is
            // treated as drift.
            if (lastTime != 0 && AMapUtils.calculateLineDistance(new LatLng(lastLat, lastLng), new LatLng(lat, lng))
                    > MAX_SPEED * (now - lastTime) / 1000) {
                // The previous point is passed and the state is left alone, so the next fix is
                // measured against the same reference with more elapsed time.
                listener.testResult(location, lastLat, lastLng);
                return;
            }
            lastLat = lat;
            lastLng = lng;
            lastTime = now;
            listener.result(location, lat, lng);
        });
        mlocationClient.startLocation();
    }

    /**
     * Asks for one more fix for the listener set in getLocation; in once-location mode each call
     * gives one callback.
     */
    public void startLocation() {
        mlocationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        // initService may never have run on the instance Android created, so the client can be
        // null here.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Binding is not offered; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
