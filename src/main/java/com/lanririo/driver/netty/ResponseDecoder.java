/*
 * Netty inbound decoder that cuts the byte stream into Response objects. Each frame is a 4-byte
 * header flag, 2-byte module, 2-byte cmd, 4-byte state code, 4-byte length, then that many data
 * bytes. The loop emits every whole frame in the buffer and leaves a partial one for the next
 * call.
 */
package com.lanririo.driver.netty;

import android.util.Log;

import com.lanririo.driver.config.AppConfig;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

//解码器
public class ResponseDecoder extends ByteToMessageDecoder {

    /**
     * Header size in bytes, 4+2+2+4+4 = 16; a buffer with fewer readable bytes cannot hold a
     * frame.
     */
    public static  int BASE_LENTH=4+2+2+4+4;


    @Override
    protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf, List<Object> out) throws Exception {
        //字节长度小于基础数，不解码
        while (byteBuf.readableBytes()>=BASE_LENTH){//有数据，才解码
            Log.e("TAG", "buffer"+byteBuf.toString().length());
            int beginReader;
            // Resynchronizes on the flag: on a mismatch it drops one byte and tries the next
            // offset, and gives up for now once fewer than 16 bytes remain.
            while (true){
                beginReader =  byteBuf.readerIndex();
                byteBuf.markReaderIndex();
                //判断头部是否一致
                if(byteBuf.readInt()==AppConfig.HEADER_FLAG){

                    break;
                }else {//头部信息不一致
                    byteBuf.resetReaderIndex();
                    //丢弃第一个字节,重新校验
                    byteBuf.readByte();
                    if (byteBuf.readableBytes()<BASE_LENTH){
                        Log.e("TAG", "长度不够" );
                        return;
                    }
                }

            }

            //读取后续数据
            short module=byteBuf.readShort();
            short  cmd=byteBuf.readShort();
            int stateCode=byteBuf.readInt();
            int length=byteBuf.readInt();
            //长度判断
            if(length<0)//长度非法 关闭
            {
                channelHandlerContext.channel().close();
                return;
            }
            if(byteBuf.readableBytes()<length)
            { //当前长度不够
                // Rewinds to the frame start so the header is re-read with the body later; e.g.
                // length 100 with 60 readable bytes waits for more input.
                byteBuf.readerIndex(beginReader);
                return;
            }
            //读入数据段
            byte[] data=new byte[length];
            byteBuf.readBytes(data);

            //形成包,交给下一个解码处理器
            Response response =new Response();
            response.setModule(module);
            response.setCmd(cmd);
            response.setStateCode(stateCode);
            response.setData(data);
            out.add(response);

        }

    }



}
