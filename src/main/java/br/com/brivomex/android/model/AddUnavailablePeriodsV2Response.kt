/*
 * Gson-mapped reply that carries a car id and its list of unavailable periods.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

data class AddUnavailablePeriodsV2Response(
    @SerializedName("carId")
    val carId: String,
    @SerializedName("periods")
    val periods: List<UnavailablePeriodV2>
)
