/*
 * Binds the fragment's view fields from the inflated layout and connects the save button to
 * validateAndSave. It also loads the location_placeholders string once, from the source view's
 * resources. unbind undoes this: it nulls the view fields and removes the click listener, which
 * stops the fragment from holding on to views after they are gone. Construction must come before
 * unbind, and unbind may run only once per binding.
 */
package br.com.brivomex.android.carRegister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.ganfra.materialspinner.MaterialSpinner;

public class RegisterCarLocationFragment_ViewBinding implements Unbinder {
  private RegisterCarLocationFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View saveButtonView;

  public RegisterCarLocationFragment_ViewBinding(final RegisterCarLocationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, naming the field in its message, if the layout lacks the id or
    // holds a different view type, so a layout change shows up at bind time rather than later.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.register_car_location_scroll_view, "field 'scrollView'", ScrollView.class);
    target.spinnerState = Utils.findRequiredViewAsType(source, R.id.register_car_location_spinner_state, "field 'spinnerState'", MaterialSpinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.register_car_location_spinner_city, "field 'spinnerCity'", MaterialSpinner.class);
    target.cepEditText = Utils.findRequiredViewAsType(source, R.id.register_car_location_cep_edit_text, "field 'cepEditText'", EditText.class);
    target.streetEditText = Utils.findRequiredViewAsType(source, R.id.register_car_location_street_edit_text, "field 'streetEditText'", EditText.class);
    target.districtEditText = Utils.findRequiredViewAsType(source, R.id.register_car_location_district_edit_text, "field 'districtEditText'", EditText.class);
    target.spinnersBlockView = Utils.findRequiredViewAsType(source, R.id.register_car_location_spinner_block_view, "field 'spinnersBlockView'", ImageView.class);
    target.numberEditText = Utils.findRequiredViewAsType(source, R.id.register_car_location_number_edit_text, "field 'numberEditText'", EditText.class);
    target.complementEditText = Utils.findRequiredViewAsType(source, R.id.register_car_location_complement_edit_text, "field 'complementEditText'", EditText.class);
    target.cepLayout = Utils.findRequiredViewAsType(source, R.id.register_car_location_cep_text_input_layout, "field 'cepLayout'", CustomTextInputLayout.class);
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.register_car_location_street_text_input_layout, "field 'streetLayout'", CustomTextInputLayout.class);
    target.numberLayout = Utils.findRequiredViewAsType(source, R.id.register_car_location_number_text_input_layout, "field 'numberLayout'", CustomTextInputLayout.class);
    target.complementLayout = Utils.findRequiredViewAsType(source, R.id.register_car_location_complement_text_input_layout, "field 'complementLayout'", CustomTextInputLayout.class);
    target.districtLayout = Utils.findRequiredViewAsType(source, R.id.register_car_location_district_text_input_layout, "field 'districtLayout'", CustomTextInputLayout.class);
    // The save button is looked up once, cast to Button for btnSave, and reused as the click
    // target, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.register_car_location_btn_save, "field 'btnSave' and method 'validateAndSave'");
    target.btnSave = Utils.castView(view, R.id.register_car_location_btn_save, "field 'btnSave'", Button.class);
    saveButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two
    // validate-and-save runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.validateAndSave();
      }
    });
    // Unlike the view fields, this string is not cleared by unbind and stays on the fragment.
    target.locationPlaceholders = source.getContext().getResources().getString(R.string.location_placeholders);
  }

  @Override
  public void unbind() {
    RegisterCarLocationFragment target = this.target;
    // A second unbind throws rather than doing nothing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.spinnerState = null;
    target.spinnerCity = null;
    target.cepEditText = null;
    target.streetEditText = null;
    target.districtEditText = null;
    target.spinnersBlockView = null;
    target.numberEditText = null;
    target.complementEditText = null;
    target.cepLayout = null;
    target.streetLayout = null;
    target.numberLayout = null;
    target.complementLayout = null;
    target.districtLayout = null;
    target.btnSave = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the fragment.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
