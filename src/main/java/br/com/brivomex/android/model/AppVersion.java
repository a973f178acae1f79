/*
 * Gson-mapped pair of platform and version strings. Version is kept as text, so any ordering
 * between versions is left to the code that reads it.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppVersion implements Serializable {

    @SerializedName("platform")
    private String platform;

    @SerializedName("version")
    private String version;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
