/*
 * Stand-in for the JPush SDK's JCommonService, the service an app subclasses so that JPush can keep
 * its connection in the app's process. With no push server here it does nothing and binds to nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
