package com.lanririo.driver.bean;

import java.io.Serializable;

/**
 * Response of the version check: whether a newer version exists, whether it must be installed, its
 * version name and its release notes. Serializable because it is handed to the update screen.
 */
public class UpdateMsgBean implements Serializable {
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
     * Update information.
     */
    public static class DataBean implements Serializable {
        private boolean reform;
        private boolean forceUpdate;
        private String newVersion;
        private String updatePoint;

        public boolean isReform() {
            return reform;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public String getUpdatePoint() {
            return updatePoint;
        }
    }
}
