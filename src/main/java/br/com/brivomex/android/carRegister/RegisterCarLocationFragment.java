/*
 * Collects the car's address during car registration: zip code, state and city spinners, district,
 * street, number and complement. onCreateView builds a presenter, feeds it the bundled
 * states-and-cities asset, and sends complete zip-code entries to presenter.searchAddress. The
 * presenter answers through the RegisterCarLocationView callbacks, which fill the spinners and
 * text fields. Saving validates every field in screen order, then builds an Address and a one-line
 * formatted string and passes both to presenter.fillAddress; the result comes back as
 * onSaveSuccess, onSaveFailure or showInvalidAddressDialog. Visits, finishes and errors go to
 * tracker, and a successful save also records a completion event on achievementTracker.
 */
package br.com.brivomex.android.carRegister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.presenter.RegisterCarLocationPresenter;
import br.com.brivomex.android.carRegister.presenter.RegisterCarLocationPresenterImpl;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.carRegister.success.CarRegisterSuccessActivity;
import br.com.brivomex.android.customViews.dialog.CustomDialog;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;
import br.com.brivomex.android.model.Address;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.State;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Service;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.FinishEvent;
import br.com.brivomex.android.trackers.events.car.CarCompletedEvent;
import br.com.brivomex.android.trackers.events.error.BackendErrorType;
import br.com.brivomex.android.trackers.events.error.ErrorEvent;
import br.com.brivomex.android.trackers.events.error.ErrorType;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.trackers.tools.AnalyticsEvent;
import br.com.brivomex.android.validator.ValidationStatus;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class RegisterCarLocationFragment extends Fragment implements RegisterCarLocationView {

    private static final String logTag = RegisterCarLocationFragment.class.getName();

    // Dependencies
    @Inject UserPreferences userPreferences;
    /**
     * Both are injected in onAttach, and so are null if the application is not the expected type;
     * achievementTracker only receives the completion event in trackCarCompleted.
     */
    @Inject Tracker tracker, achievementTracker;

    // Views
    @BindView(R.id.register_car_location_scroll_view) ScrollView scrollView;
    @BindView(R.id.register_car_location_spinner_state) MaterialSpinner spinnerState;
    @BindView(R.id.register_car_location_spinner_city) MaterialSpinner spinnerCity;
    @BindView(R.id.register_car_location_cep_edit_text) EditText cepEditText;
    @BindView(R.id.register_car_location_street_edit_text) EditText streetEditText;
    @BindView(R.id.register_car_location_district_edit_text) EditText districtEditText;
    @BindView(R.id.register_car_location_spinner_block_view) ImageView spinnersBlockView;
    @BindView(R.id.register_car_location_number_edit_text) EditText numberEditText;
    @BindView(R.id.register_car_location_complement_edit_text) EditText complementEditText;
    @BindView(R.id.register_car_location_cep_text_input_layout) CustomTextInputLayout cepLayout;
    @BindView(R.id.register_car_location_street_text_input_layout) CustomTextInputLayout streetLayout;
    @BindView(R.id.register_car_location_number_text_input_layout) CustomTextInputLayout numberLayout;
    @BindView(R.id.register_car_location_complement_text_input_layout) CustomTextInputLayout complementLayout;
    @BindView(R.id.register_car_location_district_text_input_layout) CustomTextInputLayout districtLayout;
    @BindView(R.id.register_car_location_btn_save) Button btnSave;

    // String resources
    @BindString(R.string.location_placeholders) String locationPlaceholders;

    // Other fields
    private List<State> states;
    /**
     * Filled by setCities and shown by showCities; until then the city spinner holds the single
     * blank entry set in onCreateView.
     */
    private List<String> cities;
    /**
     * City index the presenter asks showCities to select; it is reset to 0 on each new zip search,
     * so a stale index is not applied to another city list.
     */
    private int cityPosition;
    private RegisterCarLocationPresenter presenter;
    /**
     * Taken once, when the fragment is constructed, and used for every Geocoder made by
     * createGeocoder.
     */
    private Locale locale = Locale.getDefault();
    /**
     * Recomputed by each validateAll run; validateAndSave reads them straight after to decide
     * between saving and scrolling to the first invalid field.
     */
    private boolean hasErrors;
    private View firstErrorView;
    private CustomDialog invalidAddressDialog;
    /**
     * Holds the most recent event sent to tracker, and lastErrorType holds the most recent error
     * kind; this class only writes them.
     */
    private AnalyticsEvent lastEvent;
    private ErrorType lastErrorType;

    public static RegisterCarLocationFragment newInstance() {
        return new RegisterCarLocationFragment();
    }

    /**
     * Injection runs before super.onAttach. If the application is not a BrivomexApplication,
     * userPreferences and both trackers stay null.
     */
    @Override public void onAttach(Context context) {
        if (getActivity() != null && getActivity().getApplication() instanceof BrivomexApplication) {
            BrivomexApplication application = (BrivomexApplication) getActivity().getApplication();
            application.getComponent().inject(this);
        }

        super.onAttach(context);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_register_location, container, false);
        ButterKnife.bind(this, view);

        // Stays null when the host is not a CarRegisterActivity, and the presenter is then built
        // without a car to prefill.
        Car car = null;

        if (getActivity() instanceof CarRegisterActivity) {
            car = ((CarRegisterActivity) getActivity()).getCar();
        }

        // With no activity the presenter is null; the validators then pass their text fields, and
        // validateAndSave skips the save.
        if (getActivity() != null && getActivity().getApplication() != null) {
            this.presenter = new RegisterCarLocationPresenterImpl(this, car, getActivity().getApplication());
        } else {
            this.presenter = null;
        }

        this.cityPosition = 0;

        // Records the visit to the address step as soon as the view exists.
        lastEvent = new VisitEvent(getString(R.string.signup_car_address));
        tracker.track(lastEvent, getActivity());

        // The presenter parses the locations asset before showStates runs, because showStates
        // binds this.states, and only setStates fills that field. An IOException is printed and
        // the form continues with whatever states were set.
        try {
            InputStream inputStream = getActivity().getAssets().open("estados_e_cidades.json");
           this.presenter.importLocations(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        showStates();
        hideProgress();
        // Starts the city spinner with a single blank entry, so it has an adapter before any state
        // is chosen.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, new String[]{""});
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerCity.setAdapter(adapter);

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as no choice here, as it does in validateState and
                // validateCity, so only a real state makes the presenter load its cities.
                if (spinnerState.getSelectedItemPosition() != 0) {
                    State selectedState = (State) parent.getItemAtPosition(position);
                    presenter.selectState(selectedState);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The overlay becomes visible in selectState and is hidden by clearAddressFields; its
        // listener only logs the tap.
        spinnersBlockView.setOnClickListener(v -> {
            Log.d(logTag, "Tried to click");
        });

        cepEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lookup starts only when the eighth character is typed at index 7 into an empty
                // slot, or when eight characters arrive at once by paste or setText. For example,
                // typing "1234567" and then "8" gives start=7, before=0, count=1, so the search
                // runs. Any other edit clears the address fields, including typing a ninth
                // character (start=8) or deleting one (before=1).
                if ((start == 7 && before == 0) || (count == 8)) {
                    presenter.searchAddress(s.toString());
                    cityPosition = 0;
                } else {
                    clearAddressFields();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs after the watcher is registered so that setText fires it. Removing the dash turns a
        // stored "12345-678" into eight characters, which meets the count==8 branch and starts the
        // lookup.
        if (car != null &&
            car.getCarLocation() != null &&
            car.getCarLocation().getCep() != null) {
            cepEditText.setText(car.getCarLocation().getCep().replace("-", ""));
        }

        return view;
    }

    @Override public void setCityPosition(int cityPosition) {
        this.cityPosition = cityPosition;
    }

    /**
     * Called after a zip lookup; showing the overlay keeps the looked-up state and city spinners
     * from being changed by hand until the zip code is edited again.
     */
    @Override public void selectState(int index) {
        spinnerState.setSelection(index);
        spinnersBlockView.setVisibility(View.VISIBLE);
    }

    @Override public void setStreet(String street) {
        streetEditText.setText(street);
    }

    /**
     * The progress indicator is shown first and is hidden again here only when validation fails;
     * on a valid form the presenter's callbacks decide what happens next.
     */
    @OnClick(R.id.register_car_location_btn_save) void validateAndSave() {
        showProgress();
        validateAll();

        if (!hasErrors && presenter != null) {
            Address address = new Address();
            String formattedAddress = "";

            // Any exception in this block is swallowed. The presenter still receives the partly
            // filled address, and formattedAddress stays "" if the failure comes before
            // String.format.
            try {
                State state = (State) spinnerState.getSelectedItem();
                String city = (String) spinnerCity.getSelectedItem();

                address.setCep(cepEditText.getText().toString().trim());
                address.setUf(state.getSigla());
                address.setLocalidade(city);
                address.setBairro(districtEditText.getText().toString().trim());
                address.setLogradouro(streetEditText.getText().toString().trim());
                address.setComplemento(complementEditText.getText().toString().trim());
                // A number that does not parse, such as "12A" or an empty field, is sent as 0.
                int number = 0;

                try {
                    number = Integer.parseInt(numberEditText.getText().toString().trim());
                } catch (Exception exception) {
                }

                address.setNumber(number);

                // Fills the location_placeholders pattern in this order: street, number, district,
                // city, state abbreviation.
                formattedAddress = String.format(
                    Locale.getDefault(),
                    locationPlaceholders,
                    address.getLogradouro(),
                    address.getNumber(),
                    address.getBairro(),
                    address.getLocalidade(),
                    address.getUf());

            } catch (Exception e) {
            }

            presenter.fillAddress(address, formattedAddress);

        } else {
            // Only this branch hides the progress, then scrolls to the first invalid field chosen
            // by validateAll.
            hideProgress();
            focusAndScrollTo(firstErrorView);
        }
    }

    /**
     * Each callback returns early if the fragment is detached, because getString and the Toast
     * need an attached activity.
     */
    @Override public void onNoAddressFound() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        lastErrorType = new BackendErrorType(Service.GEOCODE_SERVICE);
        trackError(lastErrorType);
        // The entered zip code is appended to the message, so the user sees which code had no
        // match.
        Toast.makeText(getActivity(), getString(R.string.no_address_found)+cepEditText.getText().toString(), Toast.LENGTH_SHORT).show();
    }

    @Override public void onCommunicationError() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        lastErrorType = new BackendErrorType(Service.GEOCODE_SERVICE);
        trackError(lastErrorType);
        Toast.makeText(getActivity(), getString(R.string.communication_error), Toast.LENGTH_SHORT).show();
    }

    @Override public void onSaveSuccess() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // The rate dialog is flagged whichever way the save ends, and onSaveFailure does the same.
        userPreferences.setRateDialogPending(true);
        lastEvent = new FinishEvent(getString(R.string.signup_car_address), true);
        tracker.track(lastEvent, getActivity());
        trackCarCompleted();
        hideProgress();
        openSuccessScreen();
    }

    /**
     * Unlike onSaveSuccess, this path stays on the screen and shows a toast, so the user can try
     * the save again.
     */
    @Override public void onSaveFailure() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        lastEvent = new FinishEvent(getString(R.string.signup_car_address), false);
        tracker.track(lastEvent, getActivity());

        userPreferences.setRateDialogPending(true);
        lastErrorType = new BackendErrorType(Service.CAR_SERVICE);

        trackError(lastErrorType);
        Toast.makeText(getActivity(), getString(R.string.communication_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the locale captured when the fragment was built, not the one current at call time.
     */
    @Override public Geocoder createGeocoder() {
        return new Geocoder(getActivity(), this.locale);
    }

    /**
     * Rebuilds the city adapter at once; set cityPosition through setCityPosition before this
     * call, or the new list opens at position 0.
     */
    @Override public void setCities(List<String> cities) {
        this.cities = cities;
        showCities();
    }

    @Override public void setStates(List<State> states) {
        this.states = states;
    }

    @Override public void setDistrict(String district) {
        this.districtEditText.setText(district);
    }

    @Override public void showProgress() {
        if (getActivity() instanceof CarRegisterActivity) {
            CarRegisterActivity registerActivity = (CarRegisterActivity) getActivity();
            registerActivity.showLoading("");
        }
    }

    /**
     * The dialog is kept in invalidAddressDialog so that the confirm handler can dismiss the same
     * instance.
     */
    @Override public void showInvalidAddressDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder();
        builder.setDialogTitle(getString(R.string.invalid_address));
        builder.setPositiveButtonTitle(getString(R.string.confirm_ok));
        builder.setMessage(getString(R.string.invalid_address_message));
        builder.setImageRes(R.drawable.img_emailcheck_ok);
        builder.setPositiveClickListener(view -> onInvalidAddressConfirmed(view));
        builder.setPartner(true);

        invalidAddressDialog = builder.build();
        invalidAddressDialog.show(getParentFragmentManager(), "dialog");
    }

    @Override public void hideProgress() {
        if (getActivity() instanceof CarRegisterActivity) {
            CarRegisterActivity registerActivity = (CarRegisterActivity) getActivity();
            registerActivity.hideLoading();
        }
    }

    /**
     * Confirming the invalid-address dialog dismisses it and still moves on to the success screen.
     */
    private void onInvalidAddressConfirmed(View confirmButton) {
        invalidAddressDialog.dismiss();
        openSuccessScreen();
    }

    /**
     * Every validateX method returns true when the field is invalid, the reverse of its name.
     * Without a presenter, the zip code counts as valid.
     */
    private boolean validateCep() {
        if (this.presenter != null) {
            ValidationStatus status = this.presenter.validateZipCode(cepEditText.getText().toString().trim());

            if (!status.isValid()) {
                // Passes 8 as the format argument to the message, the same length the zip watcher
                // searches on.
                cepLayout.setError(getString(status.getMessageId(),8));
                return true;
            }
        }

        return false;
    }

    /**
     * Resets both spinners to the no-choice position 0 and hides the overlay, so the user can pick
     * state and city by hand after changing the zip code.
     */
    private void clearAddressFields() {
        spinnerState.setSelection(0);
        spinnerCity.setSelection(0);
        streetEditText.setText("");
        districtEditText.setText("");
        spinnersBlockView.setVisibility(View.GONE);
    }

    /**
     * Position 0 is the no-choice entry, so leaving the city spinner there is a missing city; any
     * other position clears the spinner's error.
     */
    private boolean validateCity() {
        if (spinnerCity.getSelectedItemPosition() == 0) {
            showSpinnerError(spinnerCity);
            return true;
        }

        clearSpinnerError(spinnerCity);
        return false;
    }

    private boolean validateDistrict() {
        if (this.presenter != null) {
            ValidationStatus status = this.presenter.validateNeighborhood(districtEditText.getText().toString().trim());

            if (!status.isValid()) {
                districtLayout.setError(getString(status.getMessageId()));
                return true;
            }
        }

        return false;
    }

    private boolean validateState() {
        if (spinnerState.getSelectedItemPosition() == 0) {
            showSpinnerError(spinnerState);
            return true;
        }

        clearSpinnerError(spinnerState);
        return false;
    }

    private boolean validateStreet() {
        if (this.presenter != null) {
            ValidationStatus status = this.presenter.validateStreet(streetEditText.getText().toString().trim());

            if (!status.isValid()) {
                streetLayout.setError(getString(status.getMessageId()));
                return true;
            }
        }

        return false;
    }

    private boolean validateNumber() {
        if (this.presenter != null) {
            ValidationStatus status = this.presenter.validateNumber(numberEditText.getText().toString().trim());

            if (!status.isValid()) {
                numberLayout.setError(getString(status.getMessageId()));
                return true;
            }
        }

        return false;
    }

    /**
     * Runs every check, with no early exit, so each invalid field gets its error shown.
     * firstErrorView keeps the first failure in screen order: zip, state, city, district, street,
     * number. For example, with a missing city and number it is spinnerCity.
     */
    private void validateAll() {
        this.hasErrors = false;
        this.firstErrorView = null;

        if (validateCep()) {
            this.hasErrors = true;

            if (this.firstErrorView == null) {
                this.firstErrorView = cepEditText;
            }
        }

        if (validateState()) {
            this.hasErrors = true;

            if (this.firstErrorView == null) {
                this.firstErrorView = spinnerState;
            }
        }

        if (validateCity()) {
            this.hasErrors = true;

            if (this.firstErrorView == null) {
                this.firstErrorView = spinnerCity;
            }
        }

        if (validateDistrict()) {
            this.hasErrors = true;

            if (this.firstErrorView == null) {
                this.firstErrorView = districtEditText;
            }
        }

        if (validateStreet()) {
            this.hasErrors = true;

            if (this.firstErrorView == null) {
                this.firstErrorView = streetEditText;
            }
        }

        if (validateNumber()) {
            this.hasErrors = true;

            if (this.firstErrorView == null) {
                this.firstErrorView = numberEditText;
            }
        }
    }


    /**
     * Called once from onCreateView after the asset import and skipped when no activity is
     * attached; it always opens on position 0.
     */
    private void showStates() {
        if (getActivity() == null) {
            return;
        }

        spinnerState.setEnabled(true);
        ArrayAdapter<State> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, this.states);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerState.setAdapter(adapter);
        spinnerState.setSelection(0);
    }

    private void showCities() {
        if (getActivity() == null) {
            return;
        }

        spinnerCity.setEnabled(true);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, this.cities);

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerCity.setAdapter(adapter);

        // Both branches select cityPosition; the else branch only covers its default value of 0.
        if (this.cityPosition != 0) {
            spinnerCity.setSelection(cityPosition);
        } else {
            spinnerCity.setSelection(0);
        }
    }

    /**
     * The error is set one second later on the view's queue, and a failure when posting or setting
     * it is swallowed. Calls made together keep their order, because both helpers use the same
     * delay.
     */
    private void showSpinnerError(final MaterialSpinner spinner) {
        try {
            spinner.postDelayed(() -> {
                try {
                    spinner.setError(R.string.mandatory_field);
                } catch (Exception e) {
                }
            }, 1000);

        } catch (Exception e) {
        }
    }

    /**
     * Clears with the same one-second delay as showSpinnerError, so a later clear cannot run ahead
     * of an earlier error posted for the same spinner.
     */
    private void clearSpinnerError(final MaterialSpinner spinner) {
        try {
            spinner.postDelayed(() -> {
                try {
                    spinner.setError(null);
                } catch (Exception e) {
                }
            }, 1000);

        } catch (Exception e) {
        }
    }

    private void focusAndScrollTo(View view) {
        if (getActivity() == null) return;

        // The scroll is posted so it runs after pending layout passes, when getTop is current;
        // focus and hiding the keyboard happen at once.
        scrollView.post(() -> scrollToView(view));
        view.requestFocus();
        hideSoftKeyboard(getActivity());
    }

    private void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when nothing has focus; the resulting exception is
            // caught and only a warning is logged.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception ex) {
            Log.w("hideSoftKeyboard", "ex");
        }
    }

    /**
     * Scrolls so the field sits 10 px below the action bar height taken from the theme; for
     * example, a top of 800 with a 168 px bar scrolls to 622. If the theme has no actionBarSize,
     * the offset is only 10.
     */
    private void scrollToView(View view) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;

        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        scrollView.smoothScrollTo(0, view.getTop() - actionBarHeight - 10);
    }

    /**
     * Reads the car from the host activity again instead of keeping one from onCreateView, and
     * does nothing once the fragment has no context.
     */
    private void openSuccessScreen() {
        if (getContext() != null) {
            Car car = null;

            if (getActivity() instanceof CarRegisterActivity) {
                CarRegisterActivity registerActivity = (CarRegisterActivity) getActivity();
                car = registerActivity.getCar();
            }

            Intent intent = CarRegisterSuccessActivity.Companion.createIntent(getContext(), car);
            startActivity(intent);
        }
    }

    private void trackCarCompleted() {
        achievementTracker.track(new CarCompletedEvent("fb_mobile_achievement_unlocked"), getContext());
    }

    /**
     * Errors are reported under the same screen name as the visit and finish events, and the error
     * also becomes lastEvent.
     */
    private void trackError(ErrorType errorType) {
        lastEvent = new ErrorEvent(getString(R.string.signup_car_address), errorType);
        tracker.track(lastEvent, getActivity());
    }
}
