/*
 * Holds one car listing as Gson maps it from and to JSON, each field bound to the JSON key named
 * in its annotation, with plain getters and setters around the fields. Nested values such as
 * color, location, photos, features and registration steps are held as their own model objects
 * rather than strings. Wrapper types (Boolean, Integer, BigDecimal) can stay null when a key is
 * absent, while the int and double fields fall back to zero. Only getDynamicPrice adds logic,
 * turning a missing flag into true.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * Implements Serializable, so Java serialization of a Car also serializes each non-null object it
 * references, including the feature sets and step list; those referenced types must be
 * serializable for that to succeed.
 */
public class Car implements Serializable {
    @SerializedName("bookingPackage")
    private BookingPackage bookingPackage;
    @SerializedName("carBrand")
    private String carBrand;
    @SerializedName("carColor")
    private CarColor carColor;
    /**
     * Features are kept in a Set, and CarFeature equality depends only on id, so entries sharing
     * an id collapse into one when the set is built and the other entry's name and type are lost.
     */
    @SerializedName("carFeatures")
    private Set<CarFeature> carFeatures;
    @SerializedName("carID")
    private String carID;
    @SerializedName("carLocation")
    private CarLocation carLocation;
    @SerializedName("carModel")
    private String carModel;
    @SerializedName("carPhotos")
    private CarImageThumbs carPhotos;
    @SerializedName("carPlate")
    private String carPlate;
    /**
     * Boxed, so a response without this key leaves it null; callers of getCarRental must handle
     * null before unboxing.
     */
    @SerializedName("carRental")
    private Boolean carRental;
    /**
     * Uses the same CarFeature type and id-based equality as carFeatures, but it is a separate
     * set, so the same id can appear once in each of the two.
     */
    @SerializedName("carSpecialFeatures")
    private Set<CarFeature> carSpecialFeatures;
    @SerializedName("carTransmission")
    private CarTransmission carTransmission;
    @SerializedName("carType")
    private CarType carType;
    @SerializedName("chassi")
    private String chassi;
    /**
     * Deductibles are BigDecimal and keep exact decimal amounts, while price is a double.
     */
    @SerializedName("deductible")
    private BigDecimal deductible;
    @SerializedName("description")
    private String description;
    /**
     * Boxed so that a missing key stays distinguishable; the getter reads null as true.
     */
    @SerializedName("dynamicPrice")
    private Boolean dynamicPrice;
    @SerializedName("fipeCode")
    private String fipeCode;
    @SerializedName("fuelType")
    private CarFuelType fuelType;
    @SerializedName("insuranceCompany")
    private CarInsuranceCompany insuranceCompany;
    /**
     * Boxed, so null means the key was absent, unlike modelYear and seats, which are primitives
     * and read as 0 when missing.
     */
    @SerializedName("mileageLimit")
    private Integer mileageLimit;
    @SerializedName("modelYear")
    private int modelYear;
    @SerializedName("odometer")
    private String odometer;
    @SerializedName("partnerID")
    private String partnerID;
    /**
     * A primitive double: an absent key leaves 0.0, which cannot be told apart from a real zero
     * price.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("prohibitedDay")
    private String prohibitedDay;
    @SerializedName("renavam")
    private String renavam;
    @SerializedName("seats")
    private int seats;
    @SerializedName("status")
    private CarStatus status;
    /**
     * Ordered list of registration steps, kept in the order the JSON array gives them.
     */
    @SerializedName("steps")
    private List<CarRegisterStep> steps;
    @SerializedName("thirdPartyDeductible")
    private BigDecimal thirdPartyDeductible;

    public BookingPackage getBookingPackage() {
        return bookingPackage;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public CarColor getCarColor() {
        return carColor;
    }

    /**
     * Returns the stored set itself, not a copy, so changes made through it alter this car.
     */
    public Set<CarFeature> getCarFeatures() {
        return carFeatures;
    }

    public String getCarID() {
        return carID;
    }

    public CarLocation getCarLocation() {
        return carLocation;
    }

    public String getCarModel() {
        return carModel;
    }

    public CarImageThumbs getCarPhotos() {
        return carPhotos;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public Boolean getCarRental() {
        return carRental;
    }

    public Set<CarFeature> getCarSpecialFeatures() {
        return carSpecialFeatures;
    }

    public CarTransmission getCarTransmission() {
        return carTransmission;
    }

    public CarType getCarType() {
        return carType;
    }

    public String getChassi() {
        return chassi;
    }

    public BigDecimal getDeductible() {
        return deductible;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns true when the field is null, so a car whose JSON omits dynamicPrice counts as
     * dynamically priced; otherwise returns the stored value. The getter never yields null, but
     * the field itself stays null. Example: field null gives true, field false gives false.
     */
    public Boolean getDynamicPrice() {
        return dynamicPrice != null ? dynamicPrice.booleanValue() : true;
    }

    public String getFipeCode() {
        return fipeCode;
    }

    public CarFuelType getFuelType() {
        return fuelType;
    }

    public CarInsuranceCompany getInsuranceCompany() {
        return insuranceCompany;
    }

    public Integer getMileageLimit() {
        return mileageLimit;
    }

    public int getModelYear() {
        return modelYear;
    }

    public String getOdometer() {
        return odometer;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public double getPrice() {
        return price;
    }

    public String getProhibitedDay() {
        return prohibitedDay;
    }

    public String getRenavam() {
        return renavam;
    }

    public int getSeats() {
        return seats;
    }

    public CarStatus getStatus() {
        return status;
    }

    public List<CarRegisterStep> getSteps() {
        return steps;
    }

    public BigDecimal getThirdPartyDeductible() {
        return thirdPartyDeductible;
    }

    public void setBookingPackage(BookingPackage bookingPackage) {
        this.bookingPackage = bookingPackage;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarColor(CarColor carColor) {
        this.carColor = carColor;
    }

    /**
     * Stores the given set as is; later changes to that set show up in this car.
     */
    public void setCarFeatures(Set<CarFeature> carFeatures) {
        this.carFeatures = carFeatures;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public void setCarLocation(CarLocation carLocation) {
        this.carLocation = carLocation;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarPhotos(CarImageThumbs carPhotos) {
        this.carPhotos = carPhotos;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setCarRental(Boolean carRental) {
        this.carRental = carRental;
    }

    public void setCarSpecialFeatures(Set<CarFeature> carSpecialFeatures) {
        this.carSpecialFeatures = carSpecialFeatures;
    }

    public void setCarTransmission(CarTransmission carTransmission) {
        this.carTransmission = carTransmission;
    }

    public void setCarType(CarType carType) {
        this.carType = carType;
    }

    public void setChassi(String chassi) {
        this.chassi = chassi;
    }

    public void setDeductible(BigDecimal deductible) {
        this.deductible = deductible;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Passing null brings back the default, so getDynamicPrice then reports true.
     */
    public void setDynamicPrice(Boolean dynamicPrice) {
        this.dynamicPrice = dynamicPrice;
    }

    public void setFipeCode(String fipeCode) {
        this.fipeCode = fipeCode;
    }

    public void setFuelType(CarFuelType fuelType) {
        this.fuelType = fuelType;
    }

    public void setInsuranceCompany(CarInsuranceCompany insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setMileageLimit(Integer mileageLimit) {
        this.mileageLimit = mileageLimit;
    }

    public void setModelYear(int modelYear) {
        this.modelYear = modelYear;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProhibitedDay(String prohibitedDay) {
        this.prohibitedDay = prohibitedDay;
    }

    public void setRenavam(String renavam) {
        this.renavam = renavam;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setStatus(CarStatus status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list reference; no copy is made.
     */
    public void setSteps(List<CarRegisterStep> steps) {
        this.steps = steps;
    }

    public void setThirdPartyDeductible(BigDecimal thirdPartyDeductible) {
        this.thirdPartyDeductible = thirdPartyDeductible;
    }
}
