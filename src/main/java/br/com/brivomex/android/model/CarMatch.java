/*
 * Holds one car entry bound to JSON by Gson, where each field maps to the key in its
 * @SerializedName. Renaming a Java field is harmless, but changing an annotation string breaks the
 * mapping. The getters and setters pass fields through unchanged, except getDynamicPrice, which
 * replaces null. Because the class is Serializable, Java serialization works only if the non-null
 * nested BookingPackage, CarImageThumbs and RatingSummary values are serializable too.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarMatch implements Serializable
{
    @SerializedName("bookingPackage")
    private BookingPackage bookingPackage;

    @SerializedName("carBrand")
    private String carBrand;

    @SerializedName("carID")
    private String carId;

    @SerializedName("carModel")
    private String carModel;

    @SerializedName("carPhotosURL")
    private CarImageThumbs carPhotosUrl;

    @SerializedName("carPlate")
    private String carPlate;

    @SerializedName("carThumbURL")
    private CarImageThumbs carThumbUrl;

    @SerializedName("carYearModel")
    private String carYearModel;

    /**
     * Primitive doubles such as this one stay 0.0 when their key is absent from the JSON, so a
     * missing fare and a fare of zero look the same.
     */
    @SerializedName("dailyFare")
    private double dailyFare;

    @SerializedName("distance")
    private double distance;

    /**
     * This field is boxed so that an absent key leaves null, which getDynamicPrice then reports as
     * true.
     */
    @SerializedName("dynamicPrice")
    private Boolean dynamicPrice;

    /**
     * The JSON key keeps the is prefix; the getter is isFavorite while the setter is setFavorite.
     */
    @SerializedName("isFavorite")
    private boolean isFavorite;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("partnerRatings")
    private RatingSummary partnerRatings;

    @SerializedName("prohibitedDay")
    private String prohibitedDay;

    @SerializedName("rating")
    private double rating;

    /**
     * This constructor is needed because declaring the carId constructor removes the implicit
     * no-arg one, and Gson uses a no-arg constructor when one exists.
     */
    public CarMatch() {
    }

    public BookingPackage getBookingPackage()
    {
        return bookingPackage;
    }

    public String getCarBrand()
    {
        return carBrand;
    }

    public String getCarId()
    {
        return carId;
    }

    public String getCarModel()
    {
        return carModel;
    }

    public CarImageThumbs getCarPhotosUrl()
    {
        return carPhotosUrl;
    }

    public String getCarPlate()
    {
        return carPlate;
    }

    public CarImageThumbs getCarThumbUrl()
    {
        return carThumbUrl;
    }

    public String getCarYearModel()
    {
        return carYearModel;
    }

    public double getDailyFare()
    {
        return dailyFare;
    }

    public double getDistance()
    {
        return distance;
    }

    /**
     * A null field counts as dynamic pricing, so callers never receive null: JSON without
     * dynamicPrice yields true, and an explicit false yields false.
     */
    public Boolean getDynamicPrice()
    {
        return dynamicPrice != null ? dynamicPrice : true;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public RatingSummary getPartnerRatings()
    {
        return partnerRatings;
    }

    public String getProhibitedDay()
    {
        return prohibitedDay;
    }

    public double getRating()
    {
        return rating;
    }

    public boolean isFavorite()
    {
        return isFavorite;
    }

    public void setBookingPackage(BookingPackage bookingPackage)
    {
        this.bookingPackage = bookingPackage;
    }

    public void setCarBrand(String carBrand)
    {
        this.carBrand = carBrand;
    }

    public void setCarId(String carId)
    {
        this.carId = carId;
    }

    public void setCarModel(String carModel)
    {
        this.carModel = carModel;
    }

    public void setCarPhotosUrl(CarImageThumbs carPhotosUrl)
    {
        this.carPhotosUrl = carPhotosUrl;
    }

    public void setCarPlate(String carPlate)
    {
        this.carPlate = carPlate;
    }

    public void setCarThumbUrl(CarImageThumbs carThumbUrl)
    {
        this.carThumbUrl = carThumbUrl;
    }

    public void setCarYearModel(String carYearModel)
    {
        this.carYearModel = carYearModel;
    }

    public void setDailyFare(double dailyFare)
    {
        this.dailyFare = dailyFare;
    }

    public void setDistance(double distance)
    {
        this.distance = distance;
    }

    public void setDynamicPrice(Boolean dynamicPrice)
    {
        this.dynamicPrice = dynamicPrice;
    }

    public void setFavorite(boolean favorite)
    {
        isFavorite = favorite;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public void setPartnerRatings(RatingSummary partnerRatings)
    {
        this.partnerRatings = partnerRatings;
    }

    public void setProhibitedDay(String prohibitedDay)
    {
        this.prohibitedDay = prohibitedDay;
    }

    public void setRating(double rating)
    {
        this.rating = rating;
    }

    /**
     * Only the id is set here; every other field keeps its default (null, 0.0 or false), and
     * getDynamicPrice reports true.
     */
    public CarMatch(String carId) {
        this.carId = carId;
    }
}
