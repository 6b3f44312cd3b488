/*
 * Wires CarListActivity to a CarListPresent. The Builder collects a CarListModule and an
 * AppComponent, build verifies both, and initialize links providers: AppComponent's Retrofit feeds
 * the module's RetrofitService, which, with AppComponent's HttpManager, feeds the presenter.
 * inject sets the activity's field through CarListActivity_MembersInjector. Building calls nothing
 * on AppComponent or the module; they are called only when an injection first asks for the
 * presenter.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.activity.CarListActivity;
import operation.wxzd.com.operation.activity.CarListActivity_MembersInjector;
import operation.wxzd.com.operation.dagger.module.CarListModule;
import operation.wxzd.com.operation.dagger.module.CarListModule_ProvideCarListPresentFactory;
import operation.wxzd.com.operation.dagger.module.CarListModule_ProvideRetrofitServiceFactory;
import operation.wxzd.com.operation.dagger.present.CarListPresent;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

import retrofit2.Retrofit;

/**
 * Supplies CarListActivity's CarListPresent, built by CarListModule from AppComponent's Retrofit
 * and HttpManager.
 */
public final class DaggerCarListComponent implements CarListComponent {
  private Provider<HttpManager> getHttpHelperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<CarListPresent> provideCarListPresentProvider;

  /**
   * Wraps the scoped presenter provider, so every CarListActivity injected by this component
   * receives one shared presenter.
   */
  private MembersInjector<CarListActivity> carListActivityMembersInjector;

  private DaggerCarListComponent(Builder builder) {
    // Checked only with assertions enabled. build is the sole caller and passes itself.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Usage: supply the module and the AppComponent, in either order, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are assigned in dependency order: each one is passed into a later create call.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // The AppComponent is read from the builder when initialize runs, so later builder
          // changes do not reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            // If AppComponent returns a null Retrofit, a NullPointerException with this message is
            // thrown before the module sees it.
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideRetrofitServiceProvider =
        CarListModule_ProvideRetrofitServiceFactory.create(
            builder.carListModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            // HttpManager follows the same rule: a null is rejected each time this factory's get
            // runs.
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // PerActivity scope: DoubleCheck makes the presenter once per component, on first get.
    this.provideCarListPresentProvider =
        DoubleCheck.provider(
            CarListModule_ProvideCarListPresentFactory.create(
                builder.carListModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    this.carListActivityMembersInjector =
        CarListActivity_MembersInjector.create(provideCarListPresentProvider);
  }

  @Override
  public void inject(CarListActivity activity) {
    // Overwrites the activity's presenter field on every call. Activities injected by the same
    // component share one presenter.
    carListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CarListModule carListModule;

    private AppComponent appComponent;

    private Builder() {}

    public CarListComponent build() {
      // Building without either dependency throws IllegalStateException naming the missing class,
      // rather than failing later in a provider.
      if (carListModule == null) {
        throw new IllegalStateException(CarListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCarListComponent(this);
    }

    public Builder carListModule(CarListModule carListModule) {
      // A null module throws NullPointerException here, so build's checks only catch a setter that
      // was never called.
      this.carListModule = Preconditions.checkNotNull(carListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
