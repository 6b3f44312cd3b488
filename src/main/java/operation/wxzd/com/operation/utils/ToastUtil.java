/*
 * Shows short toasts through one shared Toast, created on first use from the application context
 * and reused afterwards by replacing its text.
 */
package operation.wxzd.com.operation.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import operation.wxzd.com.operation.global.base.MyApplication;

public class ToastUtil {
    private static Toast mToast = null;


    /**
     * 显示消息提示(Toast)
     *
     * @param text 要显示的文本
     */

    public static void showToast(String text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            if (mToast == null) {
                mToast = Toast.makeText(MyApplication.getAppComponent().getContext(), text, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(text);
            }
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }

    public static void showToast(int textId) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getAppComponent().getContext(), textId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(textId);
        }
        // This variant never sets gravity itself; the shared toast keeps any centering an earlier
        // string call applied.
        mToast.show();
    }

}
