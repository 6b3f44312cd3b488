/*
 * Stand-in for Luban (top.zibin.luban.OnCompressListener, not served here): told when a picture's
 * compression starts, and given the compressed file or the error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
