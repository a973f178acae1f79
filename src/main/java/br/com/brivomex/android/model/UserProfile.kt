/*
 * Holds a user's profile data: name, age, finished booking count, picture, membership start date
 * and an optional bio.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * JSON fullName fills name, membershipSince becomes a java.util.Date, and bio defaults to an empty
 * string when the object is built in Kotlin.
 */
data class UserProfile(
    @SerializedName("fullName")
    val name: String,
    @SerializedName("userAge")
    val userAge: Int,
    @SerializedName("finishedBookings")
    val finishedBookings: Int,
    @SerializedName("picture")
    val picture: String,
    @SerializedName("membershipSince")
    val membershipSince: Date,
    @SerializedName("bio")
    val bio: String? = ""
)
