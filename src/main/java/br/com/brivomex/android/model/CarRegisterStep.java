/*
 * Registration steps in declaration order; Gson writes and reads each constant as the string of
 * its own name.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

public enum CarRegisterStep {
    @SerializedName("CAR_INFORMATION") CAR_INFORMATION,
    @SerializedName("FEATURES") FEATURES,
    @SerializedName("PRICE") PRICE,
    @SerializedName("PICTURES") PICTURES,
    @SerializedName("DESCRIPTION") DESCRIPTION,
    @SerializedName("LOCATION") LOCATION
}
