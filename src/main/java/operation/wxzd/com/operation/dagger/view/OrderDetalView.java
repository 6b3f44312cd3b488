/*
 * Order detail screen callbacks: the presenter supplies the list of detail items to show, or an
 * error message instead.
 */
package operation.wxzd.com.operation.dagger.view;

import java.util.List;

import operation.wxzd.com.operation.dagger.present.OrderDetailPresent;
import operation.wxzd.com.operation.global.base.BaseView;
import operation.wxzd.com.operation.model.OrderDetailItem;

public interface OrderDetalView extends BaseView<OrderDetailPresent> {
    void success(List<OrderDetailItem> items);

    void error(String message);
}
