/*
 * Wraps one nullable commission amount, stored under the JSON key value.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Commission(@SerializedName("value") val value: Double?) : Serializable
