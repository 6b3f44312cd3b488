package operation.wxzd.com.operation.clusterutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds markers to the map, each with the listener its click goes to. The map's own marker click
 * listener hands every click on to onMarkerClick.
 */
public class MarkerManager implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap mMap;
    private final Map<Marker, BaiduMap.OnMarkerClickListener> mListeners = new HashMap<>();

    public MarkerManager(BaiduMap map) {
        this.mMap = map;
    }

    public Marker addMarker(MarkerOptions options, BaiduMap.OnMarkerClickListener listener) {
        Marker marker = (Marker) mMap.addOverlay(options);
        mListeners.put(marker, listener);
        return marker;
    }

    public void remove(Marker marker) {
        mListeners.remove(marker);
        marker.remove();
    }

    /**
     * Returns true when the marker's listener handled the click. Markers not added here are left
     * alone.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        BaiduMap.OnMarkerClickListener listener = mListeners.get(marker);
        return listener != null && listener.onMarkerClick(marker);
    }
}
