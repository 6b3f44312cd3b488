package operation.wxzd.com.operation.clusterutil.clustering;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.clusterutil.MarkerManager;

/**
 * Shows its items on the map, grouped again on every map status change: items closer than
 * CLUSTER_DISTANCE pixels at the current zoom share one marker showing their count (its title is
 * the count too); a lone item gets a marker with its own icon and no title. A click on a group's
 * marker goes to the OnClusterClickListener, a click on a lone item's marker to the
 * OnClusterItemClickListener.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener {

    /** Pixels, in a Web-Mercator world 256 px wide at zoom 0. */
    private static final double CLUSTER_DISTANCE = 100;

    private final Context mContext;
    private final BaiduMap mMap;
    private final MarkerManager mMarkerManager;
    private final List<T> mItems = new ArrayList<>();
    /** The markers now on the map, each with the group it shows (one item for a lone item). */
    private final Map<Marker, Cluster<T>> mMarkers = new HashMap<>();
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mClusterItemClickListener;

    private final BaiduMap.OnMarkerClickListener mMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Cluster<T> cluster = mMarkers.get(marker);
            if (cluster == null) {
                return false;
            }
            if (cluster.getSize() == 1) {
                return mClusterItemClickListener != null
                        && mClusterItemClickListener.onClusterItemClick(cluster.getItems().iterator().next());
            }
            return mClusterClickListener != null && mClusterClickListener.onClusterClick(cluster);
        }
    };

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public ClusterManager(Context context, BaiduMap map, MarkerManager markerManager) {
        this.mContext = context;
        this.mMap = map;
        this.mMarkerManager = markerManager;
    }

    /**
     * The item is shown at the next map status change.
     */
    public void addItem(T item) {
        mItems.add(item);
    }

    /**
     * Removes the items and their markers at once.
     */
    public void clearItems() {
        mItems.clear();
        cluster(mMap.getMapStatus().zoom);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mClusterItemClickListener = listener;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        cluster(status.zoom);
    }

    /**
     * Replaces the markers: takes the first item not yet placed, gathers every other unplaced item
     * within CLUSTER_DISTANCE of it, and repeats until all are placed.
     */
    private void cluster(float zoom) {
        for (Marker marker : mMarkers.keySet()) {
            mMarkerManager.remove(marker);
        }
        mMarkers.clear();
        List<T> unplaced = new ArrayList<>(mItems);
        while (!unplaced.isEmpty()) {
            T first = unplaced.remove(0);
            Cluster<T> cluster = new Cluster<>(first.getPosition());
            cluster.add(first);
            double x = pixelX(first.getPosition(), zoom);
            double y = pixelY(first.getPosition(), zoom);
            for (Iterator<T> iterator = unplaced.iterator(); iterator.hasNext(); ) {
                T item = iterator.next();
                double dx = pixelX(item.getPosition(), zoom) - x;
                double dy = pixelY(item.getPosition(), zoom) - y;
                if (Math.sqrt(dx * dx + dy * dy) < CLUSTER_DISTANCE) {
                    cluster.add(item);
                    iterator.remove();
                }
            }
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
            if (cluster.getSize() == 1) {
                options.icon(first.getBitmapDescriptor());
            } else {
                options.icon(clusterIcon(cluster.getSize())).title(String.valueOf(cluster.getSize()));
            }
            mMarkers.put(mMarkerManager.addMarker(options, mMarkerClickListener), cluster);
        }
    }

    private BitmapDescriptor clusterIcon(int size) {
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.cluster_marker, null);
        view.setText(String.valueOf(size));
        return BitmapDescriptorFactory.fromView(view);
    }

    private static double pixelX(LatLng position, float zoom) {
        return (position.longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    private static double pixelY(LatLng position, float zoom) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(position.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }
}
