/*
 * Stand-in for AMap's AMapLocationClient: hands on to Android's own LocationManager (the GPS and
 * network providers that are enabled and permitted) and turns each android.location.Location into
 * an AMapLocation (error code 0) for the listener, on the main thread. startLocation() answers at
 * once with the newest last known fix when the cache is allowed; otherwise, and for continuous
 * location, it asks the providers for updates at the option's interval. With once-location it
 * stops after the first fix. Without location permission it answers error 12, with no enabled
 * provider error 13 (continuous location tries again after its interval). The constructor throws
 * nothing (no privacy-consent step here).
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!fine && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            fail(12, "缺少定位权限", "ACCESS_FINE_LOCATION / ACCESS_COARSE_LOCATION not granted");
            return;
        }
        List<String> providers = new ArrayList<>();
        List<String> enabled = locationManager == null ? new ArrayList<String>() : locationManager.getProviders(true);
        if (fine && enabled.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (providers.isEmpty()) {
            fail(13, "定位失败", "no GPS or network location provider is enabled");
            return;
        }
        started = true;
        Location last = null;
        if (option.locationCacheEnable) {
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        }
        if (last != null) {
            final Location fix = last;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
            if (option.onceLocation) {
                return;
            }
        }
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, option.interval, 0f, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        if (locationManager != null) {
            locationManager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        AMapLocation result = new AMapLocation(location);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    result.setCity(addresses.get(0).getLocality());
                }
            } catch (IOException e) {
                // No address service: the fix stands without a city, as AMap gives it offline.
            }
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    private void fail(int errorCode, String errorInfo, String detail) {
        final AMapLocation result = new AMapLocation(errorCode, errorInfo, detail);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
        if (!option.onceLocation) {
            // Continuous location keeps trying at its interval: a permission or provider may come later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLocation();
                }
            }, option.interval);
        }
    }
}
