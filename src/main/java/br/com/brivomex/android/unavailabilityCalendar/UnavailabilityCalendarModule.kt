/*
 * Dagger module that builds the interactor from the booking repository and the thread executor,
 * then hands that interactor and the post-execution thread to the presenter. Neither provider has
 * a scope annotation, so Dagger creates a new instance for each injection.
 */
package br.com.brivomex.android.unavailabilityCalendar

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.booking.OnlineBookingRepository
import dagger.Module
import dagger.Provides

@Module
class UnavailabilityCalendarModule {

    @Provides
    fun provideInteractor(onlineBookingRepository: OnlineBookingRepository, threadExecutor: ThreadExecutor):
            UnavailabilityCalendarInteractor {
        return UnavailabilityCalendarInteractor(onlineBookingRepository, threadExecutor)
    }

    @Provides
    fun providePresenter(unavailabilityCalendarInteractor: UnavailabilityCalendarInteractor, postExecutionThread: PostExecutionThread):
            UnavailabilityCalendarPresenter {
        return UnavailabilityCalendarPresenter(unavailabilityCalendarInteractor, postExecutionThread)
    }
}
