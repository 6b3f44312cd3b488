/*
 * Builds a LoginPresent for each request by taking a RetrofitService and an HttpManager from their
 * providers and calling LoginModule.provideLoginPresent with them. The module and the providers
 * are bound once through create or the constructor. Repeated get() calls repeat the whole
 * sequence, because nothing is kept here.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.LoginPresent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

public final class LoginModule_ProvideLoginPresentFactory implements Factory<LoginPresent> {
  private final LoginModule module;
  private final Provider<RetrofitService> retrofitServiceProvider;
  private final Provider<HttpManager> httpManagerProvider;

  public LoginModule_ProvideLoginPresentFactory(
      LoginModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    // These asserts run only with assertions enabled. Without them, null inputs are accepted here
    // and fail later with a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert httpManagerProvider != null;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public LoginPresent get() {  
    // The RetrofitService provider is read before the HttpManager provider. A null result throws
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideLoginPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),  "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresent> create(
      LoginModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    return new LoginModule_ProvideLoginPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
