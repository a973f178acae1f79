/*
 * Presenter contract for the email confirmation screen, bound to its view type.
 */
package br.com.brivomex.android.email_confirmation

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface EmailConfirmationPresenter : MvpPresenter<EmailConfirmationView>
