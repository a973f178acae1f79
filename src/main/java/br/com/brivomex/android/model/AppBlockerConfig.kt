/*
 * Holds app-blocker settings that Gson maps from JSON, and passes them between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel must keep the same field order: the
 * flag as an int first, then the three nullable URLs, or values end up in the wrong fields.
 */
package br.com.brivomex.android.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppBlockerConfig(
    @SerializedName("isEnabled")
    val isEnabled: Boolean,
    @SerializedName("userUrl")
    val userUrl: String?,
    @SerializedName("partnerUrl")
    val partnerUrl: String?,
    @SerializedName("partnershipUrl")
    val partnershipUrl: String?
) : Parcelable {
    /**
     * Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeString(userUrl)
        parcel.writeString(partnerUrl)
        parcel.writeString(partnershipUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppBlockerConfig> {
        override fun createFromParcel(parcel: Parcel): AppBlockerConfig {
            return AppBlockerConfig(parcel)
        }

        override fun newArray(size: Int): Array<AppBlockerConfig?> {
            return arrayOfNulls(size)
        }
    }
}
