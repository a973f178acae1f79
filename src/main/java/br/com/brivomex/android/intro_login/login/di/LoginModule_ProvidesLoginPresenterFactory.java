/*
 * Creates LoginPresenter instances by handing a LoginUseCase taken from a provider to LoginModule.
 */
package br.com.brivomex.android.intro_login.login.di;

import br.com.brivomex.android.domain.interactor.LoginUseCase;
import br.com.brivomex.android.intro_login.login.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesLoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public LoginModule_ProvidesLoginPresenterFactory(LoginModule module,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.module = module;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public LoginPresenter get() {
    // Resolves a use case from the provider and calls the module on every invocation, and a null
    // presenter from the module throws NullPointerException. DaggerLoginComponent wraps this
    // factory in DoubleCheck, so there the presenter is built once.
    return Preconditions.checkNotNullFromProvides(module.createLoginPresenter(loginUseCaseProvider.get()));
  }

  /**
   * Stores the module and the provider only; nothing is resolved until get().
   */
  public static LoginModule_ProvidesLoginPresenterFactory create(LoginModule module,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new LoginModule_ProvidesLoginPresenterFactory(module, loginUseCaseProvider);
  }

  /** Proxies {@link LoginModule#createLoginPresenter(LoginUseCase)}. */
  public static LoginPresenter proxyProvidesLoginPresenter(
      LoginModule instance, LoginUseCase loginUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.createLoginPresenter(loginUseCase));
  }
}
