/*
 * Holds average rating scores read by Gson; each nullable Double defaults to 0.0, parsed from the
 * string "0.00", but a JSON null still replaces that default.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RatingSummary(
    @SerializedName("punctuality")
    val punctuality: Double? = "0.00".toDouble(),

    @SerializedName("cordiality")
    val cordiality: Double? = "0.00".toDouble(),

    @SerializedName("cleanliness")
    val cleanliness: Double? = "0.00".toDouble(),

    @SerializedName("overall")
    val overall: Double? = "0.00".toDouble()

) : Serializable
