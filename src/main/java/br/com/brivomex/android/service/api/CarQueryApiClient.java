/*
 * Retrofit interface for read-only car data. Most endpoints share the v1 Accept header through
 * HEADERS. Reference lists return Call, which CarQueryServiceImpl enqueues with callbacks, while
 * per-car and per-partner lookups return RxJava Observables.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.CarColor;
import br.com.brivomex.android.model.CarFeature;
import br.com.brivomex.android.model.CarFuelType;
import br.com.brivomex.android.model.CarInsuranceCompany;
import br.com.brivomex.android.model.CarType;
import br.com.brivomex.android.model.CarsList;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.model.InactiveReasons;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CarQueryApiClient {

    String HEADERS = "Accept: application/vnd.car.carhub.v1+json";

    /**
     * The same path as getInsuranceCompanies, exposed as an Observable for reactive callers.
     */
    @GET("/cars/insurance")
    @Headers(HEADERS)
    Observable<List<CarInsuranceCompany>> getInsuranceCompanyList();

    @GET("/cars/inactiveReasons")
    @Headers(HEADERS)
    Observable<InactiveReasons> getInactiveReasons();

    @GET("/cars/{carID}")
    @Headers(HEADERS)
    Observable<DefaultCarResponse> getCar(@Path("carID") String carId);

    @GET("/cars/fuelType")
    @Headers(HEADERS)
    Call<List<CarFuelType>> getFuelTypes();

    @GET("/cars/specialFeatures")
    @Headers(HEADERS)
    Call<List<CarFeature>> getSpecialFeatures();

    @GET("/cars/color")
    @Headers(HEADERS)
    Call<List<CarColor>> getColors();

    @GET("/cars/features")
    @Headers(HEADERS)
    Call<List<CarFeature>> getFeatures();

    /**
     * masked is always sent as a true or false query value.
     */
    @GET("/cars/partner/{partnerID}")
    @Headers(HEADERS)
    Observable<CarsList> getPartnerCars(@Path("partnerID") String partnerId, @Query("masked") boolean isMasked);

    /**
     * The Call variant of /cars/insurance, used by CarQueryServiceImpl.getInsuranceCompanies.
     */
    @GET("/cars/insurance")
    @Headers(HEADERS)
    Call<List<CarInsuranceCompany>> getInsuranceCompanies();

    @GET("/cars/type")
    @Headers(HEADERS)
    Call<List<CarType>> getCarTypes();

}
