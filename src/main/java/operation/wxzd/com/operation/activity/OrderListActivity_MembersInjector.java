/*
 * Fills the orderListPresent field of an OrderListActivity from a held provider. create or the
 * constructor stores the provider. injectMembers, or the static injectOrderListPresent, asks the
 * provider for an instance on each call and assigns it to the field.
 */
package operation.wxzd.com.operation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.OrderListPresent;

public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<OrderListPresent> orderListPresentProvider;

  public OrderListActivity_MembersInjector(Provider<OrderListPresent> orderListPresentProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert orderListPresentProvider != null;
    this.orderListPresentProvider = orderListPresentProvider;
  }

  public static MembersInjector<OrderListActivity> create(
      Provider<OrderListPresent> orderListPresentProvider) {
    return new OrderListActivity_MembersInjector(orderListPresentProvider);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderListPresent = orderListPresentProvider.get();
  }

  public static void injectOrderListPresent(
      OrderListActivity instance, Provider<OrderListPresent> orderListPresentProvider) {
    instance.orderListPresent = orderListPresentProvider.get();
  }
}
