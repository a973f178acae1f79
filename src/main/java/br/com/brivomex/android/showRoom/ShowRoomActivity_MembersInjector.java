/*
 * Assigns ShowRoomActivity's user preferences, registration preferences and people tracker. It
 * does this either from three held providers through injectMembers, or one field at a time through
 * the static setters. DaggerShowRoomComponent calls the static setters directly, passing values it
 * reads from the application component.
 */
package br.com.brivomex.android.showRoom;

import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowRoomActivity_MembersInjector implements MembersInjector<ShowRoomActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<RegisterPreferences> registerPreferencesProvider;

  private final Provider<TrackerPeople> trackerPeopleProvider;

  public ShowRoomActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<RegisterPreferences> registerPreferencesProvider,
      Provider<TrackerPeople> trackerPeopleProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.registerPreferencesProvider = registerPreferencesProvider;
    this.trackerPeopleProvider = trackerPeopleProvider;
  }

  /**
   * Calls each provider's get once per injection, in the order user preferences, registration
   * preferences, people tracker. The order matters only if a provider has side effects.
   */
  @Override
  public void injectMembers(ShowRoomActivity instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectRegisterPreferences(instance, registerPreferencesProvider.get());
    injectTrackerPeople(instance, trackerPeopleProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private. A null argument is stored as
   * given.
   */
  public static void injectUserPreferences(ShowRoomActivity instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectRegisterPreferences(ShowRoomActivity instance,
      RegisterPreferences registerPreferences) {
    instance.registerPreferences = registerPreferences;
  }

  public static void injectTrackerPeople(ShowRoomActivity instance, TrackerPeople trackerPeople) {
    instance.trackerPeople = trackerPeople;
  }
}
