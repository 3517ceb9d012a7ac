/*
 * Android service that wraps an AMap location client for single location fixes and holds a partial
 * wake lock while it runs. initService must be called before getCurrentLocation or startLocation,
 * since it creates the client and applies getDefaultOption. getCurrentLocation installs a listener
 * that stops the client on the first non-null fix, keeps that fix in sLocation and passes it to
 * the caller. onStartCommand acquires the wake lock once, and onDestroy destroys the client and
 * releases the lock.
 */
package com.lanririo.driver.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanririo.driver.R;

public class LocationService extends Service {
    public static final String TAG = "LocationService";
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Most recent non-null fix received by the listener that getCurrentLocation installs.
     */
    private AMapLocation sLocation;
    private static LocationManager locationManager; //或调用地址

    /**
     * Receives the single AMap fix delivered by getCurrentLocation's listener.
     */
    public interface MyLocationListener {
        void result(AMapLocation location);
    }
    public interface LocalLocationListener {
        void result(Location location);
    }
    @Override
    public void onCreate(){
        super.onCreate();
        Log.e(TAG, "onCreate");
    }

    //以前台服务方式显示定位通知
    private void setForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId="2";
            String channelName = "定位服务";
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("定位服务渠道");

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,channelId);
            builder.setChannelId(channelId);
            builder.setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle("定位服务")
                    .setContentText("拖车虎司机端正在使用GPS")
                    .setAutoCancel(true)
                    .setOngoing(true);

            NotificationManager notificationManager
                    = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            startForeground(1, builder.build());
        } else {
            Notification notification = new NotificationCompat.Builder(this)
                    .setContentTitle("定位服务")
                    .setContentText("拖车虎司机端正在使用GPS")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.mipmap.app_logo))
                    .build();
            startForeground(1, notification);
        }

    }
    //初始化定位参数

    public void initService(Context context){
        // getCurrentLocation, startLocation and initDestory all use this field. The options are
        // set before any start call, so even the first request runs in single-shot mode.
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = getDefaultOption();
        mlocationClient.setLocationOption(mLocationOption);
    }


    private static void initLocalLocationService(Context context){
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 100, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        });
    }


    /**
     * Same as getCurrentLocation; it adds no logic.
     */
    public void getLocation(final MyLocationListener listener) {
        getCurrentLocation(listener);
    }

    public void getCurrentLocation(final MyLocationListener listener)
    {
        // Without initService the call returns here, and the listener is never invoked.
        if(mlocationClient == null){
            return ;
        }
        mlocationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if(amapLocation!=null){
                    // Stopping on the first non-null fix makes each call one request with one
                    // listener callback; null results are ignored.
                    mlocationClient.stopLocation();
                    sLocation = amapLocation;
                    listener.result(amapLocation);

                }
            }
        });
        mlocationClient.startLocation();
    }

    /**
     * Starts the client with whatever listener getCurrentLocation last set. mlocationClient is not
     * null-checked here, so initService must have run.
     */
    public void startLocation(){
        mlocationClient.startLocation();
    }
    /**
     * Builds single-shot, high-accuracy options that return a reverse-geocoded address. With
     * setOnceLocation(true), the 15 s interval does not drive repeated fixes.
     */
    private static AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(15000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This setter is static, so the protocol applies to every AMap client in the process, not
        // only to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        return mOption;
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e(TAG, "onStartCommand");
        // Runs on every start command; the first makes and acquires the wake lock, which onDestroy
        // releases.
        initOnStart();
        // Service's default return is START_STICKY, so after the process is killed the system may
        // recreate the service and call this again with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }


    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;

    @SuppressLint("InvalidWakeLockTag")
    private void initOnStart(){
        // Returns early when a lock is already held, because each acquire of this
        // reference-counted lock would need its own release.
        if (wakeLock != null) {
            return;
        }
        pm = (PowerManager) this.getSystemService(POWER_SERVICE);//获取电源管理器对象
        //只确保CPU在运行，其它设备可以被关闭
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"CPUKeepRunning");
        // There is no timeout: the CPU stays awake until initDestory calls release.
        wakeLock.acquire();
    }


    @Override
    public void onDestroy() {
        Log.e(TAG, "LocationService onDestroy");
        initDestory();
        super.onDestroy();
    }

    /**
     * The client is null-checked because initService may never have been called. The wake lock is
     * released unconditionally, so this relies on onStartCommand having run at least once.
     */
    private void initDestory(){
        //销毁定位客户端，释放唤醒锁
        if(mlocationClient!=null){
            mlocationClient.onDestroy();
        }
        wakeLock.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }
}
