/*
 * Gson-mapped record of one booking as received: car, partner and renting user details, the dates
 * of each step, amounts, ratings and a status. Nearly every method copies one field in or out. The
 * one with logic is getStatus, which reports WAITING_BOOKING_ANALYSIS instead of a stored
 * WAITING_FOR_WITHDRAWAL while doubleCheckDate is null, so callers see a status that depends on
 * two fields. Gson reads and writes the fields directly, so a serialized Booking carries the
 * stored status, not the one getStatus derives. Boxed Boolean fields can be null when a key is
 * missing, while the primitive double, int and boolean fields default to zero or false.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable, but every nested model type held here must also be Serializable for
 * Java serialization of a Booking to succeed.
 */
public class Booking implements Serializable {

	/**
	 * How this and the other Date fields are parsed from JSON depends on the date format of the
	 * Gson instance in use, which this class does not set.
	 */
	@SerializedName("acceptDate")
	private Date acceptDate;

	/**
	 * Primitive double, so a missing key leaves 0.0, indistinguishable from a real zero amount;
	 * BookingRequest holds the same key as an int.
	 */
	@SerializedName("amount")
	private double amount;

	@SerializedName("bookingEndDate")
	private Date bookingEndDate;

	@SerializedName("bookingID")
	private String bookingId;

	/**
	 * Boxed Boolean, null when the key is absent, so unboxing it, for example in an if, throws
	 * NullPointerException. The same holds for carRental, eligibleForSelfCheckin and
	 * rideshareDriver.
	 */
	@SerializedName("bookingPackage")
	private Boolean bookingPackage;

	@SerializedName("bookingStartDate")
	private Date bookingStartDate;

	@SerializedName("cancelDate")
	private Date cancelDate;

	@SerializedName("carBrand")
	private String carBrand;

	@SerializedName("carCompanyCnpj")
	private String carCompanyCnpj;

	@SerializedName("carCompanyGroupCnpj")
	private String carCompanyGroupCnpj;

	@SerializedName("carID")
	private String carId;

	@SerializedName("carLocation")
	private CarLocation carLocation;

	@SerializedName("carModel")
	private String carModel;

	@SerializedName("carPlate")
	private String carPlate;

	@SerializedName("carRental")
	private Boolean carRental;

	@SerializedName("carThumbURL")
	private String carThumbURL;

	@SerializedName("checkInDate")
	private Date checkInDate;

	@SerializedName("checkOutDate")
	private Date checkOutDate;

	@SerializedName("checkinEvidence")
	private CheckinEvidence checkinEvidence;

	@SerializedName("customerRating")
	private RatingSummary customerRating;

	@SerializedName("doubleCheckDate")
	private Date doubleCheckDate;

	@SerializedName("eligibleForSelfCheckin")
	private Boolean eligibleForSelfCheckin;

	@SerializedName("fareDetails")
	private FareDetails fareDetails;

	/**
	 * The JSON key userMobile maps to a field and accessors named mobile, so search for mobile
	 * when changing it.
	 */
	@SerializedName("userMobile") private String mobile;

	/**
	 * The odometer reading is held as a String, so any numeric comparison needs parsing by the
	 * caller.
	 */
	@SerializedName("odometer")
	private String odometer;

	@SerializedName("paidDate")
	private Date paidDate;

	/**
	 * Held separately from amount; nothing in this class relates the two values.
	 */
	@SerializedName("partnerAmount")
	private double partnerAmount;

	@SerializedName("partnerBill")
	private PartnerBill partnerBill;

	@SerializedName("partnerCpf")
	private String partnerCpf;

	@SerializedName("partnerID")
	private String partnerId;

	@SerializedName("partnerName")
	private String partnerName;

	@SerializedName("partnerThumbURL")
	private String partnerThumbUrl;

	/**
	 * Primitive, so a missing key reads as false through isRatingPending.
	 */
	@SerializedName("ratingPending")
	private boolean ratingPending;

	@SerializedName("rejectDate")
	private Date rejectDate;

	@SerializedName("requestDate")
	private Date requestDate;

	@SerializedName("requestMessage")
	private String requestMessage;

	@SerializedName("rideshareDriver")
	private Boolean rideshareDriver;

	/**
	 * Raw value as received. Read it through getStatus, which may rewrite it, while Gson
	 * serializes this field unchanged.
	 */
	@SerializedName("status")
	private BookingStatus status;

	/**
	 * Primitive int, so a missing key gives 0, the same as a zero rating.
	 */
	@SerializedName("userRating")
	private int userRating;

	@SerializedName("userCompanyCnpj")
	private String userCompanyCnpj;

	@SerializedName("userCompanyGroupCnpj")
	private String userCompanyGroupCnpj;

	/**
	 * CPF, CNPJ and licence values are kept as Strings exactly as received, so any formatting
	 * characters pass through untouched.
	 */
	@SerializedName("userCpf")
	private String userCpf;

	@SerializedName("userDriverLicense")
	private String userDriverLicense;

	/**
	 * Accessors here use Id and Url casing, such as getUserId and getPartnerThumbUrl, while
	 * BookingRequest uses ID and URL for the same keys; carThumbURL keeps URL casing even here.
	 */
	@SerializedName("userID")
	private String userId;

	@SerializedName("userBio")
	private String userBio;

	@SerializedName("userMembershipSince")
	private Date userMembershipSince;

	@SerializedName("userName")
	private String userName;

	@SerializedName("userThumbURL")
	private String userThumbUrl;

	public Date getAcceptDate() {
		return acceptDate;
	}

	public double getAmount() {
		return amount;
	}

	public Date getBookingEndDate() {
		return bookingEndDate;
	}

	public String getBookingId() {
		return bookingId;
	}

	public Boolean getBookingPackage() {
		return bookingPackage;
	}

	public Date getBookingStartDate() {
		return bookingStartDate;
	}

	public Date getCancelDate() {
		return cancelDate;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public String getCarCompanyCnpj() {
		return carCompanyCnpj;
	}

	public String getCarCompanyGroupCnpj() {
		return carCompanyGroupCnpj;
	}

	public String getCarId() {
		return carId;
	}

	public CarLocation getCarLocation() {
		return carLocation;
	}

	public String getCarModel() {
		return carModel;
	}

	public String getCarPlate() {
		return carPlate;
	}

	public Boolean getCarRental() {
		return carRental;
	}

	public String getCarThumbURL() {
		return carThumbURL;
	}

	public Date getCheckInDate() {
		return checkInDate;
	}

	public Date getCheckOutDate() {
		return checkOutDate;
	}

	public CheckinEvidence getCheckinEvidence() {
		return checkinEvidence;
	}

	public RatingSummary getCustomerRating() {
		return customerRating;
	}

	public Date getDoubleCheckDate() {
		return doubleCheckDate;
	}

	public Boolean getEligibleForSelfCheckin() {
		return eligibleForSelfCheckin;
	}

	public FareDetails getFareDetails() {
		return fareDetails;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOdometer() {
		return odometer;
	}

	public Date getPaidDate() {
		return paidDate;
	}

	public double getPartnerAmount() {
		return partnerAmount;
	}

	public PartnerBill getPartnerBill() {
		return partnerBill;
	}

	public String getPartnerCpf() {
		return partnerCpf;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public String getPartnerThumbUrl() {
		return partnerThumbUrl;
	}

	public Date getRejectDate() {
		return rejectDate;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public String getRequestMessage() {
		return requestMessage;
	}

	public Boolean getRideshareDriver() {
		return rideshareDriver;
	}

	/**
	 * Examples: a stored WAITING_FOR_WITHDRAWAL with doubleCheckDate null returns
	 * WAITING_BOOKING_ANALYSIS. The same status after setDoubleCheckDate(someDate) returns
	 * WAITING_FOR_WITHDRAWAL. A stored STARTED returns STARTED whatever the date, and a null
	 * status returns null. Code that compares getStatus() with WAITING_FOR_WITHDRAWAL therefore
	 * matches only double-checked bookings.
	 */
	public BookingStatus getStatus() {
		// A booking waiting for withdrawal is still under analysis until it has been double-checked
		if (doubleCheckDate == null && status == BookingStatus.WAITING_FOR_WITHDRAWAL) {
			return BookingStatus.WAITING_BOOKING_ANALYSIS;
		}
		return status;
	}

	public String getUserBio() {
		return userBio;
	}

	public String getUserCompanyCnpj() {
		return userCompanyCnpj;
	}

	public String getUserCompanyGroupCnpj() {
		return userCompanyGroupCnpj;
	}

	public String getUserCpf() {
		return userCpf;
	}

	public String getUserDriverLicense() {
		return userDriverLicense;
	}

	public String getUserId() {
		return userId;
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

	public String getUserThumbUrl() {
		return userThumbUrl;
	}

	public boolean isRatingPending() {
		return ratingPending;
	}

	public void setAcceptDate(Date acceptDate) {
		this.acceptDate = acceptDate;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setBookingEndDate(Date bookingEndDate) {
		this.bookingEndDate = bookingEndDate;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}

	public void setBookingPackage(Boolean bookingPackage) {
		this.bookingPackage = bookingPackage;
	}

	public void setBookingStartDate(Date bookingStartDate) {
		this.bookingStartDate = bookingStartDate;
	}

	public void setCancelDate(Date cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public void setCarCompanyCnpj(String carCompanyCnpj) {
		this.carCompanyCnpj = carCompanyCnpj;
	}

	public void setCarCompanyGroupCnpj(String carCompanyGroupCnpj) {
		this.carCompanyGroupCnpj = carCompanyGroupCnpj;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public void setCarLocation(CarLocation carLocation) {
		this.carLocation = carLocation;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}

	public void setCarPlate(String carPlate) {
		this.carPlate = carPlate;
	}

	public void setCarRental(Boolean carRental) {
		this.carRental = carRental;
	}

	public void setCarThumbURL(String carThumbURL) {
		this.carThumbURL = carThumbURL;
	}

	public void setCheckInDate(Date checkInDate) {
		this.checkInDate = checkInDate;
	}

	public void setCheckOutDate(Date checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public void setCheckinEvidence(CheckinEvidence checkinEvidence) {
		this.checkinEvidence = checkinEvidence;
	}

	public void setCustomerRating(RatingSummary customerRating) {
		this.customerRating = customerRating;
	}

	/**
	 * Setting or clearing this date can change what getStatus reports for a booking stored as
	 * WAITING_FOR_WITHDRAWAL, even though status itself is untouched.
	 */
	public void setDoubleCheckDate(Date doubleCheckDate) {
		this.doubleCheckDate = doubleCheckDate;
	}

	public void setEligibleForSelfCheckin(Boolean eligibleForSelfCheckin) {
		this.eligibleForSelfCheckin = eligibleForSelfCheckin;
	}

	public void setFareDetails(FareDetails fareDetails) {
		this.fareDetails = fareDetails;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOdometer(String odometer) {
		this.odometer = odometer;
	}

	public void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public void setPartnerAmount(double partnerAmount) {
		this.partnerAmount = partnerAmount;
	}

	public void setPartnerBill(PartnerBill partnerBill) {
		this.partnerBill = partnerBill;
	}

	public void setPartnerCpf(String partnerCpf) {
		this.partnerCpf = partnerCpf;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public void setPartnerThumbUrl(String partnerThumbUrl) {
		this.partnerThumbUrl = partnerThumbUrl;
	}

	public void setRatingPending(boolean ratingPending) {
		this.ratingPending = ratingPending;
	}

	public void setRejectDate(Date rejectDate) {
		this.rejectDate = rejectDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public void setRequestMessage(String requestMessage) {
		this.requestMessage = requestMessage;
	}

	public void setRideshareDriver(Boolean rideshareDriver) {
		this.rideshareDriver = rideshareDriver;
	}

	/**
	 * Stores the value as given. Passing WAITING_FOR_WITHDRAWAL with no doubleCheckDate means
	 * getStatus will still report WAITING_BOOKING_ANALYSIS, so setStatus followed by getStatus
	 * need not return the same constant.
	 */
	public void setStatus(BookingStatus status) {
		this.status = status;
	}

	public void setUserBio(String userBio) {
		this.userBio = userBio;
	}

	public void setUserCompanyCnpj(String userCompanyCnpj) {
		this.userCompanyCnpj = userCompanyCnpj;
	}

	public void setUserCompanyGroupCnpj(String userCompanyGroupCnpj) {
		this.userCompanyGroupCnpj = userCompanyGroupCnpj;
	}

	public void setUserCpf(String userCpf) {
		this.userCpf = userCpf;
	}

	public void setUserDriverLicense(String userDriverLicense) {
		this.userDriverLicense = userDriverLicense;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public void setUserThumbUrl(String userThumbUrl) {
		this.userThumbUrl = userThumbUrl;
	}
}
