/*
 * Fills the injected loginPresent field of a LoginActivity with a fresh value from the given
 * provider. injectMembers rejects a null activity with a NullPointerException, while the static
 * injectLoginPresent does no null check.
 */
package operation.wxzd.com.operation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.LoginPresent;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresent> loginPresentProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresent> loginPresentProvider) {
    // The assert only runs when Java assertions are enabled, so otherwise a null provider fails
    // later at get().
    assert loginPresentProvider != null;
    this.loginPresentProvider = loginPresentProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresent> loginPresentProvider) {
    return new LoginActivity_MembersInjector(loginPresentProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginPresent = loginPresentProvider.get();
  }

  public static void injectLoginPresent(
      LoginActivity instance, Provider<LoginPresent> loginPresentProvider) {
    instance.loginPresent = loginPresentProvider.get();
  }
}
