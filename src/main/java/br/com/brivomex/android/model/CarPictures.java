/*
 * Pairs a car id with photo data that Gson reads from the carPhotos JSON object into three nested
 * string-keyed maps ending in string values; the map is null when that key is absent.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class CarPictures implements Serializable {

    @SerializedName("carPhotos")
    private Map<String, Map<String, Map<String, String>>> mapCarImages;

    @SerializedName("carID")
    private String carId;

    public String getCarId()
    {
        return carId;
    }

    public Map<String, Map<String, Map<String, String>>> getMapCarImages()
    {
        return mapCarImages;
    }

    public void setCarId(String carId)
    {
        this.carId = carId;
    }

    public void setMapCarImages(Map<String, Map<String, Map<String, String>>> mapCarImages)
    {
        this.mapCarImages = mapCarImages;
    }
}
