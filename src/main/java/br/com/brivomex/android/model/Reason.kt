/*
 * Describes a labelled, typed reason with an active flag; subReasons nests more Reason objects
 * into a tree and may be null.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Reason(
    @SerializedName("label")
    val label: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("subReasons")
    val subReasons: List<Reason>?,
    @SerializedName("active")
    val active: Boolean
) : Serializable
