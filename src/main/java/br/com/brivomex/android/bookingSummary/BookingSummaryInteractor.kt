/*
 * Loads the fare details and the current user together and turns them into a stream of booking
 * summary view states. Both repository calls are zipped into one SUCCESS state that runs on the
 * thread executor's scheduler. A state with missing fare details becomes a plain ERROR, and a
 * LOADING state is emitted before anything else. Any error ends the stream with an ERROR state,
 * which carries NAVIGATE_BACK only for an HTTP 406.
 */
package br.com.brivomex.android.bookingSummary

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.DefaultUserResponse
import br.com.brivomex.android.model.FareDetailsResponse
import br.com.brivomex.android.repository.booking.OnlineBookingRepository
import br.com.brivomex.android.repository.user.CloudUserRepository
import br.com.brivomex.android.util.asErrorResponse

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class BookingSummaryInteractor constructor(private val bookingRepository: OnlineBookingRepository,
                                           private val userRepository: CloudUserRepository,
                                           private val threadExecutor: ThreadExecutor) {

    fun getFareDetails(carId: String,
                       startDate: String,
                       endDate: String,
                       isRideshareDriver: Boolean,
                       isBookingPackage: Boolean): Observable<BookingSummaryViewState> {
        // zip emits only after both sources have emitted, pairing one fare response with one user
        // response into one state; if either source fails, the whole zip fails and reaches
        // onErrorReturn.
        return Observable.zip(bookingRepository.getFareDetails(carId, startDate, endDate, isRideshareDriver, isBookingPackage),
            userRepository.getCurrentUser(),
                BiFunction<FareDetailsResponse, DefaultUserResponse, BookingSummaryViewState> { fareDetailsResp, userResp ->
                    BookingSummaryViewState(MviViewState.ViewState.SUCCESS, fareDetailsResp, user= userResp.user)
                })
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { viewState ->
                    if ((viewState.data as FareDetailsResponse?)?.fareDetails == null) {
                        return@map BookingSummaryViewState(MviViewState.ViewState.ERROR)
                    }
                    return@map viewState
                }.startWith(BookingSummaryViewState(MviViewState.ViewState.LOADING)).
                        onErrorReturn {
                            it.asErrorResponse()
                            val error = it as? HttpException
                            // Only an HttpException that has a response with status 406 asks the
                            // view to navigate back; network and all other errors fall through to
                            // a plain ERROR.
                            error?.response()?.let { response ->
                                if (response.code() == 406) {
                                    return@onErrorReturn BookingSummaryViewState(MviViewState.ViewState.ERROR,
                                            errorAction = MviViewState.ErrorAction.NAVIGATE_BACK)
                                }
                            }
                            return@onErrorReturn BookingSummaryViewState(MviViewState.ViewState.ERROR)
                        }
    }
}
