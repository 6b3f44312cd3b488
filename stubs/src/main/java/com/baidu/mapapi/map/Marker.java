// Stand-in for the Baidu map SDK (not served): a marker on the map. MapView shows it as a clickable
// child ImageView whose tag is the Marker and whose content description is the title.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng mPosition;
    final BitmapDescriptor mIcon;
    private final String mTitle;
    /** The view MapView shows this marker as, while it is on the map. */
    View mView;

    Marker(LatLng position, BitmapDescriptor icon, String title) {
        mPosition = position;
        mIcon = icon;
        mTitle = title;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }
}
