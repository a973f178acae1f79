/*
 * Assigns the remote config, tracker and user preferences fields shared by every CarAdFragment
 * subclass, each through its own static method. Both subclasses read userPreferences during view
 * setup, so it has to be assigned before then. injectMembers has an empty body and sets none of
 * these fields.
 */
package br.com.brivomex.android.carAd.ui.fragment;

import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

public final class CarAdFragment_MembersInjector implements MembersInjector<CarAdFragment> {
  public static void injectRemoteConfig(CarAdFragment fragment, FirebaseRemoteConfig remoteConfig) {
    fragment.remoteConfig = remoteConfig;
  }

  public static void injectTracker(CarAdFragment fragment, Tracker tracker) {
    fragment.tracker = tracker;
  }

  public static void injectUserPreferences(CarAdFragment fragment, UserPreferences userPreferences) {
    fragment.userPreferences = userPreferences;
  }

  @Override
  public void injectMembers(CarAdFragment instance) {
    // Fields are set through the static inject methods.
  }
}
