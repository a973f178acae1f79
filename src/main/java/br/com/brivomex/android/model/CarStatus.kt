/*
 * Car states, each mapped by Gson to its own constant name.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

enum class CarStatus {
    @SerializedName("ACTIVE")
    ACTIVE,

    @SerializedName("PENDING")
    PENDING,

    @SerializedName("INACTIVE")
    INACTIVE,

    @SerializedName("WAITING_FOR_APPROVAL")
    WAITING_FOR_APPROVAL,

    @SerializedName("REJECTED")
    REJECTED;

    /**
     * Returns name, which matches each constant's JSON value.
     */
    override fun toString(): String = name
}
