/*
 * Declares the method that injects dependencies into BookingPeriodActivity.
 */
package br.com.brivomex.android.bookingPeriod

interface BookingPeriodComponent {

    fun inject(bookingPeriodActivity: BookingPeriodActivity)

}
