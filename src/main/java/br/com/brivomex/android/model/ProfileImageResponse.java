/*
 * Gson-mapped wrapper that reads one UserThumbs from the JSON key "links". The field is null when
 * that key is absent.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileImageResponse implements Serializable {

    @SerializedName("links")
    private UserThumbs thumbs;

    public UserThumbs getThumbs() {
        return thumbs;
    }

    public void setThumbs(UserThumbs thumbs) {
        this.thumbs = thumbs;
    }
}
