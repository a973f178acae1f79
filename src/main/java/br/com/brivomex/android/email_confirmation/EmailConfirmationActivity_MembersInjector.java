/*
 * Fills four fields of an EmailConfirmationActivity from providers by writing them directly, so
 * those fields must stay non-private in this package. injectMembers calls each provider's get()
 * once per call, in the order presenter, login controller, user preferences, register preferences.
 * The static setters can also be used alone; DaggerEmailConfirmationComponent calls them directly,
 * in a different order, with values it has checked for null. This class itself performs no null
 * checks.
 */
package br.com.brivomex.android.email_confirmation;

import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailConfirmationActivity_MembersInjector implements MembersInjector<EmailConfirmationActivity> {
  private final Provider<EmailConfirmationPresenterImpl> presenterProvider;

  private final Provider<LoginController> loginControllerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<RegisterPreferences> registerPreferencesProvider;

  /**
   * Arguments are stored unchanged, and no provider is called until injectMembers runs.
   */
  public EmailConfirmationActivity_MembersInjector(Provider<EmailConfirmationPresenterImpl> presenterProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RegisterPreferences> registerPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.registerPreferencesProvider = registerPreferencesProvider;
  }

  @Override
  public void injectMembers(EmailConfirmationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectRegisterPreferences(instance, registerPreferencesProvider.get());
  }

  /**
   * Stores the presenter in the activity's emailPresenter field.
   */
  public static void injectPresenter(EmailConfirmationActivity instance,
      EmailConfirmationPresenterImpl presenter) {
    instance.emailPresenter = presenter;
  }

  public static void injectLoginController(EmailConfirmationActivity instance,
      LoginController loginController) {
    instance.loginController = loginController;
  }

  /**
   * Stores the value in the activity's field named preferences.
   */
  public static void injectUserPreferences(EmailConfirmationActivity instance,
      UserPreferences userPreferences) {
    instance.preferences = userPreferences;
  }

  public static void injectRegisterPreferences(EmailConfirmationActivity instance,
      RegisterPreferences registerPreferences) {
    instance.registerPreferences = registerPreferences;
  }
}
