/*
 * Stand-in for the UTDID device-id library's device record, as com.ta.utdid2.device.b fills it:
 * a(String) device id, c(String) IMEI, b(String) IMSI, d(String) UTDID, b(long) creation time,
 * a(long) checksum; read back as e() device id, c() IMEI, b() IMSI, d() UTDID, a() creation time.
 */
package com.ta.utdid2.device;

public class DeviceInfo {

    private String deviceId = "";
    private String imei = "";
    private String imsi = "";
    private String utdid = "";
    private long creationTime;
    private long checksum;

    public DeviceInfo() {
    }

    public void a(String deviceId) {
        this.deviceId = deviceId;
    }

    public void c(String imei) {
        this.imei = imei;
    }

    public void b(String imsi) {
        this.imsi = imsi;
    }

    public void d(String utdid) {
        this.utdid = utdid;
    }

    public void b(long creationTime) {
        this.creationTime = creationTime;
    }

    public void a(long checksum) {
        this.checksum = checksum;
    }

    public long a() {
        return creationTime;
    }

    public String b() {
        return imsi;
    }

    public String c() {
        return imei;
    }

    public String d() {
        return utdid;
    }

    public String e() {
        return deviceId;
    }
}
