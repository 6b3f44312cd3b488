/*
 * Login screen callbacks: the presenter reports either a raw response string or an error message.
 */
package operation.wxzd.com.operation.dagger.view;

import operation.wxzd.com.operation.dagger.present.LoginPresent;
import operation.wxzd.com.operation.global.base.BaseView;

public interface LoginView extends BaseView<LoginPresent> {
    void success( String response);
    void error(String msg);
}
