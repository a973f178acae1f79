package br.com.brivomex.android.driverLicenseRegister.ui.fragment;

import br.com.brivomex.android.model.GenericImageResponse;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Screen contract: one error method per form input, plus image, loading and success states.
 */
public interface DriverLicenseView extends MvpView {

    void showCnhNumberError();
    void showSecurityCodeError();
    void showExpireDateError();
    void showCaptureError();

    void onImageUploaded(GenericImageResponse imageResponse);

    void hideLoading();
    void showLoading();

    void showSuccess();
}
