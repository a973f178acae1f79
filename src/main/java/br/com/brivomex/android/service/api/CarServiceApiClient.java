/*
 * Retrofit interface for updating cars: address, features, description, photos, price, mileage
 * limit, advertising status, pre-registration and general data. Most calls put the car id in the
 * path, the acting user in a userID query parameter and the payload in a JSON body. The three
 * methods used by CarServiceImpl return Call; the others return RxJava Observables. All but
 * advertiseCar send the v1 media type through HEADERS.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.CarDataDTO;
import br.com.brivomex.android.model.CarDescription;
import br.com.brivomex.android.model.CarKmLimitRequest;
import br.com.brivomex.android.model.CarLeadDTO;
import br.com.brivomex.android.model.CarPictures;
import br.com.brivomex.android.model.CarStatusRequest;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.model.DefaultCarResponseWithErrors;
import br.com.brivomex.android.model.DefaultResponse;
import br.com.brivomex.android.model.SelectedCarAddress;
import br.com.brivomex.android.model.SelectedCarFeatures;
import br.com.brivomex.android.model.SelectedCarPrice;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CarServiceApiClient {

    /**
     * A compile-time constant, so it can be referenced from annotations.
     */
    String HEADERS = "Accept: application/vnd.car.carhub.v1+json";

    /**
     * For example, carId "c1", userId "u1" and an address give PUT /cars/c1/address?userID=u1 with
     * the address as JSON.
     */
    @PUT("/cars/{carID}/address")
    @Headers(HEADERS)
    Call<DefaultCarResponse> updateAddress(@Path("carID") String carId, @Query("userID") String userId,
            @Body SelectedCarAddress address);

    /**
     * Both the path and the Accept header use v2 here. The response is a DefaultResponse rather
     * than a DefaultCarResponse.
     */
    @PUT("/cars/v2/{carID}/advertise")
    @Headers("Accept: application/vnd.car.carhub.v2+json")
    Observable<DefaultResponse> advertiseCar(@Path("carID") String carId,
            @Body CarStatusRequest carStatusRequest);

    /**
     * Retrofit binds arguments by their annotations, so this different parameter order affects
     * only callers.
     */
    @PUT("/cars/{carID}/description")
    @Headers(HEADERS)
    Observable<DefaultCarResponse> updateDescription(@Path("carID") String carId,
            @Body CarDescription carDescription, @Query("userID") String userId);

    @PUT("/cars/{carID}/features")
    @Headers(HEADERS)
    Call<DefaultCarResponse> updateFeatures(@Path("carID") String carId, @Query("userID") String userId,
            @Body SelectedCarFeatures features);

    /**
     * No userID query is sent for the mileage-limit change.
     */
    @PUT("/cars/{carID}/mileage-limit")
    @Headers(HEADERS)
    Observable<DefaultResponse> updateMileageLimit(@Path("carID") String carId,
            @Body CarKmLimitRequest carKmLimitRequest);

    /**
     * Here the body comes first in the parameter list.
     */
    @PUT("/cars/{carID}/photos")
    @Headers(HEADERS)
    Observable<DefaultCarResponse> updatePhotos(@Body CarPictures carPictures, @Path("carID") String carId,
            @Query("userID") String userId);

    @PUT("/cars/{carID}/price")
    @Headers(HEADERS)
    Observable<DefaultCarResponse> updatePrice(@Path("carID") String carId, @Query("userID") String userId,
            @Body SelectedCarPrice selectedCarPrice);

    /**
     * A POST with no car id, since the car is not yet registered. The response type also carries
     * errors.
     */
    @POST("/cars/preRegister")
    @Headers(HEADERS)
    Observable<DefaultCarResponseWithErrors> preRegisterCar(@Query("userID") String userId,
            @Body CarLeadDTO carLeadDTO);

    /**
     * The path includes v1 but uses the same v1 media type as the other endpoints.
     */
    @PUT("/cars/v1/{carID}")
    @Headers(HEADERS)
    Call<DefaultCarResponse> updateCarData(@Path("carID") String carId, @Query("userID") String userId,
            @Body CarDataDTO carData);

}
