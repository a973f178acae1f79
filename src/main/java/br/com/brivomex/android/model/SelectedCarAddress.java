/*
 * Gson-mapped pair of a car id and its CarLocation under the keys "carID" and "carLocation", with
 * plain getters and setters. No check ties the location to the id or rejects nulls.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedCarAddress implements Serializable {

    @SerializedName("carID")
    private String carID;

    @SerializedName("carLocation")
    private CarLocation carLocation;

    public String getCarID() {
        return carID;
    }

    public CarLocation getCarLocation() {
        return carLocation;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public void setCarLocation(CarLocation carLocation) {
        this.carLocation = carLocation;
    }
}
