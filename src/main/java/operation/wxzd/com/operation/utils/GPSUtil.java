/*
 * Converts points between WGS84, as GPS reports it, GCJ02 and BD09. The WGS84–GCJ02 pair goes
 * through delta, which evaluates two polynomial-and-sine series around 105°E, 35°N and turns them
 * into degrees using curvature radii built from a and ee. BD09 is reached from GCJ02 by a small
 * radius and angle change in polar form plus a fixed shift. The two public composite methods chain
 * these steps, and points outside a rough box are left unchanged at the WGS84–GCJ02 step.
 */
package operation.wxzd.com.operation.utils;

/**
 * 坐标转换: WGS84(gps84) / GCJ02(火星坐标) / BD09(百度坐标)
 * 每个方法都按 纬度, 经度 的顺序传入, 返回 {纬度, 经度}
 */
public class GPSUtil {
    private static final double pi = 3.1415926535897932384626;
    /**
     * Scales the position-dependent sine and cosine terms of the BD09 step.
     */
    private static final double x_pi = pi * 3000.0 / 180.0;
    private static final double a = 6378245.0;
    private static final double ee = 0.00669342162296594323;

    /**
     * WGS84 to BD09: WGS84 to GCJ02, then GCJ02 to BD09.
     */
    public static double[] gps84_To_bd09(double lat, double lon) {
        double[] gcj02 = gps84_To_Gcj02(lat, lon);
        return gcj02_To_Bd09(gcj02[0], gcj02[1]);
    }

    /**
     * BD09 to WGS84: BD09 to GCJ02, then GCJ02 to WGS84.
     */
    public static double[] bd09_To_gps84(double lat, double lon) {
        double[] gcj02 = bd09_To_Gcj02(lat, lon);
        return gcj02_To_Gps84(gcj02[0], gcj02[1]);
    }

    public static double[] bd09_To_Gcj02(double lat, double lon) {
        // Undoes the fixed shift of 0.0065 in longitude and 0.006 in latitude, then removes the
        // small radius and angle terms; these are evaluated at the BD09 values, so a round trip is
        // close but not exact.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        // The angle is measured from the longitude axis, as atan2(y, x) gives it, so sin yields
        // latitude and cos longitude.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private static double[] gcj02_To_Bd09(double lat, double lon) {
        // The radius grows by at most 0.00002 and the angle by at most 0.000003 radians, both
        // varying with position, before the fixed shift is added.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * x_pi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * A point outside China is returned unshifted.
     */
    public static double[] gps84_To_Gcj02(double lat, double lon) {
        // Example: lat 51.5, lon -0.1 fails the box test and comes back as {51.5, -0.1}.
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double[] delta = delta(lat, lon);
        return new double[]{lat + delta[0], lon + delta[1]};
    }

    /**
     * Inverse of gps84_To_Gcj02 to within a few metres: the offset is taken at the GCJ02 point
     * and subtracted.
     */
    private static double[] gcj02_To_Gps84(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        // The offset changes slowly with position, so evaluating it at the shifted point gives
        // nearly the same value as at the WGS84 point.
        double[] delta = delta(lat, lon);
        return new double[]{lat - delta[0], lon - delta[1]};
    }

    private static double[] delta(double lat, double lon) {
        // x and y are offsets from 105°E, 35°N, e.g. lat 39.9, lon 116.4 gives x 11.4 and y 4.9.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        // magic becomes 1 - ee·sin²(lat), the term both curvature radii depend on.
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The series value is divided by the meridian radius a(1-ee)/magic^1.5 and converted from
        // radians to degrees; for longitude the divisor is the normal radius a/√magic times
        // cos(lat), the radius of the parallel.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        // A polynomial in the offsets plus sine terms of several periods; transformLon has the
        // same shape, with its own coefficients and with x in place of y.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    private static boolean outOfChina(double lat, double lon) {
        // A plain rectangle in degrees: lat 39.9, lon 116.4 passes all four tests and is shifted,
        // while any longitude below 72.004 counts as outside.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
