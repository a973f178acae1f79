/*
 * Factory methods that wire the booking-period objects: the interactor built from the repositories
 * and thread executor is the one the presenter factory expects.
 */
package br.com.brivomex.android.bookingPeriod

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.AppRepository
import br.com.brivomex.android.repository.booking.OnlineBookingRepository

class BookingPeriodModule {


    fun createBookingPeriodInteractor(
        bookingRepository: OnlineBookingRepository,
        appRepository: AppRepository,
        threadExecutor: ThreadExecutor) : BookingPeriodInteractor {
        return BookingPeriodInteractor(bookingRepository, appRepository,
            threadExecutor)
    }

    /**
     * The presenter observes results on postExecutionThread's scheduler, while the interactor
     * subscribes on a scheduler built from threadExecutor.
     */
    fun createBookingPeriodPresenter(
        bookingPeriodInteractor: BookingPeriodInteractor,
        postExecutionThread: PostExecutionThread) : BookingPeriodPresenter {
        return BookingPeriodPresenter(bookingPeriodInteractor,
            postExecutionThread)
    }
}
