/*
 * Sets a ProfileFragment's login controller, presenter, shared preferences and user preferences.
 * An instance does this from the four Providers it holds, while the static setters let
 * DaggerProfileComponent pass values it resolves itself.
 */
package br.com.brivomex.android.profile;

import android.content.SharedPreferences;

import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<LoginController> loginControllerProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ProfileFragment_MembersInjector(Provider<LoginController> loginControllerProvider,
      Provider<ProfilePresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.loginControllerProvider = loginControllerProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Each get() runs per call, and the assignments are plain field writes that don't depend on
    // each other, so their order has no effect. DaggerProfileComponent uses a different order with
    // the same result.
    injectLoginController(instance, loginControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * The static setters write the fragment's fields directly, so those fields must stay visible
   * within this package; making one private breaks these setters.
   */
  public static void injectLoginController(ProfileFragment instance, LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectPresenter(ProfileFragment instance, ProfilePresenter presenter) {
    instance.profilePresenter = presenter;
  }

  public static void injectSharedPreferences(ProfileFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectUserPreferences(ProfileFragment instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
