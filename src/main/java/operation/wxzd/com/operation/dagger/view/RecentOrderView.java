package operation.wxzd.com.operation.dagger.view;

import java.util.List;

import operation.wxzd.com.operation.dagger.present.RecentOrderPresent;
import operation.wxzd.com.operation.global.base.BaseView;
import operation.wxzd.com.operation.model.RecentOrderItem;

public interface RecentOrderView extends BaseView<RecentOrderPresent> {
    /**
     * Success pairs a flag string with the loaded recent order items.
     */
    void success(String flag,List<RecentOrderItem> content);

    void error(String message);
}
