/*
 * Connects the view's fare-details intent to the interactor and renders the resulting states.
 * bookingFlow must be set before the intent fires, because each emission reads the car, dates and
 * flags from it at that moment.
 */
package br.com.brivomex.android.bookingSummary

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.model.BookingFlow
import br.com.brivomex.android.util.asIsoString
import br.com.brivomex.android.util.asIsoStringV2

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

import io.reactivex.Observable

class BookingSummaryPresenter constructor(private val interactor: BookingSummaryInteractor,
                                          private val postExecutionThread: PostExecutionThread) : MviBasePresenter<BookingSummaryView, BookingSummaryViewState>() {

    var bookingFlow: BookingFlow? = null

    override fun bindIntents() {

        val loadData =
                intent(BookingSummaryView::getFareDetails)
                .switchMap {
                    // Missing fields fall back to an empty car id, empty dates and false flags, so
                    // the request is still sent rather than skipped.
                    val carId = bookingFlow?.bookingRequest?.carID ?: ""
                    // Dates use the V2 ISO format when bookingParams is present and the other ISO
                    // format otherwise.
                    val startDate = if (bookingFlow?.bookingParams != null) bookingFlow?.bookingRequest?.bookingStartDate?.asIsoStringV2() ?: ""
                                    else bookingFlow?.bookingRequest?.bookingStartDate?.asIsoString() ?: ""
                    val endDate = if (bookingFlow?.bookingParams != null) bookingFlow?.bookingRequest?.bookingEndDate?.asIsoStringV2() ?: ""
                                    else bookingFlow?.bookingRequest?.bookingEndDate?.asIsoString() ?: ""
                    val isRideshareDriver = bookingFlow?.bookingRequest?.rideshareDriver ?: false
                    val isBookingPackage = bookingFlow?.bookingRequest?.bookingPackage ?: false
                    interactor.getFareDetails(carId,
                        startDate,
                        endDate,
                        isRideshareDriver,
                        isBookingPackage)
                }.observeOn(postExecutionThread.scheduler)
        subscribeViewState(
            Observable.merge(listOf(loadData)), BookingSummaryView::render)
    }
}
