/*
 * Checks the wire format: an IpcPublish serialises to a single line that parses back as an
 * IpcPacket with the same fields, and ZipUtil round-trips text. ZipUtil also passes uncompressed,
 * empty and null input through unchanged.
 */
package com.garrafen.support.jdbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.garrafen.support.jdbase.datas.IpcPacket;
import com.garrafen.support.jdbase.datas.IpcPublish;
import com.garrafen.support.jdbase.utils.ZipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WireFormatTest {

    @Test
    public void ipcPacketLineReadsBack() {
        String line = new IpcPublish(7, 311, "{\"a\":\"b\nc\"}", "tag").toString();
        // Packets are framed by newline, so the newline inside s0 must be escaped for the packet
        // to stay on one line.
        assertFalse(line.contains("\n"));

        IpcPacket back = JSON.parseObject(line, IpcPacket.class);
        assertEquals(IpcConstant.PUBLISH, back.getType());
        assertEquals(7, back.getSeq());
        assertEquals(311, back.getI0());
        assertEquals("{\"a\":\"b\nc\"}", back.getS0());
        assertEquals("tag", back.getS1());
    }

    @Test
    public void zipRoundTripAndPassThrough() {
        String text = "{\"deviceName\":\"客厅灯\",\"order\":\"on\"}";
        String zipped = ZipUtil.compress(text);
        assertNotEquals(text, zipped);
        assertTrue(ZipUtil.isComprssed(zipped));
        assertEquals(text, ZipUtil.uncompress(zipped));

        assertFalse(ZipUtil.isComprssed(text));
        // uncompress returns input that is not compressed as it is, so callers can apply it to
        // either form.
        assertEquals(text, ZipUtil.uncompress(text));
        assertEquals("abcd", ZipUtil.uncompress("abcd"));
        assertNull(ZipUtil.compress(null));
        assertNull(ZipUtil.uncompress(null));
        assertEquals("", ZipUtil.compress(""));
        assertEquals("", ZipUtil.uncompress(""));
    }
}
