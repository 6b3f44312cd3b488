/*
 * Injects OrderDetailActivity with an OrderDetailPresent. Builder needs both an OrderDetailModule
 * and an AppComponent; build() throws if either is missing and otherwise calls the private
 * constructor, which runs initialize once. Initialize chains the providers: AppComponent's
 * Retrofit goes through OrderDetailModule into a RetrofitService, and that service plus
 * AppComponent's HttpManager makes the presenter, cached per component. inject then lets a members
 * injector copy the presenter into the activity.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.activity.OrderDetailActivity;
import operation.wxzd.com.operation.activity.OrderDetailActivity_MembersInjector;
import operation.wxzd.com.operation.dagger.module.OrderDetailModule;
import operation.wxzd.com.operation.dagger.module.OrderDetailModule_ProvideOrderDetailPresentFactory;
import operation.wxzd.com.operation.dagger.module.OrderDetailModule_ProvideRetrofitServiceFactory;
import operation.wxzd.com.operation.dagger.present.OrderDetailPresent;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

import retrofit2.Retrofit;

/**
 * Supplies OrderDetailActivity's OrderDetailPresent, built by OrderDetailModule from AppComponent's
 * Retrofit and HttpManager.
 */
public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  /**
   * Each get re-asks AppComponent for its HttpManager; this provider holds no instance.
   */
  private Provider<HttpManager> getHttpHelperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  /**
   * One OrderDetailPresent per component: DoubleCheck creates it on the first get and returns that
   * same object afterwards.
   */
  private Provider<OrderDetailPresent> provideOrderDetailPresentProvider;

  /**
   * Fed by the cached presenter provider, so every activity this component injects receives one
   * shared presenter.
   */
  private MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  private DaggerOrderDetailComponent(Builder builder) {
    // Active only when the JVM runs with assertions enabled; build() never passes null anyway.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point; chain orderDetailModule and appComponent, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are assigned in dependency order: each one is passed into a later create call.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Taken from the Builder when initialize constructs this factory, so reusing the Builder
          // later does not alter this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            // If AppComponent returns null, this throws NullPointerException with the message, and
            // null never reaches the presenter.
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Produces a new RetrofitService per get; only the presenter factory here requests it, once
    // when the presenter is built.
    this.provideRetrofitServiceProvider =
        OrderDetailModule_ProvideRetrofitServiceFactory.create(
            builder.orderDetailModule, getRetrofitProvider);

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
    this.provideOrderDetailPresentProvider =
        DoubleCheck.provider(
            OrderDetailModule_ProvideOrderDetailPresentFactory.create(
                builder.orderDetailModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    // Last in initialize because it depends on provideOrderDetailPresentProvider.
    this.orderDetailActivityMembersInjector =
        OrderDetailActivity_MembersInjector.create(provideOrderDetailPresentProvider);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    // A repeat call on the same component assigns the already-cached presenter again.
    orderDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OrderDetailModule orderDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public OrderDetailComponent build() {
      // Tested before AppComponent, so an empty Builder's error names OrderDetailModule.
      if (orderDetailModule == null) {
        throw new IllegalStateException(
            OrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailComponent(this);
    }

    public Builder orderDetailModule(OrderDetailModule orderDetailModule) {
      // Null fails at once with NullPointerException instead of surfacing later in build().
      this.orderDetailModule = Preconditions.checkNotNull(orderDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
