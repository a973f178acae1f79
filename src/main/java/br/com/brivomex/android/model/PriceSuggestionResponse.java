/*
 * Gson-mapped set of three float prices, hour, base and week, read from the keys on their
 * annotations with no conversion or checks between them.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceSuggestionResponse implements Serializable {

    /**
     * Float primitives stay 0 when a key is missing, so a zero price cannot be told apart from an
     * absent one.
     */
    @SerializedName("hourPrice")
    private float hourPrice;

    @SerializedName("price")
    private float price;

    @SerializedName("weekPrice")
    private float weekPrice;

    public float getHourPrice() {
        return hourPrice;
    }

    public float getPrice() {
        return price;
    }

    public float getWeekPrice() {
        return weekPrice;
    }

    public void setHourPrice(float hourPrice) {
        this.hourPrice = hourPrice;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setWeekPrice(float weekPrice) {
        this.weekPrice = weekPrice;
    }
}
