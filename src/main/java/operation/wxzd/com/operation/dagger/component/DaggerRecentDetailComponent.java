/*
 * Supplies a RecentOrderDetail with a RecentDetailPresent built from a RecentDetailModule, plus
 * the Retrofit and HttpManager taken from an AppComponent. After the builder validates both
 * inputs, initialize() creates the providers in dependency order. The presenter is cached per
 * component instance, and inject() hands it to the activity through the members injector.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.activity.RecentOrderDetail;
import operation.wxzd.com.operation.activity.RecentOrderDetail_MembersInjector;
import operation.wxzd.com.operation.dagger.module.RecentDetailModule;
import operation.wxzd.com.operation.dagger.module.RecentDetailModule_ProvideRecentDetailPresentFactory;
import operation.wxzd.com.operation.dagger.module.RecentDetailModule_ProvideRetrofitServiceFactory;
import operation.wxzd.com.operation.dagger.present.RecentDetailPresent;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

import retrofit2.Retrofit;

public final class DaggerRecentDetailComponent implements RecentDetailComponent {
  private Provider<HttpManager> getHttpHelperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<RecentDetailPresent> provideRecentDetailPresentProvider;

  private MembersInjector<RecentOrderDetail> recentOrderDetailMembersInjector;

  /**
   * Only Builder.build() calls this, so initialize() never sees an unset module or AppComponent.
   */
  private DaggerRecentDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Reads the AppComponent captured from the builder and requests Retrofit anew on each get(). A
    // null is turned into a NullPointerException with the message shown.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Needs getRetrofitProvider to be set already, which is why the Retrofit factory is created
    // first.
    this.provideRetrofitServiceProvider =
        RecentDetailModule_ProvideRetrofitServiceFactory.create(
            builder.recentDetailModule, getRetrofitProvider);

    // Same pattern as the Retrofit factory, but it supplies the HttpManager that the presenter
    // factory takes as its third argument.
    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck stores the first RecentDetailPresent, so repeated inject() calls on one
    // component share it, while separate components each build their own.
    this.provideRecentDetailPresentProvider =
        DoubleCheck.provider(
            RecentDetailModule_ProvideRecentDetailPresentFactory.create(
                builder.recentDetailModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    this.recentOrderDetailMembersInjector =
        RecentOrderDetail_MembersInjector.create(provideRecentDetailPresentProvider);
  }

  @Override
  public void inject(RecentOrderDetail activity) {
    // Injects from the cached presenter provider; the parameter is a RecentOrderDetail even though
    // it is named activity.
    recentOrderDetailMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RecentDetailModule recentDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public RecentDetailComponent build() {
      // Both fields must be set. With only recentDetailModule set, the module check passes and the
      // AppComponent check throws IllegalStateException.
      if (recentDetailModule == null) {
        throw new IllegalStateException(
            RecentDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecentDetailComponent(this);
    }

    public Builder recentDetailModule(RecentDetailModule recentDetailModule) {
      // Fails fast on null; a second call overwrites the first module.
      this.recentDetailModule = Preconditions.checkNotNull(recentDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
