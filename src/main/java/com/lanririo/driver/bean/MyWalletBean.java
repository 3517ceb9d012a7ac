package com.lanririo.driver.bean;

import java.io.Serializable;

/**
 * Response with the driver's account: balances in fen and the bound withdrawal accounts. Serializable
 * because the wallet screen hands it to the margin screen.
 */
public class MyWalletBean implements Serializable {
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
     * Account figures in fen and the bound Alipay and WeChat accounts ("" when unbound).
     */
    public static class DataBean implements Serializable {
        private int accountBalance;
        private int income;
        private int freezingAmount;
        private int marginPayment;
        private String driverAlipayAccount;
        private String wechatName;
        private String openId;

        public int getAccountBalance() {
            return accountBalance;
        }

        public int getIncome() {
            return income;
        }

        public int getFreezingAmount() {
            return freezingAmount;
        }

        public void setFreezingAmount(int freezingAmount) {
            this.freezingAmount = freezingAmount;
        }

        public int getMarginPayment() {
            return marginPayment;
        }

        public String getDriverAlipayAccount() {
            return driverAlipayAccount;
        }

        public String getWechatName() {
            return wechatName;
        }

        public String getOpenId() {
            return openId;
        }
    }
}
