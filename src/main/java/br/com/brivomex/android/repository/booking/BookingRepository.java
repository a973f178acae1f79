/*
 * Declares check-in and check-out of a booking, each sending a CheckinOutCommand and emitting the
 * raw response body through an Observable.
 */
package br.com.brivomex.android.repository.booking;

import br.com.brivomex.android.model.CheckinOutCommand;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface BookingRepository {

    Observable<ResponseBody> checkIn(CheckinOutCommand command);

    Observable<ResponseBody> checkOut(CheckinOutCommand command);
}
