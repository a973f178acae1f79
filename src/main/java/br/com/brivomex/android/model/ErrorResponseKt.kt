/*
 * Holds a nullable map of error entries, with string keys and string values, read from the JSON
 * key errors.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorResponseKt(
  @SerializedName("errors") val errors: Map<String, String>?
) : Serializable
