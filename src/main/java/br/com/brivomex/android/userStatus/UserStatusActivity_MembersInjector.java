package br.com.brivomex.android.userStatus;

import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

public final class UserStatusActivity_MembersInjector implements MembersInjector<UserStatusActivity> {
  /**
   * Assigns the field directly, so preferences must stay visible to this package.
   */
  public static void injectPreferences(UserStatusActivity instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }
}
