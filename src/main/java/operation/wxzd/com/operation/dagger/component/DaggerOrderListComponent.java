/*
 * Wires an OrderListActivity to an OrderListPresent. Its builder takes an OrderListModule and an
 * AppComponent, and initialize() chains providers: the Retrofit from the AppComponent feeds the
 * module's RetrofitService factory, and that service plus the AppComponent's HttpManager feed the
 * presenter factory. The presenter provider then backs the members injector that inject() uses.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.activity.OrderListActivity;
import operation.wxzd.com.operation.activity.OrderListActivity_MembersInjector;
import operation.wxzd.com.operation.dagger.module.OrderListModule;
import operation.wxzd.com.operation.dagger.module.OrderListModule_ProvideOrderListPresentFactory;
import operation.wxzd.com.operation.dagger.module.OrderListModule_ProvideRetrofitServiceFactory;
import operation.wxzd.com.operation.dagger.present.OrderListPresent;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

import retrofit2.Retrofit;

public final class DaggerOrderListComponent implements OrderListComponent {
  private Provider<HttpManager> getHttpHelperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<OrderListPresent> provideOrderListPresentProvider;

  private MembersInjector<OrderListActivity> orderListActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), after it has already rejected a missing
   * module or AppComponent.
   */
  private DaggerOrderListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Copies builder.appComponent once, when initialize runs, but asks it for Retrofit on every
    // get(). A null from getRetrofit() becomes a NullPointerException carrying the message shown,
    // rather than reaching the service factory.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after the Retrofit provider is assigned, because create() receives that field and
    // would otherwise get null.
    this.provideRetrofitServiceProvider =
        OrderListModule_ProvideRetrofitServiceFactory.create(
            builder.orderListModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first presenter built, so every later inject() on this component
    // receives the same OrderListPresent. A second component instance builds its own.
    this.provideOrderListPresentProvider =
        DoubleCheck.provider(
            OrderListModule_ProvideOrderListPresentFactory.create(
                builder.orderListModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    // Assigned last because it needs the cached presenter provider, the only dependency this
    // injector is given.
    this.orderListActivityMembersInjector =
        OrderListActivity_MembersInjector.create(provideOrderListPresentProvider);
  }

  @Override
  public void inject(OrderListActivity activity) {
    orderListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OrderListModule orderListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters are required. For example, builder().appComponent(c).build() throws
     * IllegalStateException naming OrderListModule, because the module check runs first.
     */
    public OrderListComponent build() {
      if (orderListModule == null) {
        throw new IllegalStateException(
            OrderListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderListComponent(this);
    }

    public Builder orderListModule(OrderListModule orderListModule) {
      // Rejects null at once with a NullPointerException. Calling this again replaces the earlier
      // module.
      this.orderListModule = Preconditions.checkNotNull(orderListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
