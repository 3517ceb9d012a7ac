/*
 * Unchanging value for one outgoing frame; the fields have no setters and are set only by the
 * static valueOf factory.
 */
package com.lanririo.driver.netty;

/**
 * Client-to-server frame: module, cmd and data (RequestEncoder writes the header).
 */
public class Request {
    private short module;
    private short cmd;
    private byte[] data;

    /**
     * The data array is stored as given, not copied, so later changes to it show up in the
     * request.
     */
    public static Request valueOf(short module, short cmd, byte[] data) {
        Request request = new Request();
        request.module = module;
        request.cmd = cmd;
        request.data = data;
        return request;
    }

    public short getModule() {
        return module;
    }

    public short getCmd() {
        return cmd;
    }

    public byte[] getData() {
        return data;
    }
}
