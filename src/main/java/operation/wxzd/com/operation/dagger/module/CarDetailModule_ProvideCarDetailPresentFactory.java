/*
 * Produces a CarDetailPresent on demand by taking a RetrofitService and an HttpManager from their
 * providers and passing them to CarDetailModule.provideCarDetailPresent. The module and both
 * providers are wired once through create or the constructor. Each get() repeats the lookups and
 * the module call, and the factory keeps no instance.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.CarDetailPresent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

public final class CarDetailModule_ProvideCarDetailPresentFactory implements Factory<CarDetailPresent> {
  private final CarDetailModule module;
  private final Provider<RetrofitService> retrofitServiceProvider;
  private final Provider<HttpManager> httpManagerProvider;

  public CarDetailModule_ProvideCarDetailPresentFactory(
      CarDetailModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null argument is stored, and get() then throws NullPointerException.
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert httpManagerProvider != null;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public CarDetailPresent get() {  
    // The RetrofitService is fetched before the HttpManager. checkNotNull throws
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideCarDetailPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),  "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarDetailPresent> create(
      CarDetailModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    return new CarDetailModule_ProvideCarDetailPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
