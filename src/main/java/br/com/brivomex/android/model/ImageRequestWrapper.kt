package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Body of the image uploads: the picture as base64. */
data class ImageRequestWrapper(@SerializedName("image") var image: String? = null) : Serializable
