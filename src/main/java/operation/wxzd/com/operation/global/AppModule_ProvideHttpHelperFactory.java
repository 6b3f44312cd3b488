package operation.wxzd.com.operation.global;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the HttpManager that presenters run their RetrofitService calls through, taken from
 * AppModule.provideHttpHelper on each get(); a null result throws NullPointerException instead of
 * being returned.
 */
public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpManager> {
  private final AppModule module;

  public AppModule_ProvideHttpHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpManager get() {
    return Preconditions.checkNotNull(
        module.provideHttpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpManager> create(AppModule module) {
    return new AppModule_ProvideHttpHelperFactory(module);
  }
}
