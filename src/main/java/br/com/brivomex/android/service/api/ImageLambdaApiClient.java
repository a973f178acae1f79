/*
 * Retrofit interface that uploads images as JSON request bodies to versioned endpoints, one
 * endpoint per kind of image. Profile uploads return a Flowable and the others return Observables.
 * Callers subscribe to send each request.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.CarImageResponse;
import br.com.brivomex.android.model.GenericImageResponse;
import br.com.brivomex.android.model.ImageRequestWrapper;
import br.com.brivomex.android.model.MeerkatImageRequestWrapper;
import br.com.brivomex.android.model.ProfileImageResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ImageLambdaApiClient {

    @POST("/v1/profile")
    Flowable<ProfileImageResponse> uploadProfileImage(@Body ImageRequestWrapper imageRequestWrapper);

    @POST("/v1/cnh")
    Observable<GenericImageResponse> uploadCnhImage(@Body ImageRequestWrapper imageRequestWrapper);

    @POST("/v1/car")
    Observable<CarImageResponse> uploadCarImage(@Body ImageRequestWrapper imageRequestWrapper);

    /**
     * This method shares the /v1/generic path with uploadGenericImage. The two differ only in the
     * wrapper type sent as the body.
     */
    @POST("/v1/generic")
    Observable<GenericImageResponse> uploadMeerkatGenericImage(@Body MeerkatImageRequestWrapper meerkatImageRequestWrapper);

    @POST("/v1/generic")
    Observable<GenericImageResponse> uploadGenericImage(@Body ImageRequestWrapper imageRequestWrapper);
}
