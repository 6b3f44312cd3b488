/*
 * Lets a view receive the presenter of type T that drives it.
 */
package operation.wxzd.com.operation.global.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
