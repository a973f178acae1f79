/*
 * Gson-mapped set of inputs for a price suggestion: car id, car year, fipeCode and user id, each
 * serialized under the key on its annotation. The class holds no logic, so callers must fill every
 * field they need before it is serialized.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceSuggestionCommand implements Serializable{

    @SerializedName("carID")
    private String carID;

    /**
     * A primitive int, so an unset year is written as 0 rather than left out. Gson by default
     * drops the String fields when they are null.
     */
    @SerializedName("carYear")
    private int carYear;

    @SerializedName("fipeCode")
    private String fipeCode;

    @SerializedName("userID")
    private String userID;

    public String getCarID() {
        return carID;
    }

    public int getCarYear() {
        return carYear;
    }

    public String getFipeCode() {
        return fipeCode;
    }

    public String getUserID() {
        return userID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public void setCarYear(int carYear) {
        this.carYear = carYear;
    }

    public void setFipeCode(String fipeCode) {
        this.fipeCode = fipeCode;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
