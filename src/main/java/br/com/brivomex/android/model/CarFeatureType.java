/*
 * Two feature kinds; Gson maps each constant to its own name.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

public enum CarFeatureType {
    @SerializedName("SPECIAL") SPECIAL,
    @SerializedName("SIMPLE") SIMPLE;
}
