package operation.wxzd.com.operation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.global.RetrofitService;

import retrofit2.Retrofit;

/**
 * Asks LoginModule for a RetrofitService on every get(); the binding is unscoped, so each call
 * creates a new service from the Retrofit the provider hands out.
 */
public final class LoginModule_ProvideRetrofitServiceFactory implements Factory<RetrofitService> {
  private final LoginModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvideRetrofitServiceFactory(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitService get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitService> create(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginModule_ProvideRetrofitServiceFactory(module, retrofitProvider);
  }
}
