/*
 * Gson-mapped user profile and session record: identity and contact strings, a rating, a status,
 * thumbnails, a license, tokens and a temporarilyRejected flag, each bound to the JSON key on its
 * annotation. Nested UserStatus, UserThumbs and License values are deserialized through their own
 * annotations. All of them are Serializable, so a whole User can pass through Java serialization.
 * Beyond getters, setters, two constructors and toString the class has no logic, so any rule about
 * which fields must be set lives in callers.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class User implements Serializable {

    @SerializedName("address")
    private String address;

    /**
     * Kept as a raw String rather than a Date, so no date parsing happens here; callers deal with
     * its format.
     */
    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("cpf")
    private String cpf;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("driverLicense")
    private String driverLicense;

    @SerializedName("email")
    private String email;

    @SerializedName("facebookId")
    private String facebookId;

    @SerializedName("fullName")
    private String fullName;

    /**
     * Unlike birthDate this is a Date, so the JSON value must be in a form Gson can parse.
     */
    @SerializedName("membershipSince")
    private Date membershipSince;

    @SerializedName("password")
    private String password;

    /**
     * A double, so a fractional rating such as 4.5 is kept, unlike Partner's int rating. An absent
     * key leaves it at 0.0.
     */
    @SerializedName("rating")
    private double rating;

    @SerializedName("refreshToken")
    private String refreshToken;

    /**
     * A status string in the JSON that matches none of the six constants comes back as null
     * through Gson's enum handling, so null is possible here as well.
     */
    @SerializedName("status")
    private UserStatus status;

    @SerializedName("thumbs")
    private UserThumbs thumbs;

    @SerializedName("token")
    private String token;

    /**
     * Read from "userId" with a lower-case d, while License and PriceSuggestionCommand use
     * "userID".
     */
    @SerializedName("userId")
    private String userId;

    /**
     * Held as a String, not a number; nothing here parses or checks it.
     */
    @SerializedName("tokenTTL")
    private String tokenTTL;

    @SerializedName("license")
    private License license;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("bio")
    private String bio;

    /**
     * The initializer runs only because User has a no-argument constructor Gson can call. Without
     * one, Gson would build the object without running field initializers. A missing key keeps it
     * false.
     */
    @SerializedName("temporarilyRejected")
    private boolean temporarilyRejected = false;

    /**
     * Leaves every field at its default. Gson uses this constructor when it builds a User from
     * JSON.
     */
    public User(){}

    /**
     * Sets only userId; every other field stays null, 0.0 or false until a setter fills it.
     */
    public User(String userId) {
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public String getBio() {
        return bio;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCpf() {
        return cpf;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFullName() {
        return fullName;
    }

    public License getLicense() {
        return license;
    }

    public Date getMembershipSince() {
        return membershipSince;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public double getRating() {
        return rating;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public UserStatus getStatus() {
        return status;
    }

    /**
     * May be null, and a non-null UserThumbs can still hold no URLs; its isEmpty tells the two
     * cases apart.
     */
    public UserThumbs getThumbs() {
        return thumbs;
    }

    public String getToken() {
        return token;
    }

    public String getTokenTTL() {
        return tokenTTL;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isTemporarilyRejected() {
        return temporarilyRejected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLicense(License license) {
        this.license = license;
    }

    public void setMembershipSince(Date membershipSince) {
        this.membershipSince = membershipSince;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setStatus(UserStatus status) {
        this.status = status;
    }

    public void setTemporarilyRejected(boolean temporarilyRejected) {
        this.temporarilyRejected = temporarilyRejected;
    }

    public void setThumbs(UserThumbs thumbs) {
        this.thumbs = thumbs;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenTTL(String tokenTTL) {
        this.tokenTTL = tokenTTL;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Joins the fields in declaration order. Null fields print as the text null, nested
        // objects print through their own toString, and status shows its constant name, for
        // example ACTIVE.
        return "User{" +
                "address='" + address + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", cpf='" + cpf + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", driverLicense='" + driverLicense + '\'' +
                ", email='" + email + '\'' +
                ", facebookId='" + facebookId + '\'' +
                ", fullName='" + fullName + '\'' +
                ", membershipSince=" + membershipSince +
                ", password='" + password + '\'' +
                ", rating=" + rating +
                ", refreshToken='" + refreshToken + '\'' +
                ", status=" + status +
                ", thumbs=" + thumbs +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", tokenTTL='" + tokenTTL + '\'' +
                ", license=" + license +
                ", mobile='" + mobile + '\'' +
                ", bio='" + bio + '\'' +
                '}';
    }
}
