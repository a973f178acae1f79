package br.com.brivomex.android.checkin.fragment;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

public final class CheckinOutFragment_MembersInjector
    implements MembersInjector<CheckinOutFragment> {
  /**
   * Sets the package-private field directly, so userPreferences must stay visible to this package.
   */
  public static void injectUserPreferences(CheckinOutFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
