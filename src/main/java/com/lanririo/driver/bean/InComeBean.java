package com.lanririo.driver.bean;

import java.util.List;

/**
 * Response of one page of account details; data is the list of entries.
 */
public class InComeBean {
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
     * One entry: its type, its time in milliseconds and its amount in fen.
     */
    public static class DataBean {
        private int accountType;
        private long createAt;
        private int amount;

        public int getAccountType() {
            return accountType;
        }

        public long getCreateAt() {
            return createAt;
        }

        public int getAmount() {
            return amount;
        }
    }
}
