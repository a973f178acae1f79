/*
 * Holds a reason and a sub-reason read from JSON, and either may be null.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InactivationReason (
    @SerializedName("reason")
    val reason: String?,

    @SerializedName("subReason")
    val subReason: String?
) : Serializable
