/*
 * Promotion with nullable id, description, value and amount, where amount is a nested
 * PromotionAmount object kept apart from the Double value.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PartnerPromotion(
    @SerializedName("id") val id : String?,
    @SerializedName("description") val description: String?,
    @SerializedName("value") val value: Double?,
    @SerializedName("amount") val amount: PromotionAmount?
) : Serializable
