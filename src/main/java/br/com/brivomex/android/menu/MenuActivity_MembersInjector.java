package br.com.brivomex.android.menu;

import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

/**
 * Each static method assigns one MenuActivity field directly, so those fields must stay
 * non-private and keep these names. Renaming one on the activity breaks compilation here.
 */
public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  /**
   * There is no null check, so whatever value is passed replaces the current field value as is.
   */
  public static void injectAppRepository(MenuActivity instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectRemoteConfig(MenuActivity instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectLoginController(MenuActivity instance,
      LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectUserPreferences(MenuActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectRegisterPreferences(MenuActivity instance,
      RegisterPreferences registerPreferences) {
    instance.registerPreferences = registerPreferences;
  }

  public static void injectTracker(MenuActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
