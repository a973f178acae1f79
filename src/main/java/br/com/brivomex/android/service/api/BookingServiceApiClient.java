/*
 * Retrofit interface for state-changing booking calls: cancel, reject, accept, create, pay, rate,
 * check-in, check-out and managing unavailable periods. The versions in the paths and Accept
 * headers differ per endpoint, so each must be kept in step with the server. With Retrofit's
 * RxJava adapter, methods returning a plain body type emit an HttpException on a non-2xx status.
 * Methods returning Response emit the response itself and leave status checks to the caller.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.ActionBookingCommand;
import br.com.brivomex.android.model.AddUnavailablePeriodsV2Request;
import br.com.brivomex.android.model.AddUnavailablePeriodsV2Response;
import br.com.brivomex.android.model.BookingRequest;
import br.com.brivomex.android.model.CheckinOutCommand;
import br.com.brivomex.android.model.DefaultSmartBookingResponse;
import br.com.brivomex.android.model.PaymentRequest;
import br.com.brivomex.android.model.PaymentResponse;
import br.com.brivomex.android.model.RatingCommand;
import br.com.brivomex.android.model.RemoveUnavailablePeriodsRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BookingServiceApiClient {

    /**
     * Cancel, reject and accept all use PUT with an ActionBookingCommand body and return the raw
     * ResponseBody.
     */
    @PUT("/bookings/{bookingId}/cancellation")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<ResponseBody> cancelBooking(@Path("bookingId") String bookingId,
            @Body ActionBookingCommand actionBookingCommand);

    @PUT("/bookings/{bookingId}/reject")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<ResponseBody> rejectBooking(@Path("bookingId") String bookingId,
            @Body ActionBookingCommand actionBookingCommand);

    /**
     * The path says v2 while the Accept header asks for the v1 media type.
     */
    @POST("/bookings/v2")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<DefaultSmartBookingResponse> createBooking(@Body BookingRequest bookingRequest);

    /**
     * Check-in and check-out share the CheckinOutCommand body and use v3 in both path and header.
     */
    @PUT("/bookings/v3/{bookingId}/checkin")
    @Headers("Accept: application/vnd.booking.carhub.v3+json")
    Observable<ResponseBody> checkIn(@Path("bookingId") String bookingId,
            @Body CheckinOutCommand checkinOutCommand);

    @POST("/bookings/v2/unavailablePeriods")
    @Headers("Accept: application/vnd.booking.carhub.v2+json")
    Observable<AddUnavailablePeriodsV2Response> addUnavailablePeriods(
            @Body AddUnavailablePeriodsV2Request addUnavailablePeriodsV2Request);

    @PUT("/bookings/{bookingId}/accept")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<ResponseBody> acceptBooking(@Path("bookingId") String bookingId,
            @Body ActionBookingCommand actionBookingCommand);

    /**
     * The booking id is sent as the "origin" query parameter, not in the path.
     */
    @POST("/bookings/v2/payment")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<PaymentResponse> payBooking(@Query("origin") String bookingID,
            @Body PaymentRequest paymentRequest);

    /**
     * Returning Response lets the caller inspect the HTTP status and headers of the rating call.
     */
    @POST("/bookings/rate")
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<Response<ResponseBody>> rateBooking(@Body RatingCommand ratingCommand);

    @PUT("/bookings/v3/{bookingId}/checkout")
    @Headers("Accept: application/vnd.booking.carhub.v3+json")
    Observable<ResponseBody> checkOut(@Path("bookingId") String bookingId,
            @Body CheckinOutCommand checkinOutCommand);

    @HTTP(method = "DELETE", path = "/bookings/v1/unavailablePeriods/car/{carId}", hasBody = true)
    @Headers("Accept: application/vnd.booking.carhub.v1+json")
    Observable<Response<Void>> removeUnavailablePeriods(@Body RemoveUnavailablePeriodsRequest removeUnavailablePeriodsRequest,
            @Path("carId") String carId);

}
