/*
 * Sets the injected orderDetailPresent field of an OrderDetailActivity from the given provider,
 * taking a new value from get() on each call. injectMembers throws NullPointerException for a null
 * activity, while the static injectOrderDetailPresent skips that check and fails at the field
 * access instead.
 */
package operation.wxzd.com.operation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.OrderDetailPresent;

public final class OrderDetailActivity_MembersInjector
    implements MembersInjector<OrderDetailActivity> {
  private final Provider<OrderDetailPresent> orderDetailPresentProvider;

  public OrderDetailActivity_MembersInjector(
      Provider<OrderDetailPresent> orderDetailPresentProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider surfaces at
    // the first get().
    assert orderDetailPresentProvider != null;
    this.orderDetailPresentProvider = orderDetailPresentProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<OrderDetailPresent> orderDetailPresentProvider) {
    return new OrderDetailActivity_MembersInjector(orderDetailPresentProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderDetailPresent = orderDetailPresentProvider.get();
  }

  public static void injectOrderDetailPresent(
      OrderDetailActivity instance, Provider<OrderDetailPresent> orderDetailPresentProvider) {
    instance.orderDetailPresent = orderDetailPresentProvider.get();
  }
}
