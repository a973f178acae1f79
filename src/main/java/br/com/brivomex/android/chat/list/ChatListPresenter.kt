/*
 * Wires the view's load requests to the interactor, and hands each resulting state to the view's
 * render method on the post-execution scheduler.
 */
package br.com.brivomex.android.chat.list

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class ChatListPresenter(private val interactor: ChatListInteractor,
                        private val postExecutionThread: PostExecutionThread) : MviBasePresenter<ChatListView, ChatListViewState>() {

    override fun bindIntents() {
        // switchMap drops the previous load's stream when a new request arrives, so its stale
        // states never reach render.
        val observable: Observable<ChatListViewState> = intent(ChatListView::loadChats)
                .switchMap { interactor.loadChats() }
                .observeOn(postExecutionThread.scheduler)

        subscribeViewState(observable, ChatListView::render)
    }
}
