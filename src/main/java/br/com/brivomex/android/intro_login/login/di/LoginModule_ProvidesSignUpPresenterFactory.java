/*
 * Creates IntroSignUpPresenter instances by passing a LoginWithFacebookUseCase and a
 * FacebookGraphRequest, both taken from providers, to LoginModule.
 */
package br.com.brivomex.android.intro_login.login.di;

import br.com.brivomex.android.domain.interactor.FacebookGraphRequest;
import br.com.brivomex.android.domain.interactor.LoginWithFacebookUseCase;
import br.com.brivomex.android.intro_login.login.presenter.IntroSignUpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesSignUpPresenterFactory implements Factory<IntroSignUpPresenter> {
  private final LoginModule module;

  private final Provider<LoginWithFacebookUseCase> loginWithFacebookUseCaseProvider;

  /**
   * Held as a provider rather than an instance, so the graph request is built only when a
   * presenter is requested.
   */
  private final Provider<FacebookGraphRequest> facebookGraphRequestProvider;

  public LoginModule_ProvidesSignUpPresenterFactory(LoginModule module,
      Provider<LoginWithFacebookUseCase> loginWithFacebookUseCaseProvider,
      Provider<FacebookGraphRequest> facebookGraphRequestProvider) {
    this.module = module;
    this.loginWithFacebookUseCaseProvider = loginWithFacebookUseCaseProvider;
    this.facebookGraphRequestProvider = facebookGraphRequestProvider;
  }

  @Override
  public IntroSignUpPresenter get() {
    // Resolves the Facebook use case first, then the graph request, and calls the module with both
    // on every invocation. Repeated calls therefore produce new presenters unless the caller
    // memoizes. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createIntroSignUpPresenter(loginWithFacebookUseCaseProvider.get(), facebookGraphRequestProvider.get()));
  }

  /**
   * Used by DaggerLoginComponent during wiring. It keeps the given providers by reference, so a
   * null provider passed here fails only later, in get().
   */
  public static LoginModule_ProvidesSignUpPresenterFactory create(LoginModule module,
      Provider<LoginWithFacebookUseCase> loginWithFacebookUseCaseProvider,
      Provider<FacebookGraphRequest> facebookGraphRequestProvider) {
    return new LoginModule_ProvidesSignUpPresenterFactory(module, loginWithFacebookUseCaseProvider, facebookGraphRequestProvider);
  }

  /**
   * Proxies {@link LoginModule#createIntroSignUpPresenter(LoginWithFacebookUseCase,
   * FacebookGraphRequest)}.
   */
  public static IntroSignUpPresenter proxyProvidesSignUpPresenter(LoginModule instance,
      LoginWithFacebookUseCase loginWithFacebookUseCase,
      FacebookGraphRequest facebookGraphRequest) {
    // Variant for callers that already hold both arguments, with the same null check on the
    // module's result.
    return Preconditions.checkNotNullFromProvides(instance.createIntroSignUpPresenter(loginWithFacebookUseCase, facebookGraphRequest));
  }
}
