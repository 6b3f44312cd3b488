/*
 * Hands out the String that AppModule.provideBaseUrl returns, asking the module again on each
 * get() and throwing a NullPointerException with a fixed message when the module returns null.
 */
package operation.wxzd.com.operation.global;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBaseUrlFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideBaseUrlFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new AppModule_ProvideBaseUrlFactory(module);
  }
}
