/*
 * Declares the injection entry point that fills a PaymentActivity's dependencies.
 */
package br.com.brivomex.android.payment.di

import br.com.brivomex.android.payment.PaymentActivity

interface PaymentComponent {
    fun inject(paymentActivity: PaymentActivity)
}
