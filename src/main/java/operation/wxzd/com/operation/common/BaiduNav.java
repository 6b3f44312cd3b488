/*
 * Requests location, storage and phone-state permissions through PermissionUtils and, once they
 * are granted, initialises the navigation engine. initNavi starts the request. The host activity
 * must forward its onRequestPermissionsResult to this object's method of the same name, so
 * PermissionUtils can match the answer to this request. Denial, engine success and engine failure
 * are only logged; no caller is told of the outcome.
 */
package operation.wxzd.com.operation.common;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.Arrays;

/**
 * Initialises the Baidu navigation engine once the permissions it needs are granted. The host
 * activity passes its onRequestPermissionsResult on to this class.
 */
public class BaiduNav {

    private static final String TAG = "BaiduNav";
    /**
     * The forwarded result is matched against this code. It must not clash with other permission
     * requests made by the host activity.
     */
    private static final int REQUEST_CODE = 1;
    private static final String APP_FOLDER_NAME = "operation";
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Kept for the life of this object, because initEngine uses it again after the asynchronous
     * grant.
     */
    private Activity mActivity;

    public BaiduNav(Activity activity) {
        this.mActivity = activity;
    }

    public void initNavi() {
        PermissionUtils.requestPermissions(mActivity, REQUEST_CODE, PERMISSIONS, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                initEngine();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                // Without them the engine stays uninitialised, and route planning fails.
                Log.w(TAG, "导航权限被拒绝: " + Arrays.toString(deniedPermissions));
            }
        }, null);
    }

    /**
     * Passes on every result, whatever its request code. Matching against REQUEST_CODE is left to
     * PermissionUtils.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
    }

    private void initEngine() {
        // The engine is given the external storage root and the APP_FOLDER_NAME folder name, which
        // is why WRITE_EXTERNAL_STORAGE is among the requested permissions.
        BaiduNaviManager.getInstance().init(mActivity, Environment.getExternalStorageDirectory().getPath(), APP_FOLDER_NAME,
                new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void initSuccess() {
                        Log.i(TAG, "百度导航引擎初始化成功");
                    }

                    @Override
                    public void initFailed() {
                        Log.e(TAG, "百度导航引擎初始化失败");
                    }
                });
    }
}
