/*
 * Injects an OrderFragment with a RecentOrderPresent assembled from a RecentOrderModule and the
 * Retrofit and HttpManager that an AppComponent exposes. The builder enforces that both inputs are
 * set before construction. initialize() builds Retrofit, then the RetrofitService, then the cached
 * presenter, then the fragment injector, each step taking the previous provider.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.module.RecentOrderModule;
import operation.wxzd.com.operation.dagger.module.RecentOrderModule_ProvideRecentOrderPresentFactory;
import operation.wxzd.com.operation.dagger.module.RecentOrderModule_ProvideRetrofitServiceFactory;
import operation.wxzd.com.operation.dagger.present.RecentOrderPresent;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.views.fragments.OrderFragment;
import operation.wxzd.com.operation.views.fragments.OrderFragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerRecentOrderComponent implements RecentOrderComponent {
  private Provider<HttpManager> getHttpHelperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<RecentOrderPresent> provideRecentOrderPresentProvider;

  private MembersInjector<OrderFragment> orderFragmentMembersInjector;

  /**
   * Private; Builder.build() is the sole caller, and it has already checked both inputs.
   */
  private DaggerRecentOrderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Captures builder.appComponent and calls getRetrofit() on every get(). A null result stops
    // here as a NullPointerException with the message shown.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Ordered after the Retrofit provider because create() receives that field; earlier, it would
    // be null.
    this.provideRetrofitServiceProvider =
        RecentOrderModule_ProvideRetrofitServiceFactory.create(
            builder.recentOrderModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes this component's RecentOrderPresent a single instance: the first get()
    // builds it and later calls return it.
    this.provideRecentOrderPresentProvider =
        DoubleCheck.provider(
            RecentOrderModule_ProvideRecentOrderPresentFactory.create(
                builder.recentOrderModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    // The only dependency handed to the fragment injector is the cached presenter provider.
    this.orderFragmentMembersInjector =
        OrderFragment_MembersInjector.create(provideRecentOrderPresentProvider);
  }

  @Override
  public void inject(OrderFragment fragment) {
    // Accepts a fragment rather than an activity. Each call reuses the same presenter instance.
    orderFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RecentOrderModule recentOrderModule;

    private AppComponent appComponent;

    private Builder() {}

    public RecentOrderComponent build() {
      // Missing modules are reported in a fixed order: RecentOrderModule first, then AppComponent.
      if (recentOrderModule == null) {
        throw new IllegalStateException(
            RecentOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecentOrderComponent(this);
    }

    public Builder recentOrderModule(RecentOrderModule recentOrderModule) {
      // A null argument throws a NullPointerException immediately; repeated calls keep the last
      // module.
      this.recentOrderModule = Preconditions.checkNotNull(recentOrderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
