/*
 * Stand-in for AMap's AMapLocation: an android.location.Location (latitude, longitude, accuracy,
 * time, provider copied from Android's fix) plus AMap's error code (0 = a fix; non-zero with an
 * error text and detail when no fix could be had) and the city and area code of the address.
 * The city comes from Android's Geocoder when the client asks for an address; Android gives no
 * area code, so getAdCode() stays "" as AMap leaves it when it has no address.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String locationDetail = "";
    private String city = "";
    private String adCode = "";

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo, String locationDetail) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getAdCode() {
        return adCode;
    }
}
