/*
 * Gson-mapped request body that pairs one car id with the unavailable periods to add.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

data class AddUnavailablePeriodsV2Request(
    @SerializedName("carId")
    val carId: String,
    @SerializedName("periods")
    val periods: Collection<UnavailablePeriodV2>
)
