/*
 * Booking statuses exchanged as JSON strings. Each @SerializedName equals its constant's name, so
 * renaming a constant in Java keeps its JSON value only if the annotation stays. Gson maps a
 * string matching no annotation to null. WAITING_BOOKING_ANALYSIS is also the value
 * Booking.getStatus substitutes for WAITING_FOR_WITHDRAWAL.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum BookingStatus implements Serializable {

	@SerializedName("WAITING_OWNER") WAITING_OWNER,
	@SerializedName("WAITING_PAYMENT") WAITING_PAYMENT,
	@SerializedName("WAITING_FOR_WITHDRAWAL") WAITING_FOR_WITHDRAWAL,
	@SerializedName("STARTED") STARTED,
	@SerializedName("CANCELLED") CANCELLED,
	@SerializedName("REJECTED") REJECTED,
	@SerializedName("EXPIRED") EXPIRED,
	@SerializedName("FINISHED") FINISHED,
	@SerializedName("WAITING_ANALYSIS") WAITING_ANALYSIS,
	@SerializedName("PAYMENT_REJECTED") PAYMENT_REJECTED,
	@SerializedName("WAITING_FOR_RATING") WAITING_FOR_RATING,
	@SerializedName("WAITING_BOOKING_ANALYSIS") WAITING_BOOKING_ANALYSIS
}
