/*
 * Lists event names that Gson matches by exact string; each SerializedName equals its constant's
 * name, and Gson turns an unknown string into null instead of throwing.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

enum class Trigger{
    @SerializedName("APP_SESSION")
    APP_SESSION,
    @SerializedName("BOOKING_CREATED")
    BOOKING_CREATED,
    @SerializedName("CAR_CREATED")
    CAR_CREATED,
    @SerializedName("DRIVER_LICENSE_ADDED")
    DRIVER_LICENSE_ADDED,
    @SerializedName("MAP_CAR_LIST")
    MAP_CAR_LIST,
    @SerializedName("MY_CARS")
    MY_CARS,
    @SerializedName("CHAT_LIST")
    CHAT_LIST,
}
