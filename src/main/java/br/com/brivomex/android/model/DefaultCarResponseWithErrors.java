/*
 * Gson-mapped holder that pairs a Car with an ErrorResponse, read from the JSON keys "car" and
 * "errorResponse". Either field is null when its key is absent, and nothing here checks which of
 * the two is set.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultCarResponseWithErrors implements Serializable{

    @SerializedName("car")
    private Car car;

    @SerializedName("errorResponse")
    private ErrorResponse errorResponse;

    public Car getCar() {
        return car;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }
}
