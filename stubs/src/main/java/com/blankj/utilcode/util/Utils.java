/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util.Utils, not served here): holds the
 * application the other utils work with; the application calls init(this) in onCreate.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        if (sApplication == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sApplication;
    }
}
