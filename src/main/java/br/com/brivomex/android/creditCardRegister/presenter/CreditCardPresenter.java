/*
 * Declares the contract between the card registration screen and its presenter: field validators
 * that return a status, brand detection from a number, card submission, and attaching and
 * detaching the view.
 */
package br.com.brivomex.android.creditCardRegister.presenter;

import br.com.brivomex.android.creditCardRegister.ui.fragment.CreditCardView;
import br.com.brivomex.android.model.CardBrand;
import br.com.brivomex.android.validator.ValidationStatus;

import java.util.UUID;

public interface CreditCardPresenter {

    ValidationStatus validateCardNumber(String number);

    ValidationStatus validateName(String name);

    void detachView();

    ValidationStatus validateExpiryDate(String expireDate);

    CardBrand detectCardBrand(CharSequence cardNumber);

    void addCreditCard(String securityCode, String expiryDate, UUID keyId);

    ValidationStatus validateSecurityCode(String securityCode);

    void attachView(CreditCardView view);
}
