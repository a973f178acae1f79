/*
 * Pairs a user with an errorMessage, both read by Gson under those keys. Either field stays null
 * when its key is missing, so callers check each one.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultUserResponse implements Serializable {

    @SerializedName("user")
    private User user;

    @SerializedName("errorMessage")
    private String errorMessage;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
