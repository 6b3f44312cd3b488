package operation.wxzd.com.operation.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A Dialog in the given theme; the caller sets its content view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
