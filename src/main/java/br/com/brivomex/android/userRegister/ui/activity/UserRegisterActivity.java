/*
 * Drives a sign-up form: it collects a profile photo, name, e-mail, phone, birth date, CPF,
 * password and a terms checkbox, checks each field through the injected presenter, and sends a
 * CreateUserCommand to the presenter when the form passes. The presenter calls back through the
 * UserRegisterView methods to store uploaded thumbnails, report errors, show or hide a loading
 * dialog, or move on to e-mail confirmation, car registration or the menu. A photo can come from
 * the camera or gallery through EasyImage, or be downloaded on an RxJava io thread from a Facebook
 * profile URL passed in the launching intent. Validation shares hasValidationError and
 * firstInvalidView so that the form can scroll to the first bad field. Every visit, field error,
 * backend error and finish is sent to the analytics tracker.
 */
package br.com.brivomex.android.userRegister.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.customViews.dialog.CustomLoadingDialog;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;
import br.com.brivomex.android.email_confirmation.EmailConfirmationActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.CreateUserCommand;
import br.com.brivomex.android.model.ProfileImageResponse;
import br.com.brivomex.android.model.User;
import br.com.brivomex.android.model.UserFB;
import br.com.brivomex.android.model.UserStatus;
import br.com.brivomex.android.model.UserThumbs;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.trackers.Service;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.FinishEvent;
import br.com.brivomex.android.trackers.events.error.BackendErrorType;
import br.com.brivomex.android.trackers.events.error.ErrorEvent;
import br.com.brivomex.android.trackers.events.error.ErrorType;
import br.com.brivomex.android.trackers.events.error.FieldValidationErrorType;
import br.com.brivomex.android.trackers.events.user.UserBasicRegisterDoneEvent;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.trackers.tools.AnalyticsEvent;
import br.com.brivomex.android.trackers.tools.TrackerPeople;
import br.com.brivomex.android.userRegister.di.DaggerUserRegisterComponent;
import br.com.brivomex.android.userRegister.di.UserRegisterModule;
import br.com.brivomex.android.userRegister.presenter.UserRegisterPresenter;
import br.com.brivomex.android.util.ExtensionKt;
import br.com.brivomex.android.validator.ValidationStatus;
import br.com.brivomex.android.webView.activity.WebViewActivity;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.inject.Inject;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

/**
 * Mosby MVP view for user registration; the presenter is supplied by Dagger and handed to the base
 * class through createPresenter.
 */
public class UserRegisterActivity extends MvpActivity<UserRegisterView, UserRegisterPresenter> implements UserRegisterView {
    @Inject
    UserRegisterPresenter presenter;

    @Inject
    Tracker analyticsTracker;

    @Inject
    Tracker facebookTracker;

    @Inject
    TrackerPeople peopleTracker;

    /**
     * Holds one boolean per permission name, used in onRequestPermissionsResult to tell a first
     * camera denial from a later one.
     */
    @Inject
    SharedPreferences preferences;

    @Inject
    FirebaseRemoteConfig remoteConfig;

    /**
     * Read once in onCreate; only its register step is used, to set userType.
     */
    @Inject
    RegisterPreferences registerPreferences;

    /**
     * Built in onCreate before super.onCreate, and used both to open the camera/gallery chooser
     * and to decode the result in onActivityResult.
     */
    private EasyImage easyImage;

    @BindString(R.string.app_name)
    String confirmReadingThe;

    @BindString(R.string.terms_and_conditions)
    String termsAndConditions;

    @BindView(R.id.register_scrollview)
    ScrollView scrollView;

    @BindView(R.id.register_photo)
    ImageView registerPhoto;

    @BindView(R.id.textTermsBeginning)
    TextView textTermsBeginning;

    @BindView(R.id.edit_photo)
    ImageView photoImgBtn;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.text_input_name)
    CustomTextInputLayout nameTextInput;

    @BindView(R.id.profile_img_error)
    TextView profileError;

    @BindView(R.id.profile_img_help)
    TextView profileImgHelp;

    @BindView(R.id.img_loading_register)
    ProgressBar imageProgress;

    @BindView(R.id.text_input_email)
    CustomTextInputLayout emailTextInput;

    @BindView(R.id.text_input_telephone)
    CustomTextInputLayout telephoneTextInput;

    @BindView(R.id.text_input_birth_date)
    CustomTextInputLayout birthDateTextInput;

    @BindView(R.id.text_input_cpf)
    CustomTextInputLayout cpfTextInput;

    @BindView(R.id.nameEditText)
    AppCompatEditText nameEditText;

    @BindView(R.id.emailEditText)
    AppCompatEditText emailEditText;

    @BindView(R.id.birthDateEditText)
    AppCompatEditText birthDateEditText;

    @BindView(R.id.telephoneEditText)
    AppCompatEditText telephoneEditText;

    @BindView(R.id.cpfEditText)
    AppCompatEditText cpfEditText;

    @BindView(R.id.text_input_password)
    CustomTextInputLayout passwordTextInput;

    @BindView(R.id.text_input_confirm_password)
    CustomTextInputLayout confirmPasswordTextInput;

    @BindView(R.id.passwordEditText)
    AppCompatEditText passwordEditText;

    @BindView(R.id.confirmPasswordEditText)
    AppCompatEditText confirmPasswordEditText;

    @BindView(R.id.cbTermsAndConditions)
    CheckBox termsAndConditionsCheckBox;

    @BindColor(R.color.manatee)
    int manateeColor;

    @BindColor(R.color.dark_orange)
    int darkOrangeColor;

    /**
     * The view scrollToView moves to when the form fails; reset to null at the start of each
     * validateForm, then set by the first failing check in form order.
     */
    private View firstInvalidView;

    /**
     * Reset on each validateForm; validateFormAndSave builds and sends the command only while it
     * stays false.
     */
    private boolean hasValidationError = false;

    /**
     * Last file picked through EasyImage.
     */
    File photoFile;

    /**
     * Set from the "userFb" intent extra; when non-null it pre-fills the form, supplies the photo
     * URL, and its id and e-mail go into the command.
     */
    private UserFB facebookUser;
    /**
     * Thumbnails returned by a successful profile image upload; null until then and cleared again
     * on any photo error, so validatePhoto fails while it is null or empty.
     */
    private UserThumbs thumbs;

    /**
     * Created by setFormError and dismissed through hideProgress.
     */
    private CustomLoadingDialog loadingDialog;

    /**
     * Kept so that onDestroy can dismiss a still-showing settings dialog.
     */
    private AlertDialog permissionDialog;

    /**
     * Read from the "isPartner" intent extra (default false); passed to createUser and to the
     * e-mail confirmation screen.
     */
    private Boolean isPartner = false;

    /**
     * True only when the registration preferences report register step 2; passed as the third
     * argument of createUser.
     */
    private Boolean userType = false;

    /**
     * Phone number from the last submitted form, kept across recreation through the "MOBILE" key
     * and copied onto the User before it is identified with the people tracker.
     */
    private String mobile;

    /**
     * Read from remote config key android_terms_of_use_url in onCreate and opened by
     * openTermsPage.
     */
    private String termsUrl;

    ErrorType lastErrorType; // used to save last error event
    AnalyticsEvent lastEvent; // used to save last event
    /**
     * Holds the Facebook photo download subscription; disposed in onDestroy so a late result is
     * not delivered to a destroyed activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private void scrollToView(final View view) {
        // The keyboard is hidden first and the scroll is posted to a later turn of the UI message
        // loop, so the scroll runs after the current event is handled rather than inside it.
        hideKeyboard(this);
        scrollView.post(() -> scrollViewTo(view));
    }

    private void hideKeyboard(Activity activity) {
        // Hides the keyboard only when a view has focus and that view has a window token;
        // otherwise there is no window to hide it from and nothing is done.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void navigateBack(View v) {
        // Toolbar navigation behaves exactly like the system back button.
        onBackPressed();
    }

    /**
     * Scrolls so that the target ends up just below the action bar. Example: target top 800 px and
     * action bar height 168 px gives smoothScrollTo(0, 622). If the theme has no actionBarSize,
     * the height stays 0 and only the 10 px margin is taken off. getTop is measured from the
     * target's parent.
     */
    private void scrollViewTo(View target) {
        // get the actionBar height
        TypedValue typedValue = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        scrollView.smoothScrollTo(0, target.getTop() - actionBarHeight - 10);
    }

    /**
     * Opens this app's system details screen so that the user can grant the camera permission by
     * hand; NO_HISTORY and EXCLUDE_FROM_RECENTS keep that settings screen out of the back stack
     * and the recents list.
     */
    private void openAppSettings(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    /**
     * Runs on the io scheduler from prefillFromFacebook and streams the Facebook profile image
     * into a new .jpg file, named after the current time in milliseconds, under the app's external
     * files directory. It copies in 4096-byte chunks until read returns -1. An IOException is
     * logged and rethrown so that the subscriber's error path, onPhotoDownloadError, runs. Both
     * streams are closed in finally whether or not the copy succeeds.
     */
    private File downloadFacebookPhoto() throws Exception {
        File file = null;
        String path = getExternalFilesDir(null) + "/" + System.currentTimeMillis() + ".jpg";

        file = new File(path);

        // download from the url
        InputStream input = null;
        OutputStream output = null;

        try {
            URL url = new URL(facebookUser.getUrl());
            URLConnection connection = url.openConnection();

            input = connection.getInputStream();
            output = new FileOutputStream(file);

            byte[] data = new byte[4096];
            int bytesRead;

            while ((bytesRead = input.read(data)) != -1) {
                output.write(data, 0, bytesRead);
            }
            output.flush();
        } catch (IOException e) {
            Log.w("Upload", "error uploading file");
            throw e;
        } finally {
            if (input != null) input.close();
            if (output != null) output.close();
        }

        return file;
    }

    /**
     * Error consumer of the download subscription; it shows the same error state as a failed
     * upload, which also clears thumbs.
     */
    private void onPhotoDownloadError(Throwable throwable) throws Exception {
        showProfileImageError();
    }

    /**
     * Only restores the grey text colour when the box is checked; unchecking leaves the colour as
     * it is, and validateTerms turns it red on a failed submit.
     */
    private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            textTermsBeginning.setTextColor(ExtensionKt.getColor(this, R.color.grey_for_text));
        }
    }

    /**
     * Each validator trims the text, asks the presenter for a ValidationStatus, and on failure
     * sets the field's error message from the status's message id and tracks a field validation
     * error. It returns true when the field is invalid, not when it is valid.
     */
    private boolean validateName() {
        ValidationStatus statusName = presenter.validateName(nameEditText.getText().toString().trim());
        boolean hasError = false;

        if (!statusName.isValid()) {
            hasError = true;
            nameTextInput.setError(getString(statusName.getMessageId()));
            lastErrorType = new FieldValidationErrorType("nome");
            trackError(lastErrorType);
        }

        return hasError;
    }

    private boolean validatePassword() {
        ValidationStatus statusPassword = presenter.validatePassword(passwordEditText.getText().toString().trim());
        boolean wrongPassword = !statusPassword.isValid();
        if (wrongPassword) {
            // The 6 fills the format placeholder in the password error message.
            passwordTextInput.setError(String.format(getString(statusPassword.getMessageId()), 6));
            lastErrorType = new FieldValidationErrorType("senha");
            trackError(lastErrorType);
        }

        return wrongPassword;
    }

    private boolean validatePhoto() {
        // A photo counts only once an upload has returned non-empty thumbnails; a picked or
        // downloaded file alone does not pass this check.
        boolean hasError = thumbs == null || thumbs.isEmpty();
        if (hasError) {
            showMandatoryPhotoError();
        }
        return hasError;
    }

    /**
     * Name and e-mail are copied only when present. The photo is downloaded off the main thread
     * and the result is delivered back on the main thread, because showProfilePhoto touches views.
     * This needs ButterKnife bound first, which onCreate does before calling it.
     */
    private void prefillFromFacebook() {
        if (facebookUser.getName() != null)
            setNameText(facebookUser.getName());

        if (facebookUser.getEmail() != null)
            setEmailText(facebookUser.getEmail());

        if (facebookUser.getUrl() != null) {
            disposables.add(Observable.fromCallable(this::downloadFacebookPhoto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProfilePhoto, this::onPhotoDownloadError));
        }
    }

    private boolean validateBirthDate() {
        ValidationStatus statusBirthDate = presenter.validateBirthDate(birthDateEditText.getText().toString().trim());
        boolean wrongBirthDate = !statusBirthDate.isValid();
        if (wrongBirthDate) {
            // getString with 10 as a format argument fills the placeholder in the birth date
            // message.
            birthDateTextInput.setError(getString(statusBirthDate.getMessageId(), 10));
            lastErrorType = new FieldValidationErrorType("data de nascimento");
            trackError(lastErrorType);
        }

        return wrongBirthDate;
    }

    /**
     *
     *
     * LISTENERS BINDINGS
     */
    private void bindTermsCheckListener() {
        // The lambda's first parameter is the CompoundButton that changed.
        termsAndConditionsCheckBox.setOnCheckedChangeListener((colorDrawable, isChecked) -> {
            onTermsCheckedChanged(colorDrawable, isChecked);
        });
    }

    /**
     * END LISTENERS BINDINGS
     */

    private static void applyMask(EditText fieldEditText, String mask) {
        // Each N in the mask takes one digit and the watcher inserts the literal characters as the
        // user types; for example 12345678901 in the CPF field becomes 123.456.789-01.
        SimpleMaskFormatter simpleMaskFormatter = new SimpleMaskFormatter(mask);
        MaskTextWatcher maskTextWatcher = new MaskTextWatcher(fieldEditText, simpleMaskFormatter);
        fieldEditText.addTextChangedListener(maskTextWatcher);
    }

    /**
     * INPUT TEXT MASKS
     */
    private void applyInputMasks() {
        // These formatted values are what the presenter validates and what goes into the command,
        // since the text is read back with the mask characters still in it.
        applyMask(birthDateEditText, "NN/NN/NNNN");
        applyMask(telephoneEditText, "(NN) NNNNN-NNNN");
        applyMask(cpfEditText, "NNN.NNN.NNN-NN");
    }

    /** END INPUT TEXT MASKS */

    private void setupTermsText() {
        // Tapping the terms text opens the terms page in a web view.
        ClickableSpan openTerms = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                openTermsPage();
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                // updateDrawState is overridden without calling super, so the span takes this
                // colour and is not underlined as a default link would be.
                ds.setColor(darkOrangeColor);
            }
        };

        // Tapping the leading phrase checks the box, as a label would.
        ClickableSpan enableCheckbox = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                termsAndConditionsCheckBox.setChecked(true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setColor(manateeColor);
            }
        };

        // Builds "prefix + space + terms". The link span starts at the separating space and covers
        // 18 characters, so the joined text must reach at least that far or setSpan throws. The
        // prefix span checks the box, and LinkMovementMethod is needed for the TextView to pass
        // taps to the ClickableSpans.
        SpannableStringBuilder readAndAccept = new SpannableStringBuilder(confirmReadingThe);
        readAndAccept.append(" ");
        readAndAccept.append(createColoredText(termsAndConditions));
        readAndAccept.setSpan(openTerms, confirmReadingThe.length(), confirmReadingThe.length() + 18, 0);
        readAndAccept.setSpan(enableCheckbox, 0, confirmReadingThe.length() , 0);
        textTermsBeginning.setText(readAndAccept);
        textTermsBeginning.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private boolean validatePhone() {
        boolean hasError = false;

        ValidationStatus statusTelephone = presenter.validateTelephone(telephoneEditText.getText().toString().trim());
        if (!statusTelephone.isValid()) {
            hasError = true;
            // 11 is passed as the format argument of the phone error message; validateCpf passes
            // the same value to its message.
            telephoneTextInput.setError(getString(statusTelephone.getMessageId(), 11));
            lastErrorType = new FieldValidationErrorType("telefone");
            trackError(lastErrorType);
        }

        return hasError;
    }

    private boolean validateTerms() {
        boolean hasError = false;

        if (!termsAndConditionsCheckBox.isChecked()) {
            // Turns the terms sentence red; onTermsCheckedChanged sets it back to grey once the
            // box is checked.
            textTermsBeginning.setTextColor(ExtensionKt.getColor(this, android.R.color.holo_red_dark));
            hasError = true;
            lastErrorType = new FieldValidationErrorType("termos e condições");
            trackError(lastErrorType);
        }

        return hasError;
    }

    private void trackRegisterAchieved() {
        // Sent to the injected Facebook tracker, not to the analytics one.
        facebookTracker.track(new UserBasicRegisterDoneEvent("fb_mobile_level_achieved"), this);
    }

    private void trackError(ErrorType errorType) {
        // Every tracked error is stored as lastEvent as well as sent.
        lastEvent = new ErrorEvent(getString(R.string.signup_screen), errorType);
        analyticsTracker.track((ErrorEvent) lastEvent, this);
    }

    // on success is true and on error is false. Other states will be passed through trackError() method
    private void trackFinish(Boolean success) {
        // Both branches differ only in the success flag passed to FinishEvent.
        if (success) {
            lastEvent = new FinishEvent(getString(R.string.signup_screen), true);
        } else {
            lastEvent = new FinishEvent(getString(R.string.signup_screen), false);
        }
        analyticsTracker.track(lastEvent, this);
    }

    /**
     * Runs every check without stopping at the first failure, so all field errors show and each is
     * tracked. firstInvalidView keeps the first failure in form order. Trace with no photo: it
     * starts null, showMandatoryPhotoError sets it to photoImgBtn and hasValidationError to true,
     * so the following null check does not replace it with nameTextInput.
     */
    private void validateForm() {
        hasValidationError = false;
        firstInvalidView = null;

        if (validatePhoto()) {
            hasValidationError = true;
            if (firstInvalidView == null) firstInvalidView = nameTextInput;
        }

        if (validateName()) {
            hasValidationError = true;
            if (firstInvalidView == null) firstInvalidView = nameTextInput;
        }

        if (validateEmail()) {
            hasValidationError = true;
            if (firstInvalidView == null) firstInvalidView = emailTextInput;
        }

        if (validatePhone()) {
            hasValidationError = true;
            if (firstInvalidView == null) firstInvalidView = telephoneTextInput;
        }

        if (validateBirthDate()) {
            hasValidationError = true;
            if (firstInvalidView == null) firstInvalidView = birthDateTextInput;
        }

        if (validateCpf()) {
            hasValidationError = true;
            if (firstInvalidView == null) firstInvalidView = cpfTextInput;
        }

        if (validatePassword()) {
            hasValidationError = true;
            if (firstInvalidView == null) firstInvalidView = passwordTextInput;
        }

        // true makes a mismatch get tracked as its own field error.
        if (validatePasswordConfirmation(true)) {
            hasValidationError = true;
            if (firstInvalidView == null) firstInvalidView = confirmPasswordTextInput;
        }

        if (validateTerms()) {
            hasValidationError = true;
            if (firstInvalidView == null) firstInvalidView = termsAndConditionsCheckBox;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The title is shown in a custom TextView inside the toolbar, because the action bar's own
        // title is turned off above.
        final TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(R.string.title_create_your_login);
        mTitle.setTextColor(ExtensionKt.getColor(this, R.color.colorAccent));

        toolbar.setNavigationOnClickListener(v -> {
            navigateBack(v);
        });
    }

    /**
     * Reports a mismatch only when the password is non-empty; an empty password never fails here,
     * since validatePassword reports that case. The comparison uses the untrimmed text of both
     * fields, while validatePassword and the command trim it. Example: "abc123" against "abc12"
     * sets the error; the error is tracked only when isSingleField is true.
     */
    private boolean validatePasswordConfirmation(boolean isSingleField) {
        boolean hasError = false;
        if (!TextUtils.isEmpty(passwordEditText.getText().toString()) &&
            !TextUtils.equals(confirmPasswordEditText.getText().toString(), passwordEditText.getText().toString())
        ) {
            confirmPasswordTextInput.setError(getString(R.string.register_confirm_password_invalid_error));
            hasError = true;
            if (isSingleField) {
                lastErrorType = new FieldValidationErrorType("senhas diferentes");
                trackError(lastErrorType);
            }
        }
        return hasError;
    }

    private boolean validateCpf() {
        boolean hasError = false;
        ValidationStatus statusCpf = presenter.validateCpf(cpfEditText.getText().toString().trim());
        if (!statusCpf.isValid()) {
            hasError = true;
            cpfTextInput.setError(getString(statusCpf.getMessageId(), 11));
            lastErrorType = new FieldValidationErrorType("CPF");
            trackError(lastErrorType);
        }

        return hasError;
    }

    private boolean validateEmail() {
        ValidationStatus statusEmail = presenter.validateEmail(emailEditText.getText().toString().trim());
        boolean hasError = false;
        if (!statusEmail.isValid()) {
            hasError = true;
            emailTextInput.setError(getString(statusEmail.getMessageId()));
            lastErrorType = new FieldValidationErrorType("e-mail");
            trackError(lastErrorType);
        }

        return hasError;
    }

    void openTermsPage() {
        // Uses the remote config URL read in onCreate with the terms title and a toolbar colour.
        startActivity(WebViewActivity.createIntent(
            this,
            termsUrl,
            getString(R.string.terms_and_conditions),
            R.color.blue_green_brivomex
        ));
    }

    /**
     * Presenter callback for a failed request: records a failed finish and shows the message in a
     * long toast.
     */
    @Override
    public void showErrorMessage(String message) {
        trackFinish(false);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Error state for a failed photo download or upload, or a null picked file. It sets
     * hasValidationError and firstInvalidView so that the photo control is the scroll target,
     * tracks a backend image service error, hides the preview and restores the add-photo button.
     * The next validateForm resets both flags.
     */
    @Override
    public void showProfileImageError() {
        photoImgBtn.setImageResource(R.drawable.img_profile_addphoto_error);
        profileError.setVisibility(View.VISIBLE);
        profileError.setText(R.string.profile_image_upload_error);
        hasValidationError = true; // Set this flag true to scroll to top
        firstInvalidView = photoImgBtn;
        imageProgress.setVisibility(View.GONE);

        // if error on uploading the image, empty the thumbs so that exists no chance
        // of having a null included on the request
        lastErrorType = new BackendErrorType(Service.IMAGE_SERVICE);
        trackError(lastErrorType);
        thumbs = null;
        photoImgBtn.setAlpha(1);
        registerPhoto.setVisibility(View.INVISIBLE);
        Toast.makeText(getContext(), getString(R.string.image_upload_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Opens car registration using the newIntentWithSkip factory; it is called from
     * onActivityResult when request 346 returns RESULT_OK.
     */
    @Override
    public void navigateToHome() {
        startActivity(CarRegisterActivity.newIntentWithSkip(this,null, true, true));
    }

    /**
     * Upload success callback: the returned thumbnails are what let validatePhoto pass and are
     * added to the command.
     */
    @Override
    public void showProfileImage(ProfileImageResponse uploadProfileImageResponse) {
        this.thumbs = uploadProfileImageResponse.getThumbs();
        imageProgress.setVisibility(View.GONE);
    }

    /**
     * Shows a transparent, title-less loading dialog with the given message and keeps it so that
     * hideProgress can dismiss it.
     */
    @Override
    public void setFormError(String message) {
        CustomLoadingDialog.Builder builder = new CustomLoadingDialog.Builder();
        builder.setMessage(message);
        loadingDialog = builder.build();
        loadingDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeTransparent);
        loadingDialog.show(getSupportFragmentManager(), "showLoading");
    }

    protected void showPermissionRationale(String title, String message) {
        // The positive button opens the app's settings and the negative one only closes the
        // dialog; the result is stored for onDestroy.
        permissionDialog = showAlertDialog(title, message, true, "Abrir configurações", "Agora não", this::openAppSettings,  (dialogInterface, i) -> dialogInterface.dismiss());
    }

    /**
     *
     * PHOTO METHODS
     */
    @OnClick(R.id.edit_photo)
    void addPhoto() {
        // The chooser opens only when both camera and read-storage access are granted. Otherwise
        // three permissions, write storage included, are requested with code 123, and
        // onRequestPermissionsResult opens the chooser on success.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            easyImage.openChooser(this);
        } else {
            ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                123
            );
        }
    }

    /**
     * END PHOTO METHODS
     */

    /**
     * TEXT FORMATTING METHODS
     */

    protected Spannable createColoredText(String text){
        // Dark orange over the whole string; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either end uncoloured.
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(darkOrangeColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * END TEXT FORMATTING METHODS
     */

    public void setEmailText(String email) {
        // Writes through the layout's EditText and does nothing if the layout has none.
        if (emailTextInput.getEditText() != null)
            emailTextInput.getEditText().setText(email);
    }

    /**
     * Registration succeeded for a user who must still confirm the e-mail. It records success,
     * attaches the saved mobile before identifying the user, and opens e-mail confirmation with
     * the user and partner flag. The loading dialog is dismissed before the next screen starts.
     */
    @Override
    public void showUnconfirmedUser(User user) {
        trackFinish(true);
        user.setMobile(mobile);
        peopleTracker.identifyUser(user, this);
        trackRegisterAchieved();
        Intent intent = new Intent(this, EmailConfirmationActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("isPartner", isPartner);
        hideProgress();
        startActivity(intent);
    }

    public void setNameText(String name) {
        if (nameTextInput.getEditText() != null)
            nameTextInput.getEditText().setText(name);
    }

    @Override
    public void hideProgress() {
        // The dialog is dismissed whether or not it has resumed yet.
        ExtensionKt.dismissQuietly(loadingDialog);
    }

    /**
     * Returns null and shows nothing once the activity is finishing. A null or empty title is left
     * off, and each button is added only when its label is non-null, so a null label leaves that
     * button out.
     */
    public AlertDialog showAlertDialog(String title, String message, boolean cancelable, String positiveButton, String negativeButton, DialogInterface.OnClickListener positiveButtonAction, DialogInterface.OnClickListener negativeButtonAction) {
        if (isFinishing()) return null;

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (title != null && !title.equals("")) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setCancelable(cancelable);

        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, negativeButtonAction);
        }
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, positiveButtonAction);
        }
        final AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }

    /**
     * Marks the photo as missing: shows the mandatory-photo message, points firstInvalidView at
     * the photo control, clears thumbs and tracks a field error.
     */
    public void showMandatoryPhotoError() {
        photoImgBtn.setImageResource(R.drawable.img_profile_addphoto_error);
        profileError.setVisibility(View.VISIBLE);
        profileError.setText(R.string.mandatory_photo);
        hasValidationError = true; // Set this flag true to scroll to top
        firstInvalidView = photoImgBtn;
        imageProgress.setVisibility(View.GONE);

        thumbs = null;
        lastErrorType = new FieldValidationErrorType("foto");
        trackError(lastErrorType);

    }

    /**
     * Sends the file to the presenter for upload and shows the progress bar and a preview. The
     * preview comes from the Facebook URL whenever facebookUser has one, and otherwise from the
     * file. Memory caching is skipped, so each load is fetched fresh and nothing is kept. Alpha 0
     * hides the add-photo button over the preview; a null file goes to the error state.
     */
    public void showProfilePhoto(File photo) {
        if (photo != null) {
            presenter.setProfileImage(photo);
            profileImgHelp.setText("");
            imageProgress.setVisibility(View.VISIBLE);

            registerPhoto.setVisibility(View.VISIBLE);
            profileError.setVisibility(View.GONE);
            if (facebookUser != null && facebookUser.getUrl() != null) {
                RequestCreator requestCreator = Picasso.get()
                    .load(facebookUser.getUrl());
                requestCreator.placeholder(R.drawable.ic_user_placeholder);
                requestCreator.error(R.drawable.ic_user_placeholder);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                requestCreator.into(registerPhoto);
            } else {
                Log.d("TESTE", "user = null");
                RequestCreator requestCreator = Picasso.get()
                    .load(photo);
                requestCreator.placeholder(R.drawable.ic_user_placeholder);
                requestCreator.error(R.drawable.ic_user_placeholder);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                requestCreator.into(registerPhoto);
            }
            photoImgBtn.setAlpha(0);

        } else {
            showProfileImageError();
        }
    }

    /**
     * Registration finished with a user who needs no confirmation. CLEAR_TASK with NEW_TASK
     * removes this screen and the task below it, so back does not return to the form.
     */
    @Override
    public void showUser(User user) {
        trackFinish(true);
        user.setMobile(mobile);
        peopleTracker.identifyUser(user, this);
        trackRegisterAchieved();
        Intent intent = MenuActivity.createIntent(this, 3);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Only tracks a backend user service error; nothing is shown to the user here.
     */
    @Override
    public void showServerError() {
        lastErrorType = new BackendErrorType(Service.USER_SERVICE);
        trackError(lastErrorType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Intent intent = ExtensionKt.nonEmptyDataIntent(data);

        // EasyImage handles only its own request codes, so the 346 check below still runs for
        // other results.
        easyImage.handleActivityResult(requestCode, resultCode, intent, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Throwable error, MediaSource source) {
                super.onImagePickerError(error, source);
                Toast.makeText(UserRegisterActivity.this, getString(R.string.pick_image_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onMediaFilesPicked(MediaFile[] mediaFiles, MediaSource source) {
                // Only the first file is used; allowMultiple(false) is set in onCreate. Any
                // exception while showing it falls back to the photo error state.
                photoFile = mediaFiles[0].getFile();
                try {
                    showProfilePhoto(photoFile);
                } catch (Exception e) {
                    showProfileImageError();
                }
            }
        });

        // When request 346 returns, RESULT_OK goes to car registration and anything else to the
        // menu with the presenter's user.
        if (requestCode == 346) {
            if (resultCode == RESULT_OK) navigateToHome();
            else showUser(presenter.getUser());
        }
    }

    /**
     *
     * ACTIVITY LIFECYCLE
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger injection has to come before super.onCreate, because createPresenter returns the
        // injected field and the Mosby base class asks for the presenter during its onCreate.
        DaggerUserRegisterComponent.Builder builder = DaggerUserRegisterComponent.newBuilder();
        builder.applicationComponent(((BrivomexApplication) getApplication()).getComponent());
        builder.userRegisterModule(new UserRegisterModule());
        builder.build().inject(this);

        EasyImage.Builder easyImageBuilder = new EasyImage.Builder(this);
        easyImageBuilder.setChooserTitle(getString(R.string.choose_an_option));
        easyImageBuilder.setChooserType(ChooserType.CAMERA_AND_GALLERY);
        // Photos taken with the camera are also copied to a public gallery folder named after the
        // app.
        easyImageBuilder.setCopyImagesToPublicGalleryFolder(true);
        easyImageBuilder.setFolderName(getString(R.string.app_name));
        easyImageBuilder.allowMultiple(false);
        easyImage = easyImageBuilder.build();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);

        // Binding must follow setContentView and come before any view or bound resource is used
        // below.
        ButterKnife.bind(this);
        lastEvent = new VisitEvent(getString(R.string.signup_screen));
        analyticsTracker.track((VisitEvent)lastEvent, this);

        termsUrl = remoteConfig.getString("android_terms_of_use_url");
        userType = registerPreferences.getRegisterStep() == 2;

        setupToolbar();

        if (getIntent() != null) {
            facebookUser = (UserFB) getIntent().getSerializableExtra("userFb");
            isPartner = getIntent().getBooleanExtra("isPartner", false);
        }

        // Restores the phone number saved under "MOBILE" after recreation; on a fresh start it
        // stays null until a form is submitted.
        mobile = (savedInstanceState != null) ? savedInstanceState.getString("MOBILE") : null;

        // Runs after binding and after the intent extras are read, since it fills the views and
        // needs facebookUser.
        if (facebookUser != null)
            prefillFromFacebook();

        bindTermsCheckListener();
        applyInputMasks();
        setupTermsText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog here keeps it from leaking its window when the
        // activity goes away.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }

        disposables.dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result, the camera permission, decides the outcome. On a grant the
        // chooser opens. On a denial the stored flag tells apart the first denial, which only sets
        // the flag, from later ones. When the flag is set and the system would no longer show a
        // rationale, the dialog offering app settings is shown.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                easyImage.openChooser(this);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Verify if the user refused the permission forever
                boolean showAlert = preferences.getBoolean(Manifest.permission.CAMERA, false);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && showAlert) {
                    showPermissionRationale(getString(R.string.permission_camera_title), getString(R.string.we_need_permission_to_camera));
                }
                if (!showAlert) {
                    preferences.edit().putBoolean(Manifest.permission.CAMERA, true).apply();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore of "MOBILE" in onCreate.
        outState.putString("MOBILE", mobile);
    }

    @Override
    public UserRegisterPresenter createPresenter() {
        return presenter;
    }
    /**
     *
     * END ACTIVITY LIFECYCLE
     */

    @OnClick(R.id.btn_update_profile_data)
    void validateFormAndSave() {
        validateForm();
        if (!hasValidationError) {
            CreateUserCommand command = new CreateUserCommand();
            command.setFullName(nameEditText.getText().toString().trim());
            command.setEmail(emailEditText.getText().toString().trim());
            command.setBirthDate(birthDateEditText.getText().toString().trim());
            command.setMobile(telephoneEditText.getText().toString().trim());
            this.mobile = command.getMobile();
            command.setCpf(cpfEditText.getText().toString().trim());
            command.setPassword(passwordEditText.getText().toString().trim());


            if (thumbs != null) {
                command.setThumbs(thumbs);
            }

            if (facebookUser != null) {
                command.setFacebookId(facebookUser.getId());
                if (facebookUser.getEmail() != null && facebookUser.getEmail().equals(emailEditText.getText().toString().trim())) {
                    command.setFacebookEmail(true);
                    command.setStatus(UserStatus.ACTIVE);
                } else {
                    command.setFacebookEmail(false);
                    command.setStatus(UserStatus.UNCONFIRMED);
                }
            } else {
                command.setFacebookEmail(false);
                command.setStatus(UserStatus.UNCONFIRMED);
            }

            presenter.createUser(command, this.isPartner, this.userType);
        } else {
            scrollToView(firstInvalidView);
        }
    }

    /**
     * Returns this activity for toasts and other view callbacks that need a Context.
     */
    public Context getContext() { return this; }
}
