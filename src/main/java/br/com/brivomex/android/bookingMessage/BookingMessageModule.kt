/*
 * Dagger module that builds the booking-message interactor and presenter from application-level
 * dependencies. Neither provider is scoped, so each injection builds fresh instances. The
 * presenter receives the interactor plus a PostExecutionThread.
 */
package br.com.brivomex.android.bookingMessage

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.booking.OnlineBookingRepository
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository

import dagger.Module
import dagger.Provides

@Module
class BookingMessageModule {

    @Provides
    fun provideInteractor(
            bookingRepository: OnlineBookingRepository,
            userPropertiesRepository: UserPropertiesRepository,
            threadExecutor: ThreadExecutor
    ) = BookingMessageInteractor(bookingRepository, userPropertiesRepository, threadExecutor)

    @Provides
    fun providePresenter(
            bookingMessageInteractor: BookingMessageInteractor,
            postExecutionThread: PostExecutionThread
    ) = BookingMessagePresenter(bookingMessageInteractor, postExecutionThread)
}
