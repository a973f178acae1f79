/*
 * Injects the fragment's three fields from the providers given to the constructor, taking a new
 * value from each provider on each injectMembers call. The two Tracker providers are kept apart
 * only by their position in the constructor, so swapping those arguments swaps which tracker ends
 * up in tracker and which in achievementTracker.
 */
package br.com.brivomex.android.carRegister;

import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterCarLocationFragment_MembersInjector implements MembersInjector<RegisterCarLocationFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Tracker> achievementTrackerProvider;

  public RegisterCarLocationFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<Tracker> trackerProvider,
      Provider<Tracker> achievementTrackerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.trackerProvider = trackerProvider;
    this.achievementTrackerProvider = achievementTrackerProvider;
  }

  @Override
  public void injectMembers(RegisterCarLocationFragment instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectAchievementTracker(instance, achievementTrackerProvider.get());
  }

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
