/*
 * Wires a RegisterCarPicturesFragment to its inflated layout. The constructor looks up each
 * required view under source and stores it in the fragment's fields. It also attaches debounced
 * click listeners that call the fragment's add-photo and save methods, and reads one colour from
 * resources. unbind reverses this once: it clears the fragment's view fields and detaches the
 * listeners so the views stop referencing the fragment. The fragment must not touch those fields
 * before the constructor has run or after unbind.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterCarPicturesFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RegisterCarPicturesFragment target;

  /**
   * Each view that gets a click listener is kept in a field like this one so unbind can remove
   * that listener later.
   */
  private View addMainPhotoView;

  private View addPanelPhotoView;

  private View addRearSidePhotoView;

  private View addOtherDetailPhotoView;

  private View savePhotosView;

  public RegisterCarPicturesFragment_ViewBinding(final RegisterCarPicturesFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type; the quoted text names the field in that error.
    target.panelImageContainer = Utils.findRequiredViewAsType(source, R.id.panel_image_container, "field 'panelImageContainer'", RelativeLayout.class);
    target.mainImageContainer = Utils.findRequiredViewAsType(source, R.id.main_image_container, "field 'mainImageContainer'", RelativeLayout.class);
    target.otherDetailImageContainer = Utils.findRequiredViewAsType(source, R.id.other_detail_image_container, "field 'otherDetailImageContainer'", RelativeLayout.class);
    target.rearSideImageContainer = Utils.findRequiredViewAsType(source, R.id.rear_side_image_container, "field 'rearSideImageContainer'", RelativeLayout.class);
    target.mainImageProgress = Utils.findRequiredViewAsType(source, R.id.main_image_progress, "field 'mainImageProgress'", ProgressBar.class);
    target.rearSideImageProgress = Utils.findRequiredViewAsType(source, R.id.rear_side_image_progress, "field 'rearSideImageProgress'", ProgressBar.class);
    target.panelImageProgress = Utils.findRequiredViewAsType(source, R.id.panel_image_progress, "field 'panelImageProgress'", ProgressBar.class);
    target.otherImageProgress = Utils.findRequiredViewAsType(source, R.id.other_image_progress, "field 'otherImageProgress'", ProgressBar.class);
    target.textboxCarDescription = Utils.findRequiredViewAsType(source, R.id.car_description_edittext, "field 'textboxCarDescription'", AppCompatEditText.class);
    target.msgError = Utils.findRequiredViewAsType(source, R.id.msg_error, "field 'msgError'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_main, "field 'scrollView'", ScrollView.class);
    // The local view is reused for each button, so it is also copied into a field, because unbind
    // needs it after the constructor returns.
    view = Utils.findRequiredView(source, R.id.add_main_photo_button, "method 'addMainPhoto'");
    addMainPhotoView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap starts addMainPhoto only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMainPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_panel_photo_button, "method 'addPanelPhoto'");
    addPanelPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPanelPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rear_side_photo_button, "method 'addRearSidePhoto'");
    addRearSidePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRearSidePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_other_detail_photo_button, "method 'addOtherDetailPhoto'");
    addOtherDetailPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOtherDetailPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_photos_button, "method 'savePhotos'");
    savePhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savePhotos();
      }
    });
    // The colour is resolved with the source view's context through ContextCompat, which works the
    // same way across API levels.
    target.slateGreyColor = ContextCompat.getColor(source.getContext(), R.color.SlateGray);
  }

  @Override
  public void unbind() {
    RegisterCarPicturesFragment target = this.target;
    // A second call finds target already null and fails here rather than touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above reject any later call.
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without keeping the
    // old views alive.
    target.panelImageContainer = null;
    target.mainImageContainer = null;
    target.otherDetailImageContainer = null;
    target.rearSideImageContainer = null;
    target.mainImageProgress = null;
    target.rearSideImageProgress = null;
    target.panelImageProgress = null;
    target.otherImageProgress = null;
    target.textboxCarDescription = null;
    target.msgError = null;
    target.scrollView = null;

    // Each listener closes over target, so it is detached before the view reference is dropped.
    addMainPhotoView.setOnClickListener(null);
    addMainPhotoView = null;
    addPanelPhotoView.setOnClickListener(null);
    addPanelPhotoView = null;
    addRearSidePhotoView.setOnClickListener(null);
    addRearSidePhotoView = null;
    addOtherDetailPhotoView.setOnClickListener(null);
    addOtherDetailPhotoView = null;
    savePhotosView.setOnClickListener(null);
    savePhotosView = null;
  }
}
