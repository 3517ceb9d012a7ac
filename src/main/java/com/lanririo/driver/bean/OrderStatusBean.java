package com.lanririo.driver.bean;

/**
 * Response with the current state of an order on the driver's and the customer's side, and whether
 * the freight is paid on delivery.
 */
public class OrderStatusBean {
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
     * Order states and the pay-on-delivery flag.
     */
    public static class DataBean {
        private int driverOrderSource;
        private int customerOrderSource;
        private boolean isCarriageForward;

        public int getDriverOrderSource() {
            return driverOrderSource;
        }

        public int getCustomerOrderSource() {
            return customerOrderSource;
        }

        public boolean isIsCarriageForward() {
            return isCarriageForward;
        }
    }
}
