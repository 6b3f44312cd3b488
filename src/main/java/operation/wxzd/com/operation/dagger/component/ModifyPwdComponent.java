/*
 * Declares the injector for ResetActivity, taking bindings from ModifyPwdModule and from
 * AppComponent's provision methods, and scoped @PerActivity so scoped bindings are shared within
 * one component.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.Component;

import operation.wxzd.com.operation.activity.ResetActivity;
import operation.wxzd.com.operation.dagger.module.ModifyPwdModule;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.base.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class,modules = ModifyPwdModule.class)
public interface ModifyPwdComponent {
    void inject(ResetActivity activity);
}
