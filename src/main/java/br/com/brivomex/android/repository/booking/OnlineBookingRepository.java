/*
 * Widens the check-in/out contract to cover the remaining online booking operations: reading
 * rejection reasons, fares, single or listed bookings and unavailable periods, and sending
 * ratings, payments, accept/reject/cancel actions, booking requests and unavailable-period
 * changes. Every method returns an RxJava Observable, and callers subscribe to it to get the
 * result or the error.
 */
package br.com.brivomex.android.repository.booking;

import br.com.brivomex.android.model.ActionBookingCommand;
import br.com.brivomex.android.model.AddUnavailablePeriodsV2Request;
import br.com.brivomex.android.model.BankAccounts;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingRejectReason;
import br.com.brivomex.android.model.BookingRequest;
import br.com.brivomex.android.model.BookingsDTO;
import br.com.brivomex.android.model.DefaultSmartBookingResponse;
import br.com.brivomex.android.model.FareDetailsResponse;
import br.com.brivomex.android.model.PaymentRequest;
import br.com.brivomex.android.model.PaymentResponse;
import br.com.brivomex.android.model.RatingCommand;
import br.com.brivomex.android.model.RemoveUnavailablePeriodsRequest;
import br.com.brivomex.android.model.UnavailablePeriodAndBooking;
import br.com.brivomex.android.model.UnavailablePeriodV2;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface OnlineBookingRepository extends BookingRepository {

    Observable<List<BookingRejectReason>> getRejectReasons();

    /**
     * Returns the full retrofit Response, so callers see the status code and not only the body.
     */
    Observable<Response<ResponseBody>> submitRating(RatingCommand ratingCommand);

    Observable<FareDetailsResponse> getFareDetails(String bookingId,
                                                   String checkin,
                                                   String checkout,
                                                   boolean acceptsDamage,
                                                   boolean acceptsCancellationFee);

    /**
     * In CloudBookingRepository, success emits true and any non-200 status arrives as an error,
     * never as false.
     */
    Observable<Boolean> removeUnavailablePeriods(RemoveUnavailablePeriodsRequest unavailablePeriods,
                                                 String userId);

    Observable<PaymentResponse> makePayment(PaymentRequest request);

    Observable<ResponseBody> acceptBooking(ActionBookingCommand action);

    Observable<BankAccounts> getBankAccounts(String userId);

    Observable<ResponseBody> rejectBooking(ActionBookingCommand action);

    Observable<ResponseBody> cancelBooking(ActionBookingCommand action);

    /**
     * Keyed by car id, whereas getPendingBookings is keyed by user id and leaves the counts at
     * zero.
     */
    Observable<BookingsDTO> getBookings(String carId);

    Observable<DefaultSmartBookingResponse> requestSmartBooking(BookingRequest bookingRequest);

    Observable<Booking> getBooking(String bookingId);

    Observable<List<UnavailablePeriodV2>> addUnavailablePeriods(AddUnavailablePeriodsV2Request addUnavailables);

    Observable<BookingsDTO> getPendingBookings(String userId);

    /**
     * In CloudBookingRepository, a missing list, an IllegalArgumentException or a
     * NullPointerException all yield an empty list.
     */
    Observable<List<UnavailablePeriodAndBooking>> getUnavailablePeriods(String carId);
}
