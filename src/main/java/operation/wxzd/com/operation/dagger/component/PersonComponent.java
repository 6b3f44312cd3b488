/*
 * Declares the PersonActivity injector. DaggerPersonComponent implements it, needs a PersonModule
 * and an AppComponent, and shares one presenter per component.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.Component;

import operation.wxzd.com.operation.activity.PersonActivity;
import operation.wxzd.com.operation.dagger.module.PersonModule;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.base.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class,modules = PersonModule.class)
public interface PersonComponent {
    void inject(PersonActivity activity);
}
