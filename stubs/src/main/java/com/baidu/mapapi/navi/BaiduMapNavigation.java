// Stand-in for the Baidu map SDK (not served): hands a navigation to the Baidu Maps app
// (package com.baidu.BaiduMap) by an ACTION_VIEW intent on
// baidumap://map/navi?origin=latlng:LAT,LNG|name:NAME&destination=latlng:LAT,LNG|name:NAME&coord_type=bd09ll&src=PACKAGE
// (origin left out when there is no start point: the app then starts from where the user is).
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public final class BaiduMapNavigation {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    private BaiduMapNavigation() {
    }

    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        Uri.Builder uri = new Uri.Builder().scheme("baidumap").authority("map").path("/navi");
        if (option.mStartPoint != null) {
            uri.appendQueryParameter("origin", point(option.mStartPoint, option.mStartName));
        }
        uri.appendQueryParameter("destination", point(option.mEndPoint, option.mEndName))
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("src", context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(BAIDU_MAP_PACKAGE);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new BaiduMapAppNotSupportNaviException("百度地图客户端不支持导航");
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String point(LatLng latLng, String name) {
        return "latlng:" + latLng.latitude + "," + latLng.longitude + "|name:" + (name == null ? "" : name);
    }
}
