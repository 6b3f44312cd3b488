/*
 * Stand-in for GalleryPick (com.yancy.gallerypick.inter.ImageLoader, not served here): how the
 * picker would draw a picture into an image view; the app supplies it (GlideImageLoader).
 */
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
