/*
 * Builds frames with RawPack under each protocol version and checks their layout and their
 * parsing. The version is global state on the LunchClient singleton, so each check sets it before
 * building or reading.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brivirex.garrafen.com.brivirex.LunchClient;

@RunWith(RobolectricTestRunner.class)
public class RawPackTest {
    /**
     * 38 ASCII characters, so its character count equals its byte count, which the length checks
     * rely on.
     */
    private static final String DATA = "{\"sn\":\"box-1\",\"type\":\"REQUEST_DEVICE\"}";

    @Test
    public void v1FrameRoundTrip() {
        roundTrip("v1", 0xaa, 6, DATA);
    }

    @Test
    public void v2FrameRoundTrip() {
        roundTrip("v2", 0xab, 7, DATA);
        roundTrip("v2", 0xab, 7, "{\"msgVoice\":\"" + "a".repeat(40000) + "\"}"); // a length past 16 bits
    }

    @Test
    public void headerOfTheOtherVersionIsRejected() {
        LunchClient.getInstance().setProtocolVersion("v2");
        byte[] v2 = RawPack.makePack(5, DATA).toByte();
        LunchClient.getInstance().setProtocolVersion("v1");
        // A v2 frame read while v1 is set gives length -1 and no pack.
        assertEquals(-1, RawPack.getRawPackLen(v2, v2.length));
        assertNull(RawPack.makePackFromNet(v2, v2.length));
    }

    private void roundTrip(String version, int header, int overhead, String data) {
        LunchClient.getInstance().setProtocolVersion(version);
        byte[] bytes = RawPack.makePack(5, data).toByte();

        // Frame size is the payload plus a fixed overhead: DATA gives 44 bytes under v1 and 45
        // under v2.
        assertEquals(overhead + data.length(), bytes.length);
        assertEquals(header, bytes[0] & 0xff);
        // The check byte is the XOR of every byte between the header byte and the check byte
        // itself.
        int check = 0;
        for (int i = 1; i < bytes.length - 1; i++) {
            check ^= bytes[i] & 0xff;
        }
        assertEquals(check, bytes[bytes.length - 1] & 0xff);
        assertEquals(data.length(), RawPack.getRawPackLen(bytes, bytes.length));

        RawPack back = RawPack.makePackFromNet(bytes, bytes.length);
        assertEquals(5, back.getCmdSeq());
        assertEquals(data, back.getCmdData());
    }
}
