/*
 * Declares the injector for MapFragment, drawing bindings from MainModule and AppComponent, with
 * @PerActivity-scoped bindings held once per component instance.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.Component;

import operation.wxzd.com.operation.dagger.module.MainModule;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.base.PerActivity;
import operation.wxzd.com.operation.views.fragments.MapFragment;

@PerActivity
@Component(dependencies = AppComponent.class,modules = MainModule.class)
public interface MainComponent {
    void inject(MapFragment fragment);
}
