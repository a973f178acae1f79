/*
 * Holds a promotion that Gson reads from snake_case JSON keys; every field is nullable, so a JSON
 * null replaces its empty or false default.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

data class Promotion(
    @SerializedName("image_url")
    val imageUrl: String? = "",

    @SerializedName("title")
    val title: String? = "",

    @SerializedName("message")
    val message: String? = "",

    @SerializedName("more_url")
    val moreUrl: String? = "",

    @SerializedName("is_enabled")
    val isEnabled: Boolean? = false,

    @SerializedName("app_version")
    val appVersion: String? = ""
)
