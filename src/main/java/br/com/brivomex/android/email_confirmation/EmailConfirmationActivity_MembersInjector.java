package br.com.brivomex.android.email_confirmation;

import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

/**
 * Static field setters used by DaggerEmailConfirmationComponent. The presenter goes to
 * emailPresenter, and the other three values go to fields with matching names.
 */
public final class EmailConfirmationActivity_MembersInjector implements MembersInjector<EmailConfirmationActivity> {
  public static void injectPresenter(EmailConfirmationActivity instance,
      EmailConfirmationPresenterImpl presenter) {
    instance.emailPresenter = presenter;
  }

  public static void injectLoginController(EmailConfirmationActivity instance,
      LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectUserPreferences(EmailConfirmationActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectRegisterPreferences(EmailConfirmationActivity instance,
      RegisterPreferences registerPreferences) {
    instance.registerPreferences = registerPreferences;
  }
}
