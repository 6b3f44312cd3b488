/*
 * Order list screen callbacks: the presenter delivers the content entries nested in OrderItemBean
 * rather than the whole bean, or an error message.
 */
package operation.wxzd.com.operation.dagger.view;

import java.util.List;

import operation.wxzd.com.operation.dagger.present.OrderListPresent;
import operation.wxzd.com.operation.global.base.BaseView;
import operation.wxzd.com.operation.model.OrderItemBean;

public interface OrderListView extends BaseView<OrderListPresent> {
    void success(List<OrderItemBean.ContentBean> contentList);

    void error(String message);

}
