/*
 * Holds the fuller record of one car, bound to JSON by Gson through @SerializedName keys, with
 * fares, insurance amounts, features, status and the partner. Several keys match CarMatch's, but
 * some Java names differ in case, such as carID and carPhotosURL here. No constructor is declared,
 * so the implicit no-arg one is used. Every accessor returns its field unchanged except
 * getDynamicPrice, which turns null into true.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

public class CarMatchDetails implements Serializable {

    /**
     * Boxed Booleans such as this one and carRental stay null when their key is absent, and the
     * getters return that null, so unboxing the result to boolean throws NullPointerException.
     */
    @SerializedName("availableToRideshareDriver")
    private Boolean availableToRideshareDriver;

    @SerializedName("bookingPackage")
    private BookingPackage bookingPackage;

    @SerializedName("carBrand")
    private String carBrand;

    /**
     * Gson fills this Set from a JSON array. Whether equal elements collapse depends on
     * CarFeature's equals and hashCode. The field stays null when the key is missing.
     */
    @SerializedName("carFeatures")
    private Set<CarFeature> carFeatures;

    @SerializedName("carID")
    private String carID;

    @SerializedName("carModel")
    private String carModel;

    @SerializedName("carPhotosURL")
    private CarImageThumbs carPhotosURL;

    @SerializedName("carPlate")
    private String carPlate;

    @SerializedName("carRental")
    private Boolean carRental;

    @SerializedName("carSpecialFeatures")
    private Set<CarFeature> carSpecialFeatures;

    @SerializedName("carStatus")
    private CarStatus carStatus;

    /**
     * This is read as a nested JSON object with id and transmission keys, the names that
     * CarTransmission binds.
     */
    @SerializedName("carTransmission")
    private CarTransmission carTransmission;

    @SerializedName("carYearModel")
    private String carYearModel;

    /**
     * The fares here are int while CarMatch holds dailyFare as a double. A JSON fare with a
     * fractional part, such as 99.5, cannot be read into an int field, and parsing fails.
     */
    @SerializedName("dailyFare")
    private int dailyFare;

    /**
     * BigDecimal keeps the exact decimal digits of the JSON number, as do thirdPartyDeductible's,
     * unlike the int and double fields.
     */
    @SerializedName("deductible")
    private BigDecimal deductible;

    @SerializedName("description")
    private String description;

    @SerializedName("district")
    private String district;

    @SerializedName("dynamicPrice")
    private Boolean dynamicPrice;

    /**
     * hourlyFare and weeklyFare read as 0 when their key is absent, which cannot be told apart
     * from an explicit zero.
     */
    @SerializedName("hourlyFare")
    private int hourlyFare;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * This is boxed, so an absent limit arrives as null, distinct from a limit of 0.
     */
    @SerializedName("mileageLimit")
    private Integer mileageLimit;

    @SerializedName("partner")
    private Partner partner;

    /**
     * This is a single int under partnerRating, whereas CarMatch reads a RatingSummary object
     * under the partnerRatings key.
     */
    @SerializedName("partnerRating")
    private int partnerRating;

    @SerializedName("prohibitedDay")
    private String prohibitedDay;

    @SerializedName("thirdPartyDeductible")
    private BigDecimal thirdPartyDeductible;

    @SerializedName("weeklyFare")
    private int weeklyFare;

    public Boolean getAvailableToRideshareDriver()
    {
        return availableToRideshareDriver;
    }

    public BookingPackage getBookingPackage()
    {
        return bookingPackage;
    }

    public String getCarBrand()
    {
        return carBrand;
    }

    public Set<CarFeature> getCarFeatures()
    {
        return carFeatures;
    }

    public String getCarID()
    {
        return carID;
    }

    public String getCarModel()
    {
        return carModel;
    }

    public CarImageThumbs getCarPhotosURL()
    {
        return carPhotosURL;
    }

    public String getCarPlate()
    {
        return carPlate;
    }

    public Boolean getCarRental()
    {
        return carRental;
    }

    public Set<CarFeature> getCarSpecialFeatures()
    {
        return carSpecialFeatures;
    }

    public CarStatus getCarStatus()
    {
        return carStatus;
    }

    public CarTransmission getCarTransmission()
    {
        return carTransmission;
    }

    public String getCarYearModel()
    {
        return carYearModel;
    }

    public int getDailyFare()
    {
        return dailyFare;
    }

    public BigDecimal getDeductible()
    {
        return deductible;
    }

    public String getDescription()
    {
        return description;
    }

    public String getDistrict()
    {
        return district;
    }

    /**
     * Same rule as CarMatch: a null field returns true, and an explicit value passes through.
     */
    public Boolean getDynamicPrice()
    {
        return dynamicPrice != null ? dynamicPrice : true;
    }

    public int getHourlyFare()
    {
        return hourlyFare;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public Integer getMileageLimit()
    {
        return mileageLimit;
    }

    public Partner getPartner()
    {
        return partner;
    }

    public int getPartnerRating()
    {
        return partnerRating;
    }

    public String getProhibitedDay()
    {
        return prohibitedDay;
    }

    public BigDecimal getThirdPartyDeductible()
    {
        return thirdPartyDeductible;
    }

    public int getWeeklyFare()
    {
        return weeklyFare;
    }

    public void setAvailableToRideshareDriver(Boolean availableToRideshareDriver)
    {
        this.availableToRideshareDriver = availableToRideshareDriver;
    }

    public void setBookingPackage(BookingPackage bookingPackage)
    {
        this.bookingPackage = bookingPackage;
    }

    public void setCarBrand(String carBrand)
    {
        this.carBrand = carBrand;
    }

    public void setCarFeatures(Set<CarFeature> carFeatures)
    {
        this.carFeatures = carFeatures;
    }

    public void setCarID(String carID)
    {
        this.carID = carID;
    }

    public void setCarModel(String carModel)
    {
        this.carModel = carModel;
    }

    public void setCarPhotosURL(CarImageThumbs carPhotosURL)
    {
        this.carPhotosURL = carPhotosURL;
    }

    public void setCarPlate(String carPlate)
    {
        this.carPlate = carPlate;
    }

    public void setCarRental(Boolean carRental)
    {
        this.carRental = carRental;
    }

    public void setCarSpecialFeatures(Set<CarFeature> carSpecialFeatures)
    {
        this.carSpecialFeatures = carSpecialFeatures;
    }

    public void setCarStatus(CarStatus carStatus)
    {
        this.carStatus = carStatus;
    }

    public void setCarTransmission(CarTransmission carTransmission)
    {
        this.carTransmission = carTransmission;
    }

    public void setCarYearModel(String carYearModel)
    {
        this.carYearModel = carYearModel;
    }

    public void setDailyFare(int dailyFare)
    {
        this.dailyFare = dailyFare;
    }

    public void setDeductible(BigDecimal deductible)
    {
        this.deductible = deductible;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDistrict(String district)
    {
        this.district = district;
    }

    public void setDynamicPrice(Boolean dynamicPrice)
    {
        this.dynamicPrice = dynamicPrice;
    }

    public void setHourlyFare(int hourlyFare)
    {
        this.hourlyFare = hourlyFare;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public void setMileageLimit(Integer mileageLimit)
    {
        this.mileageLimit = mileageLimit;
    }

    public void setPartner(Partner partner)
    {
        this.partner = partner;
    }

    public void setPartnerRating(int partnerRating)
    {
        this.partnerRating = partnerRating;
    }

    public void setProhibitedDay(String prohibitedDay)
    {
        this.prohibitedDay = prohibitedDay;
    }

    public void setThirdPartyDeductible(BigDecimal thirdPartyDeductible)
    {
        this.thirdPartyDeductible = thirdPartyDeductible;
    }

    public void setWeeklyFare(int weeklyFare)
    {
        this.weeklyFare = weeklyFare;
    }
}
