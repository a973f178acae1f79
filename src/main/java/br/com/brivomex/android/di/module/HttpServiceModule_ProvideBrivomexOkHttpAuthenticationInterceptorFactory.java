/*
 * Adapts createBrivomexOkHttpAuthenticationInterceptor to a Factory of the interceptor, drawing
 * the Application, LoginController and UserPreferences from providers. get() resolves two of them
 * at once and wraps the third in a Lazy, then passes all three through the static proxy. The proxy
 * guards against a null interceptor and returns a new one on each call.
 */
package br.com.brivomex.android.di.module;

import android.app.Application;

import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.auth.BrivomexOkHttpAuthenticationInterceptor;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpServiceModule_ProvideBrivomexOkHttpAuthenticationInterceptorFactory
    implements Factory<BrivomexOkHttpAuthenticationInterceptor> {
  private final HttpServiceModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Kept as a Provider rather than resolved in the constructor, so the LoginController is built
   * only when the Lazy made from it is first read.
   */
  private final Provider<LoginController> loginControllerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public HttpServiceModule_ProvideBrivomexOkHttpAuthenticationInterceptorFactory(
      HttpServiceModule module,
      Provider<Application> applicationProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public BrivomexOkHttpAuthenticationInterceptor get() {
    // Only loginControllerProvider is not called here. It goes through DoubleCheck.lazy to fit the
    // Lazy<LoginController> parameter, while application and userPreferences are fetched at once.
    return proxyProvideBrivomexOkHttpAuthenticationInterceptor(
        module,
        applicationProvider.get(),
        DoubleCheck.lazy(loginControllerProvider),
        userPreferencesProvider.get());
  }

  public static HttpServiceModule_ProvideBrivomexOkHttpAuthenticationInterceptorFactory create(
      HttpServiceModule module,
      Provider<Application> applicationProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new HttpServiceModule_ProvideBrivomexOkHttpAuthenticationInterceptorFactory(
        module, applicationProvider, loginControllerProvider, userPreferencesProvider);
  }

  /**
   * Takes the Lazy as given and does not resolve it, leaving the interceptor to decide when the
   * LoginController is built.
   */
  public static BrivomexOkHttpAuthenticationInterceptor proxyProvideBrivomexOkHttpAuthenticationInterceptor(
      HttpServiceModule instance,
      Application application,
      Lazy<LoginController> loginController,
      UserPreferences userPreferences) {
    BrivomexOkHttpAuthenticationInterceptor interceptor =
        instance.createBrivomexOkHttpAuthenticationInterceptor(
            application, loginController, userPreferences);
    // Throws if the module method returns null, so get() never hands out a null interceptor.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
