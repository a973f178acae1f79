/*
 * Carries one image string under the JSON key image, the same key ImageRequestWrapper uses for its
 * base64 picture.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeerkatImageRequestWrapper implements Serializable {

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
