/*
 * Main screen callbacks covering several separate requests: the car list, a single car detail,
 * operation detail and state, door opening, order creation and order finishing. Each request has
 * its own success callback. Only door opening, order creation and order finishing declare their
 * own error callbacks; the remaining requests have only the shared error method.
 */
package operation.wxzd.com.operation.dagger.view;

import java.util.List;

import operation.wxzd.com.operation.dagger.present.MainPresent;
import operation.wxzd.com.operation.global.base.BaseView;
import operation.wxzd.com.operation.model.CarBean;
import operation.wxzd.com.operation.model.CreateOrderBean;

public interface MainView extends BaseView<MainPresent> {
    void success(List<CarBean> carBeanList);


    void getDetailSuccess(CarBean carBean);


    void error(String msg);


    void openDoorSuccess(String message);

    void openDoorError(String message);

    void getOperationDetailSuccess(CarBean data);

    void CreateOrderSuccess(CreateOrderBean createOrderBean);

    void CreateOrderError(String message);

    void getOperationState(CreateOrderBean data);

    void finishOrderSuccess(String message);

    void finishOrderError(String message);
}
