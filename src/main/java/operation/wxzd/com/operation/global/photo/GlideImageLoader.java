/*
 * Lets GalleryPick show pictures by passing each path to Glide, which loads it into the given
 * ImageView with requests tied to the context passed in.
 */
package operation.wxzd.com.operation.global.photo;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

/**
 * GalleryPick 的图片加载器,用 Glide 显示图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
