/*
 * Gson-mapped partner profile with a display name, id, rating, thumbnail URL and membership start
 * date. Each field is read from the JSON key on its annotation and exposed through plain getters
 * and setters that do no checks.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Partner implements Serializable {

    /**
     * Deserialized as a Date, so the JSON value must be in a form Gson can parse into one.
     */
    @SerializedName("membershipSince")
    private Date membershipSince;

    @SerializedName("name")
    private String name;

    @SerializedName("partnerID")
    private String partnerID;

    /**
     * Held as an int, unlike User's double rating. It stays 0 when the key is absent, and a
     * fractional JSON number such as 4.5 cannot be read into it.
     */
    @SerializedName("rating")
    private int rating;

    @SerializedName("thumbURL")
    private String thumbURL;

    public Date getMembershipSince() {
        return membershipSince;
    }

    public String getName() {
        return name;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public int getRating() {
        return rating;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setMembershipSince(Date membershipSince) {
        this.membershipSince = membershipSince;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }
}
