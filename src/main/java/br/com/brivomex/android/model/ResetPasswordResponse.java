/*
 * Gson-mapped wrapper that carries only an ErrorResponse from the "errorResponse" key. The value
 * is null when the JSON lacks that key.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPasswordResponse implements Serializable{

    @SerializedName("errorResponse")
    ErrorResponse errorResponse;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }
}
