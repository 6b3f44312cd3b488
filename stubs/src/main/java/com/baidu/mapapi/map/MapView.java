// Stand-in for the Baidu map SDK (not served): the map view. It draws no tiles, only a plain
// background with the markers and the user's position as child ImageViews, placed by a Web-Mercator
// projection of the map status (256 px world at zoom 0, the target in the middle of the view).
// A marker's view has the Marker as its tag and the marker title as its content description;
// clicking it reaches BaiduMap's OnMarkerClickListeners. A tap elsewhere reaches OnMapClickListener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapView extends FrameLayout {

    private final BaiduMap mBaiduMap;
    /** Shows the user's position while my-location is enabled and known; null otherwise. */
    private ImageView mLocationView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        mBaiduMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    /** Nothing to resume: the stand-in renders no tiles. */
    public void onResume() {
    }

    /** Nothing to pause: the stand-in renders no tiles. */
    public void onPause() {
    }

    public void onDestroy() {
        mBaiduMap.clear();
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    void addMarkerView(final Marker marker) {
        ImageView view = new ImageView(getContext());
        if (marker.mIcon != null) {
            marker.mIcon.showIn(view);
        }
        view.setTag(marker);
        view.setContentDescription(marker.getTitle());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.dispatchMarkerClick(marker);
            }
        });
        marker.mView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void removeMarkerView(Marker marker) {
        removeView(marker.mView);
        marker.mView = null;
    }

    void updateLocationView() {
        MyLocationData data = mBaiduMap.getLocationData();
        MyLocationConfiguration configuration = mBaiduMap.getLocationConfiguration();
        boolean show = mBaiduMap.isMyLocationEnabled() && data != null
                && configuration != null && configuration.customMarker != null;
        if (!show) {
            if (mLocationView != null) {
                removeView(mLocationView);
                mLocationView = null;
            }
            return;
        }
        if (mLocationView == null) {
            mLocationView = new ImageView(getContext());
            addView(mLocationView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        configuration.customMarker.showIn(mLocationView);
        mLocationView.setRotation(configuration.enableDirection ? data.direction : 0);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng position;
            float anchorY;
            if (child.getTag() instanceof Marker) {
                // A marker stands on its point: bottom centre.
                position = ((Marker) child.getTag()).getPosition();
                anchorY = 1f;
            } else if (child == mLocationView) {
                MyLocationData data = mBaiduMap.getLocationData();
                position = new LatLng(data.latitude, data.longitude);
                anchorY = 0.5f;
            } else {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int x = (int) Math.round(screenX(position.longitude));
            int y = (int) Math.round(screenY(position.latitude));
            int childLeft = x - width / 2;
            int childTop = y - (int) (height * anchorY);
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mBaiduMap.dispatchMapClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }

    /**
     * The zoom at which the bounds fill four fifths of the view, as wide or as high as it allows.
     */
    float zoomToFit(LatLngBounds bounds) {
        double width = Math.abs(worldX(bounds.northeast.longitude, 0) - worldX(bounds.southwest.longitude, 0));
        double height = Math.abs(worldY(bounds.northeast.latitude, 0) - worldY(bounds.southwest.latitude, 0));
        double scale = Math.min(mapWidth() * 0.8 / width, mapHeight() * 0.8 / height);
        return (float) (Math.log(scale) / Math.log(2));
    }

    private double screenX(double longitude) {
        MapStatus status = mBaiduMap.getMapStatus();
        return worldX(longitude, status.zoom) - worldX(status.target.longitude, status.zoom) + mapWidth() / 2.0;
    }

    private double screenY(double latitude) {
        MapStatus status = mBaiduMap.getMapStatus();
        return worldY(latitude, status.zoom) - worldY(status.target.latitude, status.zoom) + mapHeight() / 2.0;
    }

    private LatLng fromScreen(float x, float y) {
        MapStatus status = mBaiduMap.getMapStatus();
        double worldSize = 256 * Math.pow(2, status.zoom);
        double wx = worldX(status.target.longitude, status.zoom) + x - mapWidth() / 2.0;
        double wy = worldY(status.target.latitude, status.zoom) + y - mapHeight() / 2.0;
        double longitude = wx / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize))));
        return new LatLng(latitude, longitude);
    }

    private static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    private static double worldY(double latitude, float zoom) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    // Before the view is laid out, the screen size stands in for it.
    private int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }
}
