/*
 * Adapts BaseContextModule.createLoginController to a Factory<LoginController> that takes its
 * Application from a provider on each request. get() pulls the Application and passes it through
 * the static proxy, which also guards against a null result.
 */
package br.com.brivomex.android.di.module;

import android.app.Application;

import br.com.brivomex.android.auth.LoginController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseContextModule_ProvideLoginControllerFactory
    implements Factory<LoginController> {
  private final BaseContextModule module;

  private final Provider<Application> applicationProvider;

  public BaseContextModule_ProvideLoginControllerFactory(
      BaseContextModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginController get() {
    // A new LoginControllerImpl comes back on every call, since createLoginController uses new and
    // nothing here keeps the result.
    return proxyProvideLoginController(module, applicationProvider.get());
  }

  public static BaseContextModule_ProvideLoginControllerFactory create(
      BaseContextModule module, Provider<Application> applicationProvider) {
    return new BaseContextModule_ProvideLoginControllerFactory(module, applicationProvider);
  }

  public static LoginController proxyProvideLoginController(
      BaseContextModule instance, Application application) {
    LoginController loginController = instance.createLoginController(application);
    // Throws if createLoginController returns null, so callers of get() never see a null
    // LoginController.
    Preconditions.checkNotNullFromProvides(loginController);
    return loginController;
  }
}
