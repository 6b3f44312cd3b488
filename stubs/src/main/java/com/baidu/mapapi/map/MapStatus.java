// Stand-in for the Baidu map SDK (not served): what the map shows, its centre (target) and zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * The built status sets no zoom (NaN), and a target left null: both keep the map's current
     * value when the status is applied.
     */
    public static final class Builder {

        private LatLng mTarget;

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(mTarget, Float.NaN);
        }
    }
}
