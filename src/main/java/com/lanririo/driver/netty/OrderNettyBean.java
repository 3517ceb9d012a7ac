package com.lanririo.driver.netty;

/**
 * Order change pushed over the long connection (module 5, cmd 8).
 */
public class OrderNettyBean {
    private int orderStatus;
    private long orderId;
    private int customerId;

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getCustomerId() {
        return customerId;
    }
}
