/*
 * Gson-mapped request for a new booking, carrying the chosen car, the partner and the requesting
 * user along with the period, amount and a message. It has no status, no lifecycle dates and no
 * logic: each accessor copies one field. Several keys match Booking's, but amount is an int here
 * and the car's place is a plain carAddress string rather than a CarLocation.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Uses the implicit no-arg constructor, so every reference field starts null and each must be set
 * before sending.
 */
public class BookingRequest implements Serializable {

	/**
	 * An int, unlike Booking.amount, which is a double for the same key.
	 */
	@SerializedName("amount")
	private int amount;

	@SerializedName("bookingEndDate")
	private Date bookingEndDate;

	/**
	 * Boxed Boolean, null until set; Gson leaves null fields out of its output by default, so an
	 * unset flag is omitted rather than sent as false.
	 */
	@SerializedName("bookingPackage")
	private Boolean bookingPackage;

	/**
	 * Nothing checks that bookingStartDate precedes bookingEndDate, and either may be null.
	 */
	@SerializedName("bookingStartDate")
	private Date bookingStartDate;

	@SerializedName("carAddress")
	private String carAddress;

	@SerializedName("carBrand")
	private String carBrand;

	/**
	 * Accessors keep the ID and URL casing of the JSON keys, such as getCarID and getUserThumbURL,
	 * unlike Booking's getCarId and getUserThumbUrl for the same keys.
	 */
	@SerializedName("carID")
	private String carID;

	@SerializedName("carModel")
	private String carModel;

	@SerializedName("carPlate")
	private String carPlate;

	@SerializedName("carThumbURL")
	private String carThumbURL;

	@SerializedName("partnerCpf")
	private String partnerCpf;

	@SerializedName("partnerID")
	private String partnerID;

	@SerializedName("partnerName")
	private String partnerName;

	@SerializedName("partnerThumbURL")
	private String partnerThumbURL;

	@SerializedName("requestMessage")
	private String requestMessage;

	@SerializedName("rideshareDriver")
	private Boolean rideshareDriver;

	@SerializedName("userCpf")
	private String userCpf;

	@SerializedName("userDriverLicense")
	private String userDriverLicense;

	@SerializedName("userID")
	private String userID;

	/**
	 * The date format on the wire depends on the configuration of the Gson instance, as for the
	 * other Date fields.
	 */
	@SerializedName("userMembershipSince")
	private Date userMembershipSince;

	@SerializedName("userName")
	private String userName;

	/**
	 * Primitive int, so an unset rating is sent as 0.
	 */
	@SerializedName("userRating")
	private int userRating;

	@SerializedName("userThumbURL")
	private String userThumbURL;

	public int getAmount() {
		return amount;
	}

	public Date getBookingEndDate() {
		return bookingEndDate;
	}

	public Boolean getBookingPackage() {
		return bookingPackage;
	}

	public Date getBookingStartDate() {
		return bookingStartDate;
	}

	public String getCarAddress() {
		return carAddress;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public String getCarID() {
		return carID;
	}

	public String getCarModel() {
		return carModel;
	}

	public String getCarPlate() {
		return carPlate;
	}

	public String getCarThumbURL() {
		return carThumbURL;
	}

	public String getPartnerCpf() {
		return partnerCpf;
	}

	public String getPartnerID() {
		return partnerID;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public String getPartnerThumbURL() {
		return partnerThumbURL;
	}

	public String getRequestMessage() {
		return requestMessage;
	}

	public Boolean getRideshareDriver() {
		return rideshareDriver;
	}

	public String getUserCpf() {
		return userCpf;
	}

	public String getUserDriverLicense() {
		return userDriverLicense;
	}

	public String getUserID() {
		return userID;
	}

	public Date getUserMembershipSince() {
		return userMembershipSince;
	}

	public String getUserName() {
		return userName;
	}

	public int getUserRating() {
		return userRating;
	}

	public String getUserThumbURL() {
		return userThumbURL;
	}

	/**
	 * A fractional amount must be converted before it can be passed: a plain (int) cast drops the
	 * fraction, so 99.90 becomes 99, while Math.round gives 100.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setBookingEndDate(Date bookingEndDate) {
		this.bookingEndDate = bookingEndDate;
	}

	public void setBookingPackage(Boolean bookingPackage) {
		this.bookingPackage = bookingPackage;
	}

	public void setBookingStartDate(Date bookingStartDate) {
		this.bookingStartDate = bookingStartDate;
	}

	public void setCarAddress(String carAddress) {
		this.carAddress = carAddress;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public void setCarID(String carID) {
		this.carID = carID;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}

	public void setCarPlate(String carPlate) {
		this.carPlate = carPlate;
	}

	public void setCarThumbURL(String carThumbURL) {
		this.carThumbURL = carThumbURL;
	}

	public void setPartnerCpf(String partnerCpf) {
		this.partnerCpf = partnerCpf;
	}

	public void setPartnerID(String partnerID) {
		this.partnerID = partnerID;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public void setPartnerThumbURL(String partnerThumbURL) {
		this.partnerThumbURL = partnerThumbURL;
	}

	public void setRequestMessage(String requestMessage) {
		this.requestMessage = requestMessage;
	}

	public void setRideshareDriver(Boolean rideshareDriver) {
		this.rideshareDriver = rideshareDriver;
	}

	public void setUserCpf(String userCpf) {
		this.userCpf = userCpf;
	}

	public void setUserDriverLicense(String userDriverLicense) {
		this.userDriverLicense = userDriverLicense;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserMembershipSince(Date userMembershipSince) {
		this.userMembershipSince = userMembershipSince;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserRating(int userRating) {
		this.userRating = userRating;
	}

	public void setUserThumbURL(String userThumbURL) {
		this.userThumbURL = userThumbURL;
	}
}
