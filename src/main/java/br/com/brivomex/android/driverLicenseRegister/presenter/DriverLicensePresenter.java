/*
 * Contract between the driver license form view and its presenter: expiry-date validation, image
 * upload, saving the license and surfacing an upload error, with view attach and detach inherited
 * from MvpPresenter.
 */
package br.com.brivomex.android.driverLicenseRegister.presenter;

import android.graphics.Bitmap;

import br.com.brivomex.android.driverLicenseRegister.ui.fragment.DriverLicenseView;
import br.com.brivomex.android.model.CnhCommand;
import br.com.brivomex.android.validator.ValidationStatus;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface DriverLicensePresenter extends MvpPresenter<DriverLicenseView> {
    ValidationStatus validateExpireDate(String expireDate);

    void uploadImage(final Bitmap image);

    void addDriverLicense(CnhCommand cnhCommand);

    void showImageUploadError();
}
