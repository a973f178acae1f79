package br.com.brivomex.android.bookingMessage

import br.com.brivomex.android.base.MviView
import io.reactivex.Observable

/**
 * Each string emitted becomes the request message and triggers one booking creation.
 */
interface BookingMessageView : MviView<BookingMessageViewState> {
    /**
     * Create an Observable that emits the message entered by the user and creates a booking
     */
    fun setMessageAndCreateBooking(): Observable<String>
}
