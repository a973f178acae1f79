/*
 * Assigns a UserPreferences instance to a CheckinOutFragment's package-private userPreferences
 * field. injectMembers takes one instance from the Provider per call and passes it to the static
 * injectUserPreferences, which can also be called directly.
 */
package br.com.brivomex.android.checkin.fragment;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckinOutFragment_MembersInjector
    implements MembersInjector<CheckinOutFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public CheckinOutFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(CheckinOutFragment instance) {
    // Each call asks the provider again, so whether the preferences object is shared depends on
    // the provider's scope.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(CheckinOutFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
