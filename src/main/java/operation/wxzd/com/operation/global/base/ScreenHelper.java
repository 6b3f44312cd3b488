/*
 * Keeps one lazily made loading dialog per activity and inflates captioned empty views, for both
 * BaseActivity and BaseFragment.
 */
package operation.wxzd.com.operation.global.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import operation.wxzd.com.operation.R;

/**
 * What BaseActivity and BaseFragment share: the loading dialog and the empty view.
 */
class ScreenHelper {

    private final Activity activity;
    private Dialog loadingDialog;

    ScreenHelper(Activity activity) {
        this.activity = activity;
    }

    void showLoadingDialog() {
        // Built on first use and then reused, so repeated show calls never stack several dialogs.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(activity, R.style.dialog_custom);
            loadingDialog.setContentView(R.layout.loading_dialog);
        }
        // Nothing is shown while the activity is finishing, and a dialog already on screen is left
        // alone.
        if (!activity.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    View showEmptyView(String text) {
        // Inflated with no parent, so the caller must add the returned view to a layout before it
        // appears.
        View view = LayoutInflater.from(activity).inflate(R.layout.empty_view, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText(text);
        return view;
    }
}
