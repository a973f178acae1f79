/*
 * Callbacks a presenter uses to drive the card form: field errors as string resource ids, service
 * errors, loading and success.
 */
package br.com.brivomex.android.creditCardRegister.ui.fragment;

public interface CreditCardView {
    void showServiceError(String error);

    void showInvalidCardError();

    void showExpireDateError(int errorMessageId);

    void showLoading();

    void hideLoading();

    void showCardNumberError(int errorMessageId);

    void showSecurityCodeError(int errorMessageId);

    void showCardNameError(int errorMessageId);

    void onCardAdded();
}
