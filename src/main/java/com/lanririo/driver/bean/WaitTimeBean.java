package com.lanririo.driver.bean;

/**
 * Response with the time the driver arrived at the pick-up point and the waiting time so far, both in
 * milliseconds (0 when not known).
 */
public class WaitTimeBean {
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
     * Arrival time and waiting time.
     */
    public static class DataBean {
        private long arriveStarDatetime;
        private long waitingTime;

        public long getArriveStarDatetime() {
            return arriveStarDatetime;
        }

        public long getWaitingTime() {
            return waitingTime;
        }
    }
}
