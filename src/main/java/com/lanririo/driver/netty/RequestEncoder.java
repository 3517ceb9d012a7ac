/*
 * Netty outbound encoder that writes each Request as one frame: a 4-byte header flag, 2-byte
 * module, 2-byte cmd, 4-byte data length, then the data bytes.
 */
package com.lanririo.driver.netty;

import com.lanririo.driver.config.AppConfig;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class RequestEncoder extends MessageToByteEncoder<Request> {
    //编码
    @Override
    protected void encode(ChannelHandlerContext ctx, Request msg, ByteBuf out) throws Exception {
        out.writeInt(AppConfig.HEADER_FLAG);
        // 2.写入模块编码
        out.writeShort(msg.getModule());
        // 3.写入功能编码
        out.writeShort(msg.getCmd());
        // 4.写入 data 数据
        byte[] data = msg.getData();
        // A null data array is written as length 0 with no body, so a null and an empty payload
        // produce identical bytes.
        int len = data == null ? 0 : data.length;
        // 5.写入 data 长度
        if(len <= 0) {
            out.writeInt(len);
        } else {
            out.writeInt(len);
            // 6.写入 data 体
            out.writeBytes(data);
        }
    }
}
