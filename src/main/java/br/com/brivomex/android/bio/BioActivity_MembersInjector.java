package br.com.brivomex.android.bio;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

/**
 * Sets only userPreferences; the presenter and tracker come from MviActivity_MembersInjector.
 */
public final class BioActivity_MembersInjector implements MembersInjector<BioActivity> {
  public static void injectUserPreferences(BioActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
