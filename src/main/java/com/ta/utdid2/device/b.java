/*
 * Builds a DeviceInfo once per process and caches it. createDevice reads a base string through c,
 * fills a record with the values from f.a and f.b, the current time and that string, and then
 * stores an Adler-32 checksum of the joined fields. a(Context) returns the cached record and
 * builds it on the first call.
 */
package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.b.a.f;
import com.ta.utdid2.b.a.h;

import java.util.zip.Adler32;

public final class b {
	private static DeviceInfo cachedInfo;
	static final Object lock = new Object();
	static String key = "d6fc3a4a06adbde89223bvefedc24fecde188aaa9161";
	/**
	 * Returns null for a null context, or when h.a returns true for the string from c; such a null
	 * is not cached, so a later a() call tries again.
	 */
	private static DeviceInfo createDevice(Context context) {
		if (context == null) {
			return null;
		}
		synchronized (lock) {
			String string = c.a(context).a();
			if (h.a(string)) {
				return null;
			}
			// Removes only one trailing newline.
			if (string.endsWith("\n")) {
				string = string.substring(0, string.length() - 1);
			}
			DeviceInfo deviceInfo = new DeviceInfo();
			long currentTime = System.currentTimeMillis();
			String devId = f.a(context);
			String imsi = f.b(context);
			deviceInfo.c(devId);
			deviceInfo.a(devId);
			deviceInfo.b(currentTime);
			deviceInfo.b(imsi);
			deviceInfo.d(string);
			// The field order here determines the checksum, so reordering changes every computed
			// value.
			string = String.format(
					"%s%s%s%s%s",
							deviceInfo.e(), deviceInfo.d(),
							deviceInfo.a(),
							deviceInfo.c(), deviceInfo.b());
			long checksum;
			// The checksum is 0 when h.a returns true for the joined string.
			if (!h.a(string)) {
				Adler32 adler32 = new Adler32();
				adler32.reset();
				adler32.update(string.getBytes());
				checksum = adler32.getValue();
			} else {
				checksum = 0;
			}
			deviceInfo.a(checksum);
			return deviceInfo;
		}
	}
	
	/**
	 * Static synchronized, so concurrent first calls build the record only once; a null result
	 * leaves cachedInfo empty for the next call.
	 */
	public static synchronized DeviceInfo a(Context context) {
		if(cachedInfo != null)
			return cachedInfo;
		
		if(context != null) {
			cachedInfo = createDevice(context);
			return cachedInfo;
		}
		return null;
	}
}
