package com.lanririo.driver.bean;

import java.util.List;

/**
 * Response with what the position reports must carry: the customers of the driver's open orders and
 * the order currently being driven (0 when none).
 */
public class SelectPushBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Customers and current order.
     */
    public static class DataBean {
        private List<CustomerIdsBean> customerIds;
        private long orderId;

        public List<CustomerIdsBean> getCustomerIds() {
            return customerIds;
        }

        public long getOrderId() {
            return orderId;
        }
    }

    /**
     * One customer id.
     */
    public static class CustomerIdsBean {
        private int customerId;

        public int getCustomerId() {
            return customerId;
        }
    }
}
