/*
 * Callback contract a car detail presenter drives: it hands the view either a list of detail
 * adapter items or an error message.
 */
package operation.wxzd.com.operation.dagger.view;

import java.util.List;

import operation.wxzd.com.operation.dagger.present.CarDetailPresent;
import operation.wxzd.com.operation.global.base.BaseView;
import operation.wxzd.com.operation.model.CarDetailAdapterItem;

public interface CarDetailView extends BaseView<CarDetailPresent> {
    void success(List<CarDetailAdapterItem> adapterItemList);

    void error(String msg);

}
