/*
 * Declares the callbacks the login presenters use to drive the screen: loading state, navigation
 * after login, user tracking, backend errors, error messages and the blocked-account dialog.
 */
package br.com.brivomex.android.intro_login.login.view

import br.com.brivomex.android.model.User
import br.com.brivomex.android.model.UserFB

import com.hannesdorfmann.mosby3.mvp.MvpView

interface LoginView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun navigateToShowRoomWithFb(userFB : UserFB)
    fun trackPeople(user: User?)
    fun navigateToEmailConfirmation(user: User?)
    fun onLoginSuccess(user: User?)
    fun showBackendError()
    fun showError(exception: Throwable?)
    fun showBlockedDialog()

}
