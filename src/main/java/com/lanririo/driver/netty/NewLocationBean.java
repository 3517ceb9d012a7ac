/*
 * Carries a driver position, the order id and the customers to notify, serialized with Gson;
 * because customerIds holds one-field objects, the list becomes an array such as
 * [{"customerId":7}] rather than bare numbers.
 */
package com.lanririo.driver.netty;

import com.google.gson.Gson;

import java.util.List;

/**
 * Driver position sent over the long connection (module 3, cmd 6), with the customers who
 * receive it and the current order.
 */
public class NewLocationBean {
    private List<CustomerIdsBean> customerIds;
    private int driverId;
    /**
     * Unlike LocationNettyBean, the order id here is a long.
     */
    private long orderId;
    private String latitude;
    private String longitude;

    public void setCustomerIds(List<CustomerIdsBean> customerIds) {
        this.customerIds = customerIds;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * A null customerIds list is left out of the JSON under Gson's default settings.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Static, so each entry can be created and deserialized on its own without an enclosing
     * NewLocationBean.
     */
    public static class CustomerIdsBean {
        private int customerId;

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }
    }
}
