/*
 * Dagger members injector for OrderFragment: it holds a RecentOrderPresent provider and assigns
 * the value it returns to the fragment's recentOrderPresent field. injectMembers throws
 * NullPointerException for a null fragment, while the static injectRecentOrderPresent does the
 * same assignment with no null check.
 */
package operation.wxzd.com.operation.views.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.RecentOrderPresent;

public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {
  private final Provider<RecentOrderPresent> recentOrderPresentProvider;

  public OrderFragment_MembersInjector(Provider<RecentOrderPresent> recentOrderPresentProvider) {
    // Checked only when Java assertions are enabled.
    assert recentOrderPresentProvider != null;
    this.recentOrderPresentProvider = recentOrderPresentProvider;
  }

  public static MembersInjector<OrderFragment> create(
      Provider<RecentOrderPresent> recentOrderPresentProvider) {
    return new OrderFragment_MembersInjector(recentOrderPresentProvider);
  }

  @Override
  public void injectMembers(OrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so each fragment gets whatever instance the provider
    // yields at that moment.
    instance.recentOrderPresent = recentOrderPresentProvider.get();
  }

  public static void injectRecentOrderPresent(
      OrderFragment instance, Provider<RecentOrderPresent> recentOrderPresentProvider) {
    instance.recentOrderPresent = recentOrderPresentProvider.get();
  }
}
