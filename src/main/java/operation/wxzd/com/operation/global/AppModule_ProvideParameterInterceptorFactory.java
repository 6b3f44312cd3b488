/*
 * Dagger factory that asks AppModule for the parameter interceptor on every get call and keeps no
 * instance of its own.
 */
package operation.wxzd.com.operation.global;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AppModule_ProvideParameterInterceptorFactory implements Factory<Interceptor> {
  private final AppModule module;

  public AppModule_ProvideParameterInterceptorFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // A null from the module method becomes a NullPointerException here, because the binding is
    // not marked nullable.
    return Preconditions.checkNotNull(
        module.provideParameterInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(AppModule module) {
    return new AppModule_ProvideParameterInterceptorFactory(module);
  }
}
