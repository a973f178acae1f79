/*
 * Dagger members injector that fills six dependency fields of a MenuActivity instance. The
 * constructor only stores the six providers; injectMembers then asks each provider for a value and
 * hands it to the matching static inject method, which writes one field on the activity. The
 * static methods can also be called on their own to set a single field. The target fields must be
 * visible to this class, which shares MenuActivity's package.
 */
package br.com.brivomex.android.menu;

import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<LoginController> loginControllerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<RegisterPreferences> registerPreferencesProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * The six providers have distinct types, so passing them in the wrong order fails to compile
   * rather than injecting the wrong object.
   */
  public MenuActivity_MembersInjector(Provider<AppRepository> appRepositoryProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RegisterPreferences> registerPreferencesProvider,
      Provider<Tracker> trackerProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.registerPreferencesProvider = registerPreferencesProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(MenuActivity instance) {
    // Each call asks every provider for a value once, in this fixed order. Whether a provider
    // returns a shared or a fresh object depends on how that provider was bound, not on this
    // class.
    injectAppRepository(instance, appRepositoryProvider.get());
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectRegisterPreferences(instance, registerPreferencesProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectAppRepository(MenuActivity instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectFirebaseRemoteConfig(MenuActivity instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectLoginController(MenuActivity instance,
      LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectUserPreferences(MenuActivity instance,
      UserPreferences userPreferences) {
    // The activity field is named preferences, not userPreferences, so renaming that field means
    // changing this line.
    instance.preferences = userPreferences;
  }

  public static void injectRegisterPreferences(MenuActivity instance,
      RegisterPreferences registerPreferences) {
    instance.registerPreferences = registerPreferences;
  }

  public static void injectTracker(MenuActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
