/*
 * Creates CarListPresent instances by fetching a RetrofitService and an HttpManager from their
 * providers and forwarding them to CarListModule.provideCarListPresent. create or the constructor
 * fixes the module and the providers. Each get() then does the fetch and the module call again,
 * with nothing cached here.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.CarListPresent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

public final class CarListModule_ProvideCarListPresentFactory implements Factory<CarListPresent> {
  private final CarListModule module;
  private final Provider<RetrofitService> retrofitServiceProvider;
  private final Provider<HttpManager> httpManagerProvider;

  public CarListModule_ProvideCarListPresentFactory(
      CarListModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    // With assertions disabled these lines do nothing, so a null stored here surfaces only as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert httpManagerProvider != null;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public CarListPresent get() {  
    // The arguments are evaluated left to right, RetrofitService first. A null from the module
    // becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCarListPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),  "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarListPresent> create(
      CarListModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    return new CarListModule_ProvideCarListPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
