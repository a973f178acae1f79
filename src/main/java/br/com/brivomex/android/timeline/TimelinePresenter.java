/*
 * Turns user actions from a TimelineView into view states. Six intent streams each map an event to
 * an interactor call and deliver results on the post-execution scheduler. They are merged into one
 * stream that is rendered through renderState. MviBasePresenter calls bindIntents when a view
 * first attaches and keeps the view-state stream across detach and reattach.
 */
package br.com.brivomex.android.timeline;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.timeline.interactor.TimelineInteractor;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

public class TimelinePresenter
    extends MviBasePresenter<TimelineView, TimelineViewState> {

    private final TimelineInteractor interactor;
    private final ThreadExecutor executor;
    private final PostExecutionThread postExecutionThread;

  public TimelinePresenter(
      TimelineInteractor interactor,
      ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    this.interactor = interactor;
    this.executor = executor;
    this.postExecutionThread = postExecutionThread;
  }

  @Override
  protected void bindIntents() {

    // switchMap drops the previous inner load when a new event arrives, so only the latest request
    // of each kind can produce a state.
    Observable cancelRequestEvents = this.intent(TimelineView::cancelRequestEvents)
            .switchMap(interactor::loadTimelineForBooking)
            .observeOn(postExecutionThread.getScheduler());

    // Only this stream sets subscribeOn, so its chain subscribes on the injected executor. The
    // other streams run on whatever scheduler the interactor's observables use.
    Observable cancelBookingEvents = this.intent(TimelineView::cancelBookingEvents)
            .switchMap(interactor::loadBookingTimeline)
            .subscribeOn(Schedulers.from(executor))
            .observeOn(postExecutionThread.getScheduler());

    Observable startBookingEvents = this.intent(TimelineView::startBookingEvents)
            .switchMap(interactor::loadBookingUpdateTimeline)
            .observeOn(postExecutionThread.getScheduler());

    Observable rejectBookingEvents = this.intent(TimelineView::rejectBookingEvents)
            .switchMap(interactor::loadBookingActionTimeline)
            .observeOn(postExecutionThread.getScheduler());

    Observable chatEvents = this.intent(TimelineView::chatEvents)
        .switchMap(interactor::loadChatTimeline)
        .observeOn(postExecutionThread.getScheduler());

    Observable rejectEvent = this.intent(TimelineView::rejectReasonEvents)
        .switchMap(this::loadRejectTimeline)
        .observeOn(postExecutionThread.getScheduler());

    // Observable.merge takes at most four sources per overload, so four streams are merged first
    // and the result is merged with the other two.
    final Observable allIntents = Observable
        .merge(Observable.merge(cancelRequestEvents, cancelBookingEvents, startBookingEvents, rejectBookingEvents),
            chatEvents, rejectEvent);

    // Each emitted state is passed to renderState on the currently attached view.
    this.subscribeViewState(allIntents, TimelineView::renderState);
  }

  private ObservableSource loadRejectTimeline(Integer id) throws Exception {
    return interactor.loadRejectTimeline();
  }
}
