/*
 * Contract for the chat screen: four intent streams the presenter binds to the interactor, plus a
 * render callback that receives the resulting view states.
 */
package br.com.brivomex.android.chat.messages

import br.com.brivomex.android.model.ActionBookingCommand
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface ChatMessagesView : MvpView {

    fun loadMessages(): Observable<String>
    fun startPolling(): Observable<GetNewMessagesRequest>
    fun sendMessage(): Observable<SendMessageRequest>
    fun acceptRefuseBooking(): Observable<Pair<ActionBookingCommand, Boolean>>

    fun render(viewState: ChatMessagesViewState)
}
