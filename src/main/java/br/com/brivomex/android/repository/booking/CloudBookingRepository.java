/*
 * Carries out the booking operations by handing each call to one of the API clients built in the
 * constructor: commands such as check-in, payment, rating and accept/reject/cancel go to the
 * booking-service client, reads go to the booking-query client, and bank accounts go to the
 * user-query client. Most methods return the client's Observable unchanged. A few reshape the data
 * on the way: check-in and check-out clear fields of the command, a non-200 status becomes an
 * error, booking lists get their statuses set, and unavailability failures become an empty list.
 * The clients are fixed at construction and are the only state.
 */
package br.com.brivomex.android.repository.booking;

import br.com.brivomex.android.model.ActionBookingCommand;
import br.com.brivomex.android.model.AddUnavailablePeriodsV2Request;
import br.com.brivomex.android.model.AddUnavailablePeriodsV2Response;
import br.com.brivomex.android.model.BankAccounts;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingRejectReason;
import br.com.brivomex.android.model.BookingRequest;
import br.com.brivomex.android.model.BookingsDTO;
import br.com.brivomex.android.model.CheckinOutCommand;
import br.com.brivomex.android.model.DefaultSmartBookingResponse;
import br.com.brivomex.android.model.FareDetailsResponse;
import br.com.brivomex.android.model.PaymentRequest;
import br.com.brivomex.android.model.PaymentResponse;
import br.com.brivomex.android.model.RatingCommand;
import br.com.brivomex.android.model.RemoveUnavailablePeriodsRequest;
import br.com.brivomex.android.model.UnavailablePeriodAndBooking;
import br.com.brivomex.android.model.UnavailablePeriodKt;
import br.com.brivomex.android.model.UnavailablePeriodV2;
import br.com.brivomex.android.service.api.BookingQueryApiClient;
import br.com.brivomex.android.service.api.BookingServiceApiClient;
import br.com.brivomex.android.service.api.BookingTokenApiClient;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.service.api.UserQueryApiClient;
import br.com.brivomex.android.util.ExtensionKt;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CloudBookingRepository implements OnlineBookingRepository {

    /**
     * Receives every write: check-in/out, rating, payment, accept/reject/cancel, booking creation,
     * and adding or removing unavailable periods.
     */
    private final BookingServiceApiClient bookingServiceClient;

    /**
     * Receives the reads: reject reasons, fare calculation, single and listed bookings, and car
     * unavailabilities.
     */
    private final BookingQueryApiClient bookingQueryClient;

    private final BookingTokenApiClient bookingTokenClient;

    /**
     * Used only by getBankAccounts.
     */
    private final UserQueryApiClient userQueryClient;

    /**
     * All four clients share the DEFAULT environment policy and a protocol policy naming HTTP and
     * HTTPS; only the service name passed to createService differs.
     */
    public CloudBookingRepository(ServiceGenerator serviceGenerator) {
        bookingQueryClient = serviceGenerator.createService(BookingQueryApiClient.class,
                "booking-query", ServiceGenerator.EnvironmentPolicy.DEFAULT,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS));

        bookingServiceClient = serviceGenerator.createService(BookingServiceApiClient.class,
                "booking-service", ServiceGenerator.EnvironmentPolicy.DEFAULT,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS));

        bookingTokenClient = serviceGenerator.createService(BookingTokenApiClient.class,
                "master-key", ServiceGenerator.EnvironmentPolicy.DEFAULT,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS));

        userQueryClient = serviceGenerator.createService(UserQueryApiClient.class,
                "user-query", ServiceGenerator.EnvironmentPolicy.DEFAULT,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS));

    }

    @Override
    public Observable<ResponseBody> checkIn(CheckinOutCommand command) {
        // The id is read before the next lines clear it; it travels as its own argument, while the
        // command is sent with userId, bookingId and partnerId set to null.
        String bookingId = command.getBookingId();
        // These setters change the caller's object, so a caller that reuses the command afterwards
        // finds these three fields null.
        command.setUserId(null);
        command.setBookingId(null);
        command.setPartnerId(null);

        return bookingServiceClient.checkIn(bookingId, command);
    }

    @Override
    public Observable<ResponseBody> checkOut(CheckinOutCommand command) {
        // Same steps as checkIn: keep the id, clear the three fields on the caller's command, then
        // send.
        String bookingId = command.getBookingId();
        command.setUserId(null);
        command.setBookingId(null);
        command.setPartnerId(null);

        return bookingServiceClient.checkOut(bookingId, command);
    }

    @Override
    public Observable<List<BookingRejectReason>> getRejectReasons() {
        return bookingQueryClient.getRejectionReasons();
    }

    @Override
    public Observable<Response<ResponseBody>> submitRating(RatingCommand ratingCommand) {
        // The whole Response is passed back so the caller can inspect the status code.
        return bookingServiceClient.rateBooking(ratingCommand);
    }

    @Override
    public Observable<FareDetailsResponse> getFareDetails(String bookingId,
                                                          String checkin,
                                                          String checkout,
                                                          boolean acceptsDamage,
                                                          boolean acceptsCancellationFee) {

        // The five arguments are forwarded unchanged and in the same order; checkin and checkout
        // arrive already formatted as strings.
        return bookingQueryClient.calculateFares(bookingId, checkin, checkout,
                acceptsDamage, acceptsCancellationFee);
    }

    @Override
    public Observable<Boolean> removeUnavailablePeriods(RemoveUnavailablePeriodsRequest periods,
                                                        String userId) {

        // Each response becomes exactly one emission: true for HTTP 200, otherwise an error
        // carrying no message, so a 204 also ends as an error.
        return bookingServiceClient
                .removeUnavailablePeriods(periods, userId)
                .flatMap(response -> response.code() == 200
                        ? Observable.just(true)
                        : Observable.error(new Exception()));
    }

    @Override
    public Observable<PaymentResponse> makePayment(PaymentRequest request) {
        // The payment call always sends the literal "android" as its first argument, ahead of the
        // request.
        return bookingServiceClient.payBooking("android", request);
    }

    @Override
    public Observable<ResponseBody> acceptBooking(ActionBookingCommand action) {
        // The booking id is taken from the action for the path, and the same action goes in the
        // body unchanged.
        return bookingServiceClient.acceptBooking(action.getBookingID(), action);
    }

    @Override
    public Observable<BankAccounts> getBankAccounts(String userId) {
        return userQueryClient.getUserBankAccounts(userId);
    }

    @Override
    public Observable<ResponseBody> rejectBooking(ActionBookingCommand action) {
        // Same pattern as acceptBooking: the id comes from the action, which is also sent whole.
        return bookingServiceClient.rejectBooking(action.getBookingID(), action);
    }

    @Override
    public Observable<ResponseBody> cancelBooking(ActionBookingCommand action) {
        // Same pattern as acceptBooking, aimed at the cancel endpoint.
        return bookingServiceClient.cancelBooking(action.getBookingID(), action);
    }

    @Override
    public Observable<BookingsDTO> getBookings(String carId) {
        return bookingQueryClient
                .getPartnerBookings(carId)
                .map(bookingsDTO -> {
                    // A DTO with a null booking list skips the rebuild and is returned exactly as
                    // received.
                    if (bookingsDTO.getBookings() != null) {

                        List<Booking> bookings = bookingsDTO.getBookings();
                        // The list goes through setBookingStatus before anything else reads it, so
                        // both firstBooking and the new DTO work from the list after that call.
                        ExtensionKt.setBookingStatus(bookings);
                        int totalBookings = bookingsDTO.getTotalBookings();
                        int totalAnswered = bookingsDTO.getTotalAnswered();
                        double answeredPercentage = bookingsDTO.getAnsweredPercentage();
                        Boolean firstBooking = ExtensionKt
                                .isFirstBooking(bookingsDTO.getBookings());

                        // The lambda parameter is replaced by a new DTO that copies the three
                        // counts and adds the firstBooking value computed just above.
                        bookingsDTO = new BookingsDTO(bookings, totalBookings, totalAnswered, answeredPercentage, firstBooking);
                    }

                    return bookingsDTO;
                });
    }

    @Override
    public Observable<DefaultSmartBookingResponse> requestSmartBooking(BookingRequest bookingRequest) {
        return bookingServiceClient.createBooking(bookingRequest);
    }

    @Override
    public Observable<Booking> getBooking(String bookingId) {
        // Every fetched booking passes through RatingStatusFunction, so a FINISHED booking with a
        // pending rating arrives as WAITING_FOR_RATING.
        return bookingQueryClient
                .getBooking(bookingId)
                .map(RatingStatusFunction.INSTANCE);
    }

    @Override
    public Observable<List<UnavailablePeriodV2>> addUnavailablePeriods(AddUnavailablePeriodsV2Request addUnavailables) {
        // Only the periods list of the response reaches subscribers; everything else in the
        // response is dropped.
        return bookingServiceClient.addUnavailablePeriods(addUnavailables)
                .map(AddUnavailablePeriodsV2Response::getPeriods);
    }

    @Override
    public Observable<BookingsDTO> getPendingBookings(String userId) {
        // This endpoint gives a bare list, so the totals and percentage are set to 0 and
        // firstBooking to false.
        return bookingQueryClient
                .getUserBookings(userId)
                .map(bookingList -> {
                    ExtensionKt.setBookingStatus(bookingList);

                    return new BookingsDTO(bookingList, 0, 0, 0, false);
                });
    }

    @Override
    public Observable<List<UnavailablePeriodAndBooking>> getUnavailablePeriods(String carId) {
        return bookingQueryClient
                .getCarUnavailabilities(carId)
                .map(carUnavailabilities -> {

                    // A null response or a null list yields a new empty list, so later steps never
                    // receive null.
                    if (carUnavailabilities != null && carUnavailabilities.getUnavailabilities() != null)
                        return carUnavailabilities.getUnavailabilities();

                    return new ArrayList<UnavailablePeriodAndBooking>();
                })
                .doOnNext(UnavailablePeriodKt::removeUnnecessaryDates)
                .onErrorReturn(throwable -> {
                    // An IllegalArgumentException or NullPointerException from the request, the
                    // mapping or removeUnnecessaryDates ends the stream with an empty list rather
                    // than an error.
                    if (throwable instanceof IllegalArgumentException ||
                            throwable instanceof NullPointerException) {
                        return new ArrayList<>();
                    }

                    // Any other failure is wrapped in an Exception that keeps the original as its
                    // cause.
                    throw new Exception(throwable);
                });
    }
}
