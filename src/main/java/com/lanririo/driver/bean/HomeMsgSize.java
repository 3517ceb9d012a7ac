/*
 * Holds the response to the unread-message count request.
 */
package com.lanririo.driver.bean;

/**
 * Response with the number of unread messages, held in data.key.
 */
public class HomeMsgSize {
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
     * Unread message count.
     */
    public static class DataBean {
        /**
         * An int, so a response that leaves the value out reads as 0, not null.
         */
        private int key;

        public int getKey() {
            return key;
        }
    }
}
