/*
 * Two independent system helpers: one hides the soft keyboard for a view's window, the other
 * reports free external storage in whole megabytes.
 */
package operation.wxzd.com.operation.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 外部存储的可用空间, 单位 MB
     */
    public static long getSDFreeSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The product is taken as a long before dividing, and the result is truncated, so
        // 1,572,864 bytes gives 1.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024 / 1024;
    }
}
