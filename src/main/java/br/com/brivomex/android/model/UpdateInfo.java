/*
 * Gson-mapped pair of a details URL and an upgradeRequired flag, each read from the key on its
 * annotation.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    @SerializedName("detailsUrl")
    private String detailsUrl;

    /**
     * Stays false when the JSON leaves out the key, so a missing flag reads as no upgrade
     * required.
     */
    @SerializedName("upgradeRequired")
    private boolean upgradeRequired;

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public boolean isUpgradeRequired() {
        return upgradeRequired;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public void setUpgradeRequired(boolean upgradeRequired) {
        this.upgradeRequired = upgradeRequired;
    }
}
