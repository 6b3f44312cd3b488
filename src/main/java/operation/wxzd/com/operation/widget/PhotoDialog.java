/*
 * Builds a dialog that shows one picture: the Builder creates the PhotoDialog with the
 * dialog_custom style and the photo_dialog layout at once, hands out the iv_photo ImageView for
 * the caller to fill, and show() displays the dialog and returns it.
 */
package operation.wxzd.com.operation.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import operation.wxzd.com.operation.R;

/**
 * A dialog showing one large picture. The caller fills getImageView() and calls show(); a tap on
 * the picture closes it.
 */
public class PhotoDialog extends Dialog {

    public PhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private PhotoDialog dialog;
        private ImageView imageView;

        public Builder(Context context) {
            dialog = new PhotoDialog(context, R.style.dialog_custom);
            dialog.setContentView(R.layout.photo_dialog);
            // The photo_dialog layout must contain an ImageView with the id iv_photo for the click
            // listener to be set.
            imageView = dialog.findViewById(R.id.iv_photo);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        public ImageView getImageView() {
            return imageView;
        }

        public PhotoDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
