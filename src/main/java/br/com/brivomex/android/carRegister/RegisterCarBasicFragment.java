/*
 * Runs the first step of car registration: binds the form's text fields and spinners, asks a
 * presenter to load every option list, and fills each control through the view callbacks the
 * presenter invokes, restoring earlier values from the car held by the hosting
 * CarRegisterActivity. Brand choice triggers model loading and year choice filters models, so the
 * model field starts disabled and is enabled once models are shown. Validators run when a field
 * loses focus and all together on save; the first failing field is scrolled into view, otherwise a
 * Car is built and passed to the presenter. Loading state, success and backend failure are routed
 * to the activity, an analytics tracker and a blocking error dialog.
 */
package br.com.brivomex.android.carRegister;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.presenter.RegisterCarBasicPresenter;
import br.com.brivomex.android.carRegister.presenter.RegisterCarBasicPresenterImpl;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarBrand;
import br.com.brivomex.android.model.CarColor;
import br.com.brivomex.android.model.CarFuelType;
import br.com.brivomex.android.model.CarInsuranceCompany;
import br.com.brivomex.android.model.CarModel;
import br.com.brivomex.android.model.CarSeats;
import br.com.brivomex.android.model.CarTransmission;
import br.com.brivomex.android.model.CarType;
import br.com.brivomex.android.trackers.Service;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.FinishEvent;
import br.com.brivomex.android.trackers.events.error.BackendErrorType;
import br.com.brivomex.android.trackers.events.error.ErrorEvent;
import br.com.brivomex.android.trackers.events.error.ErrorType;
import br.com.brivomex.android.trackers.events.error.FieldValidationErrorType;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.trackers.tools.AnalyticsEvent;
import br.com.brivomex.android.util.ExtensionKt;
import br.com.brivomex.android.util.KmLimit;
import br.com.brivomex.android.validator.ValidationStatus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

/**
 * View half of the presenter pair: the presenter is created in onActivityCreated and calls back
 * into the show* and on* methods, which expect to run only while the fragment is attached.
 */
public class RegisterCarBasicFragment extends Fragment implements RegisterCarBasicView {

  /**
   * Injected in onAttach when the application is a BrivomexApplication; otherwise it stays null
   * and events are not sent.
   */
  Tracker tracker;
  @BindView(R.id.edittext_mileage) EditText editTextMileage;
  @BindView(R.id.edittext_license_plate) EditText editTextPlate;
  @BindView(R.id.spinner_transmission) MaterialSpinner spinnerTransmission;

  /**
   * Result of the last full validation pass; only validateAll writes it, because the single-field
   * validators declare a local of the same name that shadows it.
   */
  private boolean hasErrors;
  private AlertDialog alertDialog;

  @BindView(R.id.spinner_class) MaterialSpinner spinnerClass;
  @BindView(R.id.spinner_color) MaterialSpinner spinnerColor;
  /**
   * Shared by the option spinners: it closes the soft keyboard and moves focus to the scroll view,
   * which can take focus from a text field and so fire that field's focus-loss validation. It
   * returns false so the touch still reaches the spinner and opens it.
   */
  private View.OnTouchListener touchListener = new View.OnTouchListener() {

    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
      if (getActivity() != null && getActivity().getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        scrollView.requestFocus();
      }
      return false;
    }
  };
  @BindView(R.id.insuranceCo_spinner) MaterialSpinner spinnerInsuranceCo;
  @BindView(R.id.autocomplete_cars) AppCompatAutoCompleteTextView autoCompleteTextViewModel;
  @BindView(R.id.autocomplete_brands) AutoCompleteTextView autoCompleteTextViewBrands;
  /**
   * Snapshot of the activity's car taken in onActivityCreated; the show* callbacks read it to
   * restore earlier selections.
   */
  private Car car;
  @BindView(R.id.spinner_fuel) MaterialSpinner spinnerFuel;
  @BindView(R.id.model_progress_bar) ProgressBar progressModels;
  @BindView(R.id.brand_progress_bar) ProgressBar progressBrand;
  /**
   * Most recent tracked error; each validator that fails overwrites it, so after validateAll it
   * holds the last failing field in check order.
   */
  private ErrorType lastError;
  @BindView(R.id.spinner_year) MaterialSpinner spinnerYear;
  private AnalyticsEvent lastEvent;
  @BindView(R.id.seats_spinner) MaterialSpinner spinnerSeats;
  @BindView(R.id.scroll_view_car_register) ScrollView scrollView;
  @BindView(R.id.input_layout_mileage) CustomTextInputLayout myTextViewMileage;
  private RegisterCarBasicPresenter presenter;
  @BindView(R.id.input_layout_plate) CustomTextInputLayout myTextViewPlate;
  @BindView(R.id.switchCompatKmLimit) SwitchCompat switchCompatKmLimit;
  @BindView(R.id.spinner_km_limit) MaterialSpinner spinnerKmLimit;
  @BindView(R.id.comprehensive_coverage) TextView comprehensive_coverage;
  @BindView(R.id.year_blocker) ImageView yearBlocker;
  @BindView(R.id.input_layout_models) CustomTextInputLayout myTextViewModels;
  /**
   * First failing control found by validateAll, scrolled to when a save is rejected.
   */
  private View errorView;
  @BindView(R.id.input_layout_brand) CustomTextInputLayout myTextViewBrands;

  /**
   * Returns true when the brand is invalid, following the same convention as the other validators.
   * On failure it shows the presenter's message and brings back the year blocker. Unlike the other
   * text validators it sends no tracked error. With no presenter, it reports no error.
   */
  private boolean validateBrand() {
    boolean hasErrors = false;

    if (presenter != null) {
      ValidationStatus validationStatus = presenter.validateBrand(autoCompleteTextViewBrands.getText().toString().trim());

      if (!validationStatus.isValid()) {
        myTextViewBrands.setError(getString(validationStatus.getMessageId()));
        yearBlocker.setVisibility(View.VISIBLE);
        hasErrors = true;
      }
    }

    return hasErrors;
  }

  /**
   * Clears the spinner error after 1.5 s on the spinner's own message queue, so a pending
   * markSpinnerError with the same delay that was posted earlier is undone in order. Exceptions
   * are swallowed both when posting and when the error is cleared.
   */
  private void clearSpinnerErrorLater(MaterialSpinner spinner) {
    try {
      spinner.postDelayed(() -> {
        try {
          spinner.setError(null);
        }catch (Exception e){}
      }, 1500);
    }catch (Exception e){}
  }

  /**
   * Position 0 of a MaterialSpinner is treated as no choice made. This check sets the error text
   * at once and also schedules markSpinnerError, unlike the other spinner checks, which only
   * schedule it.
   */
  private boolean validateColor() {

    if (spinnerColor.getSelectedItemPosition() == 0) {
      markSpinnerError(spinnerColor);
      spinnerColor.setError(getString(R.string.mandatory_field));
      lastError = new FieldValidationErrorType("cor");
      trackError(lastError);
      return true;
    }

    clearSpinnerErrorLater(spinnerColor);
    return false;
  }

  /**
   * The scroll is posted so that it runs after the view is laid out; focus and keyboard hiding
   * happen at once.
   */
  private void scrollToErrorView(View errorView) {

    scrollView.post(() -> scrollToView(errorView));
    errorView.requestFocus();
    hideKeyboard(getActivity());
  }

  /**
   * Same pattern as the other spinner checks: position 0 schedules the error marker and sends a
   * field-validation event; any real choice schedules the marker's removal.
   */
  private boolean validateFuel() {

    if (spinnerFuel.getSelectedItemPosition() == 0) {
      markSpinnerError(spinnerFuel);
      lastError = new FieldValidationErrorType("combust\u00edvel");
      trackError(lastError);
      return true;
    }

    clearSpinnerErrorLater(spinnerFuel);
    return false;
  }

  /**
   * Uses whichever view currently has focus for the window token; with no focused view, the
   * keyboard is left as it is.
   */
  private void hideKeyboard(Activity activity) {
    if (activity != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      //hide the keyboard
      if (imm != null && activity.getCurrentFocus() != null) {
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  /**
   * The insurance spinner is disabled in onActivityCreated, yet it is still checked here and
   * counts as an error while left at position 0.
   */
  private boolean validateInsuranceCompany() {

    if (spinnerInsuranceCo.getSelectedItemPosition() == 0) {
      markSpinnerError(spinnerInsuranceCo);
      lastError = new FieldValidationErrorType("seguradora");
      trackError(lastError);
      return true;
    }

    clearSpinnerErrorLater(spinnerInsuranceCo);
    return false;
  }

  /**
   * Scrolls so the view's top lands below the action bar height plus 10 px: with a view top of 800
   * px and a 168 px action bar, the target is 800 - 168 - 10 = 622. If the theme has no
   * actionBarSize, only the 10 px is subtracted. getTop is relative to the view's parent, so the
   * view is assumed to be a direct child of the scrolled content.
   */
  private void scrollToView(View view) {
    TypedValue tv = new TypedValue();
    int actionBarHeight = 0;
    if (getActivity() != null && getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
    {
      actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
    }
    scrollView.smoothScrollTo(0, view.getTop() - actionBarHeight - 10);
  }

  /**
   * Clears the model text before loading models for the chosen brand, so a model from the previous
   * brand is not kept.
   */
  private void onBrandSelected(AdapterView<?> parent, View view, int position, long id) {
    CarBrand item = (CarBrand) parent.getItemAtPosition(position);
    clearModelText();
    presenter.loadModels(item.getMarca());
  }

  /**
   * When the brand field is left empty, the year blocker is shown and the model field is disabled.
   * When it is left non-empty and validateBrand reports no error, models are loaded for the typed
   * text, which covers brands typed without choosing a suggestion.
   */
  private void onBrandFocusChanged(View v, boolean hasFocus) {

    if (!hasFocus && autoCompleteTextViewBrands.getText().toString().trim().equals("")) {
      yearBlocker.setVisibility(View.VISIBLE);
      autoCompleteTextViewModel.setEnabled(false);
    } else if (!hasFocus && !autoCompleteTextViewBrands.getText().toString().trim().equals("") && !validateBrand()) {
      presenter.loadModels(autoCompleteTextViewBrands.getText().toString().trim());
    }
  }

  /**
   * Focus-loss hooks for the model, plate and mileage fields each run only that field's validator,
   * so the user gets feedback before pressing save.
   */
  private void onModelFocusChanged(View v, boolean hasFocus) {
    if (!hasFocus) {
      validateModel();
    }
  }

  private void onPlateFocusChanged(View v, boolean hasFocus) {
    if (!hasFocus) {
      validatePlate();
    }
  }

  private void onMileageFocusChanged(View v, boolean hasFocus) {
    if (!hasFocus) {
      validateMileage();
    }
  }

  /**
   * The error dialog is not cancelable, so this button is the only way out of it, and it closes
   * the whole registration activity.
   */
  private void onErrorDialogOk(DialogInterface dialog, int which) {
    dialog.dismiss();
    getActivity().finish();
  }

  /**
   * The presenter decides validity and the message; the field name string is the label sent with
   * the tracked error.
   */
  private boolean validateMileage() {

    if (presenter != null) {
      ValidationStatus validationStatus = presenter.validateMileage(editTextMileage.getText().toString().trim());

      if (!validationStatus.isValid()) {
        myTextViewMileage.setError(getString(validationStatus.getMessageId()));
        lastError = new FieldValidationErrorType("quilometragem");
        trackError(lastError);
        return true;
      }
    }
    return false;
  }

  /**
   * Runs every validator first. Only if none fails and a presenter exists is a Car assembled from
   * the current control values and sent to the presenter; otherwise the first failing control is
   * scrolled into view.
   */
  @OnClick(R.id.button_SaveCarRegister) void saveCarRegister() {

    validateAll();

    if (!hasErrors && presenter != null) {
      CarColor color = (CarColor) spinnerColor.getSelectedItem();
      CarTransmission transmission = (CarTransmission) spinnerTransmission.getSelectedItem();
      CarType type = (CarType) spinnerClass.getSelectedItem();
      CarFuelType fuelType = (CarFuelType) spinnerFuel.getSelectedItem();
      CarInsuranceCompany carInsuranceCompany = (CarInsuranceCompany) spinnerInsuranceCo.getSelectedItem();
      // The seats label must be numeric, since Integer.parseInt throws NumberFormatException
      // otherwise.
      int seats = Integer.parseInt(((CarSeats) spinnerSeats.getSelectedItem()).getSeats());

      Car carToSave = new Car();
      carToSave.setCarBrand(autoCompleteTextViewBrands.getText().toString().trim());
      carToSave.setCarModel(autoCompleteTextViewModel.getText().toString().trim());
      carToSave.setCarPlate(editTextPlate.getText().toString().trim());
      carToSave.setOdometer(editTextMileage.getText().toString().trim());
      carToSave.setCarColor(color);
      carToSave.setCarTransmission(transmission);
      carToSave.setCarType(type);
      carToSave.setFuelType(fuelType);
      carToSave.setInsuranceCompany(carInsuranceCompany);
      // The year spinner shows strings from showYears, which are parsed back to int here.
      carToSave.setModelYear(Integer.parseInt(spinnerYear.getSelectedItem().toString().trim()));
      // The id comes from the activity's car, so saving updates that car instead of creating an
      // unrelated record.
      carToSave.setCarID(getCar().getCarID());
      carToSave.setSeats(seats);
      // The limit is stored as the spinner position times 50, so position 3 gives 150; a
      // switched-off limit is saved as null. setupKmLimit reverses this by dividing by 50.
      carToSave.setMileageLimit(switchCompatKmLimit.isChecked() ? Integer.valueOf(spinnerKmLimit.getSelectedItemPosition() * 50) : null);

      presenter.registerCar(carToSave);
    } else {
      scrollToErrorView(errorView);
    }
  }

  @Override public void clearErrors() {
    progressModels.setVisibility(View.INVISIBLE);
  }

  /**
   * An empty list changes nothing, so the year blocker stays visible. A non-empty list installs
   * the adapter and hides the blocker. A saved model year of 0 means no year is restored.
   */
  @Override public void showYears(List<String> years) {

    if (!isAdded() || presenter == null || getActivity() == null) {
      return;
    }

    if (years.size() != 0) {
      ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, years);
      arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      spinnerYear.setAdapter(arrayAdapter);
      yearBlocker.setVisibility(View.GONE);
      if (car != null && car.getModelYear() != 0) {
        selectYear(car.getModelYear(), years);
      }
    }
  }

  /**
   * Each call adds a new MaskTextWatcher, so the masks must be applied once per view, which
   * onActivityCreated does.
   */
  private static void applyInputMask(EditText input, String mask) {

    SimpleMaskFormatter smf = new SimpleMaskFormatter(mask);
    MaskTextWatcher mtw = new MaskTextWatcher(input, smf);
    input.addTextChangedListener(mtw);
  }

  private void fillPlate(Car savedCar) {
    if (savedCar != null && savedCar.getCarPlate() != null) editTextPlate.setText(savedCar.getCarPlate());
  }

  public void clearModelText() {
    if (autoCompleteTextViewModel.getText() != null) autoCompleteTextViewModel.setText("");
  }

  /**
   * Compares the year's decimal string with each entry; list index i is selected at spinner
   * position i + 1 because position 0 is the spinner's no-choice slot, so 2019 found at index 2
   * selects position 3. A year that is not found leaves the selection unchanged.
   */
  private void selectYear(int year, List<String> years) {
    for (int i = 0; i < years.size(); i++) {
      if (years.get(i).equals(String.valueOf(year))) {
        spinnerYear.setSelection(i + 1);
        break;
      }
    }
  }

  /**
   * Uses CarInsuranceCompany.equals and the same i + 1 offset as selectYear.
   */
  private void selectInsuranceCompany(CarInsuranceCompany carInsuranceCompany, List<CarInsuranceCompany> carInsuranceCompanies) {

    for (int i = 0; i < carInsuranceCompanies.size(); i++)
      if (carInsuranceCompanies.get(i).equals(carInsuranceCompany)) {
        spinnerInsuranceCo.setSelection(i + 1);
        break;
      }
  }

  public static RegisterCarBasicFragment newInstance() {
    return new RegisterCarBasicFragment();
  }

  @Override public void showBrandsLoading() {
    autoCompleteTextViewModel.setEnabled(true);
  }

  /**
   * Installs the adapter only for a non-empty list, then restores the saved transmission by id.
   * Only an index above 0 is applied.
   */
  @Override public void showTransmissions(List<CarTransmission> carTransmissions) {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    if (carTransmissions.size() != 0) {
      ArrayAdapter<CarTransmission> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, carTransmissions);
      arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      spinnerTransmission.setAdapter(arrayAdapter);
    }

    if (car != null && car.getCarTransmission() != null) {
      int index = ExtensionKt.indexOfCarTransmission(carTransmissions, car.getCarTransmission().getId());
      if (index > 0) spinnerTransmission.setSelection(index);
    }
  }

  /**
   * Sets the mandatory-field error after a 1.5 s delay on the spinner's queue, so a
   * clearSpinnerErrorLater posted after it removes it again. Exceptions are swallowed.
   */
  private void markSpinnerError(MaterialSpinner spinner) {
    try {
      spinner.postDelayed(() -> {
        try {
          spinner.setError(R.string.mandatory_field);
        }catch (Exception e){}
      }, 1500);
    }catch (Exception e){}
  }

  private boolean validateTransmission() {

    if (spinnerTransmission.getSelectedItemPosition() == 0) {
      markSpinnerError(spinnerTransmission);
      lastError = new FieldValidationErrorType("c\u00e2mbio");
      trackError(lastError);
      return true;
    }

    clearSpinnerErrorLater(spinnerTransmission);
    return false;
  }

  public void onBrandsReady() {
    hideLoading();
  }

  /**
   * A null or empty list leaves the previous adapter and the enabled state as they were; a
   * non-empty one enables the field and hides the model progress bar through clearErrors.
   */
  @Override public void showModels(List<CarModel> carModels) {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    if (carModels != null && carModels.size() != 0) {
      ArrayAdapter<CarModel> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.brivomex_autocomplete_item, carModels);
      autoCompleteTextViewModel.setAdapter(arrayAdapter);
      autoCompleteTextViewModel.setEnabled(true);
      clearErrors();
    }

    // The saved model is restored only when the new list contains it.
    if (car != null && car.getCarModel() != null && carModels != null) {
      int index = ExtensionKt.indexOfCarModel(carModels, car.getCarModel());
      if (index >= 0) autoCompleteTextViewModel.setText(carModels.get(index).getModelo());
    }
  }

  @Override public void hideKeyboard() {
    progressModels.setVisibility(View.VISIBLE);
  }

  /**
   * On failure it always shows the generic invalid-field message instead of the presenter's
   * message id.
   */
  private boolean validatePlate() {
    boolean hasErrors = false;

    if (presenter != null) {
      ValidationStatus validationStatus = presenter.validatePlate(editTextPlate.getText().toString().trim());

      if (!validationStatus.isValid()) {
        myTextViewPlate.setError(getString(R.string.invalid_field));
        hasErrors = true;
        lastError = new FieldValidationErrorType("placa");
        trackError(lastError);
      }
    }

    return hasErrors;
  }

  /**
   * Same shape as showTransmissions: adapter for a non-empty list, then the saved type is restored
   * by id only when its index is above 0.
   */
  @Override public void showCarTypes(List<CarType> carTypes) {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    if (carTypes.size() != 0) {
      ArrayAdapter<CarType> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, carTypes);
      arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      spinnerClass.setAdapter(arrayAdapter);
    }

    if (car != null && car.getCarType() != null) {
      int index = ExtensionKt.indexOfCarType(carTypes, car.getCarType().getId());
      if (index > 0) spinnerClass.setSelection(index);
    }
  }

  /**
   * Requires the host to be a CarRegisterActivity; the cast fails with ClassCastException under
   * any other activity.
   */
  @Override public void showLoading() {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    ((CarRegisterActivity) getActivity()).showLoading("");
  }

  @Override public void hideLoading() {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    ((CarRegisterActivity) getActivity()).hideLoading();
  }

  /**
   * Records an unsuccessful finish of this step and a backend error for the car service, then
   * shows the blocking dialog whose OK button closes the activity. Only isAdded is checked before
   * getString is used.
   */
  @Override public void onError() {

    if (!isAdded()) {
      return;
    }

    lastEvent = new FinishEvent(getString(R.string.signup_first_step_screen), false);
    if (tracker != null) tracker.track(lastEvent, getActivity());
    lastError = new BackendErrorType(Service.CAR_SERVICE);
    trackError(lastError);
    showErrorDialog(getString(R.string.communication_error));
  }

  /**
   * Restores the saved fuel type by id, applied only for an index above 0.
   */
  @Override public void showFuelTypes(List<CarFuelType> carFuelTypes) {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    if (carFuelTypes.size() != 0) {
      ArrayAdapter<CarFuelType> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, carFuelTypes);
      arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      spinnerFuel.setAdapter(arrayAdapter);
    }

    if (car != null && car.getFuelType() != null) {
      int index = ExtensionKt.indexOfFuelType(carFuelTypes, car.getFuelType().getId());
      if (index > 0) spinnerFuel.setSelection(index);
    }
  }

  /**
   * Besides installing brands, it restores the saved brand. When that brand is in the list, the
   * model text is cleared and models are loaded for it, and showModels then restores the saved
   * model. The saved odometer is also refilled here, whether or not the brand was found.
   */
  @Override public void showBrands(List<CarBrand> carBrands) {

    if (!isAdded() || getActivity() == null || presenter == null) {
      return;
    }

    if (carBrands.size() != 0) {
      ArrayAdapter<CarBrand> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.brivomex_autocomplete_item, carBrands);
      autoCompleteTextViewBrands.setAdapter(arrayAdapter);
      onBrandsReady();
    }

    if (car != null && car.getCarBrand() != null) {

      int index = ExtensionKt.indexOfBrand(carBrands, car.getCarBrand());

      if (index >= 0) {
        String carBrand = carBrands.get(index).getMarca();
        autoCompleteTextViewBrands.setText(carBrand);
        clearModelText();
        presenter.loadModels(carBrand);
      }
    }

    if (car != null && car.getOdometer() != null) {
      editTextMileage.setText(car.getOdometer());
    }

  }

  /**
   * Called once the presenter has registered the car. It tracks a successful finish, copies only
   * the returned model year and fipe code onto the activity's car, and moves to the features step.
   * If the activity has no car, it stops before navigating.
   */
  @Override public void onCarLoaded(Car car) {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    if (tracker != null && getActivity() != null) {
      lastEvent = new FinishEvent(getString(R.string.signup_first_step_screen), true);
      tracker.track(lastEvent, getActivity());
    }

    if (getActivity() != null) {
      Car activityCar = ((CarRegisterActivity) getActivity()).getCar();

      if (activityCar == null) {
        return;
      }

      activityCar.setModelYear(car.getModelYear());
      activityCar.setFipeCode(car.getFipeCode());
      ((CarRegisterActivity) getActivity()).setCar(activityCar);
      ((CarRegisterActivity) getActivity()).showFeaturesFragment();
    }
  }

  /**
   * An empty list returns early, so no saved insurance company is restored from it.
   */
  @Override public void showInsuranceCompanies(List<CarInsuranceCompany> carInsuranceCompanies) {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    if (carInsuranceCompanies.size() != 0) {
      ArrayAdapter<CarInsuranceCompany> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, carInsuranceCompanies);
      arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      spinnerInsuranceCo.setAdapter(arrayAdapter);
    } else {
      return;
    }

    if (car != null && car.getInsuranceCompany() != null) selectInsuranceCompany(car.getInsuranceCompany(), carInsuranceCompanies);
  }

  /**
   * Adds up getTop from the view through its parents until the parent is a ScrollView, giving the
   * view's offset inside the scrolled content. For example, tops of 40 and 900 give y = 940. The
   * scroll is posted through a Handler on the current thread's looper so it runs after pending
   * layout work, such as the km-limit spinner becoming visible. The loop expects a ScrollView
   * among the ancestors.
   */
  public void scrollToVisible(ScrollView scrollView, View view) {
    int coordinatY = view.getTop();

    while (!(view.getParent() instanceof ScrollView)) {
      view = (View) view.getParent();
      coordinatY = coordinatY + view.getTop();
    }

    final int y = coordinatY;
    new Handler().post(new Runnable() {
      public void run() {
        scrollView.smoothScrollTo(0, y);
      }
    });
  }

  /**
   * Restores the saved color by id, applied only for an index above 0.
   */
  @Override public void showColors(List<CarColor> carColors) {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    if (carColors.size() != 0) {
      ArrayAdapter<CarColor> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, carColors);
      arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      spinnerColor.setAdapter(arrayAdapter);
    }

    if (car != null && car.getCarColor() != null) {
      int index = ExtensionKt.indexOfCarColor(carColors, car.getCarColor().getId());
      if (index > 0) spinnerColor.setSelection(index);
    }
  }

  /**
   * The order matters: car is read before the presenter loads data, so the show* callbacks it
   * triggers can restore saved values. The listeners, masks and km-limit setup then attach to the
   * views bound in onCreateView. Without an application, no presenter is created and no data is
   * loaded.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    car = (getActivity() instanceof CarRegisterActivity) ? ((CarRegisterActivity) getActivity()).getCar() : null;

    if (tracker != null) {
      lastEvent = new VisitEvent(getString(R.string.signup_first_step_screen));
      tracker.track(lastEvent, getActivity());
    }

    presenter = (getActivity() != null && getActivity().getApplication() != null) ? new RegisterCarBasicPresenterImpl(this, getActivity().getApplication()) : null;
    this.hasErrors = false;

    if (presenter != null) presenter.loadInitialData();

    this.autoCompleteTextViewModel.setEnabled(false);
    this.autoCompleteTextViewBrands.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> onBrandSelected(parent, view, position, id));
    this.autoCompleteTextViewBrands.setOnFocusChangeListener((v, hasFocus) -> onBrandFocusChanged(v, hasFocus));

    fillPlate(car);

    // Picking a real year (position above 0) clears the model text and asks the presenter to
    // filter models for that year string.
    spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (spinnerYear.getSelectedItemPosition() != 0) {
          String item = (String) parent.getItemAtPosition(position);
          clearModelText();
          presenter.filterModelsByYear(item);
        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
        Log.d("Teste", "NothingSelected");
      }
    });

    autoCompleteTextViewModel.setOnFocusChangeListener((v, hasFocus) -> onModelFocusChanged(v, hasFocus));
    editTextPlate.setOnFocusChangeListener((v, hasFocus) -> onPlateFocusChanged(v, hasFocus));
    editTextMileage.setOnFocusChangeListener((v, hasFocus) -> onMileageFocusChanged(v, hasFocus));

    // Masks use SimpleMaskFormatter patterns; the mileage pattern allows at most six characters.
    applyInputMask(editTextPlate, "AAANANN");
    applyInputMask(editTextMileage, "NNNNNN");

    spinnerFuel.setOnTouchListener(touchListener);
    spinnerClass.setOnTouchListener(touchListener);
    spinnerTransmission.setOnTouchListener(touchListener);
    spinnerColor.setOnTouchListener(touchListener);
    spinnerInsuranceCo.setOnTouchListener(touchListener);
    spinnerSeats.setOnTouchListener(touchListener);

    // Stays disabled from here on, since no code in this fragment enables it.
    spinnerInsuranceCo.setEnabled(false);

    setupKmLimit();
  }

  @Override public void onAttach(Context context) {
    // Injection runs before super.onAttach. The tracker remains null when the application is not a
    // BrivomexApplication, so every use of it is null-checked.
    if (getActivity() != null && getActivity().getApplication() instanceof BrivomexApplication) ((BrivomexApplication) getActivity().getApplication()).getComponent().inject(this);
    super.onAttach(context);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_car_register_basic, container, false);
    ButterKnife.bind(this, root);
    return root;
  }

  /**
   * Dismisses a showing error dialog so it does not outlive the view it belongs to.
   */
  @Override public void onDestroyView() {
    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }
    super.onDestroyView();
  }

  /**
   * Reads the activity's current car on each call, unlike the car field, which is a snapshot.
   */
  @Override public Car getCar() {
    return (getActivity() instanceof CarRegisterActivity) ? ((CarRegisterActivity) getActivity()).getCar() : null;
  }

  /**
   * Public because the view interface exposes it; returns true on error, like the private
   * validators.
   */
  @Override public boolean validateModel() {
    boolean hasErrors = false;

    if (presenter != null) {

      ValidationStatus validationStatus = presenter.validateModel(autoCompleteTextViewModel.getText().toString().trim());

      if (!validationStatus.isValid()) {
        myTextViewModels.setError(getString(validationStatus.getMessageId()));
        lastError = new FieldValidationErrorType("modelo");
        trackError(lastError);
        hasErrors = true;
      }
    }

    return hasErrors;
  }

  private boolean validateClass() {

    if (spinnerClass.getSelectedItemPosition() == 0) {
      markSpinnerError(spinnerClass);
      lastError = new FieldValidationErrorType("categoria");
      trackError(lastError);
      return true;
    }

    clearSpinnerErrorLater(spinnerClass);
    return false;
  }

  /**
   * Showing the limit spinner also scrolls to the coverage text so the newly visible control comes
   * on screen.
   */
  private void onKmLimitToggled(CompoundButton buttonView, boolean isChecked) {
    spinnerKmLimit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    if (isChecked) {
      scrollToVisible(scrollView, comprehensive_coverage);
    }
  }

  /**
   * Every validator runs even after one fails, so all invalid fields get marked and tracked at
   * once. errorView keeps only the first failure in this fixed order, brand first and insurance
   * company last, and that order decides where the save scrolls.
   */
  private void validateAll() {
    this.hasErrors = false;
    errorView = null;
    if (this.validateBrand()) {
      this.hasErrors = true;
      if (errorView == null) errorView = myTextViewBrands;
    }
    if (this.validateYear()) {
      this.hasErrors = true;
      if (errorView == null) errorView = spinnerYear;
    }
    if (this.validateModel()) {
      this.hasErrors = true;
      if (errorView == null) errorView = myTextViewModels;
    }
    if (this.validateFuel()) {
      this.hasErrors = true;
      if (errorView == null) errorView = spinnerFuel;
    }
    if (this.validateSeats()) {
      this.hasErrors = true;
      if (errorView == null) errorView = spinnerSeats;
    }
    if (this.validateTransmission()) {
      this.hasErrors = true;
      if (errorView == null) errorView = spinnerTransmission;
    }
    if (this.validateClass()) {
      this.hasErrors = true;
      if (errorView == null) errorView = spinnerClass;
    }
    if (this.validateColor()) {
      this.hasErrors = true;
      if (errorView == null) errorView = spinnerColor;
    }
    if (this.validatePlate()) {
      this.hasErrors = true;
      if (errorView == null) errorView = myTextViewPlate;
    }
    if (this.validateMileage()) {
      this.hasErrors = true;
      if (errorView == null) errorView = myTextViewMileage;
    }
    if (this.validateInsuranceCompany()) {
      this.hasErrors = true;
      if (errorView == null) errorView = spinnerInsuranceCo;
    }
  }

  /**
   * Starts as an error. With a real selection, it is cleared only if some adapter entry's text
   * equals the selected item's text. With no adapter, the result stays true without an error being
   * marked.
   */
  private boolean validateYear() {

    boolean hasErrors = true;

    if (spinnerYear.getSelectedItemPosition() == 0) {
      markSpinnerError(spinnerYear);
      lastError = new FieldValidationErrorType("ano de fabrica\u00e7\u00e3o");
      trackError(lastError);
    } else {
      if (spinnerYear.getAdapter() != null) {
        for (int i = 0; i < spinnerYear.getAdapter().getCount(); i++) {
          if (spinnerYear.getItemAtPosition(i).toString().equals(spinnerYear.getSelectedItem().toString())) {
            hasErrors = false;
            break;
          }
        }
        if (hasErrors) {
          markSpinnerError(spinnerYear);
          lastError = new FieldValidationErrorType("ano modelo");
          trackError(lastError);
        }
      }
    }
    return hasErrors;
  }

  /**
   * Defaults to the "5" seats entry at position i + 1, unless a saved seats value is found at an
   * index above 0; in that case the loop never matches, and the saved seats are restored by index
   * below.
   */
  @Override public void showSeats(List<CarSeats> carSeats) {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    if (carSeats.size() != 0) {
      ArrayAdapter<CarSeats> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, carSeats);
      arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      spinnerSeats.setAdapter(arrayAdapter);
    }

    // A "5" seats entry is selected by default and returns early, unless the car's saved seats are
    // found in the list; those are then restored below.
    for (int i = 0; i < carSeats.size(); i++) {
      if (carSeats.get(i).equals(new CarSeats("5", "5")) && (car == null || ExtensionKt.indexOfCarSeats(carSeats, car.getSeats()) <= 0)) {
        spinnerSeats.setSelection(i + 1);
        return;
      }
    }

    if (car != null) {
      int index = ExtensionKt.indexOfCarSeats(carSeats, car.getSeats());
      if (index > 0) spinnerSeats.setSelection(index);
    }
  }

  /**
   * Same pattern as the other spinner checks; saveCarRegister parses the chosen seats only after
   * this passes.
   */
  private boolean validateSeats() {

    if (spinnerSeats.getSelectedItemPosition() == 0) {
      markSpinnerError(spinnerSeats);
      lastError = new FieldValidationErrorType("lugares");
      trackError(lastError);
      return true;
    }

    clearSpinnerErrorLater(spinnerSeats);
    return false;
  }

  /**
   * Fills the limit spinner from KmLimit labels and restores a saved limit by dividing by 50: 150
   * gives position 3, which turns on the switch and selects it. A saved value below 50 gives
   * position 0 and leaves the switch off.
   */
  private void setupKmLimit() {

    if (!isAdded() || getActivity() == null) {
      return;
    }

    switchCompatKmLimit.setOnCheckedChangeListener((buttonView, isChecked) -> onKmLimitToggled(buttonView, isChecked));
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, KmLimit.INSTANCE.getExtendedKmLimitLabels(getContext()));
    arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    spinnerKmLimit.setAdapter(arrayAdapter);

    if (car != null && car.getMileageLimit() != null) {
      // the limit is saved as position * 50
      int kmLimitPosition = car.getMileageLimit() / 50;
      if (kmLimitPosition > 0) {
        switchCompatKmLimit.setChecked(true);
        spinnerKmLimit.setSelection(kmLimitPosition);
      }
    }
  }

  /**
   * Keeps at most one dialog: any previous dialog is dismissed before a new, non-cancelable one is
   * built and shown.
   */
  private void showErrorDialog(String errorMessage) {
    if (alertDialog != null) {
      alertDialog.dismiss();
      alertDialog = null;
    }
    if (getActivity() != null) {
      alertDialog = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.ops_sad)).setCancelable(false).setMessage(errorMessage)
          .setPositiveButton(R.string.confirm_ok, (dialog, id) -> onErrorDialogOk(dialog, id)).create();
      alertDialog.show();
    }
  }

  /**
   * Every error event is tagged with this screen's name and also kept as lastEvent. It is sent
   * only when a tracker was injected.
   */
  private void trackError(ErrorType errorType) {
    ErrorEvent errorEvent = new ErrorEvent(getString(R.string.signup_first_step_screen), errorType);
    lastEvent = errorEvent;
    if (tracker != null) tracker.track(errorEvent, getActivity());
  }
}
