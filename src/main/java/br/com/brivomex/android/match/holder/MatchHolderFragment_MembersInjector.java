/*
 * Fills seven dependency fields of MatchHolderFragment, including its presenter, preference
 * stores, trackers and remote config. injectMembers calls each provider's get once, in a fixed
 * order, and passes the value to a matching static setter that assigns one fragment field
 * directly. The setters are public, so a component that already holds the values can assign them
 * without going through providers.
 */
package br.com.brivomex.android.match.holder;

import android.content.SharedPreferences;

import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchHolderFragment_MembersInjector implements MembersInjector<MatchHolderFragment> {
  /**
   * Providers are held instead of values so that each injectMembers call resolves fresh results.
   * Whether those are new objects or shared ones depends on the provider passed in.
   */
  private final Provider<MatchPresenter> presenterProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<RegisterPreferences> registerPreferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TrackerPeople> trackerPeopleProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public MatchHolderFragment_MembersInjector(Provider<MatchPresenter> presenterProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RegisterPreferences> registerPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TrackerPeople> trackerPeopleProvider,
      Provider<Tracker> trackerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.presenterProvider = presenterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.registerPreferencesProvider = registerPreferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.trackerPeopleProvider = trackerPeopleProvider;
    this.trackerProvider = trackerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public void injectMembers(MatchHolderFragment instance) {
    // The presenter is resolved first and the remote config last. If any get throws, the fields
    // set before it remain assigned and the later ones keep their previous values.
    injectPresenter(instance, presenterProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectRegisterPreferences(instance, registerPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTrackerPeople(instance, trackerPeopleProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectPresenter(MatchHolderFragment instance, MatchPresenter presenter) {
    instance.matchPresenter = presenter;
  }

  public static void injectUserPreferences(MatchHolderFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectRegisterPreferences(MatchHolderFragment instance,
      RegisterPreferences registerPreferences) {
    instance.registerPreferences = registerPreferences;
  }

  /**
   * Plain Android SharedPreferences is injected separately from UserPreferences and
   * RegisterPreferences, each through its own provider, so nothing here ties them to one store.
   */
  public static void injectSharedPreferences(MatchHolderFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTrackerPeople(MatchHolderFragment instance, TrackerPeople trackerPeople) {
    instance.trackerPeople = trackerPeople;
  }

  public static void injectTracker(MatchHolderFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectRemoteConfig(MatchHolderFragment instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.firebaseRemoteConfig = remoteConfig;
  }
}
