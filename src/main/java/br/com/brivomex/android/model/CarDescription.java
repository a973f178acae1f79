/*
 * Gson-mapped pair of a car id and its description text. The JSON key carID differs in case from
 * the field name, and SerializedName bridges the two.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarDescription implements Serializable {

    @SerializedName("carID")
    private String carId;

    @SerializedName("description")
    private String description;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
