/*
 * Gson-serialized body that identifies one booking action by booking, car, partner and user IDs,
 * and can carry a reject reason and a free-text comment.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionBookingCommand implements Serializable{

	@SerializedName("bookingID")
	private String bookingID;

	@SerializedName("carID")
	private String carID;

	@SerializedName("partnerID")
	private String partnerID;

	@SerializedName("userID")
	private String userID;

	@SerializedName("reason")
	private BookingRejectReasonType reason;

	@SerializedName("comment")
	private String comment;

	public ActionBookingCommand() {
	}

	public String getBookingID() {
		return bookingID;
	}

	public String getCarID() {
		return carID;
	}

	public String getPartnerID() {
		return partnerID;
	}

	public String getUserID() {
		return userID;
	}

	public void setBookingID(String bookingID) {
		this.bookingID = bookingID;
	}

	public void setCarID(String carID) {
		this.carID = carID;
	}

	public void setPartnerID(String partnerID) {
		this.partnerID = partnerID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Argument order differs from field order: booking, user, partner, car, then comment and
	 * reason. The first five are all Strings, so a swapped pair compiles and silently sends the
	 * wrong IDs. This constructor is the only way to set comment and reason, which have no
	 * setters.
	 */
	public ActionBookingCommand(String bookingID, String userID, String partnerID, String carID, String comment, BookingRejectReasonType bookingRejectReasonType) {
		this.bookingID = bookingID;
		this.userID = userID;
		this.partnerID = partnerID;
		this.carID = carID;
		this.comment = comment;
		this.reason = bookingRejectReasonType;
	}
}
