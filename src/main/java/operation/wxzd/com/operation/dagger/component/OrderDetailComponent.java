/*
 * Declares the injector for OrderDetailActivity, built from OrderDetailModule plus AppComponent.
 * The @PerActivity scope keeps each scoped binding to one instance per component.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.Component;

import operation.wxzd.com.operation.activity.OrderDetailActivity;
import operation.wxzd.com.operation.dagger.module.OrderDetailModule;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.base.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class,modules = OrderDetailModule.class)
public interface OrderDetailComponent {
    void inject(OrderDetailActivity activity);
}
