/*
 * Connects a CreditCardFormFragment to the views of an inflated layout, and later undoes that
 * connection. The constructor looks up each view by id in source, casts it to the field's type,
 * assigns it, and wires the security-code helper and save button to the fragment's handlers.
 * unbind clears every field and both click listeners, and can run only once per binding.
 */
package br.com.brivomex.android.creditCardRegister.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreditCardFormFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CreditCardFormFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View securityCodeHelperView;

  private View saveCardView;

  public CreditCardFormFragment_ViewBinding(final CreditCardFormFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in the message, when the id is
    // missing from the layout or the view has another type.
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.credit_card_container, "field 'cardContainer'", FrameLayout.class);
    target.cardFilled = Utils.findRequiredViewAsType(source, R.id.credit_card_filled, "field 'cardFilled'", FrameLayout.class);
    target.cardEmpty = Utils.findRequiredViewAsType(source, R.id.credit_card_empty, "field 'cardEmpty'", FrameLayout.class);
    target.cardNumberTextInput = Utils.findRequiredViewAsType(source, R.id.card_number_text_input, "field 'cardNumberTextInput'", CustomTextInputLayout.class);
    target.cardNameTextInput = Utils.findRequiredViewAsType(source, R.id.card_name_text_input, "field 'cardNameTextInput'", CustomTextInputLayout.class);
    target.cardExpireDateTextInput = Utils.findRequiredViewAsType(source, R.id.card_expire_date_text_input, "field 'cardExpireDateTextInput'", CustomTextInputLayout.class);
    target.cardSecurityCodeTextInput = Utils.findRequiredViewAsType(source, R.id.card_security_code_text_input, "field 'cardSecurityCodeTextInput'", CustomTextInputLayout.class);
    // The helper and save views are each fetched once as plain views and then used both for the
    // cast field and for the click listener.
    view = Utils.findRequiredView(source, R.id.security_code_helper, "field 'securityCodeHelper' and method 'showSecurityCodeTooltip'");
    target.securityCodeHelper = Utils.castView(view, R.id.security_code_helper, "field 'securityCodeHelper'", ImageView.class);
    securityCodeHelperView = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // double tap runs showSecurityCodeTooltip or saveCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSecurityCodeTooltip();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_card, "field 'saveCard' and method 'saveCard'");
    target.saveCard = Utils.castView(view, R.id.save_card, "field 'saveCard'", Button.class);
    saveCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveCard();
      }
    });
    target.creditCardNumber = Utils.findRequiredViewAsType(source, R.id.credit_card_number, "field 'creditCardNumber'", TextView.class);
    target.creditCardName = Utils.findRequiredViewAsType(source, R.id.credit_card_name, "field 'creditCardName'", TextView.class);
    target.creditCardBrand = Utils.findRequiredViewAsType(source, R.id.credit_card_brand, "field 'creditCardBrand'", ImageView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
    target.holderName = Utils.findRequiredViewAsType(source, R.id.holder_name, "field 'holderName'", EditText.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'expireDate'", EditText.class);
    target.cvv = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'cvv'", EditText.class);
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException. Otherwise every bound field on the fragment is
    // set to null and both listeners, which capture the fragment, are removed from their views.
    CreditCardFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardContainer = null;
    target.cardFilled = null;
    target.cardEmpty = null;
    target.cardNumberTextInput = null;
    target.cardNameTextInput = null;
    target.cardExpireDateTextInput = null;
    target.cardSecurityCodeTextInput = null;
    target.securityCodeHelper = null;
    target.saveCard = null;
    target.creditCardNumber = null;
    target.creditCardName = null;
    target.creditCardBrand = null;
    target.cardNumber = null;
    target.holderName = null;
    target.expireDate = null;
    target.cvv = null;

    securityCodeHelperView.setOnClickListener(null);
    securityCodeHelperView = null;
    saveCardView.setOnClickListener(null);
    saveCardView = null;
  }
}
