/*
 * Dagger members injector that assigns BioActivity's UserPreferences field from its provider on
 * each injectMembers call. DaggerBioComponent calls the static setter instead, after setting the
 * presenter and tracker.
 */
package br.com.brivomex.android.bio;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BioActivity_MembersInjector implements MembersInjector<BioActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public BioActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(BioActivity instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(BioActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
