/*
 * Holds a smart card that Gson reads from snake_case JSON; position defaults to -1 and the other
 * fields to empty or false, but a JSON null replaces any default.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

data class SmartCard(
    @SerializedName("image_url")
    val imageUrl: String? = "",

    @SerializedName("title")
    val title: String? = "",

    @SerializedName("message")
    val message: String? = "",

    @SerializedName("position")
    val position: Int? = -1,

    @SerializedName("is_enabled")
    val isEnabled: Boolean? = false,

    @SerializedName("app_version")
    val appVersion: String? = ""
)
