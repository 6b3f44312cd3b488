// Stand-in for the Baidu navigation SDK (not served): the navigation engine. init makes the
// engine's folder on external storage; launchNavigator plans a route between two nodes (on the main
// looper, like the engine's asynchronous planning) and, when the engine was initialised in this app
// and there are exactly two nodes, keeps the route for BNRouteGuideManager and calls
// onJumpToNavigator, else onRoutePlanFailed. The engine raises no navigation events.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface NavEventListener {
        void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle);
    }

    private static final BaiduNaviManager sInstance = new BaiduNaviManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The application the engine was initialised in; null before init. */
    private Context mInitContext;
    private List<BNRoutePlanNode> mRoute;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return sInstance;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener) {
        File folder = new File(sdcardRootPath, appFolderName);
        if (folder.isDirectory() || folder.mkdirs()) {
            mInitContext = activity.getApplicationContext();
            listener.initSuccess();
        } else {
            listener.initFailed();
        }
    }

    public void launchNavigator(final Activity activity, final List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
                                final RoutePlanListener listener, NavEventListener eventListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.getApplicationContext() == mInitContext && nodes.size() == 2) {
                    mRoute = new ArrayList<>(nodes);
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
    }

    /** The last planned route, start and end; null before one is planned. */
    List<BNRoutePlanNode> getRoute() {
        return mRoute;
    }
}
