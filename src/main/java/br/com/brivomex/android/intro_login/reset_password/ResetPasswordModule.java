/*
 * Supplies the presenter implementation, a ResetPasswordPresenterImpl wrapping the given use case,
 * to the reset-password component.
 */
package br.com.brivomex.android.intro_login.reset_password;

import br.com.brivomex.android.domain.interactor.ResetPasswordUseCase;

class ResetPasswordModule {

    ResetPasswordPresenter providePresenter(ResetPasswordUseCase useCase) {
        return new ResetPasswordPresenterImpl(useCase);
    }
}
