/*
 * Gson-mapped record that pairs a car id with two string lists, plain features and special
 * features. Each is read from or written to the key on its annotation.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelectedCarFeatures implements Serializable{

    /**
     * The getters and setters pass the list reference straight through, so changes a caller makes
     * to a list show up in this object too.
     */
    @SerializedName("carFeatures")
    private List<String> carFeatures;

    @SerializedName("carID")
    private String carID;

    @SerializedName("carSpecialFeatures")
    private List<String> carSpecialFeatures;

    public List<String> getCarFeatures() {
        return carFeatures;
    }

    public String getCarID() {
        return carID;
    }

    public List<String> getCarSpecialFeatures() {
        return carSpecialFeatures;
    }

    public void setCarFeatures(List<String> carFeatures) {
        this.carFeatures = carFeatures;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public void setCarSpecialFeatures(List<String> carSpecialFeatures) {
        this.carSpecialFeatures = carSpecialFeatures;
    }
}
