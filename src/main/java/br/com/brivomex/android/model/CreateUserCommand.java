/*
 * Request body for creating a user, serialized by Gson with each field under the key given in its
 * SerializedName. Nested UserThumbs and UserStatus objects are written through their own fields,
 * and all accessors store and return values unchanged.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateUserCommand implements Serializable {

    @SerializedName("fullName")
    private String fullName;

    @SerializedName("email")
    private String email;

    /**
     * A plain string; this class neither checks nor enforces any date format.
     */
    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("cpf")
    private String cpf;

    /**
     * Held as plain text and written into the JSON under the password key whenever the object is
     * serialized.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("thumbs")
    private UserThumbs thumbs;

    @SerializedName("facebookId")
    private String facebookId;

    /**
     * A boolean, not an address: it defaults to false and, as a primitive, is never null.
     */
    @SerializedName("facebookEmail")
    private boolean facebookEmail;

    @SerializedName("status")
    private UserStatus status;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public UserThumbs getThumbs() {
        return thumbs;
    }

    public void setThumbs(UserThumbs thumbs) {
        this.thumbs = thumbs;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public boolean isFacebookEmail() {
        return facebookEmail;
    }

    public void setFacebookEmail(boolean facebookEmail) {
        this.facebookEmail = facebookEmail;
    }

    public UserStatus getStatus() {
        return status;
    }

    public void setStatus(UserStatus status) {
        this.status = status;
    }
}
