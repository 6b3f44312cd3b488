/*
 * Injects MapFragment with a MainPresent. Builder takes a MainModule and an AppComponent, and
 * build() throws if either is absent. The private constructor runs initialize, which links
 * AppComponent's Retrofit and HttpManager to MainModule's RetrofitService and then to the
 * presenter. inject passes the fragment to a members injector that draws the presenter from that
 * chain, so the fragment never builds its own dependencies.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.module.MainModule;
import operation.wxzd.com.operation.dagger.module.MainModule_ProvideMainPresentFactory;
import operation.wxzd.com.operation.dagger.module.MainModule_ProvideRetrofitServiceFactory;
import operation.wxzd.com.operation.dagger.present.MainPresent;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.views.fragments.MapFragment;
import operation.wxzd.com.operation.views.fragments.MapFragment_MembersInjector;

import retrofit2.Retrofit;

/**
 * Supplies MapFragment's MainPresent, built by MainModule from AppComponent's Retrofit and
 * HttpManager.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * Delegates to AppComponent.getHttpHelper on every get and keeps no instance of its own.
   */
  private Provider<HttpManager> getHttpHelperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  /**
   * Cached by DoubleCheck: one MainPresent per component instance, however many times the fragment
   * is injected.
   */
  private Provider<MainPresent> provideMainPresentProvider;

  private MembersInjector<MapFragment> mapFragmentMembersInjector;

  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to obtain a Builder, because its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are assigned in dependency order: each one is passed into a later create call.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Captured once, when initialize constructs this factory, so later changes to the
          // Builder do not reach the component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            // A null from getRetrofit becomes a NullPointerException with this message at the
            // moment the service is requested.
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Builds a new RetrofitService per get; in practice the cached presenter asks once.
    this.provideRetrofitServiceProvider =
        MainModule_ProvideRetrofitServiceFactory.create(builder.mainModule, getRetrofitProvider);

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
    this.provideMainPresentProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainPresentFactory.create(
                builder.mainModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    // Must follow the presenter provider, which is passed in here.
    this.mapFragmentMembersInjector =
        MapFragment_MembersInjector.create(provideMainPresentProvider);
  }

  @Override
  public void inject(MapFragment fragment) {
    // A second inject call on the same component sets the same presenter again rather than a new
    // one.
    mapFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public MainComponent build() {
      // Module first, then AppComponent, so a completely empty Builder reports MainModule.
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is rejected here with a NullPointerException, before build() is reached.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
