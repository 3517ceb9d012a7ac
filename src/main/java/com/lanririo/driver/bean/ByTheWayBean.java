package com.lanririo.driver.bean;

import java.util.List;

/**
 * Response listing the driver's saved on-the-way routes; data is a list, one entry per route.
 */
public class ByTheWayBean {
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
     * One route. The city ids are text, since they are shown as they are.
     */
    public static class DataBean {
        private int id;
        private int platformtruckType;
        private String startCityId;
        private String endCityId;
        private long consignorTimestamp;
        private long consignorEndTimestamp;

        public int getId() {
            return id;
        }

        public int getPlatformtruckType() {
            return platformtruckType;
        }

        public String getStartCityId() {
            return startCityId;
        }

        public String getEndCityId() {
            return endCityId;
        }

        public long getConsignorTimestamp() {
            return consignorTimestamp;
        }

        public long getConsignorEndTimestamp() {
            return consignorEndTimestamp;
        }
    }
}
