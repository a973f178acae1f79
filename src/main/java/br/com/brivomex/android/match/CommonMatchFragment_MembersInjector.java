package br.com.brivomex.android.match;

import br.com.brivomex.android.match.holder.MatchViewState;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Static setters that assign CommonMatchFragment's fields directly, so those fields must stay
 * visible from this package. Nothing is checked here; whatever is passed in, including null, is
 * stored.
 */
public final class CommonMatchFragment_MembersInjector implements MembersInjector<CommonMatchFragment> {
  public static void injectRemoteConfig(CommonMatchFragment instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.firebaseRemoteConfig = remoteConfig;
  }

  public static void injectTracker(CommonMatchFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectViewState(CommonMatchFragment instance,
      BehaviorSubject<MatchViewState> viewState) {
    // The fragment keeps the subject it is given, not a copy, so it emits to and observes that
    // same instance.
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
