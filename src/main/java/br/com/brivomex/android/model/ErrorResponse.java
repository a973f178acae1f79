/*
 * Reads the errors object into a map from string keys to string messages. A body without that key
 * leaves the map null.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class ErrorResponse implements Serializable {

    @SerializedName("errors")
    private Map<String, String> errors;

    public Map<String, String> getErrors() {
        return errors;
    }

    public void setErrors(Map<String, String> errors) {
        this.errors = errors;
    }
}
