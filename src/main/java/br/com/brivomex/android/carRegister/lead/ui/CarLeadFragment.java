/*
 * Hosts the car lead form, with plate, model year and insurer fields that are validated as the
 * user edits them; the save button is enabled only when all three pass. When the view is created,
 * it either shows a no-connection view or asks the presenter for insurers. It then wires the
 * validation streams and reads the eligibility URL from remote config. Saving builds a Car from
 * the fields plus user preferences and hands it to the presenter, which answers through
 * showSuccess, setCarId, showErrors or showError. On success, a CarRegisterActivity host receives
 * the car and shows its basic fragment.
 */
package br.com.brivomex.android.carRegister.lead.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.MvpBaseLceFragment;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.lead.di.CarLeadModule;
import br.com.brivomex.android.carRegister.lead.di.DaggerCarLeadComponent;
import br.com.brivomex.android.carRegister.lead.presenter.CarLeadPresenter;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.customViews.dialog.DialogLeadFeedback;
import br.com.brivomex.android.customViews.view.ClickToSelectEditText;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;
import br.com.brivomex.android.customViews.view.NoConnectionView;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarInsuranceCompany;
import br.com.brivomex.android.model.CarYear;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.FinishEvent;
import br.com.brivomex.android.trackers.events.car.CarAddedEvent;
import br.com.brivomex.android.trackers.events.error.ErrorEvent;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.util.ExtensionKt;
import br.com.brivomex.android.validator.BelongsToListAndNotEmptyValidator;
import br.com.brivomex.android.validator.NotEmptyValidator;
import br.com.brivomex.android.validator.PlateValidator;
import br.com.brivomex.android.validator.ValidationStatus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CarLeadFragment extends MvpBaseLceFragment<ScrollView, List<CarInsuranceCompany>, CarLeadView, CarLeadPresenter> implements CarLeadView {

    @BindView(R.id.edt_car_plate)
    EditText carPlateET;
    @BindView(R.id.ip_edt_car_plate)
    CustomTextInputLayout carPlateTIP;
    @BindView(R.id.cet_edt_car_year)
    ClickToSelectEditText<CarYear> carYearET;
    @BindView(R.id.ip_edt_car_year)
    CustomTextInputLayout carYearTIP;
    @BindView(R.id.cet_edt_car_insurance)
    ClickToSelectEditText<CarInsuranceCompany> carInsuranceET;
    @BindView(R.id.ip_edt_car_insurance)
    CustomTextInputLayout carInsuranceTIP;
    @BindView(R.id.btn_save)
    Button saveButton;
    @BindView(R.id.no_connection_view)
    NoConnectionView noConnectionView;

    @Inject
    CarLeadPresenter presenter;
    @Inject
    UserPreferences userPreferences;
    @Inject
    FirebaseRemoteConfig remoteConfig;
    /**
     * carTracker records only the car-added event; eventTracker records visits, errors and finish
     * events.
     */
    @Inject
    Tracker carTracker;
    @Inject
    Tracker eventTracker;

    /**
     * Built on the first showErrors call and reused afterward, so its message and URL come from
     * that first call.
     */
    private DialogLeadFeedback feedbackDialog;
    /**
     * Replaced on each save; setCarId writes into it and showSuccess hands it to the activity, so
     * both need saveLead to have run first.
     */
    private Car car;
    /**
     * Null until the insurer fetch delivers; it serves as both the validator's list and the
     * selector's items.
     */
    private List<CarInsuranceCompany> insuranceCompanies;
    private Unbinder unbinder;
    /**
     * Created in onViewCreated, then disposed and nulled in onDestroyView, so validation
     * subscriptions last only as long as the view.
     */
    private CompositeDisposable disposables;
    /**
     * Read from remote config in onViewCreated and handed to the feedback dialog when it is built.
     */
    private String eligibilityCriteriaUrl;

    /**
     * Returns the 15 years 2007 through 2021, newest first because the list is reversed; both
     * constructor arguments are the same year string.
     */
    private List<CarYear> createYears() {
        List<CarYear> years = new LinkedList<>();

        years.add(new CarYear("2007", "2007"));
        years.add(new CarYear("2008", "2008"));
        years.add(new CarYear("2009", "2009"));
        years.add(new CarYear("2010", "2010"));
        years.add(new CarYear("2011", "2011"));
        years.add(new CarYear("2012", "2012"));
        years.add(new CarYear("2013", "2013"));
        years.add(new CarYear("2014", "2014"));
        years.add(new CarYear("2015", "2015"));
        years.add(new CarYear("2016", "2016"));
        years.add(new CarYear("2017", "2017"));
        years.add(new CarYear("2018", "2018"));
        years.add(new CarYear("2019", "2019"));
        years.add(new CarYear("2020", "2020"));
        years.add(new CarYear("2021", "2021"));
        Collections.reverse(years);

        return years;
    }

    /**
     * Every subscription is added to disposables, so this must run after onViewCreated has created
     * it.
     */
    private void setupValidation() {
        applyPlateMask(carPlateET);

        // skip(1) drops the event emitted on subscription, so each real edit after that emits
        // false, marking the plate invalid until focus leaves the field again.
        Observable<Boolean> plateFieldCleared = RxTextView.textChangeEvents(carPlateET)
                .skip(1)
                .map(event -> false);

        disposables.add(plateFieldCleared.subscribe());

        // validates the plate once the field loses focus
        Observable<Boolean> plateValidation = RxView.focusChanges(carPlateET)
                .skip(1)
                .filter(result -> result != null)
                .filter(result -> !result)
                .map(this::getCarPlateField)
                .filter(result -> result != null)
                .map(EditText::getText)
                .map(Editable::toString)
                .map(PlateValidator::checkPlate)
                .map(this::showPlateValidation);

        // The chain ignores the initial focus state and keeps only focus-lost events. It then
        // checks the field text and updates the error label. For example, leaving the field
        // holding an invalid plate shows the error and emits false.
        disposables.add(plateValidation.subscribe());

        // The latest emission from either stream decides plate validity: an edit sends false, and
        // leaving the field sends the real check result.
        Observable<Boolean> plateFieldValid = Observable.merge(
                plateFieldCleared, plateValidation);

        disposables.add(plateFieldValid.subscribe());

        carYearET.setItems(createYears());

        // skip(1) ignores the initial text, so an untouched field shows no error when the screen
        // opens and has not yet emitted.
        Observable<ValidationStatus> carYears = RxTextView.afterTextChangeEvents(carYearET)
                .skip(1)
                .map(TextViewAfterTextChangeEvent::editable)
                .map(Editable::toString)
                .map(NotEmptyValidator::checkNotEmpty);

        Observable<Boolean> carYearsValid = carYears.map(this::showYearValidation);
        disposables.add(carYearsValid.subscribe());

        // Insurer text is checked against whatever insuranceCompanies holds at that moment, which
        // may still be null before the fetch delivers.
        Observable<ValidationStatus> carInsurance = RxTextView.afterTextChangeEvents(carInsuranceET)
                .skip(1)
                .map(TextViewAfterTextChangeEvent::editable)
                .map(Editable::toString)
                .map(this::validateInsurance);

        Observable<Boolean> carInsuranceChecks = carInsurance
                .map(this::showInsuranceValidation);

        disposables.add(carInsuranceChecks.subscribe());

        // combineLatest emits only after all three streams have emitted at least once, so the
        // button keeps its initial state until every field has been touched; after that, each
        // change recomputes the AND.
        Observable<Boolean> formValid = Observable.combineLatest(
                plateFieldValid,
                carYearsValid,
                carInsuranceChecks, (aBoolean, aBoolean2, aBoolean3)
                        -> aBoolean && aBoolean2 && aBoolean3);

        disposables.add(formValid.subscribe(this::setSaveEnabled));
    }

    /**
     * Resets the background drawable on every call, whatever the enabled value.
     */
    private void setSaveEnabled(Boolean enabled) throws Exception {
        saveButton.setEnabled(enabled);
        saveButton.setBackgroundResource(R.drawable.btn_purple);
    }

    /**
     * Ignores its argument; it only lets the stream switch from focus events to the plate field.
     */
    private EditText getCarPlateField(Boolean aBoolean) throws Exception {
        return carPlateET;
    }

    private Boolean showPlateValidation(ValidationStatus validationStatus) throws Exception {
        if (validationStatus.isValid()) {
            carPlateTIP.setErrorEnabled(false);
            carPlateTIP.setError(null);
            return true;
        }
        carPlateTIP.setErrorEnabled(true);
        // The plate message resource is formatted with the fixed argument 7.
        carPlateTIP.setError(getString(validationStatus.getMessageId(), 7));
        return false;
    }

    private Boolean showYearValidation(ValidationStatus yearStatus)  throws Exception {
        if (yearStatus.isValid()) {
            carYearTIP.setError(null);
            carYearTIP.setErrorEnabled(false);
            return true;
        }
        carYearTIP.setErrorEnabled(true);
        carYearTIP.setError(getString(yearStatus.getMessageId()));
        return false;
    }

    private ValidationStatus validateInsurance(String insurance)  throws Exception {
        return BelongsToListAndNotEmptyValidator.checkInList(insuranceCompanies, insurance);
    }

    private Boolean showInsuranceValidation(ValidationStatus insuranceStatus)  throws Exception {
        if (insuranceStatus.isValid()) {
            carInsuranceTIP.setErrorEnabled(false);
            carInsuranceTIP.setError(null);
            return true;
        }
        carInsuranceTIP.setErrorEnabled(true);
        carInsuranceTIP.setError(getString(insuranceStatus.getMessageId()));
        return false;
    }

    private void retryConnection(View v) {
        if (!ExtensionKt.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "A conexão não foi reestabelecida", Toast.LENGTH_LONG).show();
        } else  {
            loadData(false);
        }
    }

    public static CarLeadFragment newInstance() {
        return new CarLeadFragment();
    }

    /**
     * Attaches a mask watcher that formats the plate text to the seven-character pattern as the
     * user types.
     */
    private static void applyPlateMask(EditText editText) {
        SimpleMaskFormatter smf = new SimpleMaskFormatter("LLLNANN");
        MaskTextWatcher mtw = new MaskTextWatcher(editText, smf);
        editText.addTextChangedListener(mtw);
    }

    private void showNoConnection() {
        noConnectionView.setVisibility(View.VISIBLE);
        noConnectionView.setClickBehavior(this::retryConnection);
    }

    @Override
    public void showSuccess() {
        // Returns early when detached, since tracking and getString both need the host activity.
        if (!isAdded()) return;
        carTracker.track(new CarAddedEvent(1), getActivity());
        eventTracker.track(new FinishEvent(getString(R.string.simplified_car_register), true), getActivity());
        // The saved car, including the id set by setCarId if that ran, is passed on only when the
        // host is CarRegisterActivity.
        if (getActivity() instanceof CarRegisterActivity) {
            ((CarRegisterActivity) getActivity()).setCar(car);
            ((CarRegisterActivity) getActivity()).showBasicFragment();
        }
    }

    @Override
    public CarLeadPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadInsurances();
    }

    @Override
    public void setCarId(String carId) {
        // Needs car to have been set by saveLead; otherwise this throws NullPointerException.
        car.setCarID(carId);
    }

    @Override
    public void showErrors(Map<String, String> errors) {
        // The rate-dialog flag is set before any message is chosen. Only CS_001 or CS_002 add
        // text, and CS_001 wins when both are present. For example, a map holding only CS_003
        // still opens the dialog, with an empty message.
        if (errors == null || errors.size() == 0) return;
        String errorMessages = "";
        userPreferences.setRateDialogPending(true);
        if (errors.containsKey("CS_001")) {
            errorMessages += getString(R.string.CS_001);
        } else if (errors.containsKey("CS_002")) {
            errorMessages += getString(R.string.CS_002);
        }
        if (feedbackDialog == null) {
            DialogLeadFeedback.Builder builder = DialogLeadFeedback.Builder;
            builder.setMessage(errorMessages);
            builder.setEligibilityCriteriaUrl(eligibilityCriteriaUrl);
            feedbackDialog = builder.build();
        }
        // Style and tracker are reapplied on every call, including to a reused dialog.
        feedbackDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        feedbackDialog.setTracker(eventTracker);
        // The dialog opens only from an AppCompatActivity host, but the visit event below is
        // tracked either way.
        if (getActivity() instanceof AppCompatActivity) {
            ExtensionKt.showDialogAllowingStateLoss((AppCompatActivity) getActivity(), feedbackDialog, "feedback");
        }
        eventTracker.track(new VisitEvent("Feedback de carros"), getContext());
    }

    @Override
    public void setData(List<CarInsuranceCompany> data) {
        // Only stores the list; the insurer selector receives it in showContent.
        insuranceCompanies = data;
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // After the base error state, shows the throwable's message as a toast and logs an error
        // event.
        super.showError(e, pullToRefresh);
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        eventTracker.track(new ErrorEvent(getString(R.string.simplified_car_register), e::getMessage), getActivity());
    }

    @Override
    public void onAttach(Context context) {
        // If the application is not a BrivomexApplication, nothing is injected and every @Inject
        // field stays null.
        if (getActivity() != null && getActivity().getApplication() instanceof BrivomexApplication) {
            // Builds the component on top of the application's component and injects before
            // super.onAttach runs.
            DaggerCarLeadComponent.builder()
                    .component(((BrivomexApplication) getActivity().getApplication()).getComponent())
                    .carLeadModule(new CarLeadModule())
                    .build()
                    .inject(this);
        }
        super.onAttach(context);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_register_lead, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // eventTracker is used here, so injection in onAttach must have succeeded or this throws
        // NullPointerException.
        eventTracker.track(new VisitEvent(getString(R.string.simplified_car_register)), getActivity());
        return rootView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        // Disposed before the bindings below are cleared, so no validation subscription outlives
        // the bound views.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Returns null for every error.
        return null;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before setupValidation below adds subscriptions to it.
        disposables = new CompositeDisposable();
        if (!ExtensionKt.isNetworkAvailable(getContext())) {
            showNoConnection();
        } else {
            loadData(false);
        }
        setupValidation();
        // A later showErrors call passes this URL to the dialog it builds.
        eligibilityCriteriaUrl = remoteConfig.getString("android_eligibility_criteria_url");
    }

    @Override public void showContent() {
        super.showContent();
        // Refills the insurer selector from the stored list on every showContent, including after
        // a save.
        carInsuranceET.setItems(insuranceCompanies);
    }

    @OnClick(R.id.btn_save)
    void saveLead() {
        // Moving focus off the plate field fires its focus-lost validation before the car is
        // built.
        saveButton.requestFocus();

        car = new Car();
        // A null Editable parses as 0; empty text still reaches parseInt and throws
        // NumberFormatException.
        car.setModelYear(Integer.parseInt(carYearET.getText() != null ? carYearET.getText().toString() : "0"));
        // The plate is uppercased before it is sent.
        car.setCarPlate(carPlateET.getText().toString().toUpperCase());
        car.setCarLocation(null);
        // The presenter reads this insurer's id, so an item must be selected.
        car.setInsuranceCompany(carInsuranceET.getSelectedItem());
        presenter.saveLead(
                car,
                userPreferences.getUserId(),
                userPreferences.getFullName(),
                userPreferences.getMembershipSince(),
                userPreferences.getPhotoUrl());
    }

}
