/*
 * Builds a PersonPresent for a PersonActivity from a PersonModule and an AppComponent. The builder
 * must receive both before build(). initialize() links Retrofit to the module's RetrofitService
 * factory, then that service and the HttpManager to the presenter factory, whose cached provider
 * backs the injector used by inject().
 */
package operation.wxzd.com.operation.dagger.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import operation.wxzd.com.operation.activity.PersonActivity;
import operation.wxzd.com.operation.activity.PersonActivity_MembersInjector;
import operation.wxzd.com.operation.dagger.module.PersonModule;
import operation.wxzd.com.operation.dagger.module.PersonModule_ProvidePersonPresentFactory;
import operation.wxzd.com.operation.dagger.module.PersonModule_ProvideRetrofitServiceFactory;
import operation.wxzd.com.operation.dagger.present.PersonPresent;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;

import retrofit2.Retrofit;

public final class DaggerPersonComponent implements PersonComponent {
  private Provider<HttpManager> getHttpHelperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<PersonPresent> providePersonPresentProvider;

  private MembersInjector<PersonActivity> personActivityMembersInjector;

  /**
   * Reachable only through Builder.build(), so the module and AppComponent fields read by
   * initialize() are already non-null.
   */
  private DaggerPersonComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Holds the AppComponent captured at initialize time and calls getRetrofit() on each get(). A
    // null result throws a NullPointerException here, with the message shown.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Depends on getRetrofitProvider, which is assigned just above; swapping the order would pass
    // a null provider into create().
    this.provideRetrofitServiceProvider =
        PersonModule_ProvideRetrofitServiceFactory.create(builder.personModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wrapped in DoubleCheck, so the presenter factory runs once and one PersonPresent is shared
    // by every inject() call on this component.
    this.providePersonPresentProvider =
        DoubleCheck.provider(
            PersonModule_ProvidePersonPresentFactory.create(
                builder.personModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    this.personActivityMembersInjector =
        PersonActivity_MembersInjector.create(providePersonPresentProvider);
  }

  @Override
  public void inject(PersonActivity activity) {
    // Fills the activity's injected members from the single cached presenter. It can be called any
    // number of times.
    personActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PersonModule personModule;

    private AppComponent appComponent;

    private Builder() {}

    public PersonComponent build() {
      // The module is checked before the AppComponent, so a builder missing both reports
      // PersonModule.
      if (personModule == null) {
        throw new IllegalStateException(PersonModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonComponent(this);
    }

    public Builder personModule(PersonModule personModule) {
      // A null module fails here with a NullPointerException rather than later in build().
      this.personModule = Preconditions.checkNotNull(personModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
