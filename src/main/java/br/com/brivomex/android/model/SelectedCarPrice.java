/*
 * Gson-mapped price record for one car: an id, a chosen price and three suggested prices (daily,
 * hourly and weekly), each bound to the key on its annotation. Getters and setters copy values in
 * and out, with no link between the chosen price and the suggestions.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedCarPrice implements Serializable{

    @SerializedName("carID")
    private String carID;

    /**
     * A primitive float, so it is 0 when the key is missing and is always written on
     * serialization, since it cannot be null.
     */
    @SerializedName("price")
    private float price;

    /**
     * The three suggestions are separate fields; setting one never changes the others or price.
     */
    @SerializedName("suggestedDailyPrice")
    private float suggestedDailyPrice;

    @SerializedName("suggestedHourlyPrice")
    private float suggestedHourlyPrice;

    @SerializedName("suggestedWeeklyPrice")
    private float suggestedWeeklyPrice;

    public String getCarID() {
        return carID;
    }

    public float getPrice() {
        return price;
    }

    public float getSuggestedDailyPrice() {
        return suggestedDailyPrice;
    }

    public float getSuggestedHourlyPrice() {
        return suggestedHourlyPrice;
    }

    public float getSuggestedWeeklyPrice() {
        return suggestedWeeklyPrice;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSuggestedDailyPrice(float suggestedDailyPrice) {
        this.suggestedDailyPrice = suggestedDailyPrice;
    }

    public void setSuggestedHourlyPrice(float suggestedHourlyPrice) {
        this.suggestedHourlyPrice = suggestedHourlyPrice;
    }

    public void setSuggestedWeeklyPrice(float suggestedWeeklyPrice) {
        this.suggestedWeeklyPrice = suggestedWeeklyPrice;
    }
}
