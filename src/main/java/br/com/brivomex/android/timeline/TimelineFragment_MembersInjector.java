/*
 * Implements Dagger's MembersInjector for TimelineFragment. injectMembers takes one instance from
 * each provider and passes it to the matching static setter. Each static setter can also be called
 * alone to set a single field.
 */
package br.com.brivomex.android.timeline;

import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TimelineFragment's injected fields directly, so they must stay non-private.
 */
public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  private final Provider<TimelinePresenter> presenterProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * The providers are stored, not resolved, so each injectMembers call asks them again. Whether
   * that yields a new object depends on the binding's scope.
   */
  public TimelineFragment_MembersInjector(Provider<TimelinePresenter> presenterProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Tracker> trackerProvider) {
    this.presenterProvider = presenterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(TimelineFragment instance) {
    // Fields are set in the order presenter, preferences, remote config, tracker. A provider that
    // throws leaves the later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, userPreferencesProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectPresenter(TimelineFragment instance, TimelinePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(TimelineFragment instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectRemoteConfig(TimelineFragment instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectTracker(TimelineFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
