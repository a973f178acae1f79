package br.com.brivomex.android.auth;

import br.com.brivomex.android.service.LoginService;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

/**
 * These static setters write the injected fields directly, so those fields must stay visible to
 * this package.
 */
public final class LoginControllerImpl_MembersInjector implements MembersInjector<LoginControllerImpl> {
  public static void injectLoginService(LoginControllerImpl instance, LoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectRegisterPreferences(LoginControllerImpl instance,
      RegisterPreferences registerPreferences) {
    instance.registerPreferences = registerPreferences;
  }

  public static void injectUserPreferences(LoginControllerImpl instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
