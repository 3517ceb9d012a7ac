package com.lanririo.driver.bean;

/**
 * Response of the driver's cancel request: the cancellation fee in fen and whether cancelling is allowed
 * (isCancel 1 = allowed).
 */
public class CancelFeeBean {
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
     * Fee and permission of one cancellation.
     */
    public static class DataBean {
        private int fee;
        private int isCancel;

        public int getFee() {
            return fee;
        }

        public int getIsCancel() {
            return isCancel;
        }
    }
}
