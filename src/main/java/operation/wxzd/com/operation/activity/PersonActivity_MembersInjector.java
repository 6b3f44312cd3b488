/*
 * Sets the personPresent field of a PersonActivity from a held provider. This happens through
 * injectMembers on an instance made by create or the constructor, or through the static
 * injectPersonPresent. Each call asks the provider again, so the provider's binding decides
 * whether one presenter is shared.
 */
package operation.wxzd.com.operation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import operation.wxzd.com.operation.dagger.present.PersonPresent;

public final class PersonActivity_MembersInjector implements MembersInjector<PersonActivity> {
  private final Provider<PersonPresent> personPresentProvider;

  public PersonActivity_MembersInjector(Provider<PersonPresent> personPresentProvider) {
    assert personPresentProvider != null;
    this.personPresentProvider = personPresentProvider;
  }

  public static MembersInjector<PersonActivity> create(
      Provider<PersonPresent> personPresentProvider) {
    return new PersonActivity_MembersInjector(personPresentProvider);
  }

  @Override
  public void injectMembers(PersonActivity instance) {
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.personPresent = personPresentProvider.get();
  }

  public static void injectPersonPresent(
      PersonActivity instance, Provider<PersonPresent> personPresentProvider) {
    instance.personPresent = personPresentProvider.get();
  }
}
