// Stand-in for the Baidu location SDK (not served): the device's position. While started it takes
// fixes from Android's LocationManager (NETWORK provider, and GPS when the option opens GPS; updates
// delivered on the main looper) and hands each one to the listeners as a BDLocation: a network fix
// as TypeNetWorkLocation, a GPS fix as TypeGpsLocation, converted from WGS84 to bd09ll when the
// option's coordinate type is "bd09ll". requestLocation hands on the newest last known fix.
// Without location permission or with a provider missing, that provider gives no fixes.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static final String TAG = "LocationClient";

    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final LocationListener mFixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        for (String provider : providers()) {
            try {
                mLocationManager.requestLocationUpdates(provider, Math.max(0, mOption.mScanSpan), 0f, mFixListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no fixes from " + provider + ": " + e.getMessage());
            }
        }
    }

    public void stop() {
        mStarted = false;
        mLocationManager.removeUpdates(mFixListener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Unlike the Baidu SDK, where this starts a fresh locating request, this stub only re-delivers
     * the newest last known fix among its providers, posted to the main looper, and delivers
     * nothing when no provider has one.
     */
    public void requestLocation() {
        if (!mStarted) {
            return;
        }
        Location newest = null;
        for (String provider : providers()) {
            try {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no last fix from " + provider + ": " + e.getMessage());
            }
        }
        if (newest != null) {
            final Location fix = newest;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (mOption.mOpenGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    private void deliver(Location fix) {
        if (!mStarted) {
            return;
        }
        BDLocation location = new BDLocation();
        // Every fix delivered here is typed GPS or network; this stub never sends the SDK's
        // failure types such as TypeNetWorkException or TypeServerError.
        location.mLocType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        location.mLatitude = fix.getLatitude();
        location.mLongitude = fix.getLongitude();
        // Only "bd09ll" is converted, so any other coordinate type, including "gcj02", which the
        // Baidu SDK returns in GCJ02, gives raw WGS84 here.
        if ("bd09ll".equals(mOption.mCoorType)) {
            double[] bd09 = wgs84ToBd09(fix.getLatitude(), fix.getLongitude());
            location.mLatitude = bd09[0];
            location.mLongitude = bd09[1];
        }
        location.mRadius = fix.getAccuracy();
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }

    // The published WGS84 -> GCJ02 (Krasovsky ellipsoid) -> BD09 formulas; outside China WGS84 and
    // GCJ02 are the same. Each returns {lat, lon}.

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private static double[] wgs84ToBd09(double lat, double lon) {
        double[] gcj02 = wgs84ToGcj02(lat, lon);
        double x = gcj02[1];
        double y = gcj02[0];
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double[] wgs84ToGcj02(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
