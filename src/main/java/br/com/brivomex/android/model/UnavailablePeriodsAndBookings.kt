/*
 * Wraps the JSON unavailabilities array as a list of UnavailablePeriodAndBooking entries.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike its elements, this type is not Serializable.
 */
data class UnavailablePeriodsAndBookings(@SerializedName("unavailabilities") val unavailabilities: List<UnavailablePeriodAndBooking>?) {}
