/*
 * Declares the RecentOrderDetail injector. DaggerRecentDetailComponent implements it, requiring a
 * RecentDetailModule and an AppComponent and keeping one presenter per instance.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.Component;

import operation.wxzd.com.operation.activity.RecentOrderDetail;
import operation.wxzd.com.operation.dagger.module.RecentDetailModule;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.base.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class, modules = RecentDetailModule.class)
public interface RecentDetailComponent {
    void inject(RecentOrderDetail activity);
}
