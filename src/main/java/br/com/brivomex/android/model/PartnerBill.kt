/*
 * Serializable bill combining an amount with optional promotion, platform commission and
 * commission parts, every field nullable so a partial JSON object still maps.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PartnerBill(
        @SerializedName("amount") val amount: Double?,
        @SerializedName("promotion") val promotion: PartnerPromotion?,
        @SerializedName("brivomexCommission") val brivomexCommission: BrivomexCommission?,
        @SerializedName("commission") val commission: Commission?
) : Serializable
