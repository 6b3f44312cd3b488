/*
 * Profile screen callbacks: the presenter delivers one UserBean on success, or an error message.
 */
package operation.wxzd.com.operation.dagger.view;

import operation.wxzd.com.operation.dagger.present.PersonPresent;
import operation.wxzd.com.operation.global.base.BaseView;
import operation.wxzd.com.operation.model.UserBean;

public interface PersonView extends BaseView<PersonPresent> {
    void success(UserBean userBean);

    void error(String message);
}
