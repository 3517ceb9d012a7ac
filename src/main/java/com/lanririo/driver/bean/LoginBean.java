/*
 * Holds the login response; the nested DataBean has only getters and is filled by deserialisation.
 */
package com.lanririo.driver.bean;

/**
 * Response of the login: the driver's account, audit state, duty state and session token.
 */
public class LoginBean {
    /**
     * A string, so result checks need equals rather than a numeric comparison.
     */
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
     * The logged-in driver.
     */
    public static class DataBean {
        private int authenticationState;
        private int state;
        private String nickName;
        /**
         * The spelling must stay as it is because the field name is matched against the JSON key.
         */
        private String drverName;
        private String headPhoto;
        private String idCardNo;
        private String mobile;
        /**
         * The capital ID has to match the key in the response exactly, or the value stays 0.
         */
        private int driverID;
        /**
         * Requests read their token from the preferences key "token", so this value is only sent
         * once it is stored there.
         */
        private String token;
        private boolean acceptPush;
        private String address;

        public int getAuthenticationState() {
            return authenticationState;
        }

        public int getState() {
            return state;
        }

        public String getNickName() {
            return nickName;
        }

        public String getDrverName() {
            return drverName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getMobile() {
            return mobile;
        }

        public int getDriverID() {
            return driverID;
        }

        public String getToken() {
            return token;
        }

        public boolean isAcceptPush() {
            return acceptPush;
        }

        public String getAddress() {
            return address;
        }
    }
}
