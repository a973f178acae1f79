/*
 * Presenter contract for the Facebook sign-in screen, driving a LoginView from a Facebook login
 * result.
 */
package br.com.brivomex.android.intro_login.login.presenter

import br.com.brivomex.android.intro_login.login.view.LoginView

import com.facebook.login.LoginResult
import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface IntroSignUpPresenter : MvpPresenter<LoginView> {

    fun loginWithToken(result: LoginResult?)
}
