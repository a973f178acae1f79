package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A missing rentValue or brivomexTax stays null rather than zero.
 */
data class BookingPackageFare(
    @SerializedName("rentValue")
    val rentValue: Double?,
    @SerializedName("brivomexTax")
    val brivomexTax: Double?,
    @SerializedName("category")
    val category: PackageCategory?
) : Serializable
