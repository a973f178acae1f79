/*
 * Fills the dependency fields of CommonMatchFragment. injectMembers resolves each of five
 * providers once per call and writes the results straight into the fragment's fields, from remote
 * config first to the user properties repository last. The static inject methods can also be
 * called one by one with ready values, as DaggerCommonComponent does, which bypasses the providers
 * entirely.
 */
package br.com.brivomex.android.match;

import br.com.brivomex.android.match.holder.MatchViewState;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.reactivex.subjects.BehaviorSubject;

public final class CommonMatchFragment_MembersInjector implements MembersInjector<CommonMatchFragment> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<BehaviorSubject<MatchViewState>> viewStateProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

  public CommonMatchFragment_MembersInjector(Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<Tracker> trackerProvider,
      Provider<BehaviorSubject<MatchViewState>> viewStateProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserPropertiesRepository> userPropertiesRepositoryProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.trackerProvider = trackerProvider;
    this.viewStateProvider = viewStateProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userPropertiesRepositoryProvider = userPropertiesRepositoryProvider;
  }

  @Override
  public void injectMembers(CommonMatchFragment instance) {
    // Each get runs at injection time, not at construction. A provider that returns new objects
    // therefore gives each injected fragment its own instance, and if a get throws, the fields
    // assigned before it stay set.
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectViewState(instance, viewStateProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectUserPropertiesRepository(instance, userPropertiesRepositoryProvider.get());
  }

  /**
   * Each static setter only assigns the reference, with no null check, so a null is stored as
   * given.
   */
  public static void injectRemoteConfig(CommonMatchFragment instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.firebaseRemoteConfig = remoteConfig;
  }

  public static void injectTracker(CommonMatchFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * The subject goes into viewStatesBehaviorSubject, whose name differs from the parameter's.
   * Whoever supplies it decides whether several fragments share one subject.
   */
  public static void injectViewState(CommonMatchFragment instance,
      BehaviorSubject<MatchViewState> viewState) {
    instance.viewStatesBehaviorSubject = viewState;
  }

  public static void injectUserPreferences(CommonMatchFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectUserPropertiesRepository(CommonMatchFragment instance,
      UserPropertiesRepository userPropertiesRepository) {
    instance.userPropertiesRepository = userPropertiesRepository;
  }
}
