/*
 * Wraps photo picking and compression for one Activity. pickPhoto asks for storage and camera
 * permissions. Once they are granted, it checks free space and the picture folder, then opens the
 * GalleryPick picker and sends the chosen paths to the caller's callback. A denial shows a dialog
 * that points the user to settings instead. compressPic and compressPictures pass files to Luban,
 * which writes its output to Constants.pictureFilePath and reports through the caller's listener.
 */
package operation.wxzd.com.operation.global.photo;

import android.app.Activity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.List;

import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.utils.PermissionUtil;
import operation.wxzd.com.operation.utils.SystemUtils;
import operation.wxzd.com.operation.utils.ToastUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TakePhoto {

    private Activity mActivity;

    public TakePhoto(Activity activity) {
        this.mActivity = activity;
    }

    //调用本地相册及拍照功能
    public void pickPhoto(IHandlerCallBack iHandlerCallBack, List<String> path, int selectNum) {
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        PermissionUtils.requestPermissions(mActivity, 0, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {

                // Stops with a toast when getSDFreeSize reports less than 5, in whatever unit
                // SystemUtils uses, so the picker never opens.
                if (SystemUtils.getSDFreeSize() < 5) {
                    ToastUtil.showToast("内存不足,请清理内存");
                } else if (!FileUtils.createOrExistsDir(Constants.pictureFile)) {
                    ToastUtil.showToast("文件夹创建失败,无法获取照片");
                } else {
                    // selectNum caps both the multi-select count and maxSize; path is passed in as
                    // the picker's path list; cropping is off and the camera entry is shown.
                    GalleryConfig galleryConfig = new GalleryConfig.Builder()
                            .imageLoader(new GlideImageLoader())
                            .iHandlerCallBack(iHandlerCallBack)
                            .provider("com.evjack.operation.provider")
                            .pathList(path)
                            .multiSelect(false)
                            .multiSelect(true, selectNum)
                            .maxSize(selectNum)
                            .crop(false)
                            .isShowCamera(true)
                            .filePath(Constants.pictureFilePath)
                            .build();
                    // The config is installed on the shared GalleryPick instance right before
                    // opening, so the most recent pickPhoto call's settings apply.
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(mActivity);
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                // A denial is not retried here; the user is sent to a settings dialog instead.
                getPermission();
            }
        }, null);
    }

    /**
     * All four dialog texts come from string resources of the held Activity.
     */
    public void getPermission() {
        PermissionUtil.showMissingPermissionDialog(mActivity,
                mActivity.getString(R.string.permission_title),
                mActivity.getString(R.string.photo_permission_content),
                mActivity.getString(R.string.cancel),
                mActivity.getString(R.string.goSetting));
    }

    /**
     * Compression is started, and its outcome arrives only through the listener.
     */
    public void compressPic(final File originalFile, OnCompressListener listener) {

        Luban.with(mActivity).load(originalFile).setTargetDir(Constants.pictureFilePath).setCompressListener(listener).launch();
    }

    public void compressPictures(List<String> paths, OnCompressListener listener) {
        // Same as compressPic, but for a batch of file paths sharing one listener.
        Luban.with(mActivity).load(paths).setTargetDir(Constants.pictureFilePath).setCompressListener(listener).launch();
    }
}
