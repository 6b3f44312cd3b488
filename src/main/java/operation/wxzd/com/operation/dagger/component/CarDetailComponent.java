package operation.wxzd.com.operation.dagger.component;

import dagger.Component;

import operation.wxzd.com.operation.activity.CarDetailActivity;
import operation.wxzd.com.operation.dagger.module.CarDetailModule;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.base.PerActivity;

/**
 * Implemented by DaggerCarDetailComponent; PerActivity scope gives one cached presenter per
 * component instance.
 */
@PerActivity
@Component(dependencies = AppComponent.class,modules = CarDetailModule.class)
public interface CarDetailComponent {
    void inject(CarDetailActivity activity);
}
