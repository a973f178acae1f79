/*
 * Carries car data for Gson under the same JSON keys Car uses, but with color, transmission, type,
 * fuel type and insurance company as plain strings instead of nested objects. It has no photos,
 * features, location, pricing or status fields, so only the listed keys are read or written. Each
 * getter and setter only reads or stores its field; nothing is checked or converted.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarDataDTO implements Serializable {
    @SerializedName("carBrand")
    private String carBrand;
    @SerializedName("carColor")
    private String carColor;
    /**
     * The JSON key is carID while the Java name is carId, so renaming the annotation value rather
     * than the field would change the JSON the class reads and writes.
     */
    @SerializedName("carID")
    private String carId;
    @SerializedName("carModel")
    private String carModel;
    @SerializedName("carPlate")
    private String carPlate;
    /**
     * Bound to the JSON key seats, the same key Car uses, though the field is named carSeats;
     * being an int, a missing key reads as 0.
     */
    @SerializedName("seats")
    private int carSeats;
    /**
     * Transmission, type, fuel and insurance company are single strings here, whereas Car holds
     * objects under the same keys, so the JSON for these keys differs in shape between the two
     * classes.
     */
    @SerializedName("carTransmission")
    private String carTransmission;
    @SerializedName("carType")
    private String carType;
    @SerializedName("chassi")
    private String chassi;
    @SerializedName("fipeCode")
    private String fipeCode;
    @SerializedName("fuelType")
    private String fuelType;
    @SerializedName("insuranceCompany")
    private String insuranceCompany;
    /**
     * Boxed, so it can stay null when absent, while modelYear below is an int and defaults to 0.
     */
    @SerializedName("mileageLimit")
    private Integer mileageLimit;
    @SerializedName("modelYear")
    private int modelYear;
    @SerializedName("odometer")
    private String odometer;
    /**
     * JSON key partnerID maps to the Java name partnerId.
     */
    @SerializedName("partnerID")
    private String partnerId;
    @SerializedName("renavam")
    private String renavam;

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public int getCarSeats() {
        return carSeats;
    }

    public String getCarTransmission() {
        return carTransmission;
    }

    public String getCarType() {
        return carType;
    }

    public String getChassi() {
        return chassi;
    }

    public String getFipeCode() {
        return fipeCode;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getInsuranceCompany() {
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

    public String getPartnerId() {
        return partnerId;
    }

    public String getRenavam() {
        return renavam;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setCarSeats(int carSeats) {
        this.carSeats = carSeats;
    }

    public void setCarTransmission(String carTransmission) {
        this.carTransmission = carTransmission;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setChassi(String chassi) {
        this.chassi = chassi;
    }

    public void setFipeCode(String fipeCode) {
        this.fipeCode = fipeCode;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setInsuranceCompany(String insuranceCompany) {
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

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setRenavam(String renavam) {
        this.renavam = renavam;
    }
}
