/*
 * Produces an EmailConfirmationPresenterImpl by asking an EmailConfirmationModule to build one
 * from the resend, get-user and change-email use cases. get() pulls a value from each use case
 * provider and hands them to the static provideProxy, so each get() calls the module method again
 * with newly obtained use cases. Caching is left to whoever wraps this factory, as
 * DaggerEmailConfirmationComponent does with DoubleCheck.
 */
package br.com.brivomex.android.email_confirmation;

import br.com.brivomex.android.domain.interactor.ChangeEmailUseCase;
import br.com.brivomex.android.domain.interactor.GetUserByIdUseCase;
import br.com.brivomex.android.domain.interactor.ResendEmailUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailConfirmationModule_ProvidesEmailConfirmationPresenterFactory implements Factory<EmailConfirmationPresenterImpl> {
  private final EmailConfirmationModule module;

  private final Provider<ResendEmailUseCase> resendEmailUseCaseProvider;

  private final Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider;

  private final Provider<ChangeEmailUseCase> changeEmailUseCaseProvider;

  public EmailConfirmationModule_ProvidesEmailConfirmationPresenterFactory(
      EmailConfirmationModule module,
      Provider<ResendEmailUseCase> resendEmailUseCaseProvider,
      Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider,
      Provider<ChangeEmailUseCase> changeEmailUseCaseProvider) {
    this.module = module;
    this.resendEmailUseCaseProvider = resendEmailUseCaseProvider;
    this.getUserByIdUseCaseProvider = getUserByIdUseCaseProvider;
    this.changeEmailUseCaseProvider = changeEmailUseCaseProvider;
  }

  @Override
  public EmailConfirmationPresenterImpl get() {
    // The three providers are called in argument order (resend, get-user, then change-email)
    // before the module method runs.
    return provideProxy(module, resendEmailUseCaseProvider.get(), getUserByIdUseCaseProvider.get(), changeEmailUseCaseProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor with the same arguments.
   */
  public static EmailConfirmationModule_ProvidesEmailConfirmationPresenterFactory create(
      EmailConfirmationModule module,
      Provider<ResendEmailUseCase> resendEmailUseCaseProvider,
      Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider,
      Provider<ChangeEmailUseCase> changeEmailUseCaseProvider) {
    return new EmailConfirmationModule_ProvidesEmailConfirmationPresenterFactory(module, resendEmailUseCaseProvider, getUserByIdUseCaseProvider, changeEmailUseCaseProvider);
  }

  /**
   * Static entry point that needs no factory instance. The presenter returned by the module passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static EmailConfirmationPresenterImpl provideProxy(EmailConfirmationModule instance,
      ResendEmailUseCase resendEmailUseCase, GetUserByIdUseCase getUserByIdUseCase, ChangeEmailUseCase changeEmailUseCase) {
    EmailConfirmationPresenterImpl presenter = instance.providesEmailConfirmationPresenter(resendEmailUseCase, getUserByIdUseCase, changeEmailUseCase);
    // A null from the module method makes this throw a NullPointerException instead of handing
    // null to the caller.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
