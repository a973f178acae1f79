/*
 * Holds one unavailable period of a car, read from or written to JSON through Gson under the
 * listed keys.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only endPeriod is a var, so it alone can change after construction.
 */
data class UnavailablePeriod(@SerializedName("carId") val carId: String?,
                             @SerializedName("periodId") val periodId: String?,
                             @SerializedName("startPeriod") val startPeriod: String?,
                             @SerializedName("endPeriod") var endPeriod: String?) : Serializable {
}
