/*
 * Drives the booking-period screen. When the view emits its fetch intent, the car ID is taken from
 * bookingFlow and the interactor loads that car's unavailable periods. The resulting states are
 * delivered on the post-execution scheduler for rendering.
 */
package br.com.brivomex.android.bookingPeriod

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.model.BookingFlow
import br.com.brivomex.android.model.LOCALE
import br.com.brivomex.android.model.TIMEZONE
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import java.util.Calendar

class BookingPeriodPresenter(
    private val interactor: BookingPeriodInteractor,
    private val postExecutionThread: PostExecutionThread) :
        MviBasePresenter<BookingPeriodView, BookingPeriodViewState>() {

    /**
     * Read on each fetch intent rather than at bind time, so it can be set after bindIntents.
     */
    var bookingFlow: BookingFlow? = null
    /**
     * The selected start and end date of the chosen booking period
     */
    var selectedStartDate: Calendar? = null
    var selectedEndDate: Calendar? = null
    var selectedDuration: Int = 0
    /**
     * Both start as the current time in the model's TIMEZONE and LOCALE when the presenter is
     * created.
     */
    var startDate: Calendar = Calendar.getInstance(TIMEZONE, LOCALE)
    var endDate: Calendar = Calendar.getInstance(TIMEZONE, LOCALE)

    /**
     * Binds the intents of the [BookingPeriodView] to the [BookingPeriodViewState]s it renders.
     */
    override fun bindIntents() {
        val unavailablePeriods =
            intent{it.getUnavailablePeriods()}
                .flatMap {
                    // A missing flow, request or car ID falls back to an empty ID instead of
                    // failing, and that empty ID still goes to the interactor.
                    val carId = bookingFlow?.bookingRequest?.carID ?: ""
                    interactor.getUnavailablePeriods(carId)
                }
                .observeOn(postExecutionThread.scheduler)

        val allIntents = Observable.merge(listOf(unavailablePeriods))

        subscribeViewState(allIntents, BookingPeriodView::render)

    }



}
