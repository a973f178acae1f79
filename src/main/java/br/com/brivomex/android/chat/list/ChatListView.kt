/*
 * Contract for the chat list screen: it emits load requests and renders states.
 */
package br.com.brivomex.android.chat.list

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface ChatListView : MvpView {

    fun render(state: ChatListViewState)

    /**
     * The presenter ignores the emitted String value.
     */
    fun loadChats(): Observable<String>

}
