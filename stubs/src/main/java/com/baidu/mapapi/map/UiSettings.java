// Stand-in for the Baidu map SDK (not served): the map's gesture and control switches. The stand-in
// has no compass and no overlooking gesture, so the switches are only kept.
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean mCompassEnabled = true;
    private boolean mOverlookingGesturesEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        mOverlookingGesturesEnabled = enabled;
    }
}
