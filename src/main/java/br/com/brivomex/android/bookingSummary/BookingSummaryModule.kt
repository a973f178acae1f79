/*
 * Factory methods wire the booking summary pieces. The interactor is built from the booking and
 * user repositories plus the thread executor. The presenter is built from that interactor and the
 * post-execution thread, whose scheduler delivers states to the view.
 */
package br.com.brivomex.android.bookingSummary

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.booking.OnlineBookingRepository
import br.com.brivomex.android.repository.user.CloudUserRepository

class BookingSummaryModule {
    fun provideBookingSummaryInteractor(bookingRepository: OnlineBookingRepository,
                                        userRepository: CloudUserRepository,
                                        threadExecutor: ThreadExecutor) = BookingSummaryInteractor(bookingRepository, userRepository, threadExecutor)

    fun provideBookingSummaryPresenter(bookingSummaryInteractor: BookingSummaryInteractor, postExecutionThread: PostExecutionThread) = BookingSummaryPresenter(bookingSummaryInteractor, postExecutionThread)
}
