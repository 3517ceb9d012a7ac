/*
 * Collects login fields through setters and serializes them with Gson; nothing reads them back
 * from Java, and the JSON keys are the field names.
 */
package com.lanririo.driver.netty;

import com.google.gson.Gson;

/**
 * Login data of the long connection.
 */
public class LoginNettyBean {
    private String id;
    private String mobile;
    private String name;
    private int terminalType;
    private String sign;

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Strings never set are null and left out by Gson's default settings, while terminalType is
     * written as 0.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
