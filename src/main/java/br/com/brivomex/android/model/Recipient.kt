/*
 * Holds a recipient's id, name and picture from JSON in mutable properties that all start as null.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

class Recipient {

    @SerializedName("id")
    var recipientId: String? = null

    @SerializedName("name")
    var recipientName: String? = null

    @SerializedName("picture")
    var recipientPicture: String? = null
}
