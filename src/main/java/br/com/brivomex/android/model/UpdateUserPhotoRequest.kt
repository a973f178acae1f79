/*
 * Request body sending a user's photo thumbs, a UserThumbs value, under the key thumbs.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UpdateUserPhotoRequest(
    @SerializedName("thumbs")
    val thumbs: UserThumbs
) : Serializable
