/*
 * Presenter contract for the car pictures and description screen: it validates the description
 * text, uploads each photo by type, tracks whether photos exist, and saves the pictures together
 * with the description for a car.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.presenter;

import br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui.RegisterCarPicturesView;
import br.com.brivomex.android.model.CarPhotoType;
import br.com.brivomex.android.validator.ValidationStatus;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.io.File;

public interface RegisterCarPicturesPresenter extends MvpPresenter<RegisterCarPicturesView> {

    ValidationStatus validateNotEmpty(String description);

    void saveCarPictures(String carID, String description, String token);

    void uploadCarImage(File file, CarPhotoType type);

    boolean hasDefaultPhotos();

    boolean hasPhotos();

    void markReady();
}
