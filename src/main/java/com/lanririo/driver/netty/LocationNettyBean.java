/*
 * Holds one order's position plus customer and driver ids, filled only through setters and turned
 * into JSON by toJson; with no getters, Gson reads the private fields directly.
 */
package com.lanririo.driver.netty;

import com.google.gson.Gson;

/**
 * Position of one order sent over the long connection.
 */
public class LocationNettyBean {
    private int customerId;
    private int driverId;
    private String latitude;
    private String longitude;
    private int orderId;

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Gson uses field names as JSON keys, so renaming a field changes what the receiver gets.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
