/*
 * Gson-mapped wrapper for the marca string. toString returns it directly, so a missing value makes
 * toString return null.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarBrand implements Serializable {

    @SerializedName("marca")
    private String marca;

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    @Override
    public String toString() {
        return marca;
    }
}
