/*
 * Dagger members injector that fills the three package-visible fields of LoginControllerImpl.
 * injectMembers takes one instance from each provider at call time, in the order login service,
 * register preferences, user preferences. The static setters let other generated code assign a
 * single field directly.
 */
package br.com.brivomex.android.auth;

import br.com.brivomex.android.service.LoginService;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginControllerImpl_MembersInjector implements MembersInjector<LoginControllerImpl> {
  private final Provider<LoginService> loginServiceProvider;

  private final Provider<RegisterPreferences> registerPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public LoginControllerImpl_MembersInjector(Provider<LoginService> loginServiceProvider,
      Provider<RegisterPreferences> registerPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.registerPreferencesProvider = registerPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(LoginControllerImpl instance) {
    // Each provider is asked on every call, so whether instances are shared depends on how the
    // provider is scoped, not on this class.
    injectLoginService(instance, loginServiceProvider.get());
    injectRegisterPreferences(instance, registerPreferencesProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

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
