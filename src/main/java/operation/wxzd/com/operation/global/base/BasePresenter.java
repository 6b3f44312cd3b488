package operation.wxzd.com.operation.global.base;

import io.reactivex.disposables.CompositeDisposable;

import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

/**
 * Holds what every presenter calls the server with; the screen clears the pending calls when it
 * is destroyed.
 */
public class BasePresenter {

    protected RetrofitService mRetrofitService;
    protected HttpManager mHttpManager;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter(RetrofitService mRetrofitService, HttpManager mHttpManager) {
        this.mRetrofitService = mRetrofitService;
        this.mHttpManager = mHttpManager;
    }

    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
