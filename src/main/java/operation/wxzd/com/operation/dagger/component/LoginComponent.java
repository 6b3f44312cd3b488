/*
 * Declares the injector for LoginActivity. It combines LoginModule bindings with those
 * AppComponent exposes, under @PerActivity so that scoped bindings exist once per component.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.Component;

import operation.wxzd.com.operation.activity.LoginActivity;
import operation.wxzd.com.operation.dagger.module.LoginModule;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.base.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class,modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
