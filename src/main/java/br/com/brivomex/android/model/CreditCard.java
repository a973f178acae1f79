/*
 * Gson-mapped stored card: brand, holder name, last four digits and a recurring detail reference,
 * all strings read from the keys in SerializedName.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCard implements Serializable {

    @SerializedName("brand")
    private String brand;

    @SerializedName("holderName")
    private String holderName;

    /**
     * Kept as a string so digits like 0042 keep their leading zeros, which an int would reduce to
     * 42.
     */
    @SerializedName("lastFourNumbers")
    private String lastFourNumbers;

    /**
     * Copied as-is from the JSON; this class neither builds nor checks the reference.
     */
    @SerializedName("recurringDetailReference")
    private String recurringDetailReference;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getLastFourNumbers() {
        return lastFourNumbers;
    }

    public void setLastFourNumbers(String lastFourNumbers) {
        this.lastFourNumbers = lastFourNumbers;
    }

    public String getRecurringDetailReference() {
        return recurringDetailReference;
    }

    public void setRecurringDetailReference(String recurringDetailReference) {
        this.recurringDetailReference = recurringDetailReference;
    }
}
