/*
 * Account states for a user, each bound by its annotation to an identical JSON string.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

public enum UserStatus {

    @SerializedName("BLOCKED")
    BLOCKED,

    @SerializedName("ACTIVE")
    ACTIVE,

    @SerializedName("UNCONFIRMED")
    UNCONFIRMED,

    @SerializedName("INACTIVE")
    INACTIVE,

    @SerializedName("REJECTED")
    REJECTED,

    @SerializedName("WAITING_FOR_APPROVAL")
    WAITING_FOR_APPROVAL;

    /**
     * Returns the constant name, so text built from a status, as in User.toString, matches the
     * JSON value.
     */
    @Override
    public String toString(){
        return name();
    }
}
