/*
 * Injects ResetActivity with a ModifyPwdPresent. Builder holds a ModifyPwdModule and an
 * AppComponent, and build() throws IllegalStateException for whichever is missing first. The
 * constructor runs initialize once to chain providers: AppComponent's Retrofit feeds the module's
 * RetrofitService, and that service joins AppComponent's HttpManager to make the presenter. inject
 * then passes the activity to a members injector backed by the cached presenter provider.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.activity.ResetActivity;
import operation.wxzd.com.operation.activity.ResetActivity_MembersInjector;
import operation.wxzd.com.operation.dagger.module.ModifyPwdModule;
import operation.wxzd.com.operation.dagger.module.ModifyPwdModule_ProvideModifyPwdPresentFactory;
import operation.wxzd.com.operation.dagger.module.ModifyPwdModule_ProvideRetrofitServiceFactory;
import operation.wxzd.com.operation.dagger.present.ModifyPwdPresent;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

import retrofit2.Retrofit;

/**
 * Supplies ResetActivity's ModifyPwdPresent, built by ModifyPwdModule from AppComponent's Retrofit
 * and HttpManager.
 */
public final class DaggerModifyPwdComponent implements ModifyPwdComponent {
  /**
   * Nothing is stored here; each get calls AppComponent.getHttpHelper afresh.
   */
  private Provider<HttpManager> getHttpHelperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  /**
   * DoubleCheck keeps the first ModifyPwdPresent made, so repeated gets on this component share
   * it, but a newly built component makes its own.
   */
  private Provider<ModifyPwdPresent> provideModifyPwdPresentProvider;

  private MembersInjector<ResetActivity> resetActivityMembersInjector;

  private DaggerModifyPwdComponent(Builder builder) {
    // Checked only when assertions are enabled; build() always passes a Builder here.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Call modifyPwdModule and appComponent on the result before build(), in either order.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are assigned in dependency order: each one is passed into a later create call.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Copied from the Builder when this factory object is created in initialize, which ties
          // the component to the AppComponent set at that time.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            // Null from getRetrofit is turned into a NullPointerException with this text instead
            // of being handed to ModifyPwdModule.
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Unscoped: each get asks the module for a fresh service, though here only the presenter
    // factory calls it.
    this.provideRetrofitServiceProvider =
        ModifyPwdModule_ProvideRetrofitServiceFactory.create(
            builder.modifyPwdModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // PerActivity scope: DoubleCheck makes the presenter once per component, on first get.
    this.provideModifyPwdPresentProvider =
        DoubleCheck.provider(
            ModifyPwdModule_ProvideModifyPwdPresentFactory.create(
                builder.modifyPwdModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    // Assigned after the presenter provider because it takes that provider as its only argument.
    this.resetActivityMembersInjector =
        ResetActivity_MembersInjector.create(provideModifyPwdPresentProvider);
  }

  @Override
  public void inject(ResetActivity activity) {
    // Injecting the same activity twice on one component yields the same presenter both times.
    resetActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ModifyPwdModule modifyPwdModule;

    private AppComponent appComponent;

    private Builder() {}

    public ModifyPwdComponent build() {
      // The module is checked before AppComponent, so with both unset the exception names
      // ModifyPwdModule.
      if (modifyPwdModule == null) {
        throw new IllegalStateException(ModifyPwdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerModifyPwdComponent(this);
    }

    public Builder modifyPwdModule(ModifyPwdModule modifyPwdModule) {
      // A null module fails immediately with NullPointerException.
      this.modifyPwdModule = Preconditions.checkNotNull(modifyPwdModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
