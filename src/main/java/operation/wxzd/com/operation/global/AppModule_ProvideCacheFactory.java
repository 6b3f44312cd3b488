package operation.wxzd.com.operation.global;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

/**
 * Supplies the OkHttp Cache that AppModule.provideCache builds, asking the module again on every
 * get() and failing with a NullPointerException rather than passing a null Cache on to its users.
 */
public final class AppModule_ProvideCacheFactory implements Factory<Cache> {
  private final AppModule module;

  public AppModule_ProvideCacheFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(
        module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(AppModule module) {
    return new AppModule_ProvideCacheFactory(module);
  }
}
