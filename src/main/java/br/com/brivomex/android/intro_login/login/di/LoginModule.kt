/*
 * Builds the two login-screen presenters from the use cases passed in. It holds no state, so each
 * call returns a new presenter instance. Any caching or scoping is left to the caller.
 */
package br.com.brivomex.android.intro_login.login.di

import br.com.brivomex.android.domain.interactor.FacebookGraphRequest
import br.com.brivomex.android.domain.interactor.LoginUseCase
import br.com.brivomex.android.domain.interactor.LoginWithFacebookUseCase
import br.com.brivomex.android.intro_login.login.presenter.IntroSignUpPresenter
import br.com.brivomex.android.intro_login.login.presenter.IntroSignUpPresenterImpl
import br.com.brivomex.android.intro_login.login.presenter.LoginPresenter
import br.com.brivomex.android.intro_login.login.presenter.LoginPresenterImpl

class LoginModule {

    fun createLoginPresenter(loginUseCase: LoginUseCase): LoginPresenter = LoginPresenterImpl(loginUseCase)

    fun createIntroSignUpPresenter(loginWithFacebookUseCase: LoginWithFacebookUseCase,
                                   facebookGraphRequest: FacebookGraphRequest): IntroSignUpPresenter =
            IntroSignUpPresenterImpl(loginWithFacebookUseCase, facebookGraphRequest)
}
