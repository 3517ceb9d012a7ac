package com.lanririo.driver.bean;

/**
 * One recorded position of the driver on an order; a list of these is sent as a JSON array.
 */
public class DriverPosition {
    private long orderId;
    private double latitude;
    private double longitude;
    private int driverId;
    private long time;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
