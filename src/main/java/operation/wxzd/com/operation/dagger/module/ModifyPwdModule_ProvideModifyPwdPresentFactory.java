/*
 * Creates a ModifyPwdPresent whenever asked, by reading a RetrofitService and an HttpManager from
 * their providers and handing them to ModifyPwdModule.provideModifyPwdPresent. The module and the
 * two providers are fixed at construction or in create. Each get() call does the reads and the
 * module call afresh, and no instance is retained.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.ModifyPwdPresent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

public final class ModifyPwdModule_ProvideModifyPwdPresentFactory implements Factory<ModifyPwdPresent> {
  private final ModifyPwdModule module;
  private final Provider<RetrofitService> retrofitServiceProvider;
  private final Provider<HttpManager> httpManagerProvider;

  public ModifyPwdModule_ProvideModifyPwdPresentFactory(
      ModifyPwdModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    // These null checks apply only when the JVM has assertions enabled. If it does not, a null is
    // stored, and get() later throws NullPointerException.
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert httpManagerProvider != null;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public ModifyPwdPresent get() {  
    // The RetrofitService is resolved first, then the HttpManager. If the module returns null,
    // checkNotNull throws NullPointerException carrying this text.
    return Preconditions.checkNotNull(
        module.provideModifyPwdPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),  "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ModifyPwdPresent> create(
      ModifyPwdModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {  
    return new ModifyPwdModule_ProvideModifyPwdPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
