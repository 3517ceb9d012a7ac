/*
 * Holds the profile response; the nested DataBean has the fields of the login data, minus the
 * token, plus sex, the QR code and the two licence photo fields.
 */
package com.lanririo.driver.bean;

/**
 * Response with the driver's profile, including the photos of the licences and the invite QR code.
 */
public class UserInfoBean {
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
     * The driver's profile. The two photo fields each hold "frontUrl,backUrl".
     */
    public static class DataBean {
        /**
         * Whole-number codes read as 0 when the response leaves them out.
         */
        private int authenticationState;
        private int state;
        private String nickName;
        private String drverName;
        private String headPhoto;
        private String idCardNo;
        private String mobile;
        private int driverID;
        /**
         * A boolean that reads as false when the key is absent.
         */
        private boolean acceptPush;
        private String address;
        private int sex;
        /**
         * Base64 text that has to be decoded into image bytes before it can be shown.
         */
        private String qrCodeBase64;
        /**
         * Splitting on the comma gives the front and back URLs; a value without a comma gives only
         * one part.
         */
        private String driverLicensePhotoUrl;
        private String cardPhotoUrl;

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

        public boolean isAcceptPush() {
            return acceptPush;
        }

        public String getAddress() {
            return address;
        }

        public int getSex() {
            return sex;
        }

        public String getQrCodeBase64() {
            return qrCodeBase64;
        }

        public String getDriverLicensePhotoUrl() {
            return driverLicensePhotoUrl;
        }

        public String getCardPhotoUrl() {
            return cardPhotoUrl;
        }
    }
}
