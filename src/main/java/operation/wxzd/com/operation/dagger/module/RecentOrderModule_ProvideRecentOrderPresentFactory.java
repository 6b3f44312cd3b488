/*
 * Dagger factory that builds RecentOrderPresent by pulling a RetrofitService and an HttpManager
 * from their providers and passing them to the module's provider method. It keeps no instance, so
 * each get() runs the module method again; create() is the static entry point and takes the same
 * three arguments as the constructor.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.RecentOrderPresent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

public final class RecentOrderModule_ProvideRecentOrderPresentFactory
    implements Factory<RecentOrderPresent> {
  private final RecentOrderModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public RecentOrderModule_ProvideRecentOrderPresentFactory(
      RecentOrderModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null argument is stored
    // and fails later, inside get().
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
    assert httpManagerProvider != null;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public RecentOrderPresent get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so a caller never receives null.
    return Preconditions.checkNotNull(
        module.provideRecentOrderPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentOrderPresent> create(
      RecentOrderModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new RecentOrderModule_ProvideRecentOrderPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
