/*
 * Wraps a CarBean as a map cluster item. The constructor converts the terminal's WGS84 coordinates
 * to bd09ll once and keeps the result, so each regrouping reads a stored position. The car data
 * stays reachable through getRentalData for code that receives the item back, such as an item
 * click listener.
 */
package operation.wxzd.com.operation.clusterutil.clustering.view;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.clusterutil.clustering.ClusterItem;
import operation.wxzd.com.operation.model.CarBean;
import operation.wxzd.com.operation.utils.GPSUtil;

/**
 * A car on the map. The terminal reports WGS84; the map works in bd09ll.
 */
public class MyClusterItem implements ClusterItem {

    private final CarBean mCarBean;
    private final LatLng mPosition;

    public MyClusterItem(CarBean carBean) {
        this.mCarBean = carBean;
        // Latitude is passed first. The result is read as latitude at index 0 and longitude at
        // index 1.
        double[] bd09 = GPSUtil.gps84_To_bd09(carBean.getTmnlRealEntity().getTmnlLat(), carBean.getTmnlRealEntity().getTmnlLon());
        this.mPosition = new LatLng(bd09[0], bd09[1]);
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Builds a new descriptor from the resource on every call instead of caching one.
        return BitmapDescriptorFactory.fromResource(R.drawable.map_car_marker);
    }

    public CarBean getRentalData() {
        return mCarBean;
    }
}
