package com.lanririo.driver.netty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lanririo.driver.config.AppConfig;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The long connection's frames as RequestEncoder and ResponseDecoder write and read them: 12-byte request header, 16-byte response header. */
@RunWith(RobolectricTestRunner.class)
public class FrameCodecTest {

    private static ByteBuf responseFrame(int flag, int module, int cmd, int state, byte[] data) {
        ByteBuf b = Unpooled.buffer();
        b.writeInt(flag).writeShort(module).writeShort(cmd).writeInt(state).writeInt(data.length).writeBytes(data);
        return b;
    }

    @Test
    public void requestIsWrittenWithTwelveByteHeader() {
        EmbeddedChannel ch = new EmbeddedChannel(new RequestEncoder());
        byte[] json = "{\"id\":\"D5\"}".getBytes(StandardCharsets.UTF_8);
        ch.writeOutbound(Request.valueOf((short) MsgType.LOGIN, (short) 1, json));
        ByteBuf out = ch.readOutbound();
        assertEquals(AppConfig.HEADER_FLAG, out.readInt());
        assertEquals(1, out.readShort());
        assertEquals(1, out.readShort());
        assertEquals(json.length, out.readInt());
        byte[] body = new byte[out.readableBytes()];
        out.readBytes(body);
        assertArrayEquals(json, body);

        ch.writeOutbound(Request.valueOf((short) 3, (short) 6, null));
        ByteBuf empty = ch.readOutbound();
        assertEquals(12, empty.readableBytes());
        empty.skipBytes(8);
        assertEquals(0, empty.readInt());
    }

    @Test
    public void responseSplitAcrossReadsAndAfterGarbageIsDecoded() {
        EmbeddedChannel ch = new EmbeddedChannel(new ResponseDecoder());
        byte[] json = "{\"orderStatus\":3,\"orderId\":12,\"customerId\":7}".getBytes(StandardCharsets.UTF_8);
        ByteBuf frame = responseFrame(AppConfig.HEADER_FLAG, 5, 8, 200, json);
        ByteBuf first = Unpooled.buffer().writeBytes(new byte[]{1, 2, 3}).writeBytes(frame, 20);
        ch.writeInbound(first);
        assertNull(ch.readInbound());
        ch.writeInbound(frame);
        Response r = ch.readInbound();
        assertEquals(5, r.getModule());
        assertEquals(8, r.getCmd());
        assertEquals(200, r.getStateCode());
        assertArrayEquals(json, r.getData());

        ByteBuf two = responseFrame(AppConfig.HEADER_FLAG, 5, 8, 0, new byte[]{'a'});
        two.writeBytes(responseFrame(AppConfig.HEADER_FLAG, 1, 2, 0, new byte[0]));
        ch.writeInbound(two);
        assertEquals(5, ((Response) ch.readInbound()).getModule());
        assertEquals(1, ((Response) ch.readInbound()).getModule());
    }

    @Test
    public void negativeLengthClosesTheConnection() {
        EmbeddedChannel ch = new EmbeddedChannel(new ResponseDecoder());
        ByteBuf bad = Unpooled.buffer();
        bad.writeInt(AppConfig.HEADER_FLAG).writeShort(5).writeShort(8).writeInt(0).writeInt(-1);
        ch.writeInbound(bad);
        assertNull(ch.readInbound());
        assertFalse(ch.isOpen());
    }
}
