/*
 * Turns the repository's chat summaries into a stream of list screen states. The repository
 * subscription runs on the injected executor, and a loading state is emitted before any result
 * arrives.
 */
package br.com.brivomex.android.chat.list

import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.chat.ChatRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ChatListInteractor(private val chatRepository: ChatRepository, private val threadExecutor: ThreadExecutor) {

    /**
     * Each repository emission becomes an Empty or Succes state. Because onErrorReturn sits after
     * startWith, a failure emits one ErrorState and then ends the stream.
     */
    fun loadChats(): Observable<ChatListViewState> =
        chatRepository.getChatSummaries()
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { chats ->
                if (chats.isEmpty()) {
                    // This is checked before sorting, so an empty list never reaches SuccesState.
                    ChatListViewState.EmptyState()
                } else {
                    // Sorted descending by lastMessageTimeStamp, so the newest chat comes first.
                    ChatListViewState.SuccesState(chats
                        .sortedByDescending { it.lastMessageTimeStamp }
                        .toList())
                }
            }
            .ofType(ChatListViewState::class.java)
            .startWith(ChatListViewState.LoadingState())
            .onErrorReturn { ChatListViewState.ErrorState(it) }
}
