/*
 * Retrofit interface for car search. It covers location-based collection listings, a single
 * collection, car details and filtered car search. Every method sends the match v1 Accept header
 * and returns an Observable.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.CarCollection;
import br.com.brivomex.android.model.CarMatch;
import br.com.brivomex.android.model.CarMatchDetails;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SearchService {

    @GET("/collections")
    @Headers("Accept: application/vnd.match.brivomex.v1+json")
    Observable<List<CarCollection>> getCollections(@Query("latitude") final double latitude,
                                                   @Query("longitude") final double longitude);

    @GET("/cars/{carID}")
    @Headers("Accept: application/vnd.match.brivomex.v1+json")
    Observable<CarMatchDetails> getCarDetails(@Path("carID") String id);

    /**
     * The boxed parameters maxPrice, minSeats and maxSeats may be null, and Retrofit then leaves
     * that parameter out of the query. The list parameters repeat their key once per element, so
     * carType A and B become carType=A&carType=B. The primitive parameters latitude, longitude,
     * distance and bookingPackage are always sent.
     */
    @GET("/cars-filter")
    @Headers("Accept: application/vnd.match.brivomex.v1+json")
    Observable<List<CarMatch>> searchCars(@Query("latitude") double latitude,
                                          @Query("longitude") double longitude,
                                          @Query("distance") double distance,
                                          @Query("maxPrice") Double maxPrice,
                                          @Query("minSeats") Integer minSeats,
                                          @Query("maxSeats") Integer maxSeats,
                                          @Query("carType") List<String> carType,
                                          @Query("carTransmission") List<String> carTransmission,
                                          @Query("bookingPackage") boolean bookingPackage,
                                          @Query("startDate") String startDate,
                                          @Query("endDate") String endDate);

    /**
     * This method takes the same coordinates as getCollections, alongside the collection id in the
     * path.
     */
    @GET("/collections/{collectionId}")
    @Headers("Accept: application/vnd.match.brivomex.v1+json")
    Observable<CarCollection> getCollection(@Path("collectionId") String collectionId,
                                            @Query("latitude") double latitude,
                                            @Query("longitude") double longitude);


}
