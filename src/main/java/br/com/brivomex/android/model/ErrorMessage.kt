/*
 * Holds one error text. Gson reads it from either errorMessage or errorResponse and always writes
 * it as errorMessage.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorMessage(
  @SerializedName("errorMessage", alternate = ["errorResponse"]) val errorMessage: String? = null
) : Serializable
