/*
 * Binds views from RegisterCarBasicFragment's inflated layout to the fragment's fields and wires
 * its save button, then undoes all of it on unbind. The constructor finds each view by id inside
 * source, assigns it to the matching target field, and gives the save button a debouncing listener
 * that calls saveCarRegister. unbind clears the stored target first, then nulls every bound field
 * and detaches the listener. The binding is single-use: after one unbind, a second call throws.
 */
package br.com.brivomex.android.carRegister;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Set only until unbind runs; once it is null, the binding counts as cleared.
 */
public class RegisterCarBasicFragment_ViewBinding implements Unbinder {
  private RegisterCarBasicFragment target;

  /**
   * Kept so that unbind can remove the click listener the constructor installed.
   */
  private View saveView;

  public RegisterCarBasicFragment_ViewBinding(final RegisterCarBasicFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class. The quoted string names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.car_form_scroll_view, "field 'scrollView'", ScrollView.class);
    target.myTextViewBrands = Utils.findRequiredViewAsType(source, R.id.car_form_brands, "field 'myTextViewBrands'", CustomTextInputLayout.class);
    target.myTextViewModels = Utils.findRequiredViewAsType(source, R.id.car_form_models, "field 'myTextViewModels'", CustomTextInputLayout.class);
    target.autoCompleteTextViewBrands = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView_brand, "field 'autoCompleteTextViewBrands'", AutoCompleteTextView.class);
    target.myTextViewPlate = Utils.findRequiredViewAsType(source, R.id.car_form_plate, "field 'myTextViewPlate'", CustomTextInputLayout.class);
    target.myTextViewMileage = Utils.findRequiredViewAsType(source, R.id.car_form_mileage, "field 'myTextViewMileage'", CustomTextInputLayout.class);
    target.autoCompleteTextViewModel = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView_model, "field 'autoCompleteTextViewModel'", AppCompatAutoCompleteTextView.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinnerYear'", MaterialSpinner.class);
    target.spinnerTransmission = Utils.findRequiredViewAsType(source, R.id.spinner_transmission, "field 'spinnerTransmission'", MaterialSpinner.class);
    target.spinnerFuel = Utils.findRequiredViewAsType(source, R.id.spinner_fuel_type, "field 'spinnerFuel'", MaterialSpinner.class);
    target.spinnerClass = Utils.findRequiredViewAsType(source, R.id.spinner_class, "field 'spinnerClass'", MaterialSpinner.class);
    target.spinnerColor = Utils.findRequiredViewAsType(source, R.id.spinner_color, "field 'spinnerColor'", MaterialSpinner.class);
    target.spinnerInsuranceCo = Utils.findRequiredViewAsType(source, R.id.spinner_insurance_company, "field 'spinnerInsuranceCo'", MaterialSpinner.class);
    target.spinnerSeats = Utils.findRequiredViewAsType(source, R.id.spinner_seats, "field 'spinnerSeats'", MaterialSpinner.class);
    target.progressBrand = Utils.findRequiredViewAsType(source, R.id.car_form_progress_brands, "field 'progressBrand'", ProgressBar.class);
    target.progressModels = Utils.findRequiredViewAsType(source, R.id.car_form_progress_models, "field 'progressModels'", ProgressBar.class);
    target.editTextMileage = Utils.findRequiredViewAsType(source, R.id.editText_mileage, "field 'editTextMileage'", EditText.class);
    target.editTextPlate = Utils.findRequiredViewAsType(source, R.id.editText_plate, "field 'editTextPlate'", EditText.class);
    target.yearBlocker = Utils.findRequiredViewAsType(source, R.id.car_year_blocker, "field 'yearBlocker'", ImageView.class);
    target.switchCompatKmLimit = Utils.findRequiredViewAsType(source, R.id.switchCompat_km_limit, "field 'switchCompatKmLimit'", SwitchCompat.class);
    target.spinnerKmLimit = Utils.findRequiredViewAsType(source, R.id.spinner_km_limit, "field 'spinnerKmLimit'", MaterialSpinner.class);
    target.comprehensive_coverage = Utils.findRequiredViewAsType(source, R.id.comprehensive_coverage2, "field 'comprehensive_coverage'", TextView.class);
    // The save button is looked up only to attach its click handler, so no fragment field receives
    // it.
    view = Utils.findRequiredView(source, R.id.car_save, "method 'saveCarRegister'");
    saveView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after handling the
    // current one, so a quick double tap does not call saveCarRegister twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveCarRegister();
      }
    });
  }

  /**
   * Order matters here. The target reference is cleared before the fields, so a repeated call hits
   * the null check and throws instead of touching the fragment again.
   */
  @Override
  public void unbind() {
    RegisterCarBasicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.myTextViewBrands = null;
    target.myTextViewModels = null;
    target.autoCompleteTextViewBrands = null;
    target.myTextViewPlate = null;
    target.myTextViewMileage = null;
    target.autoCompleteTextViewModel = null;
    target.spinnerYear = null;
    target.spinnerTransmission = null;
    target.spinnerFuel = null;
    target.spinnerClass = null;
    target.spinnerColor = null;
    target.spinnerInsuranceCo = null;
    target.spinnerSeats = null;
    target.progressBrand = null;
    target.progressModels = null;
    target.editTextMileage = null;
    target.editTextPlate = null;
    target.yearBlocker = null;
    target.switchCompatKmLimit = null;
    target.spinnerKmLimit = null;
    target.comprehensive_coverage = null;

    // Detaching the listener keeps a late click from calling saveCarRegister on a fragment whose
    // views have been released.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
