/*
 * Gathers the data of one check-in or check-out under the JSON keys in its @SerializedName
 * annotations. The data includes booking, user and partner ids, comments, a signature image URL,
 * two timestamps and condition readings. An instance is filled either all at once through the
 * eleven-argument constructor or field by field after the no-arg constructor. toString prints
 * every field.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Esta classe representa os dados necessários para fazer um checkin/out.</p>
 */
public class CheckinOutCommand implements Serializable
{
    @SerializedName("bookingID")
    private String bookingId;

    @SerializedName("userID")
    private String userId;

    @SerializedName("partnerID")
    private String partnerId;

    @SerializedName("comments")
    private String comments;

    @SerializedName("signatureUrlImage")
    private String signatureUrlImage;

    /**
     * informedDate and deviceDate are java.util.Date, so their JSON text follows the date settings
     * of whichever Gson instance serializes them.
     */
    @SerializedName("informedDate")
    private Date informedDate;

    @SerializedName("deviceDate")
    private Date deviceDate;

    /**
     * This is boxed, like odometer and fuelLevel, so a reading can be left null; by default Gson
     * omits null fields from its output.
     */
    @SerializedName("carDamaged")
    private Boolean carDamaged;

    @SerializedName("odometer")
    private Integer odometer;

    @SerializedName("fuelLevel")
    private Integer fuelLevel;

    @SerializedName("carCleanliness")
    private String carCleanliness;

    /**
     * Arguments are assigned in the order declared. Neighbouring parameters share types (five
     * Strings, then two Dates, later two Integers), so swapped arguments still compile but land in
     * the wrong fields.
     */
    public CheckinOutCommand(String bookingId, String userId, String partnerId, String comments,
        String signatureUrlImage, Date informedDate, Date deviceDate, Boolean carDamaged,
        Integer odometer, Integer fuelLevel, String carCleanliness)
    {
        this.bookingId = bookingId;
        this.userId = userId;
        this.partnerId = partnerId;
        this.comments = comments;
        this.signatureUrlImage = signatureUrlImage;
        this.informedDate = informedDate;
        this.deviceDate = deviceDate;
        this.carDamaged = carDamaged;
        this.odometer = odometer;
        this.fuelLevel = fuelLevel;
        this.carCleanliness = carCleanliness;
    }

    public String getBookingId()
    {
        return bookingId;
    }

    public String getCarCleanliness()
    {
        return carCleanliness;
    }

    public Boolean getCarDamaged()
    {
        return carDamaged;
    }

    public String getComments()
    {
        return comments;
    }

    public Date getDeviceDate()
    {
        return deviceDate;
    }

    public Integer getFuelLevel()
    {
        return fuelLevel;
    }

    public Date getInformedDate()
    {
        return informedDate;
    }

    public Integer getOdometer()
    {
        return odometer;
    }

    public String getPartnerId()
    {
        return partnerId;
    }

    public String getSignatureUrlImage()
    {
        return signatureUrlImage;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setBookingId(String bookingId)
    {
        this.bookingId = bookingId;
    }

    public void setCarCleanliness(String carCleanliness)
    {
        this.carCleanliness = carCleanliness;
    }

    public void setCarDamaged(Boolean carDamaged)
    {
        this.carDamaged = carDamaged;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
    }

    public void setDeviceDate(Date deviceDate)
    {
        this.deviceDate = deviceDate;
    }

    public void setFuelLevel(Integer fuelLevel)
    {
        this.fuelLevel = fuelLevel;
    }

    public void setInformedDate(Date informedDate)
    {
        this.informedDate = informedDate;
    }

    public void setOdometer(Integer odometer)
    {
        this.odometer = odometer;
    }

    public void setPartnerId(String partnerId)
    {
        this.partnerId = partnerId;
    }

    public void setSignatureUrlImage(String signatureUrlImage)
    {
        this.signatureUrlImage = signatureUrlImage;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    /**
     * The first five strings are single-quoted but carCleanliness is not; Dates print through
     * Date.toString, and null fields print as null.
     */
    @Override
    public String toString()
    {
        return "CheckinOutCommand{" + "bookingId='" + bookingId + '\'' + ", userId='" + userId +
            '\'' + ", partnerId='" + partnerId + '\'' + ", comments='" + comments + '\'' +
            ", signatureUrlImage='" + signatureUrlImage + '\'' + ", informedDate=" + informedDate +
            ", deviceDate=" + deviceDate + ", carDamaged=" + carDamaged + ", odometer=" + odometer +
            ", fuelLevel=" + fuelLevel + ", carCleanliness=" + carCleanliness + '}';
    }

    /**
     * Used to build a command field by field; every field starts null.
     */
    public CheckinOutCommand()
    {
    }
}
