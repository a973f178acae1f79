/*
 * Gson model of a car collection: heading texts, a picture URL and the cars it lists.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key carCollection fills items, and the list can only be serialized because
 * CarCollectionItem is Serializable too.
 */
data class CarCollection(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("pictureUrl")
    var pictureUrl: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("subtitle")
    var subtitle: String?,
    @SerializedName("carCollection")
    var items: List<CarCollectionItem>
) : Serializable
