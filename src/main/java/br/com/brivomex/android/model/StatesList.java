/*
 * Wraps the array under the top-level key states as a list of State. The list is null when that
 * key is missing.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StatesList implements Serializable {

    @SerializedName("states")
    private List<State> states;

    public List<State> getStates() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states;
    }
}
