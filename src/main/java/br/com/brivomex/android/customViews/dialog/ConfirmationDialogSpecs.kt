/*
 * Holds the optional icon resource and texts for a confirmation dialog and implements Parcelable
 * by hand so they can travel in a Bundle. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package br.com.brivomex.android.customViews.dialog

import android.os.Parcel
import android.os.Parcelable

data class ConfirmationDialogSpecs (
        val iconRes: Int? = null,
        val title: String? = null,
        val message: String? = null,
        val confirmationButtonText: String? = null,
        val cancelButtonText: String? = null
):Parcelable{
    /**
     * Reads the presence int first and reads the icon only when that int is nonzero. The four
     * strings follow in declared order, and each one may come back null when null was written.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag followed by the value, matching the read order in the Parcel constructor
        if (iconRes != null) {
            parcel.writeInt(1)
            parcel.writeInt(iconRes)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(confirmationButtonText)
        parcel.writeString(cancelButtonText)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationDialogSpecs> {
        override fun createFromParcel(parcel: Parcel): ConfirmationDialogSpecs {
            return ConfirmationDialogSpecs(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, as the Creator contract allows.
         */
        override fun newArray(size: Int): Array<ConfirmationDialogSpecs?> {
            return arrayOfNulls(size)
        }
    }

}
