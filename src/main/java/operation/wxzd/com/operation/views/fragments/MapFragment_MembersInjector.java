/*
 * Dagger members injector for MapFragment: it holds a MainPresent provider and assigns whatever
 * the provider returns to the fragment's mainPresent field. injectMembers rejects a null fragment
 * with NullPointerException, while the static injectMainPresent does the same assignment with no
 * null check.
 */
package operation.wxzd.com.operation.views.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.MainPresent;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MainPresent> mainPresentProvider;

  public MapFragment_MembersInjector(Provider<MainPresent> mainPresentProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later at
    // get().
    assert mainPresentProvider != null;
    this.mainPresentProvider = mainPresentProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<MainPresent> mainPresentProvider) {
    return new MapFragment_MembersInjector(mainPresentProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresent = mainPresentProvider.get();
  }

  public static void injectMainPresent(
      MapFragment instance, Provider<MainPresent> mainPresentProvider) {
    instance.mainPresent = mainPresentProvider.get();
  }
}
