/*
 * Supplies MainPresent objects by pulling a RetrofitService and an HttpManager from their
 * providers and passing both to MainModule.provideMainPresent. create or the constructor sets up
 * the module and the providers once. Every get() re-runs the lookups and the module call, and the
 * factory holds no result.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.MainPresent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

public final class MainModule_ProvideMainPresentFactory implements Factory<MainPresent> {
  private final MainModule module;
  private final Provider<RetrofitService> retrofitServiceProvider;
  private final Provider<HttpManager> httpManagerProvider;

  public MainModule_ProvideMainPresentFactory(
      MainModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    // These asserts only take effect when assertions are enabled. Otherwise null values pass
    // through and cause a NullPointerException when get() runs.
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert httpManagerProvider != null;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public MainPresent get() {  
    // The lookup order is RetrofitService, then HttpManager. checkNotNull turns a null presenter
    // into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMainPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),  "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainPresent> create(
      MainModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    return new MainModule_ProvideMainPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
