/*
 * Holds one link string per image size for Gson, in seven fixed sizes from 80x80 to 750x500. Each
 * field reads its value from either the lowercase-x key or the uppercase-X alternate, and is
 * written back only under the lowercase key.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarLinks implements Serializable {
    /**
     * Example: JSON with key 120X120 fills size120x120 on read, and serializing the object then
     * writes it under 120x120. A size absent from the JSON leaves its field null.
     */
    @SerializedName(alternate = {"120X120"}, value = "120x120")
    private String size120x120;
    @SerializedName(alternate = {"150X150"}, value = "150x150")
    private String size150x150;
    @SerializedName(alternate = {"200X200"}, value = "200x200")
    private String size200x200;
    @SerializedName(alternate = {"300X200"}, value = "300x200")
    private String size300x200;
    @SerializedName(alternate = {"600X400"}, value = "600x400")
    private String size600x400;
    @SerializedName(alternate = {"750X500"}, value = "750x500")
    private String size750x500;
    @SerializedName(alternate = {"80X80"}, value = "80x80")
    private String size80x80;

    /**
     * Each getter returns the raw link string or null; no size falls back to another.
     */
    public String getSize120x120() {
        return size120x120;
    }

    public String getSize150x150() {
        return size150x150;
    }

    public String getSize200x200() {
        return size200x200;
    }

    public String getSize300x200() {
        return size300x200;
    }

    public String getSize600x400() {
        return size600x400;
    }

    public String getSize750x500() {
        return size750x500;
    }

    public String getSize80x80() {
        return size80x80;
    }

    public void setSize120x120(String size120x120) {
        this.size120x120 = size120x120;
    }

    public void setSize150x150(String size150x150) {
        this.size150x150 = size150x150;
    }

    public void setSize200x200(String size200x200) {
        this.size200x200 = size200x200;
    }

    public void setSize300x200(String size300x200) {
        this.size300x200 = size300x200;
    }

    public void setSize600x400(String size600x400) {
        this.size600x400 = size600x400;
    }

    public void setSize750x500(String size750x500) {
        this.size750x500 = size750x500;
    }

    public void setSize80x80(String size80x80) {
        this.size80x80 = size80x80;
    }
}
