/*
 * Gson-mapped pair of the hours allowed to approve a booking and that value's display text, both
 * optional.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BookingParams(@SerializedName("hours_to_approve") val hoursToApprove: Int? = null,
                         @SerializedName("hours_to_approve_text") val hoursToApproveText: String? = null) : Serializable
