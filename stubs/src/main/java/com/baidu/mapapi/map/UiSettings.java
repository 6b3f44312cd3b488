// Stand-in for the Baidu map SDK (not served): the map's gesture and control switches. The stand-in
// has no compass and no overlooking gesture, so the switches change nothing.
package com.baidu.mapapi.map;

public final class UiSettings {

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
