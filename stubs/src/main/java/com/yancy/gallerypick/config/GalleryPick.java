/*
 * Stand-in for GalleryPick (com.yancy.gallerypick.config.GalleryPick, not served here): the
 * device's photo picker. This stand-in has no picking screen: open() picks the image files lying
 * in the configured filePath folder, newest first, at most maxSize (1 without multiSelect), and
 * reports them to the IHandlerCallBack on the calling thread: onStart, then onSuccess(paths) and
 * onFinish, or onCancel and onFinish when the folder holds none.
 */
package com.yancy.gallerypick.config;

import android.app.Activity;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GalleryPick {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif"};

    private static GalleryPick instance;

    private GalleryConfig galleryConfig;

    private GalleryPick() {
    }

    public static GalleryPick getInstance() {
        if (instance == null) {
            instance = new GalleryPick();
        }
        return instance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public void open(Activity activity) {
        IHandlerCallBack callBack = galleryConfig.getIHandlerCallBack();
        callBack.onStart();
        List<String> paths = pick(galleryConfig.getFilePath(),
                galleryConfig.isMultiSelect() ? galleryConfig.getMaxSize() : 1);
        if (paths.isEmpty()) {
            callBack.onCancel();
        } else {
            callBack.onSuccess(paths);
        }
        callBack.onFinish();
    }

    private static List<String> pick(String folder, int max) {
        List<File> images = new ArrayList<>();
        File[] files = folder == null ? null : new File(folder).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && isImage(file.getName())) {
                    images.add(file);
                }
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < images.size() && i < max; i++) {
            paths.add(images.get(i).getAbsolutePath());
        }
        return paths;
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
