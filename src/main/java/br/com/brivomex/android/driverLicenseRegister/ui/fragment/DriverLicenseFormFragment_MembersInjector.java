/*
 * Assigns seven dependencies to a DriverLicenseFormFragment by writing its fields directly, so
 * those fields must stay non-private and in this package. injectMembers calls get() on each
 * provider once per call, in constructor order, and hands each value to a matching static setter.
 * The static setters can also be called on their own by code that already holds the values. No
 * value is checked for null, so a null from a provider is stored as is.
 */
package br.com.brivomex.android.driverLicenseRegister.ui.fragment;

import android.content.SharedPreferences;

import br.com.brivomex.android.driverLicenseRegister.presenter.DriverLicensePresenter;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverLicenseFormFragment_MembersInjector implements MembersInjector<DriverLicenseFormFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<DriverLicensePresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Has the same type as trackerProvider, so only argument position in the constructor tells the
   * two apart. Swapping them still compiles and silently swaps which tracker lands in
   * facebookTracker and which in analyticsTracker.
   */
  private final Provider<Tracker> secondTrackerProvider;

  private final Provider<TrackerPeople> trackerPeopleProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public DriverLicenseFormFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<DriverLicensePresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Tracker> secondTrackerProvider,
      Provider<TrackerPeople> trackerPeopleProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.trackerProvider = trackerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.secondTrackerProvider = secondTrackerProvider;
    this.trackerPeopleProvider = trackerPeopleProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(DriverLicenseFormFragment instance) {
    // Whether each call gets a new object or a shared one depends on the provider passed in; this
    // method only forwards what get() returns.
    injectTracker(instance, trackerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSecondTracker(instance, secondTrackerProvider.get());
    injectTrackerPeople(instance, trackerPeopleProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * The Tracker passed here ends up in the fragment's facebookTracker field.
   */
  public static void injectTracker(DriverLicenseFormFragment instance, Tracker facebookTracker) {
    instance.facebookTracker = facebookTracker;
  }

  public static void injectRemoteConfig(DriverLicenseFormFragment instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPresenter(DriverLicenseFormFragment instance,
      DriverLicensePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(DriverLicenseFormFragment instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Writes the fragment's analyticsTracker field, not a field named after this method.
   */
  public static void injectSecondTracker(DriverLicenseFormFragment instance,
      Tracker detailedTracker) {
    instance.analyticsTracker = detailedTracker;
  }

  /**
   * Writes the fragment's peopleTracker field.
   */
  public static void injectTrackerPeople(DriverLicenseFormFragment instance, TrackerPeople detailedTracker) {
    instance.peopleTracker = detailedTracker;
  }

  public static void injectUserPreferences(DriverLicenseFormFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
