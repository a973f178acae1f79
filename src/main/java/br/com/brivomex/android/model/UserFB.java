/*
 * Profile data under the keys id, name, email, url and silhouette. Each is a mutable field that
 * Gson fills or that the setters assign.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFB implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("url")
    private String url;

    /**
     * This is a boxed Boolean, so a body without silhouette leaves it null rather than false.
     * Unboxing getSilhouette straight into a boolean then throws NullPointerException.
     */
    @SerializedName("silhouette")
    private Boolean silhouette;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getSilhouette() {
        return silhouette;
    }

    public void setSilhouette(Boolean silhouette) {
        this.silhouette = silhouette;
    }
}
