/*
 * One timeline step: a label, a position and the booking statuses it covers.
 */
package br.com.brivomex.android.timeline.model;

import br.com.brivomex.android.model.BookingStatus;

import java.util.List;

public interface TimelineStatus {
    String getLabel();
    int getPosition();
    List<BookingStatus> getBookingStatuses();
}
