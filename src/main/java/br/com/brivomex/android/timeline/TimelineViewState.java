/*
 * Defines the states the presenter pushes to the view: loading, error and success for the booking
 * timeline, a chat state carrying a message, and loading, success and error states for reject
 * reasons. The view tells them apart by their class.
 */
package br.com.brivomex.android.timeline;

import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingRejectReason;
import br.com.brivomex.android.timeline.row.TimelineExtras;

import java.util.List;

public interface TimelineViewState {

  final class LoadingState implements TimelineViewState {

  }

  final class ErrorState implements TimelineViewState {
    public ErrorState(Throwable error) {
    }
  }

  final class SuccessState implements TimelineViewState {

    private final Booking booking;
    private final TimelineExtras extras;
    private final boolean rideActive;

    /**
     * This constructor and the one-argument form give extras of 0 minutes and an empty string.
     * Only this form can set rideActive to true.
     */
    public SuccessState(Booking booking, boolean rideActive) {
      this.booking = booking;
      this.rideActive = rideActive;
      extras = new TimelineExtras(0L, "");
    }

    public SuccessState(Booking booking) {
      this.booking = booking;
      this.rideActive = false;
      extras = new TimelineExtras(0L, "");
    }

    /**
     * Used when real TimelineExtras values are known; rideActive is always false with this
     * constructor.
     */
    public SuccessState(Booking booking, Long minutesToShowButtonBeforeCheckin,
        String canopyAppId) {
      this.booking = booking;
      this.rideActive = false;
      this.extras = new TimelineExtras(minutesToShowButtonBeforeCheckin, canopyAppId);
    }

    public Booking getBooking() {
      return booking;
    }

    public TimelineExtras getExtras() {
      return extras;
    }

    public boolean isRideActive(){
      return rideActive;
    }
  }

  final class ChatState implements TimelineViewState {

    private final String message;

    public ChatState(String message) {
      this.message = message;
    }

    public String getMessage() {
      return message;
    }
  }

  final class RejectState implements TimelineViewState {

    private final List<BookingRejectReason> rejectReasons;

    /**
     * The list is stored as given, so later changes the caller makes to it show through
     * getRejectReasons.
     */
    public RejectState(List<BookingRejectReason> rejectReasons) {
      this.rejectReasons = rejectReasons;
    }

    public List<BookingRejectReason> getRejectReasons() {
      return rejectReasons;
    }
  }

  final class RejectErrorState implements TimelineViewState {
    private final Throwable error;

    public RejectErrorState(Throwable error) {
      this.error = error;
    }

    public Throwable getError() {
      return error;
    }
  }

  final class RejectLoadingState implements TimelineViewState {

  }
}
