package br.com.brivomex.android.carRegister;

import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

/**
 * This writes the fields directly, so they cannot be private. The two Tracker fields each have
 * their own method and may hold different instances.
 */
public final class RegisterCarLocationFragment_MembersInjector implements MembersInjector<RegisterCarLocationFragment> {
      public static void injectUserPreferences(RegisterCarLocationFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

    public static void injectTracker(RegisterCarLocationFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

    public static void injectAchievementTracker(RegisterCarLocationFragment instance,
      Tracker tracker) {
    instance.achievementTracker = tracker;
  }
}
