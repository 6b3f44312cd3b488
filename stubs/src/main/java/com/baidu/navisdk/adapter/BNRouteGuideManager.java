// Stand-in for the Baidu navigation SDK (not served): the guidance screen for the route the engine
// planned last. Its view is a TextView describing the route (simulated guidance: nothing moves);
// the back key ends the guidance and tells the OnNavigationListener.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNaviGuideEnd();
    }

    private static final BNRouteGuideManager sInstance = new BNRouteGuideManager();

    private OnNavigationListener mListener;

    private BNRouteGuideManager() {
    }

    public static BNRouteGuideManager getInstance() {
        return sInstance;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        mListener = listener;
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().getRoute();
        if (route == null) {
            view.setText("没有规划好的路线");
        } else {
            view.setText("模拟导航\n起点：" + describe(route.get(0)) + "\n终点：" + describe(route.get(route.size() - 1)));
        }
        return view;
    }

    /** Nothing to start: the stand-in does no guidance. */
    public void onStart() {
    }

    /** Nothing to resume: the stand-in does no guidance. */
    public void onResume() {
    }

    /** Nothing to pause: the stand-in does no guidance. */
    public void onPause() {
    }

    /** Nothing to stop: the stand-in does no guidance. */
    public void onStop() {
    }

    public void onDestroy() {
        mListener = null;
    }

    public void onBackPressed() {
        if (mListener != null) {
            mListener.onNaviGuideEnd();
        }
    }

    private static String describe(BNRoutePlanNode node) {
        String point = String.format(Locale.US, "%.6f, %.6f (%s)", node.getLatitude(), node.getLongitude(), node.getCoordinateType());
        return TextUtils.isEmpty(node.getName()) ? point : node.getName() + " " + point;
    }
}
