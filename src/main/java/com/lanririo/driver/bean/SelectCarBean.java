package com.lanririo.driver.bean;

import java.util.List;

/**
 * Response listing the driver's tow trucks; data is the list of trucks.
 */
public class SelectCarBean {
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One truck: id, type (1 to 4) and plate number.
     */
    public static class DataBean {
        private int id;
        private int platformtruckType;
        private String plateNumber;

        public int getId() {
            return id;
        }

        public int getPlatformtruckType() {
            return platformtruckType;
        }

        public String getPlateNumber() {
            return plateNumber;
        }
    }
}
