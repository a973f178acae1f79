/*
 * Fills the preferences field of a UserStatusActivity. injectMembers takes the value from a stored
 * provider, while the static injectPreferences takes it directly; the component above calls
 * injectPreferences with the application component's value.
 */
package br.com.brivomex.android.userStatus;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserStatusActivity_MembersInjector implements MembersInjector<UserStatusActivity> {
  private final Provider<UserPreferences> preferencesProvider;

  public UserStatusActivity_MembersInjector(Provider<UserPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(UserStatusActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(UserStatusActivity instance, UserPreferences preferences) {
    // Assigns the field directly, so it must stay visible within this package; no null check is
    // done at this point.
    instance.preferences = preferences;
  }
}
