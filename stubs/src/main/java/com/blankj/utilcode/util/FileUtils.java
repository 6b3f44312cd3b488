/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util.FileUtils, not served here): making sure
 * a folder exists.
 */
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** true when the folder exists (made here if needed); false when it cannot, or a file is in the way. */
    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }
}
