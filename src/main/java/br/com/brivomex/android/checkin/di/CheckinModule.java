/*
 * Creates the check-in and checkout presenters from the same four dependencies, which are passed
 * straight to each constructor.
 */
package br.com.brivomex.android.checkin.di;

import br.com.brivomex.android.checkin.presenter.CheckinPresenter;
import br.com.brivomex.android.checkin.presenter.CheckoutPresenter;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.ImageRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

public class CheckinModule {
    /**
     * Each call builds a new presenter, and reuse comes from DaggerCheckinComponent wrapping the
     * generated factories in DoubleCheck. Both methods are package-private and are reached through
     * those factories' proxy methods in this package.
     */
    CheckinPresenter providesCheckinPresenter(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, OnlineBookingRepository onlineBookingRepository, ImageRepository imageRepository) {
        return new CheckinPresenter(threadExecutor, postExecutionThread, onlineBookingRepository, imageRepository);
    }

    CheckoutPresenter providesCheckoutPresenter(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, OnlineBookingRepository onlineBookingRepository, ImageRepository imageRepository) {
        return new CheckoutPresenter(threadExecutor, postExecutionThread, onlineBookingRepository, imageRepository);
    }
}
