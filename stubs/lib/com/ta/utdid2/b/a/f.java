/*
 * Stand-in for the UTDID device-id library's phone-info helper com.ta.utdid2.b.a.f, as called by
 * com.ta.utdid2.device.b: a(context) is the device id (Settings.Secure.ANDROID_ID; apps may no
 * longer read the IMEI), b(context) the SIM's subscriber id (IMSI) through TelephonyManager, or ""
 * when there is none or the app may not read it.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class f {

    public static String a(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String b(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
