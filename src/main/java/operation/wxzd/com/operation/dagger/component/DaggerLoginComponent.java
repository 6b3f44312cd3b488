/*
 * Injects LoginActivity with a LoginPresent. Builder collects a LoginModule and an AppComponent,
 * and build() refuses to proceed if either is missing. The private constructor then runs
 * initialize once, which chains AppComponent's Retrofit and HttpManager through the module's
 * RetrofitService into the presenter. inject hands the activity to a members injector that reads
 * the presenter from that chain.
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.activity.LoginActivity;
import operation.wxzd.com.operation.activity.LoginActivity_MembersInjector;
import operation.wxzd.com.operation.dagger.module.LoginModule;
import operation.wxzd.com.operation.dagger.module.LoginModule_ProvideLoginPresentFactory;
import operation.wxzd.com.operation.dagger.module.LoginModule_ProvideRetrofitServiceFactory;
import operation.wxzd.com.operation.dagger.present.LoginPresent;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

import retrofit2.Retrofit;

/**
 * Supplies LoginActivity's LoginPresent, built by LoginModule from AppComponent's Retrofit and
 * HttpManager.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Asks AppComponent for the HttpManager again on every get; nothing is kept in this field.
   */
  private Provider<HttpManager> getHttpHelperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  /**
   * Wrapped in DoubleCheck, so every get on one component returns the same LoginPresent, while two
   * separately built components hold two presenters.
   */
  private Provider<LoginPresent> provideLoginPresentProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set both loginModule and appComponent on the returned Builder before calling build(), or
   * build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are assigned in dependency order: each one is passed into a later create call.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Read when the factory is constructed inside initialize, so a later appComponent call
          // on the same Builder does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            // If getRetrofit returns null, the failure shows up here as a NullPointerException
            // with this message, and null never reaches the module.
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Unscoped, but within this class only the presenter factory reads it, so a service is built
    // when the presenter is first made.
    this.provideRetrofitServiceProvider =
        LoginModule_ProvideRetrofitServiceFactory.create(builder.loginModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // PerActivity scope: DoubleCheck makes the presenter once per component, on first get.
    this.provideLoginPresentProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginPresentFactory.create(
                builder.loginModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    // Created last because it needs provideLoginPresentProvider to exist already.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(provideLoginPresentProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    public LoginComponent build() {
      // The checks run in this order, so with neither value set the message names LoginModule.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null argument fails here, at the setter, rather than later in build().
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
