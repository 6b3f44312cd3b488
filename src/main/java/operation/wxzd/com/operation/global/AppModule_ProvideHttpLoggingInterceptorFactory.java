package operation.wxzd.com.operation.global;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the OkHttp HttpLoggingInterceptor that AppModule.provideHttpLoggingInterceptor builds;
 * get() asks the module each time it is called and throws a NullPointerException with the fixed
 * message rather than return null.
 */
public final class AppModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public AppModule_ProvideHttpLoggingInterceptorFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(AppModule module) {
    return new AppModule_ProvideHttpLoggingInterceptorFactory(module);
  }
}
