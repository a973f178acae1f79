/*
 * Represents one car feature that Gson fills from either a feature or a specialFeature key, with
 * equality and hashing based only on id so feature sets drop duplicates by id.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarFeature implements Serializable {
    @SerializedName("id")
    private String id;
    /**
     * Either key fills name on read; writing always uses feature.
     */
    @SerializedName(alternate = {"specialFeature"}, value = "feature")
    private String name;
    /**
     * No annotation, so under Gson's default naming the key is the field name type.
     */
    private CarFeatureType type;

    /**
     * Compares ids only; name and type are ignored, and two features both lacking an id are equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CarFeature carFeature = (CarFeature) o;
        if (this.id != null) {
            return this.id.equals(carFeature.id);
        }
        if (carFeature.id != null) {
            return false;
        }
        return true;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public CarFeatureType getType() {
        return this.type;
    }

    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(CarFeatureType type) {
        this.type = type;
    }

    public String toString() {
        return this.name;
    }
}
