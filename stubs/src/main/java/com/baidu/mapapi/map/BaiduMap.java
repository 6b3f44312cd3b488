// Stand-in for the Baidu map SDK (not served): the map a MapView shows. It keeps the map status, the
// overlays, the user's position and the listeners; MapView draws the overlays as child views.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final List<OnMarkerClickListener> mMarkerClickListeners = new ArrayList<>();
    private OnMapClickListener mMapClickListener;
    private OnMapStatusChangeListener mMapStatusChangeListener;
    // Until told otherwise the map shows the centre of Beijing.
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private MyLocationConfiguration mLocationConfiguration;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    /**
     * Applies the update and tells the OnMapStatusChangeListener (start, change, finish), also when
     * the status stays the same.
     */
    public void setMapStatus(MapStatusUpdate update) {
        LatLng target;
        float zoom;
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            zoom = mMapView.zoomToFit(update.bounds);
        } else {
            target = update.status.target != null ? update.status.target : mMapStatus.target;
            zoom = Float.isNaN(update.status.zoom) ? mMapStatus.zoom : update.status.zoom;
        }
        mMapStatus = new MapStatus(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        mMapView.requestLayout();
        if (mMapStatusChangeListener != null) {
            mMapStatusChangeListener.onMapStatusChangeStart(mMapStatus);
            mMapStatusChangeListener.onMapStatusChange(mMapStatus);
            mMapStatusChangeListener.onMapStatusChangeFinish(mMapStatus);
        }
    }

    /**
     * The stand-in does not animate: the same as setMapStatus.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mMapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (!mMarkerClickListeners.contains(listener)) {
            mMarkerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListeners.remove(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        if (overlay instanceof Marker) {
            mMapView.addMarkerView((Marker) overlay);
        }
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        overlay.mMap = null;
        if (overlay instanceof Marker) {
            mMapView.removeMarkerView((Marker) overlay);
        }
    }

    public void clear() {
        for (Overlay overlay : new ArrayList<>(mOverlays)) {
            removeOverlay(overlay);
        }
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mMapView.updateLocationView();
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        mMapView.updateLocationView();
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mLocationConfiguration = configuration;
        mMapView.updateLocationView();
    }

    MyLocationConfiguration getLocationConfiguration() {
        return mLocationConfiguration;
    }

    /**
     * A tap on a marker's view: the click listeners are asked in turn until one handles it.
     */
    void dispatchMarkerClick(Marker marker) {
        for (OnMarkerClickListener listener : new ArrayList<>(mMarkerClickListeners)) {
            if (listener.onMarkerClick(marker)) {
                return;
            }
        }
    }

    /**
     * A tap on the map away from the markers.
     */
    void dispatchMapClick(LatLng point) {
        // Only onMapClick is ever called here. The Baidu SDK calls onMapPoiClick instead when the
        // tap lands on a point of interest of the base map.
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(point);
        }
    }
}
