/*
 * Creates a PersonPresent whenever get() is called, by taking a RetrofitService and an HttpManager
 * from their providers and passing them to PersonModule.providePersonPresent. create or the
 * constructor fixes the module and the providers. Each call repeats the lookups and the module
 * call, and no instance is kept.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.PersonPresent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

public final class PersonModule_ProvidePersonPresentFactory implements Factory<PersonPresent> {
  private final PersonModule module;
  private final Provider<RetrofitService> retrofitServiceProvider;
  private final Provider<HttpManager> httpManagerProvider;

  public PersonModule_ProvidePersonPresentFactory(
      PersonModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null is accepted here and
    // later causes a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert httpManagerProvider != null;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public PersonPresent get() {  
    // The arguments are resolved left to right, RetrofitService first. A null presenter is
    // rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePersonPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),  "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonPresent> create(
      PersonModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    return new PersonModule_ProvidePersonPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
