/*
 * Collects a driver's license number, security code, expiry date and photo, validates them, and
 * submits them through the injected presenter. Tapping the capture area checks permissions, shows
 * a help dialog and opens the image chooser; the picked file is compressed and handed to the
 * presenter, whose upload callback stores the returned URL in imageUrl. Submitting runs
 * validateForm, and only when no field fails does it build a CnhCommand for the presenter.
 * showSuccess starts a 500 ms timer that reveals the success layout, whose button reports
 * completion to the host activity, which must implement DriverLicenseListener. Injection happens
 * in onAttach, while the disposables container is created per view in onCreateView and disposed in
 * onDestroyView.
 */
package br.com.brivomex.android.driverLicenseRegister.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.DialogFragment;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.dialog.CustomDialogInstruction;
import br.com.brivomex.android.customViews.dialog.CustomLoadingDialogCustomer;
import br.com.brivomex.android.customViews.dialog.ImageDialog;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;
import br.com.brivomex.android.driverLicenseRegister.di.DaggerDriverLicenseRegisterComponent;
import br.com.brivomex.android.driverLicenseRegister.di.DriverLicenseRegisterModule;
import br.com.brivomex.android.driverLicenseRegister.presenter.DriverLicensePresenter;
import br.com.brivomex.android.model.CnhCommand;
import br.com.brivomex.android.model.GenericImageResponse;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Service;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.FinishEvent;
import br.com.brivomex.android.trackers.events.error.BackendErrorType;
import br.com.brivomex.android.trackers.events.error.ErrorEvent;
import br.com.brivomex.android.trackers.events.error.ErrorType;
import br.com.brivomex.android.trackers.events.error.FieldValidationErrorType;
import br.com.brivomex.android.trackers.events.user.DriverLicenseAddedEvent;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.trackers.tools.AnalyticsEvent;
import br.com.brivomex.android.trackers.tools.TrackerPeople;
import br.com.brivomex.android.util.ExtensionKt;
import br.com.brivomex.android.validator.MinimumSizeValidator;
import br.com.brivomex.android.validator.NotEmptyValidator;
import br.com.brivomex.android.validator.ValidationStatus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

public class DriverLicenseFormFragment extends MvpFragment<DriverLicenseView, DriverLicensePresenter> implements DriverLicenseView {

    /**
     * Callbacks to the host activity; onAttach casts the context to this type, so a host that does
     * not implement it fails with a ClassCastException on attach.
     */
    public interface DriverLicenseListener {
        void onLicenseUploaded();

        void onFlowCompleted();
    }

    /**
     * Static, so every instance shares one formatter; the mask's fixed slash positions (indexes 2
     * and 5 of a 10-character text) are what formatExpireDate depends on when it slices the date.
     */
    private static final SimpleMaskFormatter dateMaskFormatter = new SimpleMaskFormatter("NN/NN/NNNN");
    @BindView(R.id.fileAttachedTitle)
    TextView fileAttachedTitle;

    @BindView(R.id.licenseExpire)
    EditText licenseExpireDate;

    @BindView(R.id.cnhNumberInputLayout)
    TextInputLayout cnhNumberInputLayout;

    @BindView(R.id.cnhNumber)
    EditText cnhNumber;

    @BindView(R.id.cnhSecurityInputLayout)
    CustomTextInputLayout cnhSecurityInputLayout;

    @BindView(R.id.cnhCVV)
    EditText cnhSecurityCode;

    @BindView(R.id.cnhPictureTitleDone)
    TextView cnhPhotoTitleDone;

    @BindView(R.id.cnh_picture_upload)
    ImageView cnhPictureUpload;

    @BindView(R.id.cnhPictureTitle)
    TextView cnhPhotoTitle;

    @BindView(R.id.cnh_picture_help)
    TextView cnhPictureHelpTitle;

    @BindView(R.id.captureCNHContainer)
    RelativeLayout captureCnhContainer;

    @BindView(R.id.cnh_picture_progress)
    ProgressBar progressBar;

    @BindView(R.id.cnh_picture_taken)
    ImageView cnhPictureTaken;

    @BindView(R.id.iconFileAttached)
    ImageView iconFileAttached;

    @BindView(R.id.actionButton)
    Button actionButton;

    @BindView(R.id.cnh_success_state)
    ConstraintLayout successLayout;

    @BindView(R.id.descTxt)
    TextView descTxt;

    @Inject
    DriverLicensePresenter presenter;

    @BindView(R.id.expireDate)
    CustomTextInputLayout expireDateTextInput;

    @Inject
    FirebaseRemoteConfig remoteConfig;

    @Inject
    UserPreferences userPreferences;

    @Inject
    Tracker analyticsTracker;

    @Inject
    SharedPreferences preferences;

    @Inject
    Tracker facebookTracker;

    @Inject
    TrackerPeople peopleTracker;

    private Unbinder unbinder;
    private CompositeDisposable disposables;
    private EasyImage easyImage;
    private CustomLoadingDialogCustomer loadingDialog;
    private DriverLicenseHelpFragment helpFragment;
    private CustomDialogInstruction instructionDialog;

    /**
     * Shared scratch field overwritten by each validator call; only the latest result is kept, so
     * read it right after the call that set it.
     */
    private ValidationStatus validationStatus;
    private AnalyticsEvent analyticsEvent;
    private ErrorType errorType;

    private DriverLicenseListener listener;

    private AlertDialog alertDialog;
    /**
     * Reflects only the most recent single-field check, not the whole form; validateForm keeps its
     * own local total for that reason.
     */
    private boolean hasValidationError = false;
    private boolean shouldShowLicenseDialog; // boolean to indicate if we should open the dialog after the permission grant
    /**
     * Decides whether tapping the capture area shows the delete/change/view options or starts a
     * new capture; set true only after an upload succeeds.
     */
    private boolean imageAttached;
    /**
     * The locally picked file, later used for the thumbnail and the full-screen viewer.
     */
    private File imageFile;
    /**
     * Set only from the upload response; validateImagePresent treats null or empty as no photo.
     */
    private String imageUrl;

    public DriverLicenseFormFragment() {
    }

    public static DriverLicenseFormFragment newInstance() {
        return new DriverLicenseFormFragment();
    }

    /**
     * Returns true when the field is too short, the reverse of what a "validate" name suggests.
     * The 11 is both the minimum and the argument formatted into the error text; for example, a
     * 9-character number fails, gets an error naming 11, and sets hasValidationError.
     */
    private boolean validateMinimumSize(EditText editText, TextInputLayout layout) {
        MinimumSizeValidator validator = new MinimumSizeValidator(11);
        validationStatus = validator.validate(editText.getText().toString().trim());
        if (!validationStatus.isValid()) {
            layout.setError(getString(validationStatus.getMessageId(), 11));
            hasValidationError = true;
        } else {
            hasValidationError = false;
        }
        return hasValidationError;
    }

    /**
     * Delegates the date rule to the presenter, records a field-validation analytics event on
     * failure, and returns true on error, like the other validators.
     */
    private boolean validateExpireDate() {
        validationStatus = presenter.validateExpireDate(licenseExpireDate.getText().toString().trim());

        if (!validationStatus.isValid()) {
            trackError(errorType = new FieldValidationErrorType("data inválida"));
            expireDateTextInput.setError(getString(validationStatus.getMessageId()));
            hasValidationError = true;
        } else {
            hasValidationError = false;
        }

        return hasValidationError;
    }

    /**
     * Shows the picture area while an upload is running: the prompt views are removed, the spinner
     * is shown in place of the done icon, and the thumbnail view is made visible.
     */
    private void showUploadingState() {
        cnhPhotoTitle.setVisibility(View.GONE);
        cnhPictureHelpTitle.setVisibility(View.GONE);
        cnhPictureUpload.setVisibility(View.GONE);

        cnhPhotoTitleDone.setVisibility(View.VISIBLE);
        fileAttachedTitle.setVisibility(View.VISIBLE);
        fileAttachedTitle.setText(getString(R.string.uploading_file));

        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the icon's space so the row does not shift when the
        // spinner and icon swap.
        iconFileAttached.setVisibility(View.INVISIBLE);

        cnhPictureTaken.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout as the uploading state, but with the done text and the done icon shown instead
     * of the spinner.
     */
    private void showUploadDoneState() {
        cnhPhotoTitle.setVisibility(View.GONE);
        cnhPictureHelpTitle.setVisibility(View.GONE);
        cnhPictureUpload.setVisibility(View.GONE);

        cnhPhotoTitleDone.setVisibility(View.VISIBLE);
        fileAttachedTitle.setVisibility(View.VISIBLE);
        fileAttachedTitle.setText(getString(R.string.cnh_picture_done));

        progressBar.setVisibility(View.INVISIBLE);
        iconFileAttached.setVisibility(View.VISIBLE);

        cnhPictureTaken.setVisibility(View.VISIBLE);
    }


    /**
     * Rearranges the masked day/month/year text into year-month-day, e.g. "31/12/2030" gives
     * "2030-12-31". It assumes at least 10 characters in the mask layout; shorter text makes
     * substring throw.
     */
    private String formatExpireDate(String date) {
        String newDate = "";

        newDate += (date.substring(6, 10) + "-");
        newDate += (date.substring(3, 5) + "-");
        newDate += date.substring(0, 2);

        return newDate;
    }

    /**
     * Reads the success text from remote config; any exception is logged and turned into an empty
     * message, so showSuccessLayout then leaves the layout's own text in place.
     */
    private String getSuccessMessage() {
        String message;

        try {
            message = remoteConfig.getString("driver_license_success_message");
        } catch (Exception e) {
            Log.w("DriverLicenseFormFrag", "getDescriptionText() failed");
            message = "";
        }

        return message;
    }

    /**
     * Error path of the finish timer: skips the success layout and tells the host the flow is
     * over.
     */
    private void onDelayedFinishError(Throwable throwable) throws Exception {
        listener.onFlowCompleted();
    }

    /**
     * Runs on the main thread, because scheduleFinish observes the timer there, so touching views
     * is allowed.
     */
    private void onDelayedFinish(Long aLong) throws Exception {
        showSuccessLayout();
    }

    /**
     * Opens the system's app-details settings screen for this package so the user can grant a
     * permission that was denied for good. The flags start it as a new task that leaves no history
     * and no recents entry.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + getActivity().getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getActivity().startActivity(i);
    }

    /**
     * The result is not used by the subscriber; the useful effect is the error set on the layout.
     * The || means the length check runs only when the field is not empty, so an empty field shows
     * the empty-field message instead of having it overwritten by the length message.
     */
    private Boolean validateSecurityCodeOnChange(Boolean __) throws Exception {
        return validateNotEmpty(cnhSecurityCode, cnhSecurityInputLayout) ||
                validateMinimumSize(cnhSecurityCode, cnhSecurityInputLayout);
    }

    /**
     * Same short-circuit order as for the security code: the emptiness check first, and the
     * minimum length of 11 only when text is present.
     */
    private Boolean validateNumberOnChange(Boolean __) throws Exception {
        return validateNotEmpty(cnhNumber, cnhNumberInputLayout) ||
                validateMinimumSize(cnhNumber, cnhNumberInputLayout);
    }

    /**
     * Resets the picture area to its capture prompt and clears the attached flag, so the next tap
     * starts a new capture.
     */
    private void onDeletePictureClicked(DialogInterface dialogInterface, int i) {
        clearPicture();
        imageAttached = false;
    }

    /**
     * The chooser's result comes back through onActivityResult, which replaces the current image
     * and uploads it again.
     */
    private void onChangePictureClicked(DialogInterface dialogInterface, int i) {
        easyImage.openChooser(this);
    }

    private void onViewPictureClicked(DialogInterface dialogInterface, int i) {
        showImageDialog();
    }

    /**
     * Acts only while the fragment is visible; it closes the help dialog before opening the
     * chooser so the two do not overlap.
     */
    private void onHelpPictureAction(View __) {
        if (isVisible()) {
            helpFragment.dismiss();
            easyImage.openChooser(this);
        }
    }

    /**
     * The flow is completed before the driver-licence preference is written.
     */
    private void onFinishClicked(Object __) throws Exception {
        listener.onFlowCompleted();
        userPreferences.setHasDriverLicense(true);
    }

    private void onInstructionOkClicked(View view) {
        instructionDialog.dismiss();
    }

    /**
     * With a photo attached, a tap offers options instead. Otherwise the help dialog appears only
     * if all four checked permissions are granted; else five are requested under code 10 (write
     * storage included), and onRequestPermissionsResult plus onResume reopen the help dialog.
     */
    @OnClick
    void captureDriverLicense() {
        if (imageAttached) {
            showPictureOptions();
        } else {
            if ((PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) && (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
                    && PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                showHelpDialog();
            } else {
                final String[] permissionsRequested = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};

                // Request code 10 is the value onRequestPermissionsResult matches against.
                requestPermissions(permissionsRequested, 10);
            }
        }
    }

    @OnClick
    void cnhNumberHelp() {
        showInstructionDialog(R.string.driver_license_number_title, R.drawable.img_cnh_info_registernumber);
    }

    @OnClick
    void cnhSecutirtyCodeHelp() {
        showInstructionDialog(R.string.driver_license_instruction_title, R.drawable.img_cnh_info_securitynumber);
    }

    /**
     * Sends the GPS provider's last known fix, which can be null when none is cached, to the
     * people tracker. Any exception, such as a missing permission, is swallowed so that the help
     * dialog still opens.
     */
    private void trackLastKnownLocation() {
        try {
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            peopleTracker.trackUserLocation(userPreferences.getUserId(), location, getContext());
        } catch (Exception ignore) {
        }
    }

    /**
     * Validates each field when it loses focus. RxBinding's focusChanges emits the current state
     * on subscribe, so when a field starts unfocused, skip(1) drops that initial false and
     * validation begins at the first real blur. Both subscriptions live in disposables, which must
     * already exist, as created in onCreateView.
     */
    private void bindValidation() {
        disposables.add(RxView.focusChanges(cnhSecurityCode)
                .filter(hasFocus -> !hasFocus)
                .skip(1)
                .map(this::validateSecurityCodeOnChange)
                .subscribe());

        disposables.add(RxView.focusChanges(cnhNumber)
                .filter(hasFocus -> !hasFocus)
                .skip(1)
                .map(this::validateNumberOnChange)
                .subscribe());
    }


    private static void applyDateMask(EditText editText) {
        editText.addTextChangedListener(new MaskTextWatcher(editText, dateMaskFormatter));
    }

    /**
     * Full-screen viewer for the local image file; shown only when the host is an
     * AppCompatActivity, otherwise nothing happens.
     */
    private void showImageDialog() {
        ImageDialog.Builder builder = new ImageDialog.Builder();
        builder.setFile(imageFile);
        DialogFragment dialogFragment = builder.build();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black);


        if (getActivity() instanceof AppCompatActivity) {
            ExtensionKt.showDialogAllowingStateLoss(((AppCompatActivity) getActivity()), dialogFragment, "CNH");
        }
    }

    /**
     * Three choices for an attached photo: delete resets the picture area, change reopens the
     * chooser, and view opens the full-screen image.
     */
    private void showPictureOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.driver_license_picture);
        builder.setPositiveButton("Deletar", (dialog, which) -> onDeletePictureClicked(dialog, which));
        builder.setNegativeButton("Trocar", (dialog, which) -> onChangePictureClicked(dialog, which));
        builder.setNeutralButton("Visualizar", (dialog, which) -> onViewPictureClicked(dialog, which));

        builder.create().show();
    }

    /**
     * Records the user's location first, then builds the help dialog whose action button leads to
     * onHelpPictureAction. The dialog is kept in helpFragment so that handler can dismiss it.
     */
    private void showHelpDialog() {
        trackLastKnownLocation();
        DriverLicenseHelpFragment.Builder builder = new DriverLicenseHelpFragment.Builder();
        builder.withClickListener(this::onHelpPictureAction);
        helpFragment = builder.build();
        helpFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);

        if (getActivity() instanceof AppCompatActivity) {
            ExtensionKt.showDialogAllowingStateLoss(((AppCompatActivity) getActivity()), helpFragment, "HELP");
        }
    }

    /**
     * Tells the host the license was uploaded, then reveals the success layout. The finish
     * button's clicks go to onFinishClicked; this subscription is not added to disposables.
     */
    private void showSuccessLayout() {
        listener.onLicenseUploaded();

        successLayout.setVisibility(View.VISIBLE);
        String successMessage = getSuccessMessage();

        // TextUtils.isEmpty covers both null and empty, so a failed or blank remote value keeps
        // the layout's default description.
        if (!TextUtils.isEmpty(successMessage)) {
            descTxt.setText(successMessage);
        }

        RxView.clicks(actionButton)
                .subscribe(this::onFinishClicked);
    }

    /**
     * The cast to AppCompatActivity sits inside the try, so a host of another type only skips the
     * dialog instead of crashing.
     */
    private void showInstructionDialog(int title, int imageRes) {
        CustomDialogInstruction.Builder builder = new CustomDialogInstruction.Builder();
        builder.setDialogTitle(getString(title));
        builder.setImageRes(imageRes);
        builder.setPositiveButtonTitle("Ok");
        builder.setPositiveClickListener(this::onInstructionOkClicked);
        instructionDialog = builder.build();

        try {
            ExtensionKt.showDialogAllowingStateLoss(((AppCompatActivity) getActivity()), instructionDialog, "instructionDialog");
        } catch (Exception ignore) {
        }
    }


    /**
     * Reports completion to two trackers: a finish event for this screen on the analytics tracker,
     * and a registration event on the second tracker.
     */
    private void trackRegistrationComplete() {
        analyticsEvent = new FinishEvent(getString(R.string.driver_license_screen), true);
        analyticsTracker.track(analyticsEvent, getActivity());

        facebookTracker.track(new DriverLicenseAddedEvent("fb_mobile_complete_registration"), getContext());
    }

    /**
     * Every validation and backend failure on this screen goes through here, tagged with the
     * screen name and the given error type.
     */
    private void trackError(ErrorType errorType) {
        analyticsEvent = new ErrorEvent(getString(R.string.driver_license_screen), errorType);
        analyticsTracker.track(analyticsEvent, getActivity());
    }

    /**
     * Returns true when the trimmed text is empty, so a field with only spaces counts as empty; on
     * failure it shows the validator's message on the layout.
     */
    private boolean validateNotEmpty(EditText editText, TextInputLayout layout) {
        NotEmptyValidator validator = new NotEmptyValidator();
        validationStatus = validator.validate(editText.getText().toString().trim());
        if (!validationStatus.isValid()) {
            layout.setError(getString(validationStatus.getMessageId()));
            hasValidationError = true;
        } else {
            hasValidationError = false;
        }
        return hasValidationError;
    }

    /**
     * Returns true if any check fails. Each check runs, so every failing field shows its own error
     * at once, and the local hasError gathers the results because each validator overwrites
     * hasValidationError. For example, a valid date with an empty number still ends as true.
     */
    private boolean validateForm() {
        boolean hasError = validateExpireDate();

        if (validateNotEmpty(cnhNumber, cnhNumberInputLayout) || validateMinimumSize(cnhNumber, cnhNumberInputLayout)) {
            hasError = true;
            trackError(errorType = new FieldValidationErrorType("número cnh inválido"));
        }
        if (validateNotEmpty(cnhSecurityCode, cnhSecurityInputLayout) || validateMinimumSize(cnhSecurityCode, cnhSecurityInputLayout)) {
            hasError = true;
            trackError(errorType = new FieldValidationErrorType("código segurança cnh inválido"));
        }

        // Runs last and is OR-ed in, so a missing photo is flagged even when all text fields pass.
        hasError |= validateImagePresent(imageUrl);

        return hasError;
    }

    /**
     * Returns true when no upload URL exists and colors the photo title red as the visible hint;
     * the several checks all amount to null-or-empty.
     */
    private boolean validateImagePresent(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty() || imageUrl.length() == 0 || imageUrl.equals("")) {
            cnhPhotoTitle.setTextColor(ExtensionKt.getColor(getActivity(), android.R.color.holo_red_dark));
            trackError(errorType = new FieldValidationErrorType("imagem cnh vazia"));
            return true;
        }
        return false;
    }

    /**
     * Goes through the presenter, which calls showImageUploadError on the attached view.
     */
    @Override
    public void onImageUploadFailed() {
        // onImageUploadFailed and showImageUploadError are distinct view methods, so this path
        // stays in the presenter instead of calling the error toast here.
        presenter.showImageUploadError();
    }

    @Override
    public DriverLicensePresenter createPresenter() {
        // Returns the instance injected in onAttach, so injection must have run before the
        // presenter is requested.
        return presenter;
    }

    /**
     * Tracks a user-service backend error and shows an upload-failure toast.
     */
    @Override
    public void showSaveError() {
        trackError(errorType = new BackendErrorType(Service.USER_SERVICE));
        Toast.makeText(getContext(), "Ocorreu um erro no upload de sua CNH, por favor tente novamente", Toast.LENGTH_LONG).show();
    }

    /**
     * Waits 500 ms on a new thread and continues on the main thread to show the success layout;
     * being in disposables, it is canceled if the view is destroyed first.
     */
    public void scheduleFinish() {
        disposables.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onDelayedFinishError)
                .subscribe(this::onDelayedFinish));
    }

    @Override
    public void showSuccess() {
        // Analytics is recorded right away, while the visible switch to the success layout waits
        // for the timer.
        trackRegistrationComplete();
        scheduleFinish();
    }

    @Override
    public void showImageUploadError() {
        trackError(errorType = new BackendErrorType(Service.IMAGE_SERVICE));
        Toast.makeText(getActivity(), getString(R.string.image_upload_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImageUploaded(GenericImageResponse response) {
        // The URL from the response is what validateForm checks and what validateAndSave sends;
        // the thumbnail itself is loaded from the local file, not from this URL.
        imageUrl = response.getLinks().getUrl();
        RequestCreator requestCreator = Picasso.get().load(imageFile);
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(cnhPictureTaken);
        progressBar.setVisibility(View.INVISIBLE);

        // Set only after a successful upload, so a tap during the upload still starts a fresh
        // capture instead of showing the options.
        imageAttached = true;

        showUploadDoneState();
    }

    /**
     * Keeps a reference to the dialog so that hideLoading and onDestroy can close it.
     */
    @Override
    public void showLoading() {
        CustomLoadingDialogCustomer.Builder builder = new CustomLoadingDialogCustomer.Builder();
        builder.setBackgroundRes(R.drawable.bg_degrade_green);
        loadingDialog = builder.build();
        loadingDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeTransparent);
        try {
            ExtensionKt.showDialogAllowingStateLoss(((AppCompatActivity) getActivity()), loadingDialog, "showLoading");
        } catch (Exception ignore) {
        }
    }

    /**
     * Closes the loading dialog, whether or not it has resumed yet, then drops the reference so a
     * second call does nothing.
     */
    @Override
    public void hideLoading() {
        ExtensionKt.dismissQuietly(loadingDialog);
        loadingDialog = null;
    }

    /**
     * Restores the initial capture prompt: prompt views shown, done views, spinner and icon
     * hidden, and the thumbnail's bitmap cleared so the old image is not kept in the view.
     */
    @Override
    public void clearPicture() {
        cnhPhotoTitle.setVisibility(View.VISIBLE);
        cnhPictureHelpTitle.setVisibility(View.VISIBLE);
        cnhPictureUpload.setVisibility(View.VISIBLE);

        cnhPhotoTitleDone.setVisibility(View.INVISIBLE);
        fileAttachedTitle.setVisibility(View.INVISIBLE);

        progressBar.setVisibility(View.INVISIBLE);
        iconFileAttached.setVisibility(View.INVISIBLE);

        cnhPictureTaken.setImageBitmap(null);
        cnhPictureTaken.setVisibility(View.INVISIBLE);
    }

    /**
     * Keeps the dialog in alertDialog so onDestroy can dismiss it; the positive button leads to
     * the app settings and the negative one only closes it.
     */
    protected void showPermissionDeniedDialog(String title, String description) {
        alertDialog = showConfirmDialog(
                title,
                description,
                true,
                "Abrir configurações",
                "Agora não",
                (dialog, which) -> openAppSettings(dialog, which),
                (dialog, which) -> dialog.dismiss());
    }

    /**
     * Método utilitatio para mostrar um dialog padronizado de Alerta.
     */
    public AlertDialog showConfirmDialog(
            String title,
            String msg,
            boolean cancelable,
            String positiveButtonTitle,
            String negativeButtonTitle,
            DialogInterface.OnClickListener positiveCallback,
            DialogInterface.OnClickListener negativeCallback) {

        // Returns null instead of showing a dialog on a finishing activity, so callers may receive
        // null.
        if (getActivity().isFinishing()) {

            return null;
        }

        AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());

        // A null or empty title is left out, and a null button title leaves that button off.
        if (title != null && !title.equals("")) {
            alertadd.setTitle(title);
        }
        alertadd.setMessage(msg).setCancelable(cancelable);

        if (negativeButtonTitle != null) {
            alertadd.setNegativeButton(negativeButtonTitle, negativeCallback);
        }
        if (positiveButtonTitle != null) {
            alertadd.setPositiveButton(positiveButtonTitle, positiveCallback);
        }

        AlertDialog alert = alertadd.create();
        alert.show();

        return alert;
    }

    /**
     * Submits only when validateForm reports no error; the date is reformatted by
     * formatExpireDate, the photo is the uploaded URL, and the user id comes from preferences.
     */
    @OnClick
    void validateAndSave() {
        if (!validateForm()) {
            String expireDate = formatExpireDate(licenseExpireDate.getText().toString().trim());
            CnhCommand command = new CnhCommand();
            command.setCnhNumber(cnhNumber.getText().toString().trim());
            command.setCnhPhoto(imageUrl);
            command.setExpireDate(expireDate);
            command.setSecurityCode(cnhSecurityCode.getText().toString().trim());
            command.setUserID(userPreferences.getUserId());
            presenter.addDriverLicense(command);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing the flag here stops onResume from reopening the help dialog when the user comes
        // back from the camera or gallery.
        shouldShowLicenseDialog = false;

        Intent imageIntent = ExtensionKt.nonEmptyDataIntent(data);
        // EasyImage turns the activity result into one of these callbacks; a picker error only
        // shows a short toast.
        easyImage.handleActivityResult(requestCode, resultCode, imageIntent, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Throwable error, MediaSource source) {
                super.onImagePickerError(error, source);
                Toast.makeText(getActivity(), getString(R.string.pick_image_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                // Only the first file is used; allowMultiple(false) in onAttach limits the picker
                // to one.
                imageFile = imageFiles[0].getFile();
                try {
                    // Scales to at most 1920 by 1080 before upload; if compression throws
                    // IOException, the upload error toast is shown and nothing is sent.
                    Compressor mCompressor = new Compressor(getContext().getApplicationContext());
                    mCompressor.setMaxWidth(1920);
                    mCompressor.setMaxHeight(1080);

                    Bitmap compressed = mCompressor.compressToBitmap(imageFile);
                    presenter.uploadImage(compressed);
                    showUploadingState();
                } catch (IOException e) {
                    showImageUploadError();
                }
            }
        });
    }

    /**
     * Called when a fragment is first attached to its context.
     */
    @Override
    public void onAttach(Context context) {

        // The chooser offers both camera and gallery, copies captured images to a public folder
        // named after the app, and allows a single pick.
        EasyImage.Builder builder = new EasyImage.Builder(context);
        builder.setChooserTitle(getString(R.string.choose_an_option));
        builder.setChooserType(ChooserType.CAMERA_AND_GALLERY);
        builder.setCopyImagesToPublicGalleryFolder(true);
        builder.setFolderName(getString(R.string.app_name));
        builder.allowMultiple(false);

        easyImage = builder.build();

        // Fills the @Inject fields from the application's component, so every injected field is
        // usable only after this call; the activity's application must be a BrivomexApplication.
        DaggerDriverLicenseRegisterComponent.Builder daggerBuilder = DaggerDriverLicenseRegisterComponent.builder();
        daggerBuilder.setComponent(((BrivomexApplication) getActivity().getApplication()).getComponent());
        daggerBuilder.driverLicenseRegisterModule(new DriverLicenseRegisterModule());
        daggerBuilder.build().injectFragment(this);

        super.onAttach(context);

        listener = (DriverLicenseListener) context;
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_license_register, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Each view creation records a visit event for this screen.
        analyticsEvent = new VisitEvent(getString(R.string.driver_license_screen));
        analyticsTracker.track(analyticsEvent, getActivity());

        // Restores only the pending-help-dialog flag, so a permission grant that happened before
        // recreation still opens the dialog in onResume.
        if (savedInstanceState != null) {
            shouldShowLicenseDialog = savedInstanceState.getBoolean("SHOULD_SHOW_LICENSE_DIALOG");
        }

        // A new container is needed for each view, since the previous one was disposed in
        // onDestroyView and a disposed container disposes anything added to it right away.
        disposables = new CompositeDisposable();

        setHasOptionsMenu(true);

        return view;
    }

    /**
     * Called when the fragment is no longer in use.
     */
    @Override
    public void onDestroy() {
        // Ensure the dialog is dismissed if it is active
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // isResumed limits this to a loading dialog that is active; hideLoading handles the other
        // cases.
        if (loadingDialog != null && loadingDialog.isResumed()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // Disposing a container that onDestroyView already disposed has no further effect in
        // RxJava.
        disposables.dispose();
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.
     */
    @Override
    public void onDestroyView() {
        // Unbinds the views first, then clears and disposes the view-scoped subscriptions so no
        // focus or timer callback touches views that are gone.
        unbinder.unbind();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Called when the fragment is no longer attached to its activity.
     */
    @Override
    public void onDetach() {
        // Releases the host reference so a detached fragment does not hold on to the activity.
        listener = null;
        super.onDetach();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, which is the camera permission in the requested array;
        // the other permissions do not affect the outcome.
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The help dialog is not shown here; onResume, which follows the permission
                // dialog, shows it.
                shouldShowLicenseDialog = true;
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A stored flag keyed by the camera permission's name marks that a denial has
                // already been seen. On the first denial it is false, so no dialog appears and the
                // flag is set; on a later denial with rationale disabled (permanently denied), the
                // settings dialog appears.
                boolean isPermissionOn = preferences.getBoolean(Manifest.permission.CAMERA, false);
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && isPermissionOn) {
                    showPermissionDeniedDialog(getString(R.string.permission_camera_title),
                            getString(R.string.we_need_permission_to_camera));
                }
                if (!isPermissionOn) {
                    preferences.edit().putBoolean(Manifest.permission.CAMERA, true).apply();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag stays true until onActivityResult clears it, so every resume in between reopens
        // the help dialog.
        if (shouldShowLicenseDialog) {
            showHelpDialog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("SHOULD_SHOW_LICENSE_DIALOG", shouldShowLicenseDialog);
        outState.putBoolean("IMAGE_IS_ATTACHED", imageAttached);
        outState.putString("IMAGE_URL", imageUrl);
        // File implements Serializable, so the picked file can be stored in the bundle.
        outState.putSerializable("IMAGE_FILE", imageFile);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so disposables exists for the subscriptions made here.
        bindValidation();
        applyDateMask(licenseExpireDate);
        // Each new view starts with no attached photo, so a tap on the capture area begins a fresh
        // capture.
        imageAttached = false;
    }
}
