// Stand-in for the Baidu map SDK (not served): how the user's own position is drawn.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode {
        /** The position is drawn; the map does not follow it. */
        NORMAL
    }

    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
