/*
 * Checks three helpers: AesUtil's encrypt/decrypt round trip, GPSUtil's conversions between GPS,
 * BD-09 and GCJ-02 coordinates, and CommonUtil's rules for empty strings and for dropping
 * decimals.
 */
package operation.wxzd.com.operation.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private static final String KEY = "PLACEHOLDER_KEY0";
    private static final String IV = "PLACEHOLDER_IV00";

    @Test
    public void aesRoundTripsAndRefusesAnotherKey() {
        String cipher = AesUtil.encrypt("Abc12345", KEY, IV);
        assertNotEquals("Abc12345", cipher);
        assertEquals("Abc12345", AesUtil.decrypt(cipher, KEY, IV));
        // Decrypting with another key gives null instead of throwing.
        assertNull(AesUtil.decrypt(cipher, "0123456789abcdef", IV));
    }

    @Test
    public void gpsConversionsGoThereAndBack() {
        double lat = 30.274, lon = 120.155;
        double[] bd09 = GPSUtil.gps84_To_bd09(lat, lon);
        // Baidu's coordinates lie a few hundred metres north-east of the GPS ones around here.
        assertTrue(bd09[0] > lat && bd09[1] > lon);
        double[] back = GPSUtil.bd09_To_gps84(bd09[0], bd09[1]);
        // The BD-09 round trip is approximate, so it is only checked to within 1e-4 degrees.
        assertEquals(lat, back[0], 1e-4);
        assertEquals(lon, back[1], 1e-4);
        double[] gcj = GPSUtil.bd09_To_Gcj02(bd09[0], bd09[1]);
        // Converting BD-09 to GCJ-02 lowers both coordinates for this point.
        assertTrue(gcj[0] < bd09[0] && gcj[1] < bd09[1]);
    }

    @Test
    public void emptyAndNumberRules() {
        assertTrue(CommonUtil.isEmptyString(null));
        assertTrue(CommonUtil.isEmptyString("  "));
        // The literal text "null" counts as empty, as well as null and blanks.
        assertTrue(CommonUtil.isEmptyString("null"));
        assertFalse(CommonUtil.isEmptyString("A20180130"));

        assertEquals("80", CommonUtil.getNoPointString("80.0"));
        // Digits after the point are cut, not rounded: "35.7" gives "35".
        assertEquals("35", CommonUtil.getNoPointString("35.7"));
        // Text that is not a number comes back unchanged.
        assertEquals("--", CommonUtil.getNoPointString("--"));
    }
}
