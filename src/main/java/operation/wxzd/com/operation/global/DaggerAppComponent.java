/*
 * Wires AppModule's provider methods into the AppComponent getters. initialize builds every
 * provider once, in dependency order. Context, Gson, Retrofit and HttpManager are wrapped in
 * DoubleCheck, so each is created at most once and then reused. The other providers call the
 * module again on every get. The only way to build one is builder().appModule(...).build().
 */
package operation.wxzd.com.operation.global;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<String> provideBaseUrlProvider;
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;
  private Provider<Cache> provideCacheProvider;
  private Provider<Interceptor> provideCacheInterceptorProvider;
  private Provider<Interceptor> provideParameterInterceptorProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<HttpManager> provideHttpHelperProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    this.provideBaseUrlProvider = AppModule_ProvideBaseUrlFactory.create(builder.appModule);
    this.provideHttpLoggingInterceptorProvider =
        AppModule_ProvideHttpLoggingInterceptorFactory.create(builder.appModule);
    this.provideCacheProvider = AppModule_ProvideCacheFactory.create(builder.appModule);
    this.provideCacheInterceptorProvider = AppModule_ProvideCacheInterceptorFactory.create(builder.appModule);
    this.provideParameterInterceptorProvider =
        AppModule_ProvideParameterInterceptorFactory.create(builder.appModule);
    // The OkHttpClient provider captures the four provider references at this point, so they must
    // be assigned above it; moved below, it would receive nulls.
    this.provideOkHttpClientProvider =
        AppModule_ProvideOkHttpClientFactory.create(
            builder.appModule,
            provideHttpLoggingInterceptorProvider,
            provideCacheProvider,
            provideCacheInterceptorProvider,
            provideParameterInterceptorProvider);
    // Because Retrofit is wrapped in DoubleCheck, its factory runs at most once. Whatever it pulls
    // from the uncached base URL and OkHttpClient providers therefore happens only on the first
    // getRetrofit call, and later calls reuse that instance.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitFactory.create(
                builder.appModule, provideBaseUrlProvider, provideOkHttpClientProvider));
    // HttpManager depends only on the module here, not on the Retrofit or Gson built above.
    this.provideHttpHelperProvider =
        DoubleCheck.provider(AppModule_ProvideHttpHelperFactory.create(builder.appModule));
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public HttpManager getHttpHelper() {
    return provideHttpHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * build rejects a missing module with IllegalStateException, while appModule(null) fails
     * earlier with a NullPointerException from checkNotNull.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
