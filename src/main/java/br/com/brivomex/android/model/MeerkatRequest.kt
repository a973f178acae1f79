/*
 * Serializable payload pairing a MeerkatStatus with a photo string; photo is a var, so it can be
 * replaced after construction.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MeerkatRequest(
        @SerializedName("status") val status: MeerkatStatus,
        @SerializedName("photo") var photo: String
) : Serializable
