package operation.wxzd.com.operation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.global.RetrofitService;

import retrofit2.Retrofit;

/**
 * Asks RecentDetailModule for a RetrofitService on every get(); the binding is unscoped, so each
 * call creates a new service from the Retrofit the provider hands out.
 */
public final class RecentDetailModule_ProvideRetrofitServiceFactory
    implements Factory<RetrofitService> {
  private final RecentDetailModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RecentDetailModule_ProvideRetrofitServiceFactory(
      RecentDetailModule module, Provider<Retrofit> retrofitProvider) {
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
      RecentDetailModule module, Provider<Retrofit> retrofitProvider) {
    return new RecentDetailModule_ProvideRetrofitServiceFactory(module, retrofitProvider);
  }
}
