/*
 * Wraps one token string. The SerializedName annotation carries it under the JSON key
 * facebookToken in both directions.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacebookToken implements Serializable {

    @SerializedName("facebookToken")
    private String facebookToken;

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }
}
