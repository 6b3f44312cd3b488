/*
 * Assigns the recentDetailPresent field of a RecentOrderDetail with an instance taken from the
 * held provider. The constructor and create store the provider. injectMembers checks the target
 * for null before assigning, while the static injectRecentDetailPresent assigns directly with no
 * check, so a null instance there fails at the field access.
 */
package operation.wxzd.com.operation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.RecentDetailPresent;

public final class RecentOrderDetail_MembersInjector implements MembersInjector<RecentOrderDetail> {
  private final Provider<RecentDetailPresent> recentDetailPresentProvider;

  public RecentOrderDetail_MembersInjector(
      Provider<RecentDetailPresent> recentDetailPresentProvider) {
    // This check runs only when assertions are enabled.
    assert recentDetailPresentProvider != null;
    this.recentDetailPresentProvider = recentDetailPresentProvider;
  }

  public static MembersInjector<RecentOrderDetail> create(
      Provider<RecentDetailPresent> recentDetailPresentProvider) {
    return new RecentOrderDetail_MembersInjector(recentDetailPresentProvider);
  }

  @Override
  public void injectMembers(RecentOrderDetail instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.recentDetailPresent = recentDetailPresentProvider.get();
  }

  public static void injectRecentDetailPresent(
      RecentOrderDetail instance, Provider<RecentDetailPresent> recentDetailPresentProvider) {
    instance.recentDetailPresent = recentDetailPresentProvider.get();
  }
}
