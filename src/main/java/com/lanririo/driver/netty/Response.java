/*
 * Mutable holder for one incoming frame: module and cmd pick the message, stateCode carries a
 * status number and data the payload bytes; each field has a setter so a decoder can fill it one
 * step at a time.
 */
package com.lanririo.driver.netty;

/**
 * Server-to-client frame, as ResponseDecoder reads it.
 */
public class Response {
    private short module;
    private short cmd;
    private int stateCode;
    private byte[] data;

    public short getModule() {
        return module;
    }

    public void setModule(short module) {
        this.module = module;
    }

    public short getCmd() {
        return cmd;
    }

    public void setCmd(short cmd) {
        this.cmd = cmd;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
