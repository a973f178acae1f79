/*
 * Serializable, Gson-mapped package option whose type, price, mileage limit and category may each
 * be null.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BookingPackage(
    @SerializedName("type")
    val type: PackageType?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("mileageLimit")
    val mileageLimit: Double?,
    @SerializedName("category")
    val category: PackageCategory?
) : Serializable
