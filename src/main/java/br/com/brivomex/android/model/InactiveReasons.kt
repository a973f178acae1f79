/*
 * Wraps the JSON "reasons" array as a list of Reason.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InactiveReasons(
    @SerializedName("reasons")
    val reasons: List<Reason>
): Serializable
