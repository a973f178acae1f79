/*
 * Gson-mapped response holding a single resultCode string, which stays null when the JSON lacks
 * that key.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddCreditCardResponse implements Serializable {

    @SerializedName("resultCode")
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
