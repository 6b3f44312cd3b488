// Stand-in for the Baidu map SDK (not served): a change of the map status, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    /** The new status; its unset parts keep the current ones. Null when bounds is set. */
    final MapStatus status;
    /** Bounds to show whole: centre on them at the zoom that fits them into the view. */
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }
}
