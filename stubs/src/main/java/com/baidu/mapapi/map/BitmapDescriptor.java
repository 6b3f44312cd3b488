// Stand-in for the Baidu map SDK (not served): an image for a marker, from a resource or a bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapDescriptor {

    private final int mResId;
    private final Bitmap mBitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        mResId = resId;
        mBitmap = bitmap;
    }

    void showIn(ImageView view) {
        if (mBitmap != null) {
            view.setImageBitmap(mBitmap);
        } else {
            view.setImageResource(mResId);
        }
    }
}
