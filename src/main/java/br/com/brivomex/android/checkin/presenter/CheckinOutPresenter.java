/*
 * Shared base for the check-in and check-out MVI presenters. It holds the executor that runs
 * background work, the post-execution thread whose scheduler delivers view states, and the booking
 * and image repositories. Subclasses implement bindIntents to turn view intents into a stream of
 * CheckinOutViewState. The constructor is package-private, so only classes in this package can
 * extend it.
 */
package br.com.brivomex.android.checkin.presenter;

import br.com.brivomex.android.checkin.view.CheckinOutView;
import br.com.brivomex.android.checkin.view.CheckinOutViewState;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.ImageRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

public abstract class CheckinOutPresenter extends MviBasePresenter<CheckinOutView, CheckinOutViewState> {

  /**
   * Wrapped with Schedulers.from by subclasses so that upload and submit calls run off the main
   * thread.
   */
  protected final ThreadExecutor threadExecutor;
  /**
   * Its scheduler is where the rendered states are observed.
   */
  protected final PostExecutionThread postExecutionThread;
  protected final OnlineBookingRepository bookingRepository;
  protected final ImageRepository imageRepository;

  CheckinOutPresenter(ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread,
                         OnlineBookingRepository bookingRepository,
                         ImageRepository imageRepository) {

    this.threadExecutor      = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.bookingRepository   = bookingRepository;
    this.imageRepository     = imageRepository;
  }

}
