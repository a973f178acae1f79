/*
 * Declares the event streams the presenter binds to, one per user action, and the single
 * renderState callback through which every resulting TimelineViewState is delivered.
 */
package br.com.brivomex.android.timeline;

import br.com.brivomex.android.model.ActionBookingCommand;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface TimelineView extends MvpView {

  Observable<String> cancelRequestEvents();

  Observable<ActionBookingCommand> startBookingEvents();

  Observable<ActionBookingCommand> cancelBookingEvents();

  Observable<Integer> rejectReasonEvents();

  Observable<ActionBookingCommand> rejectBookingEvents();

  Observable<String> chatEvents();

  void renderState(TimelineViewState timelineViewState);
}
