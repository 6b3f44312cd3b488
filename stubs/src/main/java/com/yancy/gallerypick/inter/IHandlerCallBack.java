/*
 * Stand-in for GalleryPick (com.yancy.gallerypick.inter.IHandlerCallBack, not served here): what
 * the caller hears from a photo pick: start, the picked paths, cancel, finish, error.
 */
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
