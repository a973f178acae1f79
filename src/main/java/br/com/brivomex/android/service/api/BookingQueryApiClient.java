/*
 * Retrofit interface for read-only booking queries. Each method returns an RxJava Observable and
 * sends a vendor Accept header that selects the API version. Paths start with "/", so Retrofit
 * resolves them from the host root of the base URL.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingRejectReason;
import br.com.brivomex.android.model.BookingsDTO;
import br.com.brivomex.android.model.FareDetailsResponse;
import br.com.brivomex.android.model.UnavailablePeriodsAndBookings;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BookingQueryApiClient {

    @GET("/bookings/{bookingID}")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<Booking> getBooking(@Path("bookingID") String bookingId);

    /**
     * The v1 version is fixed in the path, while the header still selects the v1 media type.
     */
    @GET("/bookings/v1/partner/{partnerId}")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<BookingsDTO> getPartnerBookings(@Path("partnerId") String partnerID);

    @GET("/bookings/user/{userId}")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<List<Booking>> getUserBookings(@Path("userId") String userId);

    /**
     * Both the path and the Accept header select v2 for unavailabilities.
     */
    @GET("/bookings/v2/cars/{carId}/unavailabilities")
    @Headers("Accept: application/vnd.booking.carhub.v2+json")
    Observable<UnavailablePeriodsAndBookings> getCarUnavailabilities(@Path("carId") String carId);

    @GET("/bookings/rejection-reasons")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<List<BookingRejectReason>> getRejectionReasons();

    /**
     * Every argument becomes a query parameter. For example, ("c1", "s", "e", true, false)
     * produces
     * /bookings/calculateFares/v2?carId=c1&startDate=s&endDate=e&rideshareDriver=true&bookingPackage=false.
     * The two primitive booleans are always sent.
     */
    @GET("/bookings/calculateFares/v2")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<FareDetailsResponse> calculateFares(@Query("carId") String carId, @Query("startDate") String startDate,
            @Query("endDate") String endDate, @Query("rideshareDriver") boolean isRideshareDriver,
            @Query("bookingPackage") boolean usePackage);

}
