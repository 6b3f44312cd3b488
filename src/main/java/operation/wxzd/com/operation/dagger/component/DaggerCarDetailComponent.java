/*
 * Wires CarDetailActivity to a CarDetailPresent. The Builder collects a CarDetailModule and an
 * AppComponent, build checks both, and initialize chains providers: AppComponent's Retrofit feeds
 * the module's RetrofitService, which, with AppComponent's HttpManager, feeds the presenter.
 * inject then sets the activity's field through CarDetailActivity_MembersInjector. Building calls
 * nothing on AppComponent or the module; that happens only when an injection first asks for the
 * presenter.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.activity.CarDetailActivity;
import operation.wxzd.com.operation.activity.CarDetailActivity_MembersInjector;
import operation.wxzd.com.operation.dagger.module.CarDetailModule;
import operation.wxzd.com.operation.dagger.module.CarDetailModule_ProvideCarDetailPresentFactory;
import operation.wxzd.com.operation.dagger.module.CarDetailModule_ProvideRetrofitServiceFactory;
import operation.wxzd.com.operation.dagger.present.CarDetailPresent;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

import retrofit2.Retrofit;

/**
 * Supplies CarDetailActivity's CarDetailPresent, built by CarDetailModule from AppComponent's
 * Retrofit and HttpManager.
 */
public final class DaggerCarDetailComponent implements CarDetailComponent {
  private Provider<HttpManager> getHttpHelperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<CarDetailPresent> provideCarDetailPresentProvider;

  /**
   * Wraps the scoped presenter provider, so every activity injected by this component receives the
   * same presenter instance.
   */
  private MembersInjector<CarDetailActivity> carDetailActivityMembersInjector;

  private DaggerCarDetailComponent(Builder builder) {
    // Enforced only with assertions enabled. The only caller is build, which always passes itself.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Usage: set the module and the AppComponent, in either order, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are assigned in dependency order: each one is passed into a later create call.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Captures the AppComponent when initialize runs, so changing the builder afterwards
          // does not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit from AppComponent becomes a NullPointerException carrying this
            // message, instead of reaching the module.
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideRetrofitServiceProvider =
        CarDetailModule_ProvideRetrofitServiceFactory.create(
            builder.carDetailModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            // The same null rule applies to HttpManager, checked each time this factory's get
            // runs.
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // PerActivity scope: DoubleCheck makes the presenter once per component, on first get.
    this.provideCarDetailPresentProvider =
        DoubleCheck.provider(
            CarDetailModule_ProvideCarDetailPresentFactory.create(
                builder.carDetailModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    this.carDetailActivityMembersInjector =
        CarDetailActivity_MembersInjector.create(provideCarDetailPresentProvider);
  }

  @Override
  public void inject(CarDetailActivity activity) {
    // Each call overwrites the activity's presenter field. A second activity injected here gets
    // the same presenter as the first.
    carDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CarDetailModule carDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public CarDetailComponent build() {
      // Both dependencies are required. A missing one fails here with IllegalStateException naming
      // its class, not later inside a provider.
      if (carDetailModule == null) {
        throw new IllegalStateException(CarDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCarDetailComponent(this);
    }

    public Builder carDetailModule(CarDetailModule carDetailModule) {
      // Null is rejected at once with NullPointerException, so build's checks only catch setters
      // that were never called.
      this.carDetailModule = Preconditions.checkNotNull(carDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
