/*
 * Stand-in for the UTDID device-id library's id store com.ta.utdid2.device.c, as called by
 * com.ta.utdid2.device.b: one per process; a() answers the device's UTDID, kept in the preferences
 * file "utdid". The first call makes one: 18 bytes (creation time in seconds, a random number, the
 * format version 1, the hash of the device id, a second random number) in Base64 with its line end,
 * which b strips.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ta.utdid2.b.a.f;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

public class c {

    private static c instance;

    private final Context context;

    private c(Context context) {
        this.context = context;
    }

    public static synchronized c a(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new c(app != null ? app : context);
        }
        return instance;
    }

    public synchronized String a() {
        SharedPreferences sp = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String utdid = sp.getString("utdid", null);
        if (utdid == null) {
            SecureRandom random = new SecureRandom();
            ByteBuffer bytes = ByteBuffer.allocate(18);
            bytes.putInt((int) (System.currentTimeMillis() / 1000));
            bytes.putInt(random.nextInt());
            bytes.put((byte) 1).put((byte) 0);
            bytes.putInt(f.a(context).hashCode());
            bytes.putInt(random.nextInt());
            utdid = Base64.encodeToString(bytes.array(), Base64.DEFAULT);
            sp.edit().putString("utdid", utdid).apply();
        }
        return utdid;
    }
}
