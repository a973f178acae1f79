/*
 * Presenter contract for the email and password login screen, bound to a LoginView.
 */
package br.com.brivomex.android.intro_login.login.presenter

import br.com.brivomex.android.intro_login.login.view.LoginView

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface LoginPresenter : MvpPresenter<LoginView> {

    fun login(email: String, password: String)
}
