/*
 * Gson-mapped envelope whose cars array becomes a List of Car; the list is null when the key is
 * absent.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarsList implements Serializable {

    @SerializedName("cars")
    private List<Car> cars;

    public List<Car> getCars() {
        return cars;
    }

    public void setCars(List<Car> cars) {
        this.cars = cars;
    }
}
