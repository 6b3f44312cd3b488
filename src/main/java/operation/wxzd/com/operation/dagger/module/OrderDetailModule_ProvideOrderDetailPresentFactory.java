/*
 * Produces OrderDetailPresent instances by obtaining a RetrofitService and an HttpManager from
 * their providers and passing them to OrderDetailModule.provideOrderDetailPresent. The constructor
 * or create wires the module and both providers a single time. Each get() call repeats the
 * provider lookups and the module call, since the factory stores no presenter.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.OrderDetailPresent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

public final class OrderDetailModule_ProvideOrderDetailPresentFactory implements Factory<OrderDetailPresent> {
  private final OrderDetailModule module;
  private final Provider<RetrofitService> retrofitServiceProvider;
  private final Provider<HttpManager> httpManagerProvider;

  public OrderDetailModule_ProvideOrderDetailPresentFactory(
      OrderDetailModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    // The asserts guard against null only when assertions are switched on. Otherwise a null
    // provider or module is kept and fails with NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert httpManagerProvider != null;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public OrderDetailPresent get() {  
    // The providers are queried in argument order, RetrofitService first. A null from the module
    // raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOrderDetailPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),  "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailPresent> create(
      OrderDetailModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    return new OrderDetailModule_ProvideOrderDetailPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
