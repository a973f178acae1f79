/*
 * Request body that lists the period IDs to remove under the key periodIds.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

data class RemoveUnavailablePeriodsRequest(
    @SerializedName("periodIds")
    val periodIds: List<String>
)
