/*
 * Unchanging EventBus message: each constructor sets tag plus one payload group, and the other
 * fields keep their defaults of 0, false or null. Nothing records which constructor was used, so
 * receivers switch on getTag and must read only the payload the sender filled.
 */
package com.lanririo.driver.util;

import android.os.Bundle;

/**
 * EventBus message: a tag (event code) with an optional payload.
 */
public class MyEventBus {
    private int tag;
    private int num;
    private int msg;
    private boolean status;
    private String str;
    private Bundle bundle;

    /**
     * Used for bare signals such as the save event posted by Base64BitmapUtil.
     */
    public MyEventBus(int tag) {
        this.tag = tag;
    }

    public MyEventBus(int tag, int num) {
        this.tag = tag;
        this.num = num;
    }

    public MyEventBus(int tag, int num, int msg) {
        this.tag = tag;
        this.num = num;
        this.msg = msg;
    }

    public MyEventBus(int tag, int num, int msg, boolean status) {
        this.tag = tag;
        this.num = num;
        this.msg = msg;
        this.status = status;
    }

    public MyEventBus(int tag, String str) {
        this.tag = tag;
        this.str = str;
    }

    public MyEventBus(int tag, Bundle bundle) {
        this.tag = tag;
        this.bundle = bundle;
    }

    public int getTag() {
        return tag;
    }

    public int getNum() {
        return num;
    }

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public String getStr() {
        return str;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
