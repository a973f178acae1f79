/*
 * Lets the user attach four car photos (main, back, inside and other) and a description during car
 * registration, then asks the presenter to save them. Tapping a slot checks camera and storage
 * permissions and opens an EasyImage chooser. The picked file returns through onActivityResult and
 * goes to the presenter for upload, tagged with the slot remembered in photoTypeOrdinal; the
 * presenter reports back through showPhoto and setPhotoLoading. On view creation the fragment
 * reads the Car from the host CarRegisterActivity, prefills the description and shows photos the
 * car already has. Saving validates the description, car id and photos; a missing-info dialog
 * whose confirm still submits covers the gaps, and on success the host moves on to the location
 * step.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.PermissionChecker;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.carPicturesAndDescritption.di.DaggerRegisterCarPicturesComponent;
import br.com.brivomex.android.carRegister.carPicturesAndDescritption.di.RegisterCarPicturesModule;
import br.com.brivomex.android.carRegister.carPicturesAndDescritption.presenter.RegisterCarPicturesPresenter;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.customViews.dialog.CustomCarInfoDialog;
import br.com.brivomex.android.customViews.dialog.MissingInfo;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarImageThumbs;
import br.com.brivomex.android.model.CarPhotoType;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Service;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.FinishEvent;
import br.com.brivomex.android.trackers.events.error.BackendErrorType;
import br.com.brivomex.android.trackers.events.error.ErrorEvent;
import br.com.brivomex.android.trackers.events.error.ErrorType;
import br.com.brivomex.android.trackers.events.visit.VisitEvent;
import br.com.brivomex.android.trackers.tools.AnalyticsEvent;
import br.com.brivomex.android.util.ExtensionKt;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

import kotlin.Unit;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

/**
 * Mosby MVP view whose createPresenter hands back the presenter Dagger set in onAttach; every
 * loading and navigation call is forwarded to the host when it is a CarRegisterActivity.
 */
public class RegisterCarPicturesFragment
    extends
        MvpFragment<RegisterCarPicturesView, RegisterCarPicturesPresenter>
    implements
        RegisterCarPicturesView {

  @BindView(R.id.save_photos)
  ScrollView scrollView;

  @BindView(R.id.main_image_container)
  RelativeLayout mainImageContainer;

  @BindView(R.id.main_image_progress)
  ProgressBar mainImageProgress;

  @BindView(R.id.rear_side_image_container)
  RelativeLayout rearSideImageContainer;

  @BindView(R.id.rear_side_image_progress)
  ProgressBar rearSideImageProgress;

  @BindView(R.id.panel_image_container)
  RelativeLayout panelImageContainer;

  @BindView(R.id.panel_image_progress)
  ProgressBar panelImageProgress;

  @BindView(R.id.other_detail_image_container)
  RelativeLayout otherDetailImageContainer;

  @BindView(R.id.other_image_progress)
  ProgressBar otherImageProgress;

  /**
   * Description field capped at 500 characters by setupDescriptionBox; its text is what savePhotos
   * validates and submitCarDescription sends.
   */
  @BindView(R.id.button_car_description)
  AppCompatEditText textboxCarDescription;

  /**
   * Tint applied to all four progress spinners in showExistingPhotos.
   */
  @BindColor(R.color.slateGrey)
  @ColorInt
  int slateGreyColor;

  /**
   * Made invisible as soon as the description has any text.
   */
  @BindView(R.id.text_car_error)
  TextView msgError;

  /**
   * Set in onCreateView and released in onDestroyView.
   */
  private Unbinder unbinder;

  /**
   * Created once in onCreate, so it outlives each view; onDestroyView clears it rather than
   * disposing it.
   */
  private CompositeDisposable disposables;

  //Dependency objects
  @Inject
  Tracker tracker;

  /**
   * Holds a flag, stored under the camera permission name, recording that a camera denial has been
   * seen before.
   */
  @Inject
  SharedPreferences sharedPreferences;

  @Inject
  RegisterCarPicturesPresenter presenter;

  @Inject
  UserPreferences userPreferences;

  /**
   * Built in onAttach; it opens the chooser and decodes the chooser's result.
   */
  private EasyImage easyImage;

  /**
   * Ordinal of the slot that the next picked image belongs to, set on every tap and read back in
   * onMediaFilesPicked; it starts at 0 if no tap came first.
   */
  private int photoTypeOrdinal = 0;

  /**
   * Taken from the host in onViewCreated; stays null under any other host, which blocks
   * submitCarDescription.
   */
  private Car car;

  /**
   * Reused holder for the event most recently sent to the tracker.
   */
  private AnalyticsEvent analyticsEvent;

  private ErrorType errorType;

  /**
   * Settings dialog from showPermissionDialog; null when the activity was missing or finishing;
   * dismissed in onDestroy.
   */
  private AlertDialog permissionDialog;

  /**
   * Latest missing-info dialog; each savePhotos failure replaces it, and onDestroy dismisses it.
   */
  private CustomCarInfoDialog carInfoDialog;

  public static RegisterCarPicturesFragment newInstance() {
    return new RegisterCarPicturesFragment();
  }

  @Override
  public RegisterCarPicturesPresenter createPresenter() {
    // Returns the field set by Dagger in onAttach, so it is null if injection was skipped.
    return presenter;
  }

  /**
   * Image-upload failure path: tags the error with the image service and, unlike showError, tracks
   * no finish event.
   */
  @Override
  public void showUploadError() {
    errorType = new BackendErrorType(Service.IMAGE_SERVICE);
    trackError(errorType);

    Toast.makeText(getActivity(), getString(R.string.communication_error), Toast.LENGTH_SHORT)
        .show();
  }

  @Override
  public void showError() {
    // The unsuccessful finish event is tracked before the car-service error event.
    analyticsEvent = new FinishEvent(getString(R.string.signup_car_photos_screen), Boolean.FALSE);
    tracker.track(analyticsEvent, getActivity());

    errorType = new BackendErrorType(Service.CAR_SERVICE);
    trackError(errorType);

    Toast.makeText(getActivity(), getString(R.string.communication_error), Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * Both error paths report against the car-photos screen name, whichever service failed.
   */
  private void trackError(ErrorType errorType) {
    analyticsEvent = new ErrorEvent(getString(R.string.signup_car_photos_screen), errorType);
    tracker.track(analyticsEvent, getActivity());
  }

  @Override
  public void hideLoading() {
    // Loading UI belongs to the host activity; under any other activity this call does nothing.
    if (getActivity() instanceof CarRegisterActivity) {
      ((CarRegisterActivity) getActivity()).hideLoading();
    }
  }

  @Override
  public void showSaveSuccess() {
    // The default-photos screen name is used for the success event only when the presenter reports
    // default photos.
    if (presenter.hasDefaultPhotos()){
      analyticsEvent = new FinishEvent(getString(R.string.signup_car_photos_default_screen), Boolean.TRUE);
    } else  {
      analyticsEvent = new FinishEvent(getString(R.string.signup_car_photos_screen), Boolean.TRUE);
    }
    tracker.track(analyticsEvent, getActivity());
    // Moving to the location step is left to the host activity.
    if (getActivity() instanceof CarRegisterActivity){
      ((CarRegisterActivity) getActivity()).showLocationFragment();
    }
  }

  @Override
  public void showLoading() {
    if (getActivity() instanceof CarRegisterActivity) {
      ((CarRegisterActivity) getActivity()).showLoading("");
    }
  }

  /**
   * Replaces a slot's add icon and title with the uploaded local file, showing the slot's own
   * placeholder while the file loads.
   */
  @Override
  public void showPhoto(File file, CarPhotoType carPhotoType) {
    // Any exception, such as a missing tagged child, is only logged, so a broken slot cannot crash
    // the presenter callback.
    try {
      getPhotoContainer(carPhotoType).findViewWithTag("add").setVisibility(View.INVISIBLE);
      getPhotoContainer(carPhotoType).findViewWithTag("title").setVisibility(View.INVISIBLE);
      ImageView imageView = (ImageView) getPhotoContainer(carPhotoType).findViewWithTag("image");
      // This default covers MAIN; the switch overrides it for the other three types.
      int imagePlaceholder = R.drawable.btn_insertphoto_01;

      switch (carPhotoType) {
        case BACK:
          imagePlaceholder = R.drawable.btn_insertphoto_02;
          break;
        case INSIDE:
            imagePlaceholder = R.drawable.btn_insertphoto_03;
          break;
        case OTHER:
          imagePlaceholder = R.drawable.btn_insertphoto_04;
          break;
      }
      ExtensionKt.loadFileWithRoundedCorners(imageView, file, imagePlaceholder);
    } catch (Exception ex){
      Log.w("putImage", "putImage excetpion()");
    }
  }

  /**
   * Shows the slot's spinner and dims its image to 0.6 alpha while loading, then restores full
   * alpha; unlike showPhoto there is no catch, so a missing tag or an unmapped type throws here.
   */
  @Override
  public void setPhotoLoading(CarPhotoType photoType, boolean isLoading) {
    ViewGroup container = getPhotoContainer(photoType);
    container.findViewWithTag("progress")
        .setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    container.findViewWithTag("image").setAlpha(isLoading ? 0.6f : 1);
  }

  /**
   * Each of the four slot taps starts the same permission-then-chooser flow for its own photo
   * type.
   */
  @OnClick
  void addMainPhoto() {
    requestPhotoFromSource(CarPhotoType.MAIN);
  }

  @OnClick
  void addRearSidePhoto() {
    requestPhotoFromSource(CarPhotoType.BACK);
  }

  @OnClick
  void addPanelPhoto() {
    requestPhotoFromSource(CarPhotoType.INSIDE);
  }

  @OnClick
  void addOtherDetailPhoto() {
    requestPhotoFromSource(CarPhotoType.OTHER);
  }

  /**
   * Checks the description and car first, then photos. A bad description or a missing car id gives
   * ALL when there are also no photos, else DESC; only a valid description and car with no photos
   * gives PHOTO. Example: text filled, car id set, no photo → PHOTO; empty text and one photo →
   * DESC.
   */
  @OnClick
  void savePhotos() {
    if (hasInvalidDescription() || car == null || TextUtils.isEmpty(car.getCarID())) {
      if (!presenter.hasPhotos()) {
        showMissingInfoDialog(MissingInfo.ALL);
      }else{
        showMissingInfoDialog(MissingInfo.DESC);
      }
    } else if (!presenter.hasPhotos()) {
      showMissingInfoDialog(MissingInfo.PHOTO);
    } else {
      submitCarDescription();
    }
  }

  /**
   * Null editor text is treated as an empty string before the presenter's not-empty check.
   */
  private boolean hasInvalidDescription() {
    String description = "";
    if (textboxCarDescription.getText() != null) {
      description = textboxCarDescription.getText().toString();
    }

    return !presenter.validateNotEmpty(description).isValid();
  }

  /**
   * Each call creates a new dialog and adds its confirm subscription to disposables, so
   * subscriptions from earlier dialogs remain until onDestroyView clears the container.
   */
  private void showMissingInfoDialog(MissingInfo missingInfo) {
    carInfoDialog = CustomCarInfoDialog.newInstance(missingInfo);
    disposables
        .add(
            carInfoDialog.observeConfirm().subscribe(this::onMissingInfoConfirmed)
        );
    ExtensionKt.showDialogAllowingStateLoss(this, carInfoDialog, "customCarInfoDialog");
  }

  /**
   * Confirming submits whatever description is present, even an empty one, provided the car has an
   * id.
   */
  private void onMissingInfoConfirmed(Unit unit) throws Exception {
    submitCarDescription();
  }

  /**
   * Maps each photo type to its slot view; any type without a slot throws
   * IllegalArgumentException.
   */
  private ViewGroup getPhotoContainer(CarPhotoType carPhotoType) {
    switch (carPhotoType) {
      case INSIDE:
        return panelImageContainer;
      case BACK:
        return rearSideImageContainer;
      case OTHER:
        return otherDetailImageContainer;
      case MAIN:
        return mainImageContainer;
      default:
        throw new IllegalArgumentException("Invalid CarPhotoType " + carPhotoType);
    }
  }

  /**
   * Without an activity the tap is ignored. If camera or read-storage permission is missing,
   * camera, read and write storage are requested under code 300, and the chooser opens later from
   * onRequestPermissionsResult; otherwise it opens directly.
   */
  private void requestPhotoFromSource(CarPhotoType carPhotoType) {
    if (getActivity() == null) {
      return;
    }
    if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
            != PermissionChecker.PERMISSION_GRANTED
            || PermissionChecker.checkSelfPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)
            != PermissionChecker.PERMISSION_GRANTED) {
      // Remember the requested slot so the picker can use it once permission is granted
      photoTypeOrdinal = carPhotoType.ordinal();
      String[] permissions = new String[] {
              Manifest.permission.CAMERA,
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE };
      requestPermissions(permissions, 300);
    } else {
      easyImage.openChooser(this);
      // Recording the slot after opening the chooser still works because the chooser's result
      // arrives later through onActivityResult.
      photoTypeOrdinal = carPhotoType.ordinal();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every activity result is handed to EasyImage after nonEmptyDataIntent has processed the
    // intent.
    super.onActivityResult(requestCode, resultCode, data);
    try {
      data = ExtensionKt.nonEmptyDataIntent(data);
      easyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
        @Override
        public void onImagePickerError(Throwable error, MediaSource source) {
          super.onImagePickerError(error, source);

          Toast.makeText(
              getActivity(), getString(R.string.pick_image_error), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onMediaFilesPicked(MediaFile[] mediaFiles, MediaSource source) {
          // The slot comes from the ordinal saved at tap time; only the first file is used,
          // matching the single-selection chooser built in onAttach.
          CarPhotoType photoType = CarPhotoType.fromOrdinal(photoTypeOrdinal);
          File file = mediaFiles[0].getFile();
          presenter.uploadCarImage(file, photoType);
        }
      });
    } catch (Exception ex){
      // Failures here are only logged; unlike onImagePickerError, no toast is shown.
      Log.w("handleActivityResult","error()");
    }
  }

  @Override
  public void onAttach(Context context) {
    // The chooser offers camera and gallery, copies images into a public gallery folder named
    // after the app and returns one file per pick.
    final EasyImage.Builder easyImageBuilder = new EasyImage.Builder(context);
    easyImageBuilder.setChooserTitle(getString(R.string.choose_an_option));
    easyImageBuilder.setChooserType(ChooserType.CAMERA_AND_GALLERY);
    easyImageBuilder.setCopyImagesToPublicGalleryFolder(true);
    easyImageBuilder.setFolderName(getString(R.string.app_name));
    easyImageBuilder.allowMultiple(false);

    easyImage = easyImageBuilder.build();

    // Injection runs only under BrivomexApplication. In any other application the injected fields
    // stay null, and the tracker call in onViewCreated would throw.
    if (getActivity() != null && getActivity().getApplication() instanceof BrivomexApplication) {
      DaggerRegisterCarPicturesComponent.builder()
          .component(((BrivomexApplication) getActivity().getApplication()).getComponent())
          .module(new RegisterCarPicturesModule())
          .build()
          .inject(this);
    }

    // The chooser and the injected fields are in place before the superclass callback runs.
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Lives for the whole fragment and is reused across view recreations.
    disposables = new CompositeDisposable();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_car_register_pictures, container, false);
    // Binding here comes before onViewCreated, which reads the bound views.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroy() {
    // Both dialogs are dismissed so neither outlives the fragment; only permissionDialog is reset
    // to null.
    if (permissionDialog != null && permissionDialog.isShowing()) {
      permissionDialog.dismiss();
      permissionDialog = null;
    }

    if (carInfoDialog != null) {
      ExtensionKt.dismissQuietly(carInfoDialog);
    }

    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // Drops every view-bound subscription: focus, text changes and missing-info dialog confirms. A
    // cleared CompositeDisposable stays usable for subscriptions added when the view is recreated.
    if (disposables != null && !disposables.isDisposed()) {
      disposables.clear();
    }

    // Unbinding releases the bound view references, so the bound fields cannot be used again until
    // the next onCreateView.
    unbinder.unbind();

    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Only the first result, the camera grant, decides. Granted opens the chooser for the slot saved
   * before the request. On the first camera denial the flag is stored and no dialog is shown; on a
   * later denial, once the system no longer offers a rationale, a dialog links to app settings.
   * Example: first deny → flag saved; a later deny after "don't ask again" → settings dialog.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if(requestCode == 300) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
        easyImage.openChooser(this);
      } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
        // Reads the flag recording that an earlier camera denial has been seen.
        boolean shouldShowPermissionDeniedDialog = sharedPreferences.getBoolean(Manifest.permission.CAMERA, false);
        if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && shouldShowPermissionDeniedDialog) {
          showPermissionDialog(
                  getString(R.string.permission_camera_title), getString(R.string.we_need_permission_to_camera));
        }
        if(!shouldShowPermissionDeniedDialog){
          sharedPreferences.edit().putBoolean(Manifest.permission.CAMERA, true).apply();
        }
      }
    }

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The car must be read from the host before setupDescriptionBox and showExistingPhotos, which
    // both use it.
    super.onViewCreated(view, savedInstanceState);

    // This hides the host's loading dialog.
    hideLoading();

    analyticsEvent = new VisitEvent(getString(R.string.signup_car_photos_screen));
    tracker.track(analyticsEvent, getActivity());

    // setNestedScrollingEnabled exists only from Lollipop, hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      scrollView.setNestedScrollingEnabled(true);
    }
    scrollView.setSmoothScrollingEnabled(true);

    if (getActivity() instanceof CarRegisterActivity) {
      car = ((CarRegisterActivity) getActivity()).getCar();
    } else {
      car = null;
    }

    setupDescriptionBox();
    showExistingPhotos();
  }

  /**
   * The positive button opens this app's settings page; the negative one only dismisses.
   */
  private void showPermissionDialog(String title, String message) {
    permissionDialog = createPermissionDialog(title,  message,
        (dialog, which) -> openAppSettings(dialog, which),
        (dialog, which) -> dialog.dismiss());
  }


  /**
   * Opens the system details screen for this package as a new task kept out of history and
   * recents; without an activity nothing happens.
   */
  private void openAppSettings(DialogInterface dialog, int which) {
    if (getActivity() != null) {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      getActivity().startActivity(intent);
    }
  }

  /**
   * Caps input at 500 characters and lets the field scroll its own text. Focus clears the hint
   * while editing and restores it on leaving, and any non-empty text hides the error message.
   */
  private void setupDescriptionBox() {
    textboxCarDescription.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
    textboxCarDescription.setMovementMethod(new ScrollingMovementMethod());

    disposables.add(
        RxView.focusChanges(textboxCarDescription)
            .map(this::updateDescriptionHint)
            .subscribe()
    );

    disposables.add(
        RxTextView.afterTextChangeEvents(textboxCarDescription)
            .filter(event -> event.editable() != null)
            .map(event -> event.editable())
            .map(editable -> editable)
            .filter(editable -> editable.length() > 0)
            .map(this::hideErrorMessage)
            .subscribe()
    );

    // Prefilling comes after the text subscription, so a stored description also hides the error
    // message.
    if (car != null && !TextUtils.isEmpty(car.getDescription())) {
      textboxCarDescription.setText(car.getDescription());
    }
  }

  /**
   * Returns the focus flag unchanged so the method can serve as a map step in the focus stream.
   */
  Boolean updateDescriptionHint(Boolean hasFocus) throws Exception {
    if (hasFocus) {
      textboxCarDescription.setHint("");
    } else {
      textboxCarDescription.setHint(R.string.desc_photo_textbox_hint);
    }

    return hasFocus;
  }

  /**
   * Returns its input unchanged so the method fits the text-change stream.
   */
  Editable hideErrorMessage(Editable editable) throws Exception {
    msgError.setVisibility(View.INVISIBLE);
    return editable;
  }

  /**
   * Does nothing without a car or car id; otherwise sends the id, the description (empty if the
   * text is null) and the user id to the presenter.
   */
  private void submitCarDescription() {
    if (car != null && car.getCarID() != null) {
      String description = "";
      if (textboxCarDescription.getText() != null) {
        description = textboxCarDescription.getText().toString();
      }

      presenter.saveCarPictures(car.getCarID(), description, userPreferences.getUserId());
    }
  }

  /**
   * Tints all four spinners. Then, for each photo group the car already has, it calls
   * presenter.markReady (up to four times in total), hides the slot's add icon and title, and
   * loads the entry keyed "600x400" with that slot's placeholder. A car with no photos leaves
   * every slot empty.
   */
  private void showExistingPhotos() {
    Drawable indeterminateDrawable = mainImageProgress.getIndeterminateDrawable();
    indeterminateDrawable.setColorFilter(slateGreyColor, PorterDuff.Mode.SRC_IN);

    indeterminateDrawable = rearSideImageProgress.getIndeterminateDrawable();
    indeterminateDrawable.setColorFilter(slateGreyColor, PorterDuff.Mode.SRC_IN);

    indeterminateDrawable = panelImageProgress.getIndeterminateDrawable();
    indeterminateDrawable.setColorFilter(slateGreyColor, PorterDuff.Mode.SRC_IN);

    indeterminateDrawable = otherImageProgress.getIndeterminateDrawable();
    indeterminateDrawable.setColorFilter(slateGreyColor, PorterDuff.Mode.SRC_IN);

    // The tinting above runs even when there is nothing to show.
    if (car == null || car.getCarPhotos() == null){
      return;
    }

    CarImageThumbs carImages = car.getCarPhotos();
    if (carImages.getMainPhotos() != null &&
        carImages.getMainPhotos().getPhotos() != null){
      presenter.markReady();
      ViewGroup viewGroup = getPhotoContainer(CarPhotoType.MAIN);
      ImageView imageView = viewGroup.findViewWithTag("image");
      viewGroup.findViewWithTag("add").setVisibility(View.INVISIBLE);
      viewGroup.findViewWithTag("title").setVisibility(View.INVISIBLE);
      String url = carImages.getMainPhotos().getPhotos().get("600x400");
      ExtensionKt.loadWithRoundedCorners(imageView, url, R.drawable.btn_insertphoto_01);
    }

    if (carImages.getBackPhotos() != null &&
        carImages.getBackPhotos().getPhotos() != null){
      presenter.markReady();
      ViewGroup viewGroup = getPhotoContainer(CarPhotoType.BACK);
      final ImageView imageView = viewGroup.findViewWithTag("image");
      viewGroup.findViewWithTag("add").setVisibility(View.INVISIBLE);
      viewGroup.findViewWithTag("title").setVisibility(View.INVISIBLE);
      final String url = carImages.getBackPhotos().getPhotos().get("600x400");
      ExtensionKt.loadWithRoundedCorners(imageView, url, R.drawable.btn_insertphoto_02);
    }

    if (carImages.getInsidePhotos() != null &&
        carImages.getInsidePhotos().getPhotos() != null){
      presenter.markReady();
      ViewGroup viewGroup = getPhotoContainer(CarPhotoType.INSIDE);
      final ImageView imageView = viewGroup.findViewWithTag("image");
      viewGroup.findViewWithTag("add").setVisibility(View.INVISIBLE);
      viewGroup.findViewWithTag("title").setVisibility(View.INVISIBLE);
      final String url = carImages.getInsidePhotos().getPhotos().get("600x400");
      ExtensionKt.loadWithRoundedCorners(imageView, url, R.drawable.btn_insertphoto_03);
    }

    if (carImages.getOtherPhotos() != null &&
        carImages.getOtherPhotos().getPhotos() != null){
      presenter.markReady();
      ViewGroup viewGroup = getPhotoContainer(CarPhotoType.OTHER);
      final ImageView imageView = viewGroup.findViewWithTag("image");
      viewGroup.findViewWithTag("add").setVisibility(View.INVISIBLE);
      viewGroup.findViewWithTag("title").setVisibility(View.INVISIBLE);
      final String url = carImages.getOtherPhotos().getPhotos().get("600x400");
      ExtensionKt.loadWithRoundedCorners(imageView, url, R.drawable.btn_insertphoto_04);
    }
  }

  /**
   * Builds and shows a dialog offering to open the app settings.
   * Returns null when the activity is missing or finishing.
   */
  private AlertDialog createPermissionDialog(String title, String body, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickCancelListener) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      if (title != null && !title.equals(""))
        builder.setTitle(title);

      builder.setMessage(body)
          .setCancelable(true);

      builder.setNegativeButton("Agora não", onClickCancelListener);
      builder.setPositiveButton("Abrir configurações", onClickListener);
      AlertDialog alert = builder.create();
      alert.show();
      return alert;
    } else {
      return null;
    }
  }
}
