/*
 * Gson fills car and errorMessage from the JSON keys of those names. A key missing from the body
 * leaves its field null, so callers check both fields.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultCarResponse implements Serializable {

    @SerializedName("car")
    private Car car;

    @SerializedName("errorMessage")
    private String errorMessage;

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
