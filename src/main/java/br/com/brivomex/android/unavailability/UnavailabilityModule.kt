/*
 * Builds the unavailability screen's interactor and presenter by passing their constructor
 * arguments directly; the second method takes the interactor the first one builds.
 */
package br.com.brivomex.android.unavailability

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.booking.OnlineBookingRepository

class UnavailabilityModule {
    fun provideUnavailabilityInteractor(onlineBookingRepository: OnlineBookingRepository,
                         threadExecutor: ThreadExecutor): UnavailabilityInteractor {
        return UnavailabilityInteractor(bookingRepository = onlineBookingRepository,
                threadExecutor = threadExecutor
        )
    }

    /**
     * The presenter also receives the PostExecutionThread, while the interactor receives only the
     * worker executor.
     */
    fun provideUnavailabilityPresenter(unavailabilityInteractor: UnavailabilityInteractor,
                        postExecutionThread: PostExecutionThread): UnavailabilityPresenter {
        return UnavailabilityPresenter(interactor = unavailabilityInteractor,
                postExecutionThread = postExecutionThread)
    }
}
