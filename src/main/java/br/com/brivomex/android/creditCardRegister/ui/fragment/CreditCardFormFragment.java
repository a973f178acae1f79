/*
 * Shows a credit card entry form with a live card preview, and sends the card to a presenter for
 * registration after encrypting it with the Adyen client-side library. onCreateView binds the
 * views, creates the presenter, tracks a visit and wires up text watchers, a date mask and focus
 * listeners. As the number is typed, the preview updates, the brand icon changes and the card
 * flips between its empty and filled faces. Leaving a field asks the presenter to validate it, and
 * the save button validates all four fields before building and encrypting a Card. The presenter
 * calls back through CreditCardView to show errors, loading and success, and success reaches the
 * host through CreditCardListener.
 */
package br.com.brivomex.android.creditCardRegister.ui.fragment;

import adyen.com.adyencse.pojo.Card;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.creditCardRegister.presenter.CreditCardPresenter;
import br.com.brivomex.android.creditCardRegister.presenter.CreditCardPresenterImpl;
import br.com.brivomex.android.customViews.dialog.CustomDialogInstruction;
import br.com.brivomex.android.customViews.dialog.CustomLoadingDialogCustomer;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;
import br.com.brivomex.android.model.CardBrand;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Service;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.FinishEvent;
import br.com.brivomex.android.trackers.events.error.BackendErrorType;
import br.com.brivomex.android.trackers.events.error.ErrorEvent;
import br.com.brivomex.android.trackers.events.error.ErrorType;
import br.com.brivomex.android.trackers.events.error.FieldValidationErrorType;
import br.com.brivomex.android.trackers.events.user.CreditCardAddedEvent;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.trackers.tools.AnalyticsEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class CreditCardFormFragment extends Fragment implements CreditCardView {

    /**
     * Supplies the user id that is sent along with the encrypted card.
     */
    @Inject
    UserPreferences userPreferences;

    /**
     * Receives this screen's visit, error and finish events.
     */
    @Inject
    Tracker mainTracker;

    /**
     * Receives only the CreditCardAddedEvent, sent after a successful add.
     */
    @Inject
    Tracker creditCardTracker;

    @Inject
    UserPreferences sharedPreferences;

    @BindView(R.id.credit_card_container)
    FrameLayout cardContainer;

    @BindView(R.id.credit_card_filled)
    FrameLayout cardFilled;

    @BindView(R.id.credit_card_empty)
    FrameLayout cardEmpty;

    @BindView(R.id.card_number_text_input)
    CustomTextInputLayout cardNumberTextInput;

    @BindView(R.id.card_name_text_input)
    CustomTextInputLayout cardNameTextInput;

    @BindView(R.id.card_expire_date_text_input)
    CustomTextInputLayout cardExpireDateTextInput;

    @BindView(R.id.card_security_code_text_input)
    CustomTextInputLayout cardSecurityCodeTextInput;

    @BindView(R.id.security_code_helper)
    ImageView securityCodeHelper;

    @BindView(R.id.save_card)
    Button saveCard;

    @BindView(R.id.credit_card_number)
    TextView creditCardNumber;

    @BindView(R.id.credit_card_name)
    TextView creditCardName;

    @BindView(R.id.credit_card_brand)
    ImageView creditCardBrand;

    @BindView(R.id.card_number)
    EditText cardNumber;

    @BindView(R.id.holder_name)
    EditText holderName;

    @BindView(R.id.expire_date)
    EditText expireDate;

    @BindView(R.id.cvv)
    EditText cvv;

    /**
     * Replaced by a new dialog on every tap of the security-code helper; its OK button dismisses
     * whichever dialog was built last.
     */
    private CustomDialogInstruction securityCodeDialog;

    /**
     * Holds the dialog from the latest showLoading call so hideLoading and onDestroy can dismiss
     * it; stays null until showLoading runs.
     */
    private CustomLoadingDialogCustomer loadingDialog;

    /**
     * Stays null until onCreateView runs with an activity, so every presenter call is guarded by a
     * null check.
     */
    private CreditCardPresenter presenter = null;

    /**
     * True while the filled face is showing. It starts false to match the empty number field, and
     * only flipCard changes it.
     */
    private boolean cardFlipped = false;

    /**
     * Loaded once in onCreateView and retargeted on every flip, so each animator drives whichever
     * face is leaving or arriving.
     */
    private AnimatorSet cardFlipOutAnimator;
    private AnimatorSet cardFlipInAnimator;

    /**
     * Keyed by holder name, expiry month, expiry year and number joined with "+". The map lives
     * only as long as this fragment instance.
     */
    private Map<String, UUID> uuidsByCardKey = new HashMap<>();

    /**
     * Set from the host context in onAttach and cleared in onDetach.
     */
    private CreditCardListener listener;

    /**
     * Most recent event tracked through mainTracker, and the most recently reported error type.
     */
    AnalyticsEvent lastEvent;
    ErrorType lastErrorType;

    /**
     * The host context must implement this, because onAttach casts the context to it.
     */
    public interface CreditCardListener {
        void onCreditCardRegistered();
    }

    /**
     * Validation runs only when a field loses focus. A layout with no EditText gets no listener.
     */
    private void setupFocusListeners() {
        if (cardNumberTextInput.getEditText() != null) {
            cardNumberTextInput.getEditText().setOnFocusChangeListener(this::onCardNumberFocusChanged);
        }

        if (cardNameTextInput.getEditText() != null) {
            cardNameTextInput.getEditText().setOnFocusChangeListener(this::onCardNameFocusChanged);
        }

        if (cardExpireDateTextInput.getEditText() != null) {
            cardExpireDateTextInput.getEditText().setOnFocusChangeListener(this::onExpireDateFocusChanged);
        }

        if (cardSecurityCodeTextInput.getEditText() != null) {
            cardSecurityCodeTextInput.getEditText().setOnFocusChangeListener(this::onSecurityCodeFocusChanged);
        }
    }

    /**
     * Scales by screen density so the perspective is comparable across screens; density 2.0 gives
     * 16000. Both faces get the same distance so the two halves of the flip match.
     */
    private void configureCardFlipDistance() {
        float cameraDistance = getResources().getDisplayMetrics().density * 8000;
        cardEmpty.setCameraDistance(cameraDistance);
        cardFilled.setCameraDistance(cameraDistance);
    }

    /**
     * Copies each change of the holder-name field onto the preview card's name text.
     */
    private void attachCardNameWatcher() {
        EditText editText = cardNameTextInput.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    showCardName(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * On every change to the number field, copies the text to the preview, refreshes the brand
     * icon and keeps the shown face in step with whether the field is empty.
     */
    private void attachCardNumberWatcher() {
        EditText editText = cardNumberTextInput.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    showCardNumber(s);
                    updateCardBrandIcon(s);
                    // Flips the card face whenever the shown face does not match the text: the
                    // filled face while a number is present, the empty face otherwise.
                    if ((s.length() > 0) != cardFlipped) {
                        // Example: typing the first digit gives length 1 while cardFlipped is
                        // false, so the card turns to the filled face; clearing the field gives
                        // length 0 while cardFlipped is true, so it turns back.
                        flipCard();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
    }

    /**
     * Asks the presenter for the brand of the partial number. With no presenter the brand stays
     * UNDEFINED, and UNDEFINED or any brand without a case below clears the icon.
     */
    private void updateCardBrandIcon(CharSequence s) {
        CardBrand cardBrand = CardBrand.UNDEFINED;

        if (presenter != null) {
            cardBrand = presenter.detectCardBrand(s);
        }

        switch (cardBrand) {
            case VISA:
                setCardBrandImage(R.drawable.img_credit_visa);
                break;
            case MASTERCARD:
                setCardBrandImage(R.drawable.img_credit_mastercard);
                break;
            case MAESTRO:
                setCardBrandImage(R.drawable.img_credit_maestro);
                break;
            case AMEX:
                setCardBrandImage(R.drawable.img_credit_amex);
                break;
            case ELO:
                setCardBrandImage(R.drawable.img_credit_elo);
                break;
            case HIPERCARD:
                setCardBrandImage(R.drawable.img_credit_hipercard);
                break;
            default:
                creditCardBrand.setImageBitmap(null);
        }
    }

    /**
     * Plays flip-out on the face currently shown and flip-in on the other face, starts both
     * together, then toggles cardFlipped. Setting the targets before each start lets one pair of
     * animators serve both directions.
     */
    private void flipCard() {
        if (!cardFlipped) {
            cardFlipOutAnimator.setTarget(cardEmpty);
            cardFlipInAnimator.setTarget(cardFilled);
            cardFlipOutAnimator.start();
            cardFlipInAnimator.start();
            cardFlipped = true;
        } else {
            cardFlipOutAnimator.setTarget(cardFilled);
            cardFlipInAnimator.setTarget(cardEmpty);
            cardFlipOutAnimator.start();
            cardFlipInAnimator.start();
            cardFlipped = false;
        }
    }

    /**
     * Validates the number as it stands once the field loses focus; the result the presenter
     * returns is not used here.
     */
    private void onCardNumberFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && presenter != null) {
            presenter.validateCardNumber(cardNumberTextInput.getEditText().getText().toString());
        }
    }

    private void onCardNameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && presenter != null) {
            presenter.validateName(cardNameTextInput.getEditText().getText().toString());
        }
    }

    private void onExpireDateFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && presenter != null) {
            presenter.validateExpiryDate(cardExpireDateTextInput.getEditText().getText().toString());
        }
    }

    private void onSecurityCodeFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && presenter != null) {
            presenter.validateSecurityCode(cardSecurityCodeTextInput.getEditText().getText().toString());
        }
    }

    /**
     * Installed as the OK handler in showSecurityCodeTooltip.
     */
    private void onSecurityCodeTooltipOk(View view) {
        securityCodeDialog.dismiss();
    }

    /**
     * The casts to AnimatorSet require each animator resource to have a set as its root.
     */
    private void loadFlipAnimators() {
        cardFlipOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.card_flip_out);
        cardFlipInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.card_flip_in);
    }

    public static CreditCardFormFragment newInstance() {
        return new CreditCardFormFragment();
    }

    /**
     * Builds a Card from the four raw fields, encrypts it with the public key from resources, and
     * hands the result, a per-card UUID and the current user id to the presenter. Any exception in
     * these steps is shown as an invalid-card error instead of propagating.
     */
    private void encryptAndSubmitCard() {
        String adyenPublicKey = getResources().getString(R.string.publicKeyAdyen);
        try {

            Card.Builder builder = new Card.Builder();

            // Text passed to setHolderName and setNumber is taken as typed, with no trimming.
            builder.setHolderName(holderName.getText().toString());
            builder.setNumber(cardNumber.getText().toString());
            // Example: "08/27" gives month "08"; removing the slash gives "0827", whose characters
            // 2 to 4 are "27", appended to the year prefix. A partial date such as "08/2" becomes
            // "082", so substring(2,4) throws and the catch shows the invalid-card error.
            builder.setExpiryMonth(expireDate.getText().toString().substring(0, 2));
            String year = getResources().getString(R.string.prefix_year) +
                    expireDate.getText().toString().replace("/", "").substring(2,4);
            builder.setExpiryYear(year);
            builder.setCvc(cvv.getText().toString());
            // The generation time is taken at submission, so every save encrypts with a fresh
            // timestamp, even when the UUID is reused.
            builder.setGenerationTime(new Date());

            Card card = builder.build();

            // Taken from the built card before serializing, so repeated saves of the same details
            // reuse one UUID.
            UUID cardUuid = getCardUuid(card);

            // Only the encrypted string from serialize and the UUID reach the presenter.
            String encryptedCard = card.serialize(adyenPublicKey);

            if (presenter != null) {
                presenter.addCreditCard(userPreferences.getUserId(), encryptedCard, cardUuid);
            }

        } catch (Exception e) {

            showInvalidCardError();
        }
    }


    private void applyExpireDateMask() {
        applyDateMask(cardExpireDateTextInput.getEditText());
    }

    /**
     * Adds a watcher that shapes the input to the NN/NN pattern, the layout that
     * encryptAndSubmitCard slices into month and year.
     */
    private static void applyDateMask(EditText editText) {
        SimpleMaskFormatter simpleMaskDate = new SimpleMaskFormatter("NN/NN");
        MaskTextWatcher maskDate = new MaskTextWatcher(editText, simpleMaskDate);
        editText.addTextChangedListener(maskDate);
    }

    private void setCardBrandImage(int drawable) {
        creditCardBrand.setImageResource(drawable);
    }

    /**
     * Does nothing without a host activity, since both getString and the tracker call need one.
     * Otherwise it records the event in lastEvent before tracking it.
     */
    private void reportError(ErrorType errorType) {
        if (getActivity() == null) {
            return;
        }

        ErrorEvent event = new ErrorEvent(
                getString(R.string.credit_card_form_screen),
                errorType
        );
        lastEvent = event;

        mainTracker.track(event, getActivity());
    }

    private void showCardName(CharSequence cardName) {
        this.creditCardName.setText(cardName);
    }

    private void showCardNumber(CharSequence cardNumber) {
        this.creditCardNumber.setText(cardNumber);
    }

    // The same card data always maps to the same UUID.
    private UUID getCardUuid(Card card) {

        // The CVC and generation time are not part of the key, so changing only the security code
        // reuses the UUID. String concatenation writes a null part as "null".
        String key = card.getCardHolderName() + "+" + card.getExpiryMonth() + "+"
                + card.getExpiryYear() + "+" + card.getNumber();

        if (this.uuidsByCardKey.containsKey(key)) {
            return this.uuidsByCardKey.get(key);
        }

        // The first time a key is seen it gets a random UUID, which is stored for later lookups.
        UUID uuid = UUID.randomUUID();
        this.uuidsByCardKey.put(key, uuid);

        return uuid;
    }

    /**
     * Returns true when at least one field fails. All four fields are checked even after a
     * failure, so each invalid field sends its own error event and lastErrorType ends up holding
     * the type for the last failing field.
     */
    private boolean validateCardForm() {
        boolean hasError = false;

        if (presenter != null) {
            if (cardNumberTextInput.getEditText() != null && cardNumberTextInput.getEditText().getText() != null) {
                if (!presenter.validateCardNumber(cardNumberTextInput.getEditText().getText().toString()).isValid()) {
                    reportError(lastErrorType = new FieldValidationErrorType("número cartão inválido"));
                    hasError = true;
                }
            }
            if (cardNameTextInput.getEditText() != null && cardNameTextInput.getEditText().getText() != null) {
                if (!presenter.validateName(cardNameTextInput.getEditText().getText().toString()).isValid()) {
                    reportError(lastErrorType = new FieldValidationErrorType("nome titular cartão inválido"));
                    hasError = true;
                }
            }
            if (cardExpireDateTextInput.getEditText() != null && cardExpireDateTextInput.getEditText().getText() != null) {
                if (!presenter.validateExpiryDate(cardExpireDateTextInput.getEditText().getText().toString()).isValid()) {
                    reportError(lastErrorType = new FieldValidationErrorType("validade cartão inválida"));
                    hasError = true;
                }
            }
            if (cardSecurityCodeTextInput.getEditText() != null && cardSecurityCodeTextInput.getEditText().getText() != null) {
                if (!presenter.validateSecurityCode(cardSecurityCodeTextInput.getEditText().getText().toString()).isValid()) {
                    reportError(lastErrorType = new FieldValidationErrorType("código segurança cartão inválido"));
                    hasError = true;
                }
            }
        } else {
            hasError = false;
        }
        return hasError;
    }

    @Override
    public void showServiceError(String message) {
        // Reports a payment backend error, then shows a long toast with the generic error text
        // followed by the presenter's message.
        reportError(lastErrorType = new BackendErrorType(Service.PAYMENT_WEB));
        Toast.makeText(getActivity(), getString(R.string.error_simple) + " " + message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInvalidCardError() {
        // Also reached from the catch in encryptAndSubmitCard, so local build or encryption
        // failures are tracked as the same payment backend error.
        reportError(lastErrorType = new BackendErrorType(Service.PAYMENT_WEB));
        Toast.makeText(getActivity(),getString(R.string.invalid_or_unauthorised_card),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showExpireDateError(int errorMessageId) {
        cardExpireDateTextInput.setError(getString(errorMessageId));
    }

    @Override
    public void showLoading() {
        // Builds a new dialog on each call and overwrites loadingDialog, so only the latest dialog
        // can be dismissed later. It is shown in the child fragment manager.
        CustomLoadingDialogCustomer.Builder builder = new CustomLoadingDialogCustomer.Builder();

        builder.setBackgroundRes(R.drawable.bg_degrade_green);
        loadingDialog = builder.build();
        loadingDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeTransparent);
        loadingDialog.show(getChildFragmentManager(), "showLoading");
    }

    @Override
    public void hideLoading() {
        // The dismissal is queued after the pending show, so a dialog that is not yet resumed is
        // still removed.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showCardNumberError(int errorMessageId) {
        cardNumberTextInput.setError(getString(errorMessageId));
    }

    @Override
    public void showSecurityCodeError(int errorMessageId) {
        cardSecurityCodeTextInput.setError(getString(errorMessageId));
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, and only if an activity is already available. The
        // cast of context throws ClassCastException if the host does not implement
        // CreditCardListener. On a first attach the presenter is still null because onCreateView
        // creates it, so attachView is skipped.
        if (getActivity() != null) {
            BrivomexApplication application = (BrivomexApplication) getActivity().getApplication();
            application.getComponent().inject(this);
        }
        super.onAttach(context);
        listener = (CreditCardListener) context;
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Order matters here: views must be bound before anything touches them, and the animators
        // must be loaded before the number watcher can call flipCard. The visit event relies on
        // mainTracker having been injected in onAttach.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_credit_card_register, container, false);
        ButterKnife.bind(this, root);

        if (getActivity() != null) {
            // A new presenter, given this fragment and the application, is created each time the
            // view is created.
            presenter = new CreditCardPresenterImpl(this, getActivity().getApplication());
        }

        VisitEvent visitEvent = new VisitEvent(getString(R.string.credit_card_form_screen));
        lastEvent = visitEvent;

        mainTracker.track(visitEvent, getActivity());

        loadFlipAnimators();

        configureCardFlipDistance();
        attachCardNumberWatcher();
        attachCardNameWatcher();
        applyExpireDateMask();
        setupFocusListeners();
        return root;
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog only while it is resumed, then drops the reference.
        if (loadingDialog != null && loadingDialog.isResumed()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Clears the listener set in onAttach and detaches the presenter's view before the
        // fragment loses its host.
        listener = null;
        if (presenter != null) {
            presenter.detachView();
        }

        super.onDetach();
    }

    @OnClick(R.id.save_card)
    void saveCard() {
        // Submits only when validateCardForm reports no error; otherwise the per-field error
        // events have already been sent.
        if (!validateCardForm()) {
            encryptAndSubmitCard();
        }
    }

    @OnClick(R.id.security_code_helper)
    void showSecurityCodeTooltip() {
        // Builds and shows a new instruction dialog with an image of the card back on every tap.
        CustomDialogInstruction.Builder builder = new CustomDialogInstruction.Builder();
        builder.setDialogTitle(getString(R.string.security_code_in_the_back));
        builder.setImageRes(R.drawable.img_creditcard_back);
        builder.setPositiveButtonTitle("Ok");
        builder.setPositiveClickListener(this::onSecurityCodeTooltipOk);
        securityCodeDialog = builder.build();
        securityCodeDialog.show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void showCardNameError(int errorMessageId) {
        cardNameTextInput.setError(getString(errorMessageId));
    }

    @Override
    public void onCardAdded() {
        // The isAdded guard means getString, getActivity and the listener are used only while
        // attached; otherwise the success is ignored here. It tracks a finish event on mainTracker
        // and a card-added event on creditCardTracker before notifying the host.
        if (isAdded()) {
            FinishEvent finishEvent = new FinishEvent(
                    getString(R.string.credit_card_form_screen),
                    true
            );
            lastEvent = finishEvent;

            mainTracker.track(finishEvent, getActivity());

            CreditCardAddedEvent event = new CreditCardAddedEvent();
            creditCardTracker.track(event, getContext());
            listener.onCreditCardRegistered();
        }
    }
}
