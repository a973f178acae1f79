/*
 * Request body carrying a user's new bio under the JSON key bio.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

data class UpdateBioRequest(
    @SerializedName("bio")
    val bio: String
)
