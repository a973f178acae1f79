/*
 * Status values that Gson reads and writes by their SerializedName strings, each identical to the
 * constant name.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

enum class MeerkatStatus {
    @SerializedName("PROCESSING")
    PROCESSING,
    @SerializedName("REAL_PERSON")
    REAL_PERSON,
    @SerializedName("FRAUD")
    FRAUD,
    @SerializedName("SHAKING")
    SHAKING,
    @SerializedName("UNKNOWN")
    UNKNOWN
}
