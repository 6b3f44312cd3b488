/*
 * Fills ResetActivity's modifyPwdPresent field from a provider. A component builds the injector
 * through create, then calls injectMembers for each activity it injects. Every injection calls get
 * on the provider, so whether two activities share a presenter depends on the provider passed in.
 */
package operation.wxzd.com.operation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.ModifyPwdPresent;

public final class ResetActivity_MembersInjector implements MembersInjector<ResetActivity> {
  private final Provider<ModifyPwdPresent> modifyPwdPresentProvider;

  public ResetActivity_MembersInjector(Provider<ModifyPwdPresent> modifyPwdPresentProvider) {
    // This check runs only when the JVM has assertions enabled. Without them, a null provider is
    // stored here and only throws at the first get.
    assert modifyPwdPresentProvider != null;
    this.modifyPwdPresentProvider = modifyPwdPresentProvider;
  }

  public static MembersInjector<ResetActivity> create(
      Provider<ModifyPwdPresent> modifyPwdPresentProvider) {
    return new ResetActivity_MembersInjector(modifyPwdPresentProvider);
  }

  @Override
  public void injectMembers(ResetActivity instance) {
    // A null activity throws at once, with this message, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.modifyPwdPresent = modifyPwdPresentProvider.get();
  }

  /**
   * Writes the same field without needing an injector instance. A null instance throws
   * NullPointerException at the field write.
   */
  public static void injectModifyPwdPresent(
      ResetActivity instance, Provider<ModifyPwdPresent> modifyPwdPresentProvider) {
    instance.modifyPwdPresent = modifyPwdPresentProvider.get();
  }
}
