/*
 * Supplies the email confirmation presenter, built from the resend, user-lookup and change-email
 * use cases that Dagger resolves from the application graph. The provider has no scope, so every
 * injection gets a new presenter.
 */
package br.com.brivomex.android.email_confirmation

import br.com.brivomex.android.domain.interactor.ChangeEmailUseCase
import br.com.brivomex.android.domain.interactor.GetUserByIdUseCase
import br.com.brivomex.android.domain.interactor.ResendEmailUseCase

import dagger.Module
import dagger.Provides

@Module
class EmailConfirmationModule {

    /**
     * Returns the concrete presenter type, which matches the EmailConfirmationPresenterImpl field
     * the activity injects.
     */
    @Provides
    fun providesEmailConfirmationPresenter(resendEmailUseCase: ResendEmailUseCase, getUserByIdUseCase: GetUserByIdUseCase, changeEmailUseCase: ChangeEmailUseCase) =
            EmailConfirmationPresenterImpl(resendEmailUseCase, getUserByIdUseCase, changeEmailUseCase)
}
