package operation.wxzd.com.operation.dagger.view;

import java.util.List;

import operation.wxzd.com.operation.dagger.present.RecentOrderPresent;
import operation.wxzd.com.operation.global.base.BaseView;
import operation.wxzd.com.operation.model.RecentOrderItem;

public interface RecentOrderView extends BaseView<RecentOrderPresent> {
    /**
     * Success pairs the isCheck value the page was asked with and the loaded recent order items.
     */
    void success(String isCheck,List<RecentOrderItem> content);

    void error(String message);
}
