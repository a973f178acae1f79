/*
 * Gson-mapped set of three thumbnail strings for the 1x, 2x and 3x sizes, read from the SIZE_
 * keys, plus an isEmpty check over all three.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserThumbs implements Serializable {

    @SerializedName("SIZE_1x")
    private String thumb1x;

    @SerializedName("SIZE_2x")
    private String thumb2x;

    @SerializedName("SIZE_3x")
    private String thumb3x;

    public String getThumb1x() {
        return thumb1x;
    }

    public String getThumb2x() {
        return thumb2x;
    }

    public String getThumb3x() {
        return thumb3x;
    }

    /**
     * True only when all three are null. An empty string counts as present, so {"SIZE_1x":""}
     * gives false.
     */
    public boolean isEmpty() {
        return thumb1x == null && thumb2x == null && thumb3x == null;
    }

    public void setThumb1x(String thumb1x) {
        this.thumb1x = thumb1x;
    }

    public void setThumb2x(String thumb2x) {
        this.thumb2x = thumb2x;
    }

    public void setThumb3x(String thumb3x) {
        this.thumb3x = thumb3x;
    }
}
