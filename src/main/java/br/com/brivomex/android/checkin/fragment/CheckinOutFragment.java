/*
 * A shared check-in/check-out form on Mosby's MviFragment. It restores values from the booking's
 * check-in evidence or from a locally stored command, and enables saving only when combined Rx
 * streams find the description, odometer, signature, terms and damage inputs valid. Each save
 * click becomes a CheckinOutIntent exposed by checkinOutIntents, holding the form command, the
 * booking id and the signature bitmap read from <bookingId>.png in the app's files directory. The
 * presenter answers through renderState, which switches between loading, success, restore and
 * error UI. onCreate must read the booking before onViewCreated builds the subjects that onResume
 * and the view listeners push into.
 */
package br.com.brivomex.android.checkin.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import br.com.brivomex.android.R;
import br.com.brivomex.android.checkin.presenter.CheckinOutPresenter;
import br.com.brivomex.android.checkin.view.CheckinOutView;
import br.com.brivomex.android.checkin.view.CheckinOutViewState;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.CheckinEvidence;
import br.com.brivomex.android.model.CheckinOutCommand;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.signature.SignatureActivity;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

/**
 * The host context must implement CheckInOutListener, because onAttach casts it.
 */
public abstract class CheckinOutFragment
    extends MviFragment<CheckinOutView, CheckinOutPresenter>
    implements CheckinOutView {

    /**
     * Nullable because the layout may lack this view; subclasses write the filled terms into it.
     */
    @Nullable @BindView(R.id.check_in_text_message) TextView termMessageTextView;
    @BindView(R.id.key_delivery_type_textView) TextView keyDeliveryTypeTextView;
    @BindView(R.id.name_textView) TextView nameTextView;
    @BindView(R.id.current_kilometers_textView) TextInputLayout currentKmLayout;
    @BindView(R.id.disabled_send_button) View disabledButton;
    @BindView(R.id.previous_kilometers_textView) View previousKmLayout;
    @BindView(R.id.signature_container) View signatureContainer;
    @BindView(R.id.signature_imageview) ImageView signatureImageView;
    @BindView(R.id.save_button) Button saveButton;
    @BindView(R.id.term_progressBar) LinearLayout termProgressBar;
    @BindView(R.id.user_details_textView) EditText userDetailsTextView;
    @BindView(R.id.previous_kilometers_textView) EditText previousKm;
    @BindView(R.id.current_kilometers_textView) EditText currentKm;
    @BindView(R.id.fuelLevel) AppCompatSeekBar fuelLevel;
    @BindView(R.id.carCleanliness) RadioGroup carClean;
    @BindView(R.id.carDamage) RadioGroup carDamage;

    @BindView(R.id.checkin_accept_terms) CheckBox acceptTermsCheckBox;

    @BindString(R.string.signature_holder) String signatureHolder;
    /**
     * The color highlight applies to emphasized parts of the terms text.
     */
    @BindColor(R.color.brivomex_blue_) int blueColor;

    UserPreferences userPreferences;
    /**
     * Set once restoreFromEvidence finds evidence; after that restoreCommand ignores locally
     * fetched commands, so server evidence takes precedence over a saved draft.
     */
    private Boolean evidenceLoaded = Boolean.FALSE;
    /**
     * The checkbox, signature and damage subjects are created in onViewCreated and feed the
     * combineLatest that decides whether saving is allowed.
     */
    private PublishSubject<Boolean> checkedSubject;
    private PublishSubject<Boolean> signatureSubject;
    private PublishSubject<Boolean> carDamageSubject;
    private CompositeDisposable disposables;
    private Booking booking;
    private Unbinder unbinder;
    private CheckInOutListener listener;
    /**
     * Shared save-click stream; checkinOutIntents maps each click into an intent.
     */
    private Observable<Boolean> saveClicks;
    /**
     * Rewritten by isFormValid on every validity check; true means the odometer is empty, so a tap
     * on the disabled button focuses that field.
     */
    private Boolean focusKmOnDisabledClick = Boolean.TRUE;

    public interface CheckInOutListener {
        /**
         * Called once a send succeeds, after the signature file is deleted.
         */
        void onFinished();
    }

    /**
     * Passed to SignatureActivity with the user name and booking id.
     */
    protected abstract String getFlowType();

    /**
     * Called from onViewCreated; the booking may be null when the fragment had no arguments.
     */
    protected abstract void fillTermMessage(Booking booking);

    protected abstract int getDescriptionHintRes();

    protected abstract int getKeyDeliveryTitleRes();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when there are no arguments; onContainerClick, onViewCreated and
        // restoreFromEvidence check for null before using it.
        booking =
            getArguments() != null ? (Booking) getArguments().getSerializable("BOOKING") : null;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkin, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement CheckInOutListener.
        listener = (CheckInOutListener) context;
    }

    @Override public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // onDestroyView has usually disposed these already; the isDisposed check avoids disposing
        // again and drops the reference.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    @Override public void onDestroyView() {
        if (disposables != null) {
            // Disposing before unbinding stops subscriptions from touching views once they are
            // released.
            disposables.dispose();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Reloads the signature each time the screen resumes, including after SignatureActivity saves
     * it; any failure, such as a missing file or activity, leaves bitmap null.
     */
    @Override public void onResume() {
        super.onResume();
        Bitmap bitmap = null;
        try {
            File internalStorageDir = getActivity().getApplication().getFilesDir();

            File file = new File(internalStorageDir, booking.getBookingId() + ".png");

            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {

        }

        boolean shouldEnabledSaveButton;
        if (bitmap != null) {
            signatureImageView.setImageBitmap(bitmap);
            // A loaded signature replaces the tap-to-sign container with the image preview.
            signatureContainer.setVisibility(View.GONE);
            signatureImageView.setVisibility(View.VISIBLE);
            shouldEnabledSaveButton = true;
        } else {
            shouldEnabledSaveButton = false;
        }
        // The signature's presence feeds validation; this relies on onViewCreated having created
        // the subject before onResume.
        signatureSubject.onNext(shouldEnabledSaveButton);
    }

    @OnClick(R.id.signature_container) void onContainerClick() {
        // Empty strings stand in for the user name and booking id when there is no booking.
        startActivity(SignatureActivity.createIntent(getContext(),
            booking != null ? booking.getUserName() : "",
            booking != null ? booking.getBookingId() : "", getFlowType()));
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        nameTextView.setText(
            String.format(signatureHolder, booking != null ? booking.getUserName() : ""));
        keyDeliveryTypeTextView.setText(getKeyDeliveryTitleRes());
        userDetailsTextView.setHint(getDescriptionHintRes());

        // Terms are filled before the streams are built, so this does not depend on any
        // subscription.
        fillTermMessage(booking);

        carDamage.setOnCheckedChangeListener(this::onCarDamageChanged);

        disposables = new CompositeDisposable();

        // Emits whether the description is non-empty after each edit; RxBinding also emits the
        // current text on subscribe.
        Observable<Boolean> isDesciptionValid =
            RxTextView.afterTextChangeEvents(userDetailsTextView).map(TextViewAfterTextChangeEvent::editable).map(s -> !TextUtils.isEmpty(s));
        disposables.add(isDesciptionValid.observeOn(AndroidSchedulers.mainThread()).subscribe());

        Observable<Boolean> isCurrentKmValid =
            RxTextView.afterTextChangeEvents(currentKm).map(TextViewAfterTextChangeEvent::editable).map(s -> !TextUtils.isEmpty(s));
        disposables.add(isCurrentKmValid.observeOn(AndroidSchedulers.mainThread()).subscribe());

        checkedSubject = PublishSubject.create();
        disposables.add(checkedSubject.observeOn(AndroidSchedulers.mainThread()).subscribe());

        signatureSubject = PublishSubject.create();
        disposables.add(signatureSubject.observeOn(AndroidSchedulers.mainThread()).subscribe());

        carDamageSubject = PublishSubject.create();
        disposables.add(carDamageSubject.observeOn(AndroidSchedulers.mainThread()).subscribe());

        // combineLatest waits until all five sources have emitted once, then re-evaluates on any
        // change; until then the save button keeps its layout state.
        Observable<Boolean> isSaveButtonEnabled =
            Observable.combineLatest(isDesciptionValid, isCurrentKmValid, signatureSubject, checkedSubject,
                carDamageSubject,
                (descriptionValid, currentKmValid, signatureSubject, termsChecked, carDamage) -> isFormValid(
                    descriptionValid, currentKmValid, signatureSubject, termsChecked, carDamage)).observeOn(
                AndroidSchedulers.mainThread());

        disposables.add(isSaveButtonEnabled.subscribe(this::updateSaveButton));

        // share() lets the placeholder subscriber and checkinOutIntents use one click listener;
        // each click is mapped to TRUE.
        saveClicks = RxView.clicks(saveButton).share().map(__ -> Boolean.TRUE);
        disposables.add(saveClicks.subscribe());

        // Runs after the subscriptions, so text and checkbox changes it makes reach the validation
        // streams.
        restoreFromEvidence();

        // The damage listener fires only on change, so this seeds the damage subject with the
        // current selection.
        carDamageSubject.onNext(carDamage.getCheckedRadioButtonId() == R.id.carDamageTrue);

        // The overlay shown while saving is disabled takes the taps that the disabled save button
        // ignores.
        disposables.add(RxView.clicks(disabledButton).subscribe(this::onDisabledButtonClick));
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called after a successful send; failures are ignored, so a missing file or activity leaves
     * nothing to undo.
     */
    private void deleteSignatureFile() {
        try {
            File internalStorageDir = getActivity().getApplication().getFilesDir();

            File file = new File(internalStorageDir, booking.getBookingId() + ".png");

            file.delete();
        } catch (Exception e) {

        }
    }

    private CheckinOutIntent createCheckinOutIntent(Bitmap bitmap, CheckinOutCommand command)
        throws Exception {
        return new CheckinOutIntent(command, booking.getBookingId(), bitmap);
    }

    private void onCarDamageChanged(RadioGroup group, int checkedId) {
        // True only when the "damaged" option is checked; any other selection, including none,
        // counts as undamaged.
        carDamageSubject.onNext(carDamage.getCheckedRadioButtonId() == R.id.carDamageTrue);
    }

    // A description is only required when the car is reported as damaged.
    @NonNull
    private Boolean isFormValid(Boolean descriptionValid, Boolean currentKmValid,
        Boolean signatureSubject, Boolean termsChecked, Boolean carDamage) throws Exception {
        // Records whether the odometer is missing so onDisabledButtonClick knows to focus it.
        focusKmOnDisabledClick = !currentKmValid;
        // With no damage, odometer "120", a signature and terms accepted, this is (true || false)
        // && true && true && true = true, even with an empty description.
        return (!carDamage || descriptionValid) && currentKmValid && signatureSubject && termsChecked;
    }

    private void updateSaveButton(Boolean shouldEnabledButton) throws Exception {
        // The overlay is shown exactly when saving is disabled, so taps reach
        // onDisabledButtonClick.
        disabledButton.setVisibility(shouldEnabledButton ? View.GONE : View.VISIBLE);
        saveButton.setEnabled(shouldEnabledButton);
        saveButton.setBackgroundResource(
            shouldEnabledButton ? R.drawable.btn_blue : R.drawable.grey_button_shape);
    }

    private void onDisabledButtonClick(Object o) throws Exception {
        Log.w("CheckinOutFragment", "disabled button click");
        // When only other fields are missing, the tap is just logged.
        if (focusKmOnDisabledClick) {
            try {
                currentKm.requestFocus();
                // The error is cleared again by clearError on the next edit of the field.
                currentKmLayout.setErrorEnabled(true);
                currentKmLayout.setError("Campo obrigat\u00f3rio");
                ((InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).showSoftInput(currentKm,
                    InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception e) {
                Log.w("CheckinOutFragment", "not able to focus km field");
            }
        } else {
            Log.w("CheckinOutFragment", "disabled button click but request focus is false");
        }
    }

    /**
     * Runs once per save click and returns a source that emits one intent or none.
     */
    private ObservableSource buildIntentSource(Boolean __) throws Exception {
        File file = null;
        try {
            File internalStorageDir = getActivity().getApplication().getFilesDir();
            file = new File(internalStorageDir, booking.getBookingId() + ".png");
        } catch (Exception e) {

        }
        // The path is empty when the activity or booking cannot be read.
        final String path = file != null ? file.getPath() : "";

        // Falls back to a blank bitmap when the signature file can't be decoded.
        Observable<Bitmap> bitmap = Observable
            .fromCallable(() -> BitmapFactory.decodeFile(path))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(
                Observable.just(Bitmap.createBitmap(100, 1, Bitmap.Config.RGB_565)));

        // The same timestamp fills both date arguments of the command.
        Date date = new Date(System.currentTimeMillis());

        // The views are read when zip subscribes, not when this is built; an empty odometer
        // becomes 0, and any cleanliness choice other than the two listed, including none, becomes
        // NOT_CLEAN.
        Observable<CheckinOutCommand> commandObservable =
            Observable.fromCallable(() ->
                new CheckinOutCommand(
                    booking != null ? booking.getBookingId() : "",
                    booking != null ? booking.getUserId() : "",
                    booking != null ? booking.getPartnerId() : "",
                    userDetailsTextView.getText().toString(),
                    path,
                    date,
                    date,
                    carDamage.getCheckedRadioButtonId() == R.id.carDamageTrue,
                    Integer.valueOf(!TextUtils.isEmpty(currentKm.getText().toString())
                        ? currentKm.getText().toString() : "0"),
                    fuelLevel.getProgress(),
                    carClean.getCheckedRadioButtonId() == R.id.cleliness_clean ? "CLEAN"
                        : carClean.getCheckedRadioButtonId() == R.id.cleliness_partially_clean
                            ? "PARTIALLY_CLEAN" : "NOT_CLEAN"));

        // zip pairs the one bitmap with the one command; any error, such as an odometer
        // Integer.valueOf cannot parse, becomes an empty source, so the click yields no intent and
        // the checkinOutIntents stream is not ended.
        return Observable.zip(bitmap, commandObservable, this::createCheckinOutIntent)
            .onErrorResumeNext(Observable.empty());
    }

    /**
     * Restores the button, deletes the stored signature, then tells the host the flow finished.
     */
    private void onSendSuccess() {
        termProgressBar.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        deleteSignatureFile();
        listener.onFinished();
    }

    /**
     * Re-enables the button so the user can retry, and shows a long toast.
     */
    private void onSendError() {
        saveButton.setEnabled(true);
        saveButton.setVisibility(View.VISIBLE);
        termProgressBar.setVisibility(View.GONE);
        Toast.makeText(getContext(),
            "N\u00e3o foi poss\u00edvel realizar a opera\u00e7\u00e3o no momento, tente novamente.",
            Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the save button behind the progress bar while the presenter works.
     */
    private void showLoading() {
        saveButton.setEnabled(false);
        saveButton.setVisibility(View.GONE);
        termProgressBar.setVisibility(View.VISIBLE);
    }

    private void restoreCommand(CheckinOutCommand command) {
        // Skipped when evidence was loaded; a restored draft marks the terms accepted, and an
        // unknown cleanliness value leaves the current selection.
        if (command != null && !evidenceLoaded) {
            userDetailsTextView.setText(command.getComments());
            acceptTermsCheckBox.setChecked(true);
            fuelLevel.setProgress(command.getFuelLevel());
            currentKm.setText(command.getOdometer().toString());
            switch (command.getCarCleanliness()) {
                case "CLEAN":
                    carClean.check(R.id.cleliness_clean);
                    break;
                case "PARTIALLY_CLEAN":
                    carClean.check(R.id.cleliness_partially_clean);
                    break;
                case "NOT_CLEAN":
                    carClean.check(R.id.clenliness_dirty);
                    break;
            }
            carDamage.check(
                command.getCarDamaged() ? R.id.carDamageTrue : R.id.carDamageFalse);
        }
    }

    private void restoreFromEvidence() {
        // Evidence values replace the form fields and the terms box is cleared, so the terms must
        // be accepted again.
        if (booking != null) {
            CheckinEvidence evidence = booking.getCheckinEvidence();
            if (evidence != null) {
                evidenceLoaded = Boolean.TRUE;
                userDetailsTextView.setText(evidence.getComments());
                acceptTermsCheckBox.setChecked(false);
                fuelLevel.setProgress(
                    evidence.getFuelLevel() != null ? evidence.getFuelLevel() : 4);
                previousKm.setText(
                    evidence.getOdometer() != null ? evidence.getOdometer().toString() : "");
                // The previous odometer row is shown only when the evidence carried a reading.
                previousKmLayout.setVisibility(
                    !TextUtils.isEmpty(previousKm.getText().toString()) ? View.VISIBLE
                        : View.GONE);
                // A null cleanliness is switched on as "", which matches no case and leaves the
                // selection unchanged.
                switch (evidence.getCarCleanliness() != null ? evidence.getCarCleanliness() : "") {
                    case "CLEAN":
                        carClean.check(R.id.cleliness_clean);
                        break;
                    case "PARTIALLY_CLEAN":
                        carClean.check(R.id.cleliness_partially_clean);
                        break;
                    case "NOT_CLEAN":
                        carClean.check(R.id.clenliness_dirty);
                        break;
                }
                carDamage.check(
                    evidence.getCarDamaged() != null && evidence.getCarDamaged() ? R.id.carDamageTrue
                        : R.id.carDamageFalse);
            }
        }
    }

    Spannable highlight(String text) {
        Spannable spanText = new SpannableString(text);
        // Colors the whole string; with exclusive bounds, text inserted at either edge does not
        // take the color.
        spanText.setSpan(new ForegroundColorSpan(blueColor), 0, text.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    @OnTextChanged(R.id.current_kilometers_textView) void clearError() {
        // Any edit of the odometer removes the error set by onDisabledButtonClick.
        currentKmLayout.setErrorEnabled(false);
    }

    @OnCheckedChanged(R.id.checkin_accept_terms) void onCheckedChange(boolean checked) {
        // Feeds the terms state into validation; combineLatest needs at least one such emission
        // before it can enable saving.
        checkedSubject.onNext(checked);
    }

    @Override public Observable<CheckinOutIntent> checkinOutIntents() {
        // flatMap turns each save click into zero or one intent for the presenter.
        return saveClicks.flatMap(this::buildIntentSource);
    }

    @Override public void renderState(CheckinOutViewState state) {
        // Loading, success and local fetch are exclusive branches; the error case is checked
        // separately.
        Log.d("state", state.toString());
        if (state instanceof CheckinOutViewState.LoadingStateOut) {
            showLoading();
        } else if (state instanceof CheckinOutViewState.SentSuccessfuly) {
            onSendSuccess();
        } else if (state instanceof CheckinOutViewState.SuccessLocalFetch) {
            restoreCommand((((CheckinOutViewState.SuccessLocalFetch) state).getCommand()));
        }
        if (state instanceof CheckinOutViewState.ErrorStateOut) {
            try {
                // A Crashlytics failure is ignored, so the UI is still reset below.
                FirebaseCrashlytics.getInstance().recordException(((CheckinOutViewState.ErrorStateOut) state).getError());
            } catch (Exception e) {

            }
            onSendError();
        }
    }

    /**
     * An immutable holder for what the presenter needs to send: the command, the booking id and
     * the signature bitmap.
     */
    public final class CheckinOutIntent {
        private final CheckinOutCommand command;
        private final String bookingId;
        private final Bitmap bitmap;

        CheckinOutIntent(CheckinOutCommand command, String bookingId, Bitmap bitmap) {
            this.command = command;
            this.bookingId = bookingId;
            this.bitmap = bitmap;
        }

        public CheckinOutCommand getCommand() {
            return command;
        }

        public String getBookingId() {
            return bookingId;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
