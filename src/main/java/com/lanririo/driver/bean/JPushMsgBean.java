package com.lanririo.driver.bean;

/**
 * Custom payload of a push message: its type ("order" or "sysMessage") and the order id.
 */
public class JPushMsgBean {
    private String type;
    private String order_id;

    public String getType() {
        return type;
    }

    public String getOrder_id() {
        return order_id;
    }
}
