/*
 * Declares the address step of car registration: validators for number, street, zip code and
 * neighborhood, address search and filling, state selection, and importing locations from a stream
 * of state data.
 */
package br.com.brivomex.android.carRegister.presenter;

import br.com.brivomex.android.model.Address;
import br.com.brivomex.android.model.State;
import br.com.brivomex.android.validator.ValidationStatus;

import java.io.InputStream;

public interface RegisterCarLocationPresenter {

    ValidationStatus validateNumber(String number);

    ValidationStatus validateStreet(String street);

    void fillAddress(Address address, String address1);

    void selectState(State stateId);

    ValidationStatus validateZipCode(String zipCode);

    ValidationStatus validateNeighborhood(String neighborhood);

    void importLocations(InputStream states);

    void searchAddress(String address);
}
