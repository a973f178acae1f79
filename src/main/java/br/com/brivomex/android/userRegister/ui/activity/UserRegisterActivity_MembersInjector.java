package br.com.brivomex.android.userRegister.ui.activity;

import android.content.SharedPreferences;

import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;
import br.com.brivomex.android.userRegister.presenter.UserRegisterPresenter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

/**
 * Field injection for the activity. Each method writes straight into a field, so those fields
 * cannot be private.
 */
public final class UserRegisterActivity_MembersInjector implements MembersInjector<UserRegisterActivity> {

  /**
   * This and injectAnalyticsTracker both take a Tracker; the caller decides which instance lands
   * in which field.
   */
  public static void injectTracker(UserRegisterActivity instance, Tracker facebookTracker) {
    instance.facebookTracker = facebookTracker;
  }

  public static void injectRemoteConfig(UserRegisterActivity instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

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
