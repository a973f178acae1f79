package br.com.brivomex.android.driverLicenseRegister.ui.fragment;

import br.com.brivomex.android.model.GenericImageResponse;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Screen contract: loading dialog, picture area, success, and save and image upload errors.
 */
public interface DriverLicenseView extends MvpView {

    void hideLoading();
    void clearPicture();
    void showLoading();
    void showSuccess();

    void onImageUploaded(GenericImageResponse imageResponse);

    void onImageUploadFailed();
    void showImageUploadError();

    void showSaveError();
}
