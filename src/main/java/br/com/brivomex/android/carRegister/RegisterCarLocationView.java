/*
 * Callbacks the location presenter uses to drive the address form: it pushes state and city lists,
 * fills looked-up fields, toggles progress, reports lookup and save results, and obtains a
 * Geocoder.
 */
package br.com.brivomex.android.carRegister;

import android.location.Geocoder;

import br.com.brivomex.android.model.State;

import java.util.List;

public interface RegisterCarLocationView {
    void selectState(int index);
    void setStreet(String street);
    void setDistrict(String district);
    void setCities(List<String> cities);
    void setStates(List<State> states);
    /**
     * Meant to come before setCities, which uses the stored position when it fills the city
     * spinner.
     */
    void setCityPosition(int cityPosition);
    void showProgress();
    void hideProgress();
    void showInvalidAddressDialog();
    void onSaveFailure();
    void onSaveSuccess();
    void onNoAddressFound();
    void onCommunicationError();
    Geocoder createGeocoder();
}
