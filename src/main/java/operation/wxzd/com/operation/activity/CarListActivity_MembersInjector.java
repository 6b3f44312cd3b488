/*
 * Dagger members injector for CarListActivity: it holds a provider of CarListPresent and writes a
 * value from it into the activity's package-visible carListPresent field. create wraps the
 * constructor, and injectCarListPresent does the same field write statically, without the null
 * check.
 */
package operation.wxzd.com.operation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.CarListPresent;

public final class CarListActivity_MembersInjector implements MembersInjector<CarListActivity> {
  private final Provider<CarListPresent> carListPresentProvider;

  public CarListActivity_MembersInjector(Provider<CarListPresent> carListPresentProvider) {  
    assert carListPresentProvider != null;
    this.carListPresentProvider = carListPresentProvider;
  }

  public static MembersInjector<CarListActivity> create(Provider<CarListPresent> carListPresentProvider) {  
      return new CarListActivity_MembersInjector(carListPresentProvider);
  }

  @Override
  public void injectMembers(CarListActivity instance) {  
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carListPresent = carListPresentProvider.get();
  }

  public static void injectCarListPresent(CarListActivity instance, Provider<CarListPresent> carListPresentProvider) {
    instance.carListPresent = carListPresentProvider.get();
  }
}
