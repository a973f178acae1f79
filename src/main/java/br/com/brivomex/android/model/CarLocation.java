/*
 * Gson-mapped location of a car: its id, address parts and a position list, each read from the
 * JSON key named in SerializedName. The getters and setters pass values through without checks or
 * copying, so getPosition returns the same list object the instance holds.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarLocation implements Serializable {

    @SerializedName("carID")
    private String carID;

    @SerializedName("cep")
    private String cep;

    @SerializedName("street")
    private String street;

    /**
     * An int, so a missing key leaves 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("number")
    private int number;

    @SerializedName("complement")
    private String complement;

    @SerializedName("district")
    private String district;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    /**
     * Gson fills this from a JSON array of numbers. A missing key leaves null rather than an empty
     * list, so callers must check before indexing.
     */
    @SerializedName("position")
    private List<Double> position;

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getComplement() {
        return complement;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<Double> getPosition() {
        return position;
    }

    public void setPosition(List<Double> position) {
        this.position = position;
    }
}
