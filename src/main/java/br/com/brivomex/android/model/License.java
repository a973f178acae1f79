/*
 * Gson-mapped license record with a number, a photo string, a security code, an expiry date and
 * the owning user's id. Each field is filled from the JSON key on its annotation. Being
 * Serializable lets it travel inside the Serializable User that holds it.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class License implements Serializable{

    @SerializedName("cnhNumber")
    private String cnhNumber;

    @SerializedName("cnhPhoto")
    private String cnhPhoto;

    /**
     * Gson must be able to parse the JSON value into a Date, or deserialization fails.
     */
    @SerializedName("expireDate")
    private Date expireDate;

    @SerializedName("securityCode")
    private String securityCode;

    /**
     * Mapped from "userID" with a capital ID, while User reads its own id from "userId".
     */
    @SerializedName("userID")
    private String userId;

    public String getCnhNumber() {
        return cnhNumber;
    }

    public String getCnhPhoto() {
        return cnhPhoto;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setCnhNumber(String cnhNumber) {
        this.cnhNumber = cnhNumber;
    }

    public void setCnhPhoto(String cnhPhoto) {
        this.cnhPhoto = cnhPhoto;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
