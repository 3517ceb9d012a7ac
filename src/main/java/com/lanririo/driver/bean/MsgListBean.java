package com.lanririo.driver.bean;

import java.util.List;

/**
 * Response of one page of the driver's messages; data is the list of messages.
 */
public class MsgListBean {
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
     * One message: title, content and creation time in milliseconds.
     */
    public static class DataBean {
        private String messageTitle;
        private String messageContent;
        private long createAt;

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public long getCreateAt() {
            return createAt;
        }
    }
}
