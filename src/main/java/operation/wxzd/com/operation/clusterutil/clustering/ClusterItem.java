package operation.wxzd.com.operation.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * Something shown on the map by a ClusterManager.
 */
public interface ClusterItem {

    /** Where it is, in the map's coordinates (bd09ll). */
    LatLng getPosition();

    /** Its marker icon when it stands alone. */
    BitmapDescriptor getBitmapDescriptor();
}
