/*
 * Presenter for the driver license form, driving two asynchronous use cases and reporting their
 * outcome back to the attached view. uploadImage compresses a bitmap to base64 JPEG and runs the
 * upload use case; addDriverLicense shows a loading state and runs the add use case. Each run gets
 * a fresh inner observer, whose callbacks reach the view only through ifViewAttached. Once
 * detachView has run, late results are therefore dropped instead of touching a gone view.
 * Expiry-date validation is synchronous and keeps no state between calls.
 */
package br.com.brivomex.android.driverLicenseRegister.presenter;

import android.graphics.Bitmap;

import br.com.brivomex.android.domain.interactor.AddDriverLicenseUseCase;
import br.com.brivomex.android.domain.interactor.DefaultObserver;
import br.com.brivomex.android.domain.interactor.UploadDriverLicenseImageUseCase;
import br.com.brivomex.android.driverLicenseRegister.ui.fragment.DriverLicenseView;
import br.com.brivomex.android.model.CnhCommand;
import br.com.brivomex.android.model.DefaultResponse;
import br.com.brivomex.android.model.GenericImageResponse;
import br.com.brivomex.android.model.ImageRequestWrapper;
import br.com.brivomex.android.util.image.ImageUtils;
import br.com.brivomex.android.validator.ExpireDateLicenseValidator;
import br.com.brivomex.android.validator.ValidationStatus;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public class DriverLicensePresenterImpl extends MvpBasePresenter<DriverLicenseView>
        implements DriverLicensePresenter {
    private final UploadDriverLicenseImageUseCase uploadUseCase;
    private final AddDriverLicenseUseCase addUseCase;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DriverLicensePresenterImpl(final UploadDriverLicenseImageUseCase uploadUseCase,
                                      final AddDriverLicenseUseCase addUseCase) {
        this.uploadUseCase = uploadUseCase;
        this.addUseCase = addUseCase;
    }

    @Override
    public ValidationStatus validateExpireDate(final String expireDate) {
        // A new validator is built on each call, so nothing carries over from one validation to
        // the next.
        final ExpireDateLicenseValidator expireDateLicenseValidator =
                new ExpireDateLicenseValidator();
        return expireDateLicenseValidator.validate(expireDate);
    }

    @Override
    public void addDriverLicense(final CnhCommand cnhCommand) {
        // Loading is shown before the use case starts; both onError and onNext of
        // AddDriverLicenseSubscriber hide it again.
        ifViewAttached(DriverLicenseView::showLoading);
        this.addUseCase.execute(new AddDriverLicenseSubscriber(),
                                new AddDriverLicenseUseCase.Params(cnhCommand));
    }

    @Override
    public void detachView() {
        // Disposables are released before the base class detaches the view, and after the detach
        // every ifViewAttached callback becomes a no-op.
        disposables.dispose();
        super.detachView();
    }

    @Override
    public void showImageUploadError() {
        ifViewAttached(DriverLicenseView::showImageUploadError);
    }

    @Override
    public void uploadImage(final Bitmap image) {
        final ImageRequestWrapper imageRequestWrapper = new ImageRequestWrapper();
        // Quality 75 on the 0 to 100 JPEG scale trades size for detail; the resulting base64
        // string is the only field set on the request wrapper.
        String imageBase64 =
                ImageUtils.compressToBase64WithQuality(image, Bitmap.CompressFormat.JPEG, 75);
        imageRequestWrapper.setImage(imageBase64);
        this.uploadUseCase.execute(new UploadDriverLicenseImageSubscriber(),
                                   new UploadDriverLicenseImageUseCase.Params(imageRequestWrapper));
    }


    private class UploadDriverLicenseImageSubscriber
            extends DefaultObserver<GenericImageResponse> {
        @Override
        public void onError(final Throwable throwable) {
            // A failed upload clears the taken picture so the user must capture a new one before
            // uploading again.
            ifViewAttached(view -> {
                view.clearPicture();
                view.onImageUploadFailed();
            });
        }

        @Override
        public void onNext(final GenericImageResponse genericImageResponse) {
            // A null response triggers no view callback at all, so the view is neither told of
            // success nor of failure.
            if (genericImageResponse != null) {
                // Success is decided only by the absence of an error message; a response carrying
                // any error message is treated like a thrown error.
                if (genericImageResponse.getErrorMessage() == null) {
                    ifViewAttached(view -> view.onImageUploaded(genericImageResponse));
                } else {
                    ifViewAttached(view -> {
                        view.clearPicture();
                        view.onImageUploadFailed();
                    });
                }
            }
        }
    }

    private class AddDriverLicenseSubscriber extends DefaultObserver<DefaultResponse> {

        @Override
        public void onError(final Throwable throwable) {
            ifViewAttached(view -> {
                view.hideLoading();
                view.showSaveError();
            });
        }

        @Override
        public void onNext(final DefaultResponse defaultResponse) {
            // Unlike the upload observer, a null response lands in the success branch here; only a
            // non-null response with an error message counts as a save failure.
            if (defaultResponse != null && defaultResponse.getErrorMessage() != null) {
                ifViewAttached(view -> {
                    view.hideLoading();
                    view.showSaveError();
                });
            } else {
                ifViewAttached(view -> {
                    view.hideLoading();
                    view.showSuccess();
                });
            }
        }
    }
}
