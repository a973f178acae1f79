/*
 * Sends a new email with a user id. The id goes out under the key userID, spelled differently from
 * the field. Both values are fixed when the object is built, since there are no setters.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateEmailCommand implements Serializable {

    @SerializedName("email")
    private String email;

    @SerializedName("userID")
    private String userId;

    public UpdateEmailCommand(String email, String userId) {
        this.email = email;
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public String getUserId() {
        return userId;
    }
}
