/*
 * Binds the views of a check-in/out fragment layout to the fragment's fields, hooks three
 * listeners that forward to fragment methods, and loads one color and one string resource. The
 * checkbox forwards its new checked state, the current-km field clears the error on every text
 * change, and the car list container gets a debounced click. The constructor must run before the
 * fragment reads any bound field. unbind() nulls those fields and detaches the listeners, using
 * the views and watcher kept in this object's own fields.
 */
package br.com.brivomex.android.checkin.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class CheckinOutFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null means the bindings were already cleared.
   */
  private CheckinOutFragment target;

  /**
   * Kept only so unbind() can remove the checked-change listener from the same view.
   */
  private View acceptTermsView;

  /**
   * The same watcher instance is needed later, because removeTextChangedListener matches by
   * reference.
   */
  private TextWatcher currentKmWatcher;

  private View currentKmView;

  private View containerView;

  public CheckinOutFragment_ViewBinding(final CheckinOutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.termMessageTextView = Utils.findRequiredViewAsType(source, R.id.textview_sign_term_message, "field 'termMessageTextView'", TextView.class);
    target.termProgressBar = Utils.findRequiredViewAsType(source, R.id.termsProgressBar, "field 'termProgressBar'", LinearLayout.class);
    target.userDetailsTextView = Utils.findRequiredViewAsType(source, R.id.view_term_textview_user_details, "field 'userDetailsTextView'", EditText.class);
    target.keyDeliveryTypeTextView = Utils.findRequiredViewAsType(source, R.id.view_term_textview_key_delivery_type, "field 'keyDeliveryTypeTextView'", TextView.class);
    target.signatureContainer = Utils.findRequiredView(source, R.id.linearlayout_layout_signature, "field 'signatureContainer'");
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.textview_final_details_car, "field 'nameTextView'", TextView.class);
    // One lookup serves both the field and the listener, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.checkbox_sign_term_acept_term, "field 'acceptTermsCheckBox' and method 'onCheckedChange'");
    target.acceptTermsCheckBox = Utils.castView(view, R.id.checkbox_sign_term_acept_term, "field 'acceptTermsCheckBox'", CheckBox.class);
    acceptTermsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @java.lang.Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is passed on; the button argument is dropped.
        target.onCheckedChange(p1);
      }
    });
    target.signatureImageView = Utils.findRequiredViewAsType(source, R.id.imageview_signature, "field 'signatureImageView'", ImageView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.button_final, "field 'saveButton'", Button.class);
    target.currentKmLayout = Utils.findRequiredViewAsType(source, R.id.textinputlayout_current_km, "field 'currentKmLayout'", TextInputLayout.class);
    // The view is looked up once, then cast for the field and kept for the watcher.
    View view1 = Utils.findRequiredView(source, R.id.edittext_current_km, "field 'currentKm' and method 'clearError'");
    target.currentKm = Utils.castView(view1, R.id.edittext_current_km, "field 'currentKm'", EditText.class);
    currentKmView = view1;
    currentKmWatcher = new TextWatcher() {
      @java.lang.Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every edit, including deletions, so any error shown on the field is cleared as
        // soon as the user types; the other two callbacks do nothing.
        target.clearError();
      }

      @java.lang.Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @java.lang.Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView)view1).addTextChangedListener(currentKmWatcher);
    target.previousKm = Utils.findRequiredViewAsType(source, R.id.view_term_textview_previous_km, "field 'previousKm'", EditText.class);
    target.previousKmLayout = Utils.findRequiredView(source, R.id.view_term_layout_previous_km, "field 'previousKmLayout'");
    target.fuelLevel = Utils.findRequiredViewAsType(source, R.id.view_term_seekbar_fuel_level, "field 'fuelLevel'", AppCompatSeekBar.class);
    target.carClean = Utils.findRequiredViewAsType(source, R.id.view_term_radiogroup_car_wash_toggle, "field 'carClean'", RadioGroup.class);
    target.carDamage = Utils.findRequiredViewAsType(source, R.id.view_term_radiogroup_car_damage_toggle, "field 'carDamage'", RadioGroup.class);
    target.disabledButton = Utils.findRequiredView(source, R.id.layout_disabled_button, "field 'disabledButton'");
    // Reuses the local variable; this container has no field on the fragment, only the click
    // handler.
    view = Utils.findRequiredView(source, R.id.linearlayout_car_item_list, "method 'onContainerClick'");
    containerView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, so a rapid double tap calls onContainerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color with the context's theme where the platform supports it.
    target.blueColor = ContextCompat.getColor(context, R.color.blue_green_brivomex);
    target.signatureHolder = res.getString(R.string.signature_holder);
  }

  @java.lang.Override
  public void unbind() {
    CheckinOutFragment target = this.target;
    // A second unbind() call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.termMessageTextView = null;
    target.termProgressBar = null;
    target.userDetailsTextView = null;
    target.keyDeliveryTypeTextView = null;
    target.signatureContainer = null;
    target.nameTextView = null;
    target.acceptTermsCheckBox = null;
    target.signatureImageView = null;
    target.saveButton = null;
    target.currentKmLayout = null;
    target.currentKm = null;
    target.previousKm = null;
    target.previousKmLayout = null;
    target.fuelLevel = null;
    target.carClean = null;
    target.carDamage = null;
    target.disabledButton = null;

    ((CompoundButton) acceptTermsView).setOnCheckedChangeListener(null);
    acceptTermsView = null;
    ((TextView) currentKmView).removeTextChangedListener(currentKmWatcher);
    currentKmWatcher = null;
    currentKmView = null;
    // The container has no field on the fragment, so this stored reference is the only way to
    // reach it.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
