/*
 * Callbacks the presenter uses to hide loading and show the outcome of loading, resending or
 * changing the email.
 */
package br.com.brivomex.android.email_confirmation

import com.hannesdorfmann.mosby3.mvp.MvpView

interface EmailConfirmationView : MvpView {
    fun hideLoading()
    fun showError(throwable: Throwable)
    fun showResendSuccess()
    fun showEmailUnconfirmed()
    fun showAlreadyConfirmed()
    fun showEmailChanged(email: String)
    fun showErrorMessage(message: String?)
    fun finishEmailChange()
}
