/*
 * Groups a car's photos into four categories keyed BACK, INSIDE, MAIN and OTHER, each holding a
 * map of string keys to string values under photos. Categories missing from the JSON stay null.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CarImageThumbs implements Serializable {
    @SerializedName("BACK")
    private ResizedPhotos backPhotos;
    @SerializedName("INSIDE")
    private ResizedPhotos insidePhotos;
    @SerializedName("MAIN")
    private ResizedPhotos mainPhotos;
    @SerializedName("OTHER")
    private ResizedPhotos otherPhotos;

    public ResizedPhotos getBackPhotos() {
        return backPhotos;
    }

    public ResizedPhotos getInsidePhotos() {
        return insidePhotos;
    }

    public ResizedPhotos getMainPhotos() {
        return mainPhotos;
    }

    public ResizedPhotos getOtherPhotos() {
        return otherPhotos;
    }

    public void setBackPhotos(ResizedPhotos backPhotos) {
        this.backPhotos = backPhotos;
    }

    public void setInsidePhotos(ResizedPhotos insidePhotos) {
        this.insidePhotos = insidePhotos;
    }

    public void setMainPhotos(ResizedPhotos mainPhotos) {
        this.mainPhotos = mainPhotos;
    }

    public void setOtherPhotos(ResizedPhotos otherPhotos) {
        this.otherPhotos = otherPhotos;
    }

    /**
     * An inner (non-static) class, so each instance holds a reference to an enclosing
     * CarImageThumbs, and Java serialization writes that object too.
     */
    public class ResizedPhotos implements Serializable {
        @SerializedName("photos")
        private Map<String, String> photos;

        /**
         * An instance made with this constructor starts with an empty map rather than null, until
         * setPhotos replaces it.
         */
        public ResizedPhotos() {
            this.photos = new HashMap<>();
        }

        public Map<String, String> getPhotos() {
            return this.photos;
        }

        public void setPhotos(Map<String, String> photos) {
            this.photos = photos;
        }
    }
}
