package operation.wxzd.com.operation.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Items shown together as one marker, at the position of the item the group was gathered around.
 */
public class Cluster<T extends ClusterItem> {

    private final LatLng mPosition;
    private final List<T> mItems = new ArrayList<>();

    Cluster(LatLng position) {
        this.mPosition = position;
    }

    void add(T item) {
        mItems.add(item);
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public Collection<T> getItems() {
        return mItems;
    }

    public int getSize() {
        return mItems.size();
    }
}
