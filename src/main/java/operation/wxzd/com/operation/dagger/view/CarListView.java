/*
 * Callback contract for a car list screen with two separate loads, the car list and its type
 * configs, each with its own success and error callback.
 */
package operation.wxzd.com.operation.dagger.view;

import java.util.List;

import operation.wxzd.com.operation.dagger.present.CarListPresent;
import operation.wxzd.com.operation.global.base.BaseView;
import operation.wxzd.com.operation.model.CarListBean;
import operation.wxzd.com.operation.model.CarListConfig;

public interface CarListView extends BaseView<CarListPresent> {
    void success(List<CarListBean> carListBeen);
    void getTypeSuccess(List<CarListConfig> carListConfigList);
    void error(String msg);



    void getTypeError(String meaasge);
}
