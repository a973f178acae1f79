/*
 * Declares the inject method that supplies dependencies to a BookingSummaryActivity.
 */
package br.com.brivomex.android.bookingSummary

interface BookingSummaryComponent {
    fun inject(activity: BookingSummaryActivity)
}
