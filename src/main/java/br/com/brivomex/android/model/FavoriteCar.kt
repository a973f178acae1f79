/*
 * Describes a favourite car and turns it into a map. JvmName puts asMap in FavoriteKt for Java
 * callers.
 */
@file:JvmName("FavoriteKt")

package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FavoriteCar(

    @SerializedName("id")
    val id: String = "",

    @SerializedName("model")
    val model: String = "",

    @SerializedName("brand")
    val brand: String = "",

    @SerializedName("thumbnail")
    val thumbnail : String = ""
) : Serializable

/**
 * The map keys match the SerializedName keys, so the map mirrors the JSON shape.
 */
fun FavoriteCar.asMap() = hashMapOf<String, Any>(
    "id" to id,
    "model" to model,
    "brand" to brand,
    "thumbnail" to thumbnail
)
