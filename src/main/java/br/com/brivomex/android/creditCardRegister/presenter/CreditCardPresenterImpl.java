/*
 * Drives the card registration form. Each validate method runs a fresh validator and sends an
 * error message id to the view when the input fails, while detectCardBrand matches the number
 * against an ordered table of brand patterns. addCreditCard sends a request through the injected
 * repository on an IO thread and hands the response or error back on the main thread. The view
 * field is shared by all of these and may be null, so every view call is guarded.
 */
package br.com.brivomex.android.creditCardRegister.presenter;

import android.app.Application;
import android.text.TextUtils;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.creditCardRegister.ui.fragment.CreditCardView;
import br.com.brivomex.android.model.AddCreditCardRequest;
import br.com.brivomex.android.model.AddCreditCardResponse;
import br.com.brivomex.android.model.CardBrand;
import br.com.brivomex.android.repository.PaymentRepository;
import br.com.brivomex.android.validator.CardSecurityCodeValidator;
import br.com.brivomex.android.validator.CreditCardExpireDateValidator;
import br.com.brivomex.android.validator.CreditCardNumberValidator;
import br.com.brivomex.android.validator.NameValidator;
import br.com.brivomex.android.validator.ValidationStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class CreditCardPresenterImpl implements CreditCardPresenter {

    /**
     * Set by the Dagger members injector during the constructor's inject call; addCreditCard needs
     * it non-null.
     */
    @Inject
    PaymentRepository paymentRepository;

    /**
     * Built once at class load and wrapped unmodifiable, so the brand ranking is fixed.
     */
    private static final Map<CardBrand, Pattern> brandPatterns;

    static {
        Map<CardBrand, Pattern> patternMap = new LinkedHashMap<>();
        // ELO is put first because its numbers can also fit VISA: 4011 followed by twelve digits
        // matches ELO (4, 011, ten digits, two optional digits) and VISA (4 then six or more
        // digits), and this order makes it ELO.
        patternMap.put(CardBrand.ELO, Pattern.compile("^[456](?:011|38935|51416|576|04175|067|06699|36368|36297)\\d{10}(?:\\d{2})?$"));
        patternMap.put(CardBrand.VISA, Pattern.compile("^4[0-9]{6,}$"));
        patternMap.put(CardBrand.MAESTRO, Pattern.compile("^(5018|5020|5038|6304|6759|6761|6763)\\d{8,15}$"));
        patternMap.put(CardBrand.MASTERCARD, Pattern.compile("^5[1-5]\\d{14}$"));
        patternMap.put(CardBrand.AMEX, Pattern.compile("^3[47][0-9]{13}$"));
        patternMap.put(CardBrand.DINERS, Pattern.compile("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"));
        patternMap.put(CardBrand.JCB, Pattern.compile("^(?:2131|1800|35\\d{3})\\d{11}$"));
        patternMap.put(CardBrand.HIPERCARD, Pattern.compile("^(?:606282\\d{10}(?:\\d{3})?|3841\\d{15})$"));
        brandPatterns = Collections.unmodifiableMap(patternMap);
    }

    /**
     * Null before attachView and after detachView; a response arriving while detached is then
     * dropped.
     */
    private CreditCardView view;

    /**
     * application must be a BrivomexApplication or the cast throws. paymentRepository is only set
     * once inject returns.
     */
    public CreditCardPresenterImpl(CreditCardView view, Application application) {
        ((BrivomexApplication) application).getComponent().inject(this);
        this.view = view;
    }

    /**
     * Success needs a non-null response whose result code equals "Authorised" exactly
     * (case-sensitive, null-safe); a null response or any other code shows an invalid card.
     */
    private void onAddCardResponse(AddCreditCardResponse addCreditCardResponse) throws Exception {
        if (addCreditCardResponse != null && TextUtils.equals("Authorised", addCreditCardResponse.getResultCode())) {
            if (view != null) {
                view.hideLoading();
                view.onCardAdded();
            }
        } else {
            if (view != null) {
                view.hideLoading();
                view.showInvalidCardError();
            }
        }
    }

    /**
     * A message containing 422 shows an invalid card; any other error, including a null message,
     * goes to the service error with the raw message.
     */
    private void onAddCardError(Throwable throwable) throws Exception {
        if (view != null) {
            view.hideLoading();
            if (throwable.getMessage() != null && throwable.getMessage().contains("422")) {
                view.showInvalidCardError();
            } else {
                view.showServiceError(throwable.getMessage());
            }
        }
    }

    /**
     * All four validate methods share this shape: the status is returned even with no view, and
     * the view is told only on failure.
     */
    @Override
    public ValidationStatus validateCardNumber(String number) {
        ValidationStatus status = new CreditCardNumberValidator().validate(number);

        if (!status.isValid()) {
            if (view != null) view.showCardNumberError(status.getMessageId());
        }

        return status;
    }

    @Override
    public ValidationStatus validateName(String name) {
        ValidationStatus status = new NameValidator().validate(name);

        if (!status.isValid()) {
            if (view != null) view.showCardNameError(status.getMessageId());
        }

        return status;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public ValidationStatus validateExpiryDate(String expireDate) {
        ValidationStatus status = new CreditCardExpireDateValidator().validate(expireDate);
        if (!status.isValid()) {
            if (view != null) view.showExpireDateError(status.getMessageId());
        }

        return status;
    }

    /**
     * Returns UNDEFINED when no pattern matches the whole input, including an empty input.
     */
    @Override
    public CardBrand detectCardBrand(CharSequence cardNumber) {
        // The first pattern that matches, in map iteration order, wins. A LinkedHashMap keeps
        // insertion order, so the order of the puts above ranks the brands.
        for (Map.Entry<CardBrand, Pattern> entry : brandPatterns.entrySet()) {
            if (entry.getValue().matcher(cardNumber).matches()) {
                return entry.getKey();
            }
        }

        return CardBrand.UNDEFINED;
    }

    /**
     * keyId must be non-null, since its string form is sent as the reference. showLoading comes
     * first so each callback's hideLoading closes it.
     */
    @Override
    public void addCreditCard(String securityCode, String expiryDate, UUID keyId) {
        if (view != null) {
            view.showLoading();
        }
        AddCreditCardRequest body = new AddCreditCardRequest();
        body.setCreditCard(expiryDate);
        body.setPspReference(keyId.toString());

        // Work runs on the IO scheduler and results arrive on the main thread, so handlers can
        // touch views; failures reach onAddCardError instead of being thrown here.
        paymentRepository.addCreditCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addCreditCardResponse -> onAddCardResponse(addCreditCardResponse),
                        throwable -> onAddCardError(throwable));
    }

    @Override
    public ValidationStatus validateSecurityCode(String securityCode) {
        ValidationStatus status = new CardSecurityCodeValidator().validate(securityCode);
        if (!status.isValid()) {
            if (view != null) view.showSecurityCodeError(status.getMessageId());
        }

        return status;
    }

    @Override
    public void attachView(CreditCardView view) {
        this.view = view;
    }


}
