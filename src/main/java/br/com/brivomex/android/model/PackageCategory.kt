/*
 * Three package tiers that Gson maps to and from JSON strings identical to their names.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

enum class PackageCategory {
    @SerializedName("PREMIUM")
    PREMIUM,
    @SerializedName("BASIC")
    BASIC,
    @SerializedName("COMFORT")
    COMFORT
}
