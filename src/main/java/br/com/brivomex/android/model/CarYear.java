package br.com.brivomex.android.model;

import java.io.Serializable;

/**
 * A model year offered by the lead form's year spinner: the value sent and the label shown.
 */
public class CarYear implements Serializable {

    private final String year;

    private final String label;

    public CarYear(String year, String label) {
        this.year = year;
        this.label = label;
    }

    public String getYear() {
        return year;
    }

    @Override
    public String toString() {
        return label;
    }
}
