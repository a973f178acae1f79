/*
 * Gson-mapped bank with a number and a name. toString returns only the name, so widgets that
 * render items by toString, such as ArrayAdapter, show it; an unset name makes toString return
 * null.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bank implements Serializable {

    @SerializedName("bankNumber")
    private String bankNumber;

    @SerializedName("name")
    private String name;

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
