/*
 * Declares the injection entry point that fills the email confirmation activity's fields.
 */
package br.com.brivomex.android.email_confirmation

interface EmailConfirmationComponent {
    fun inject(activity: EmailConfirmationActivity)
}
