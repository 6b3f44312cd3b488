/*
 * Sets CarDetailActivity's carDetailPresent field from a provider, calling provider.get() again on
 * every injection.
 */
package operation.wxzd.com.operation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.CarDetailPresent;

public final class CarDetailActivity_MembersInjector
    implements MembersInjector<CarDetailActivity> {
  private final Provider<CarDetailPresent> carDetailPresentProvider;

  public CarDetailActivity_MembersInjector(
      Provider<CarDetailPresent> carDetailPresentProvider) {
    assert carDetailPresentProvider != null;
    this.carDetailPresentProvider = carDetailPresentProvider;
  }

  public static MembersInjector<CarDetailActivity> create(
      Provider<CarDetailPresent> carDetailPresentProvider) {
    return new CarDetailActivity_MembersInjector(carDetailPresentProvider);
  }

  /**
   * A null activity is rejected with a NullPointerException before the provider is used.
   */
  @Override
  public void injectMembers(CarDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carDetailPresent = carDetailPresentProvider.get();
  }

  /**
   * This static variant takes the provider from the caller and skips the null check, so a null
   * instance fails at the field write instead.
   */
  public static void injectCarDetailPresent(
      CarDetailActivity instance, Provider<CarDetailPresent> carDetailPresentProvider) {
    instance.carDetailPresent = carDetailPresentProvider.get();
  }
}
