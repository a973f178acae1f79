/*
 * The contract the car pictures presenter uses to drive the screen: show each picture by
 * CarPhotoType, toggle its progress, toggle general loading, and report success or errors.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui;

import br.com.brivomex.android.model.CarPhotoType;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.io.File;

public interface RegisterCarPicturesView extends MvpView {

  void showSaveSuccess();

  void showPhoto(File image, CarPhotoType photoType);

  void setPhotoLoading(CarPhotoType photoType, boolean isLoadingVisible);

  void showError();

  void hideLoading();

  void showUploadError();

  void showLoading();
}
