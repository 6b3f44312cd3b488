/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util.PermissionUtils, not served here):
 * runtime permission requests. Permissions already held answer onPermissionGranted() at once;
 * otherwise the missing ones are requested and the answer comes when the activity forwards its
 * onRequestPermissionsResult to onRequestPermissionsResult(...) here.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    private static final SparseArray<OnPermissionListener> PENDING = new SparseArray<>();

    private PermissionUtils() {
    }

    /**
     * @param rationale an explanation to show before asking again; the app passes null and none is
     *                  shown
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener, Object rationale) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        PENDING.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        OnPermissionListener listener = PENDING.get(requestCode);
        if (listener == null) {
            return;
        }
        PENDING.remove(requestCode);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }

    public interface OnPermissionListener {

        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }
}
