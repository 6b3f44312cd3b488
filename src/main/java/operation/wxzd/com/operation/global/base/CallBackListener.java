/*
 * Reports an asynchronous result through onSuccess, or a failure message through onError.
 */
package operation.wxzd.com.operation.global.base;

public interface CallBackListener<T> {
    void onSuccess(T t);

    void onError(String err);
}
