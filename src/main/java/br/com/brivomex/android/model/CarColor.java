/*
 * Gson-mapped color with an id and a color text. toString returns the color text alone, so lists
 * built on toString show it, while the id stays available through getId.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarColor implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("color")
    private String color;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return color;
    }
}
