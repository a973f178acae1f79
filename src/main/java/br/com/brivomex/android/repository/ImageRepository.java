/*
 * Contract for uploading a Bitmap and receiving the service's GenericImageResponse as an
 * Observable.
 */
package br.com.brivomex.android.repository;

import android.graphics.Bitmap;

import br.com.brivomex.android.model.GenericImageResponse;

import io.reactivex.Observable;

public interface ImageRepository {
    Observable<GenericImageResponse> uploadImage(String key, Bitmap image);
}
