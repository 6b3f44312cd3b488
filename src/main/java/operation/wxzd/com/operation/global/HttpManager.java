/*
 * Subscribes a RetrofitService call on the io scheduler and delivers its outcome on the Android
 * main thread, as exactly one listener call: onSuccess with the data when the envelope's status is
 * 200, otherwise onError with a text. The subscription is added to the caller's
 * CompositeDisposable, so clearing it, as BasePresenter.onDestroy does, drops an answer still
 * pending. Errors thrown by the stream are turned into text by errorMessage.
 */
package operation.wxzd.com.operation.global;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import operation.wxzd.com.operation.global.base.BaseView;
import operation.wxzd.com.operation.global.base.CallBackListener;

import retrofit2.HttpException;

/**
 * Runs RetrofitService calls off the main thread and answers on it: the data of a successful
 * answer goes to onSuccess, the server's message or a readable network error to onError.
 */
public class HttpManager {

    /**
     * Used only by errorMessage to parse HTTP error bodies.
     */
    private final Gson gson = new Gson();

    public <T> void request(Observable<Response<T>> observable, CompositeDisposable compositeDisposable,
                            BaseView view, final CallBackListener<T> listener) {
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<T>>() {
                    @Override
                    public void accept(Response<T> response) {
                        // A status other than 200, e.g. 401, is a normal answer rather than a
                        // stream error, so its message goes to onError as it is, possibly null.
                        if (response.status == Response.SUCCESS) {
                            listener.onSuccess(response.data);
                        } else {
                            listener.onError(response.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // HTTP error codes, network failures and any other thrown error all end
                        // here as one readable text.
                        listener.onError(errorMessage(throwable));
                    }
                }));
    }

    private String errorMessage(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            try {
                // The error body is read as text and parsed as an ErrorListResponse, and the first
                // messageList entry wins; any failure while reading or parsing falls through to
                // the text with the code.
                ErrorListResponse error = gson.fromJson(httpException.response().errorBody().string(),
                        ErrorListResponse.class);
                if (error != null && error.messageList != null && !error.messageList.isEmpty()) {
                    return error.messageList.get(0).messageBody;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For example, a 500 answer whose body has no usable messageList yields 服务器错误(500).
            return "服务器错误(" + httpException.code() + ")";
        }
        // IOException covers failures with no HTTP answer at all, such as a timeout or no
        // connection; anything else gets the generic text.
        if (throwable instanceof IOException) {
            return "网络连接失败,请检查网络";
        }
        return "请求失败";
    }
}
