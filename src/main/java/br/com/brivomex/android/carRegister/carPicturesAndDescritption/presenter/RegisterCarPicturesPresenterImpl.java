/*
 * Implements that contract on a Mosby base presenter, keeping one map of uploaded image links per
 * photo type that uploads fill and the save sends. Each upload shows the local file, marks that
 * type as loading, and on a response stores its sized links and clears the loading flag. Saving
 * first posts the link map, and only when that response has no error message does it post the
 * description, so the description save follows a successful pictures save. View calls go through
 * ifViewAttached, so results arriving after the view detaches are dropped.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.presenter;

import br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui.RegisterCarPicturesView;
import br.com.brivomex.android.domain.interactor.DefaultObserver;
import br.com.brivomex.android.domain.interactor.SaveCarDescritptionUseCase;
import br.com.brivomex.android.domain.interactor.SaveCarPicturesMetadataUseCase;
import br.com.brivomex.android.domain.interactor.UploadCarImageUseCase;
import br.com.brivomex.android.model.CarDescription;
import br.com.brivomex.android.model.CarImageResponse;
import br.com.brivomex.android.model.CarPhotoType;
import br.com.brivomex.android.model.CarPictures;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.util.ExtensionKt;
import br.com.brivomex.android.validator.NotEmptyValidator;
import br.com.brivomex.android.validator.ValidationStatus;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RegisterCarPicturesPresenterImpl extends MvpBasePresenter<RegisterCarPicturesView> implements RegisterCarPicturesPresenter {
    private final UploadCarImageUseCase uploadCarImageUseCase;
    private final SaveCarDescritptionUseCase saveCarDescriptionUseCase;
    private final SaveCarPicturesMetadataUseCase saveCarPicturesMetadataUseCase;

    /**
     * Set only by markReady; it lets hasPhotos report true even while no link has been stored.
     */
    private boolean photosReady = false;
    // photo type name -> "photos" -> size -> image URL
    private Map<String, Map<String, Map<String, String>>> photoLinks = new HashMap<>(4);

    public RegisterCarPicturesPresenterImpl(UploadCarImageUseCase uploadCarImageUseCase, SaveCarDescritptionUseCase saveCarDescriptionUseCase, SaveCarPicturesMetadataUseCase saveCarPicturesMetadataUseCase) {
        this.uploadCarImageUseCase = uploadCarImageUseCase;
        this.saveCarDescriptionUseCase = saveCarDescriptionUseCase;
        this.saveCarPicturesMetadataUseCase = saveCarPicturesMetadataUseCase;

        // When ExtensionKt.isRunningTest() returns true, the MAIN entry is prefilled, so hasPhotos
        // and hasDefaultPhotos report true without any upload.
        if (ExtensionKt.isRunningTest()) fillDefaultPhotos();
    }

    /**
     * Uses the same seven size keys and the same "photos" level as storePhotoLinks, but with fixed
     * links and only under MAIN.
     */
    private void fillDefaultPhotos() {
        Map<String, String> photos = new HashMap<>();
        photos.put("80x80", "https://cdn.example/APP/2c92f700-2593-11e9-8602-1beb3da5d05c-80X80.jpg");
        photos.put("120x120", "https://cdn.example/APP/2c8a9290-2593-11e9-b558-d79d3be5529e-120X120.jpg");
        photos.put("150x150", "https://cdn.example/APP/2c833f90-2593-11e9-810e-537b5d0af59a-150X150.jpg");
        photos.put("200x200", "https://cdn.example/APP/2c7e0f70-2593-11e9-b90b-c1ff1ff5a45a-200X200.jpg");
        photos.put("300x200", "https://cdn.example/APP/2c827c40-2593-11e9-8d4c-31091fe04d10-300X200.jpg");
        photos.put("600x400", "https://cdn.example/APP/2c7f6f00-2593-11e9-b289-73f7ba32e430-600x400.jpg");
        photos.put("750x500", "https://cdn.example/APP/2c833f90-2593-11e9-b867-c31b12a6ae49-750X500.jpg");

        Map<String, Map<String, String>> map = new HashMap<>();
        map.put("photos", photos);
        photoLinks.put(CarPhotoType.MAIN.name(), map);
    }

    @Override
    public boolean hasDefaultPhotos() {
        try {
            // Walks MAIN, then "photos", then "80x80"; a missing level yields null and the next
            // call throws, which the catch turns into false. A real MAIN upload replaces this
            // entry, so afterwards the result is false unless its 80x80 link equals this exact
            // string.
            return photoLinks.get(CarPhotoType.MAIN.name()).get("photos").get("80x80").equals("https://cdn.example/APP/2c92f700-2593-11e9-8602-1beb3da5d05c-80X80.jpg");
        } catch (Exception ignored) {
            return false;
        }

    }

    @Override
    public boolean hasPhotos() {
        // True after markReady or once any photo type holds links; for example, a single stored
        // MAIN entry is enough.
        return photosReady || (photoLinks != null && !photoLinks.isEmpty());
    }

    /**
     * Copies the seven sized links of the response into a new map under "photos", so the caller
     * must make sure response.getLinks() is non-null. A null type discards the result, and a
     * second upload of the same type overwrites the first.
     */
    public void storePhotoLinks(CarImageResponse response, CarPhotoType type){
        Map<String, String> photos = new HashMap<>();
        photos.put("80x80", response.getLinks().getSize80x80());
        photos.put("120x120", response.getLinks().getSize120x120());
        photos.put("150x150", response.getLinks().getSize150x150());
        photos.put("200x200", response.getLinks().getSize200x200());
        photos.put("300x200", response.getLinks().getSize300x200());
        photos.put("600x400", response.getLinks().getSize600x400());
        photos.put("750x500", response.getLinks().getSize750x500());
        Map<String, Map<String, String>> map = new HashMap<>();
        map.put("photos", photos);
        if (type != null) photoLinks.put(type.name(), map);
    }

    @Override
    public ValidationStatus validateNotEmpty(String word) {
        // A new validator is built on each call, so no state carries over between checks.
        return new NotEmptyValidator().validate(word);
    }

    @Override
    public void saveCarPictures(String carID, String description, String token) {
        // Loading is hidden later only on an error path; on success the view gets showSaveSuccess
        // instead.
        ifViewAttached(RegisterCarPicturesView::showLoading);

        CarPictures carPictures = new CarPictures();
        carPictures.setCarId(carID);
        // Passes the presenter's own map rather than a copy, so it holds whatever uploads had
        // finished by the time of this call.
        carPictures.setMapCarImages(photoLinks);
        CarDescription carDescription = new CarDescription();
        carDescription.setCarId(carID);
        carDescription.setDescription(description);
        // The description and token travel inside the subscriber, so the second save can start
        // from its onNext once the pictures save succeeds.
        saveCarPicturesMetadataUseCase.execute(new CarPicturesSubscriber(carDescription, token), new SaveCarPicturesMetadataUseCase.Params(carPictures, token));
    }

    @Override
    public void uploadCarImage(File imageFile, CarPhotoType type) {
        // A null file is ignored, with no view update and no upload.
        if (imageFile != null) {
            ifViewAttached(carRegisterView -> {
                carRegisterView.showPhoto(imageFile, type);
                // The local file is shown before the upload starts, so the user sees the photo
                // while the loading flag for that type is on.
                carRegisterView.setPhotoLoading(type, true);
            });
            uploadCarImageUseCase.execute(new UploadCarImageSubscriber(type), new UploadCarImageUseCase.Params(imageFile));
        }
    }

    @Override
    public void markReady() {
        photosReady = true;
    }

    private class CarPicturesSubscriber extends DefaultObserver<DefaultCarResponse> {
        private final CarDescription carDescription;
        private final String carToken;

        private CarPicturesSubscriber(CarDescription carDescription, String carToken) {
            this.carDescription = carDescription;
            this.carToken = carToken;
        }

        @Override
        public void onNext(DefaultCarResponse response) {
            // A null error message counts as success and starts the description save; any message
            // stops the chain and shows an error.
            if (response.getErrorMessage() == null) {
                saveCarDescriptionUseCase.execute(new CarDescriptionSubscriber(), new SaveCarDescritptionUseCase.Params(carDescription, carToken));
            } else {
                ifViewAttached(carRegisterView -> {
                    carRegisterView.showError();
                    carRegisterView.hideLoading();
                });
            }
        }
    }

    private class CarDescriptionSubscriber extends DefaultObserver<DefaultCarResponse> {
        @Override
        public void onNext(DefaultCarResponse carResponse) {
            if (carResponse.getErrorMessage() == null) {
                // Save success is shown only after both saves succeed.
                ifViewAttached(RegisterCarPicturesView::showSaveSuccess);
            } else {
                ifViewAttached(carRegisterView -> {
                    carRegisterView.showError();
                    carRegisterView.hideLoading();
                });
            }
        }
    }

    private class UploadCarImageSubscriber extends DefaultObserver<CarImageResponse> {
        private final CarPhotoType photoType;

        UploadCarImageSubscriber(CarPhotoType photoType) {
            this.photoType = photoType;
        }

        @Override
        public void onNext(CarImageResponse carImageLinks) {
            // Both the response and its links must be present before storing, because
            // storePhotoLinks reads the links without checking them.
            if (carImageLinks != null && carImageLinks.getLinks() != null) {
                storePhotoLinks(carImageLinks, photoType);
                ifViewAttached(carRegisterView -> hideUploadProgress(carRegisterView));
            } else {
                ifViewAttached(carRegisterView -> hideProgressAndShowError(carRegisterView));
            }
        }

        private void hideUploadProgress(RegisterCarPicturesView carRegisterView) {
            carRegisterView.setPhotoLoading(photoType, false);
        }

        private void hideProgressAndShowError(RegisterCarPicturesView carRegisterView) {
            carRegisterView.setPhotoLoading(photoType, false);
            carRegisterView.showUploadError();
        }

        /**
         * A failed upload clears the loading flag for that photo type and shows the upload error,
         * the same as a response with no links.
         */
        @Override
        public void onError(Throwable exception) {
            ifViewAttached(carRegisterView -> hideProgressAndShowError(carRegisterView));
        }
    }
}
