package operation.wxzd.com.operation.global.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * Return whether network is connected.
     * need <p>{@code <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />}</p>
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isConnected(Context context) {
        // A null context gives false instead of a lookup.
        if (context != null) {
            NetworkInfo info = getActiveNetworkInfo(context);
            return info != null && info.isConnected();
        }
        return false;
    }

    /**
     * Returns null when there is no active network; both callers check for that.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
    }

    /**
     * Return whether the active network is wifi.
     * need <p>{@code <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />}</p>
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isNetWorkWifiState(Context context) {
        // Checks only the type of the active network, not whether it is connected; with no network
        // the result is false.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
