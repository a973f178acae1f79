/*
 * Fills the registration activity's injected fields from seven providers. injectMembers pulls one
 * value from each provider and hands it to a matching static setter that writes the field
 * directly. The static setters can also be called alone to set a single field. Because the fields
 * are assigned directly, they must be visible to this package.
 */
package br.com.brivomex.android.userRegister.ui.activity;

import android.content.SharedPreferences;

import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;
import br.com.brivomex.android.userRegister.presenter.UserRegisterPresenter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRegisterActivity_MembersInjector implements MembersInjector<UserRegisterActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<UserRegisterPresenter> presenterProvider;

  private final Provider<RegisterPreferences> registerPreferencesProvider;

  /**
   * The two preference providers stay separate: RegisterPreferences goes into registerPreferences
   * and the platform SharedPreferences into preferences.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * A second Tracker provider, kept apart from trackerProvider and written to a different field,
   * analyticsTracker rather than facebookTracker.
   */
  private final Provider<Tracker> analyticsTrackerProvider;

  private final Provider<TrackerPeople> trackerPeopleProvider;

  public UserRegisterActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<UserRegisterPresenter> presenterProvider,
      Provider<RegisterPreferences> registerPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Tracker> analyticsTrackerProvider,
      Provider<TrackerPeople> trackerPeopleProvider) {
    this.trackerProvider = trackerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.presenterProvider = presenterProvider;
    this.registerPreferencesProvider = registerPreferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.trackerPeopleProvider = trackerPeopleProvider;
  }

  /**
   * Each call asks every provider anew; whether that yields a fresh or a shared instance depends
   * on how each provider was bound.
   */
  @Override
  public void injectMembers(UserRegisterActivity instance) {
    injectTracker(instance, trackerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRegisterPreferences(instance, registerPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectTrackerPeople(instance, trackerPeopleProvider.get());
  }


  /**
   * The value from trackerProvider lands in the facebookTracker field, not in a field named
   * tracker.
   */
  public static void injectTracker(UserRegisterActivity instance, Tracker facebookTracker) {
    instance.facebookTracker = facebookTracker;
  }

  public static void injectRemoteConfig(UserRegisterActivity instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * Overwrites any presenter already set on the activity.
   */
  public static void injectPresenter(UserRegisterActivity instance,
      UserRegisterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRegisterPreferences(UserRegisterActivity instance,
      RegisterPreferences registerPreferences) {
    instance.registerPreferences = registerPreferences;
  }

  public static void injectSharedPreferences(UserRegisterActivity instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalyticsTracker(UserRegisterActivity instance,
      Tracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectTrackerPeople(UserRegisterActivity instance,
      TrackerPeople peopleTracker) {
    instance.peopleTracker = peopleTracker;
  }
}
