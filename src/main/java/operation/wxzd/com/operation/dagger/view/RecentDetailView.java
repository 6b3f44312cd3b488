/*
 * Callbacks for a recent order detail screen with three results: type configs loaded, the order
 * detail bean loaded, and an add action that reports only a message. Type loading has its own
 * error callback.
 */
package operation.wxzd.com.operation.dagger.view;

import java.util.List;

import operation.wxzd.com.operation.dagger.present.RecentDetailPresent;
import operation.wxzd.com.operation.global.base.BaseView;
import operation.wxzd.com.operation.model.RecentConfig;
import operation.wxzd.com.operation.model.RecentOrderDetailBean;

public interface RecentDetailView extends BaseView<RecentDetailPresent> {

    void getTypeSuccess(List<RecentConfig> configList);

    void success(RecentOrderDetailBean bean);

    void error(String message);

    void getTypeError(String message);

    void addSuccess(String message);
}
