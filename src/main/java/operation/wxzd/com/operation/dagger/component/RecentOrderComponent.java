/*
 * Declares the OrderFragment injector. DaggerRecentOrderComponent implements it, needing a
 * RecentOrderModule and an AppComponent, and reusing one presenter per component instance.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.Component;

import operation.wxzd.com.operation.dagger.module.RecentOrderModule;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.base.PerActivity;
import operation.wxzd.com.operation.views.fragments.OrderFragment;

@PerActivity
@Component(dependencies = AppComponent.class,modules = RecentOrderModule.class)
public interface RecentOrderComponent {
    void inject(OrderFragment fragment);
}
