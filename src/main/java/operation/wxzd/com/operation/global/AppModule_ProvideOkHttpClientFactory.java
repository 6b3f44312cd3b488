/*
 * Dagger factory that builds an OkHttpClient by pulling a logging interceptor, a cache, a cache
 * interceptor and a parameter interceptor from their providers and handing them to AppModule. It
 * keeps no instance, so each get call asks every provider again and calls the module again.
 */
package operation.wxzd.com.operation.global;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  /**
   * Dependencies are held as providers and resolved only when get runs, not when the factory is
   * constructed.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  private final Provider<Cache> cacheProvider;
  private final Provider<Interceptor> cacheInterceptorProvider;
  private final Provider<Interceptor> parameterInterceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(
      AppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> cacheInterceptorProvider,
      Provider<Interceptor> parameterInterceptorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside get.
    assert module != null;
    this.module = module;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert cacheInterceptorProvider != null;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    assert parameterInterceptorProvider != null;
    this.parameterInterceptorProvider = parameterInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both interceptor arguments have the type Interceptor, so only their position tells the cache
    // interceptor from the parameter interceptor; swapping them would still compile.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            loggingInterceptorProvider.get(),
            cacheProvider.get(),
            cacheInterceptorProvider.get(),
            parameterInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      AppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> cacheInterceptorProvider,
      Provider<Interceptor> parameterInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(
        module,
        loggingInterceptorProvider,
        cacheProvider,
        cacheInterceptorProvider,
        parameterInterceptorProvider);
  }
}
