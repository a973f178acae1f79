/*
 * Connects a DriverLicenseFormFragment to the views of a layout it has inflated. The constructor
 * looks up eighteen views, stores them in the fragment's fields, and attaches click handlers to
 * four views that call fragment methods. unbind undoes both, and may run only once per binding.
 * The four click views are also kept in this object's own fields, because only one of them is a
 * fragment field and unbind needs all four to remove their listeners.
 */
package br.com.brivomex.android.driverLicenseRegister.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class DriverLicenseFormFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private DriverLicenseFormFragment target;

  private View validateAndSaveView;

  private View captureCnhContainerView;

  private View cnhNumberHelpView;

  private View cnhSecurityCodeHelpView;

  /**
   * Each lookup throws an exception when the id is missing from source or the view is not of the
   * given class, and the quoted text names the field or method in that message. The layout must
   * therefore contain every id used here.
   */
  public DriverLicenseFormFragment_ViewBinding(final DriverLicenseFormFragment target, View source) {
    this.target = target;

    View view;
    target.licenseExpireDate = Utils.findRequiredViewAsType(source, R.id.licenseExpire, "field 'licenseExpireDate'", EditText.class);
    target.cnhNumber = Utils.findRequiredViewAsType(source, R.id.cnhNumber, "field 'cnhNumber'", EditText.class);
    target.cnhSecurityCode = Utils.findRequiredViewAsType(source, R.id.cnhCVV, "field 'cnhSecurityCode'", EditText.class);
    target.cnhNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.cnhNumberInputLayout, "field 'cnhNumberInputLayout'", TextInputLayout.class);
    target.cnhSecurityInputLayout = Utils.findRequiredViewAsType(source, R.id.cnhSecurityInputLayout, "field 'cnhSecurityInputLayout'", CustomTextInputLayout.class);
    target.expireDateTextInput = Utils.findRequiredViewAsType(source, R.id.expireDate, "field 'expireDateTextInput'", CustomTextInputLayout.class);
    // This view is both a field and a click target. It is looked up untyped first and then cast
    // for the field, while the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.captureCNHContainer, "field 'captureCnhContainer' and method 'captureDriverLicense'");
    target.captureCnhContainer = Utils.castView(view, R.id.captureCNHContainer, "field 'captureCnhContainer'", RelativeLayout.class);
    captureCnhContainerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap runs captureDriverLicense once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.captureDriverLicense();
      }
    });
    target.cnhPhotoTitle = Utils.findRequiredViewAsType(source, R.id.cnhPictureTitle, "field 'cnhPhotoTitle'", TextView.class);
    target.cnhPictureHelpTitle = Utils.findRequiredViewAsType(source, R.id.cnh_picture_help, "field 'cnhPictureHelpTitle'", TextView.class);
    target.cnhPictureUpload = Utils.findRequiredViewAsType(source, R.id.cnh_picture_upload, "field 'cnhPictureUpload'", ImageView.class);
    target.cnhPhotoTitleDone = Utils.findRequiredViewAsType(source, R.id.cnhPictureTitleDone, "field 'cnhPhotoTitleDone'", TextView.class);
    target.fileAttachedTitle = Utils.findRequiredViewAsType(source, R.id.fileAttachedTitle, "field 'fileAttachedTitle'", TextView.class);
    target.iconFileAttached = Utils.findRequiredViewAsType(source, R.id.iconFileAttached, "field 'iconFileAttached'", ImageView.class);
    target.cnhPictureTaken = Utils.findRequiredViewAsType(source, R.id.cnh_picture_taken, "field 'cnhPictureTaken'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.cnh_picture_progress, "field 'progressBar'", ProgressBar.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.cnh_success_state, "field 'successLayout'", ConstraintLayout.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", Button.class);
    target.descTxt = Utils.findRequiredViewAsType(source, R.id.descTxt, "field 'descTxt'", TextView.class);
    // This is only a click target with no matching fragment field, so the view is kept just here.
    view = Utils.findRequiredView(source, R.id.btn_detail_driver, "method 'validateAndSave'");
    validateAndSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.validateAndSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.cnhNumberHelp, "method 'cnhNumberHelp'");
    cnhNumberHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cnhNumberHelp();
      }
    });
    // Calls the fragment method under its own name, cnhSecutirtyCodeHelp.
    view = Utils.findRequiredView(source, R.id.cnhCVVHelp, "method 'cnhSecutirtyCodeHelp'");
    cnhSecurityCodeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cnhSecutirtyCodeHelp();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local first so that this.target can be cleared before the fields
    // are reset. A second call then sees null and throws.
    DriverLicenseFormFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears the fragment's view references so that it does not keep the destroyed view tree
    // alive.
    target.licenseExpireDate = null;
    target.cnhNumber = null;
    target.cnhSecurityCode = null;
    target.cnhNumberInputLayout = null;
    target.cnhSecurityInputLayout = null;
    target.expireDateTextInput = null;
    target.captureCnhContainer = null;
    target.cnhPhotoTitle = null;
    target.cnhPictureHelpTitle = null;
    target.cnhPictureUpload = null;
    target.cnhPhotoTitleDone = null;
    target.fileAttachedTitle = null;
    target.iconFileAttached = null;
    target.cnhPictureTaken = null;
    target.progressBar = null;
    target.successLayout = null;
    target.actionButton = null;
    target.descTxt = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the fragment.
    captureCnhContainerView.setOnClickListener(null);
    captureCnhContainerView = null;
    validateAndSaveView.setOnClickListener(null);
    validateAndSaveView = null;
    cnhNumberHelpView.setOnClickListener(null);
    cnhNumberHelpView = null;
    cnhSecurityCodeHelpView.setOnClickListener(null);
    cnhSecurityCodeHelpView = null;
  }
}
