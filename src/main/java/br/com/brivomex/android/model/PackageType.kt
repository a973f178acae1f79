/*
 * Single package type, WEEKLY, which Gson matches to the JSON string WEEKLY.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

enum class PackageType {
    @SerializedName("WEEKLY")
    WEEKLY
}
