/*
 * Lists the states the chat list can render: loading, a sorted list of chats, no chats, or a
 * failure that carries its throwable.
 */
package br.com.brivomex.android.chat.list

import br.com.brivomex.android.model.ChatSummary

sealed class ChatListViewState {


    data class SuccesState(val chats: List<ChatSummary>) : ChatListViewState()

    data class LoadingState(val loading: Boolean = true) : ChatListViewState()

    data class ErrorState(val throwable: Throwable) : ChatListViewState()

    data class EmptyState(val empty: Boolean = true) : ChatListViewState()


}
