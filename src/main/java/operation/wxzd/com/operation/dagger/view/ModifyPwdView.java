/*
 * Password reset screen callbacks: the presenter passes an untyped result object on success or an
 * error message.
 */
package operation.wxzd.com.operation.dagger.view;

import operation.wxzd.com.operation.dagger.present.ModifyPwdPresent;
import operation.wxzd.com.operation.global.base.BaseView;

public interface ModifyPwdView extends BaseView<ModifyPwdPresent> {


    void resetPwdCallback(Object object);
    void error(String msg);
}
