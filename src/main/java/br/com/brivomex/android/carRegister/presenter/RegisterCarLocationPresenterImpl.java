/*
 * Drives the car address form. It validates each field, loads the state and city lists from a JSON
 * stream, and fills the form from a postal-code lookup. It then saves the address with coordinates
 * found by the platform Geocoder. importLocations must run before selectState or before a lookup
 * result is shown, because both read statesList. Network results arrive through Retrofit
 * callbacks. These update the view, hide the progress indicator on every failure path and, after a
 * successful save, record a car-created user property.
 */
package br.com.brivomex.android.carRegister.presenter;

import android.app.Application;
import android.location.Geocoder;
import android.util.Log;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.carRegister.RegisterCarLocationView;
import br.com.brivomex.android.model.Address;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarLocation;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.model.SelectedCarAddress;
import br.com.brivomex.android.model.State;
import br.com.brivomex.android.model.StatesList;
import br.com.brivomex.android.model.Trigger;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.service.CarService;
import br.com.brivomex.android.service.GeocodingService;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.validator.CepValidator;
import br.com.brivomex.android.validator.DistrictValidator;
import br.com.brivomex.android.validator.NumberValidator;
import br.com.brivomex.android.validator.StreetValidator;
import br.com.brivomex.android.validator.ValidationStatus;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCarLocationPresenterImpl implements RegisterCarLocationPresenter {

    private static final String TAG = RegisterCarLocationPresenterImpl.class.getName();
    private RegisterCarLocationView view;

    /**
     * Parsed from JSON in importLocations and null until then.
     */
    private StatesList statesList;

    /**
     * Set as a side effect of findStateIndex and read by findCityIndex, so it always holds the
     * last state that matched.
     */
    private State selectedState;

    @Inject
    CarService carService;

    @Inject
    GeocodingService geocodingService;

    @Inject
    UserPreferences userPreferences;

    @Inject
    UserPropertiesRepository userPropertiesRepository;

    /**
     * The car being registered; its ID tags the saved address, the update request and the tracking
     * event.
     */
    private Car car;

    /**
     * Injection happens here, so the application must be a BrivomexApplication. The injected
     * services stay null until this line has run.
     */
    public RegisterCarLocationPresenterImpl(RegisterCarLocationView view, Car car, Application application) {
        this.view = view;
        this.car = car;

        ((BrivomexApplication) application).getComponent().inject(this);
    }

    /**
     * Each validator is created per call, so validation keeps no state between inputs.
     */
    @Override
    public ValidationStatus validateNumber(String input) {
        NumberValidator validator = new NumberValidator();
        return validator.validate(input);
    }

    @Override
    public ValidationStatus validateStreet(String inputStreet) {
        StreetValidator validator = new StreetValidator();
        return validator.validate(inputStreet);
    }

    @Override
    public void fillAddress(Address address, String addressComplete) {

        // Copies the looked-up address into the request body; only the position is added
        // afterwards, from geocoding.
        CarLocation carLocation = new CarLocation();

        carLocation.setCarID(car.getCarID());
        carLocation.setCep(address.getCep());
        carLocation.setCity(address.getLocalidade());
        carLocation.setComplement(address.getComplemento());
        carLocation.setDistrict(address.getBairro());
        carLocation.setNumber(address.getNumber());
        carLocation.setState(address.getUf());
        carLocation.setStreet(address.getLogradouro());

        List<Double> geoposition = new LinkedList<>();

        // addressComplete is geocoded as free text, asking for up to five matches. Only the first
        // match is used: its latitude goes into the list first, then its longitude.
        Geocoder geocoder = view.createGeocoder();
        List<android.location.Address> addressList;

        try {
            addressList = geocoder.getFromLocationName(addressComplete, 5);

            // With no match, the view shows the invalid-address dialog and the save below still
            // runs, with the position left unset.
            if (addressList == null || addressList.size() == 0) {
                view.showInvalidAddressDialog();
            } else {
                geoposition.add(addressList.get(0).getLatitude());
                geoposition.add(addressList.get(0).getLongitude());

                carLocation.setPosition(geoposition);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        SelectedCarAddress selectedCarAddress = new SelectedCarAddress();

        selectedCarAddress.setCarID(car.getCarID());
        selectedCarAddress.setCarLocation(carLocation);


        // A successful save notifies the view and then tracks the creation. An error response or a
        // transport failure logs, hides the progress indicator and reports the save failure.
        Callback<DefaultCarResponse> callback = new Callback<DefaultCarResponse>() {
            @Override
            public void onResponse(Call<DefaultCarResponse> call, Response<DefaultCarResponse> response) {

                if (response.isSuccessful()) {
                    view.onSaveSuccess();
                    trackCarCreated();
                } else {
                    Log.d(TAG, "Error: " + response.errorBody().toString());
                    view.hideProgress();
                    view.onSaveFailure();
                }
            }

            @Override
            public void onFailure(Call<DefaultCarResponse> call, Throwable t) {
                Log.d(TAG, "Failure: " + t.getMessage());
                view.hideProgress();
                view.onSaveFailure();
            }
        };

        // The user ID comes from preferences, and the car ID is passed both as an argument and
        // inside the body.
        carService.updateAddress(selectedCarAddress, userPreferences.getUserId(), car.getCarID(), callback);

    }

    @Override
    public void selectState(State state) {
        // Percorre toda a lista até encontrar o estado selecionado
        // Quando encontrar iremos definir as cidades
        for (State s : statesList.getStates()) {
            // Matches by reference, so only a State object taken from statesList itself, such as
            // one handed to the view through setStates, finds its cities.
            if (s == state) {
                view.setCities(s.getCidades());
            }
        }
    }

    /**
     * Returns the 1-based position of city in selectedState's list, or 0 when none matches. For
     * cities [A, B], looking up B returns 2. It needs findStateIndex to have run first.
     */
    private int findCityIndex(String city) {
        for (int i = 0; i < selectedState.getCidades().size(); i++) {

            if (selectedState.getCidades().get(i).equals(city)) {
                return i + 1;
            }
        }

        return 0;
    }

    /**
     * Returns the 1-based position of the state whose abbreviation equals state, and stores that
     * state in selectedState. Returns 0 when none matches, in which case selectedState keeps its
     * previous value.
     */
    private int findStateIndex(String state) {
        for (int i = 0; i < statesList.getStates().size(); i++) {
            if (statesList.getStates().get(i).getSigla().equals(state)) {

                selectedState = statesList.getStates().get(i);

                return i + 1;
            }
        }

        return 0;
    }

    @Override
    public ValidationStatus validateZipCode(String zipCode) {
        CepValidator cep = new CepValidator();
        return cep.validate(zipCode);
    }

    @Override
    public ValidationStatus validateNeighborhood(String district) {
        DistrictValidator districtValidator = new DistrictValidator();
        return districtValidator.validate(district);
    }

    @Override
    public void importLocations(InputStream inputStream) {
        try {
            int size;
            // The buffer is sized from available() and filled by a single read before the stream
            // is closed.
            size = inputStream.available();

            byte[] buffer = new byte[size];

            inputStream.read(buffer);
            inputStream.close();

            String json = new String(buffer, StandardCharsets.UTF_8);

            // Replaces any earlier list. The view receives the states in the same order that
            // findStateIndex counts through.
            statesList = new Gson().fromJson(json, StatesList.class);

            view.setStates(statesList.getStates());

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Metodo que busca um endereço a partir do CEP informado
     */
    @Override
    public void searchAddress(String stringResult) {

        // Progress is shown before the request, and each callback path below hides it.
        view.showProgress();

        Callback<Address> callback = new Callback<Address>() {
            @Override
            public void onResponse(Call<Address> call, Response<Address> response) {

                if (response.isSuccessful()) {

                    // A reply with no body or no state abbreviation counts as no address found,
                    // not as a communication error.
                    if (response.body() != null && response.body().getUf() != null) {

                        showAddress(response);

                    } else {
                        Log.d(TAG, "m=CEPConsultng, error=No Address avaliable");
                        view.hideProgress();
                        view.onNoAddressFound();
                    }

                } else {
                    Log.d(TAG, "Error: " + response.errorBody().toString());
                    view.hideProgress();
                    view.onCommunicationError();
                }

            }

            @Override
            public void onFailure(Call<Address> call, Throwable t) {
                Log.d(TAG, "Failure: " + t.getMessage());
                view.hideProgress();
                view.onCommunicationError();
            }
        };

        geocodingService.geocode(callback, stringResult);

    }

    private void showAddress(Response<Address> response) {

        if (response.body() != null) {

            // The state is looked up first because findStateIndex sets selectedState, which
            // findCityIndex then searches.
            view.selectState(findStateIndex(response.body().getUf()));
            view.setCityPosition(findCityIndex(response.body().getLocalidade()));
            view.setStreet(response.body().getLogradouro());
            view.setDistrict(response.body().getBairro());

            view.hideProgress();
        }

    }

    /**
     * Sends the CAR_CREATED trigger with the car ID and no further payload.
     */
    private void trackCarCreated() {

        userPropertiesRepository.sendUserProperties(Trigger.CAR_CREATED,
                car.getCarID(),
                null);
    }
}
