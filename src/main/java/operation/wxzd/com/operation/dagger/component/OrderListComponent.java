/*
 * Declares the OrderListActivity injector. DaggerOrderListComponent implements it, requires an
 * OrderListModule and an AppComponent before build(), and caches one presenter per instance.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.Component;

import operation.wxzd.com.operation.activity.OrderListActivity;
import operation.wxzd.com.operation.dagger.module.OrderListModule;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.base.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class,modules = OrderListModule.class)
public interface OrderListComponent {
    void inject(OrderListActivity activity);
}
