/*
 * Builds the chat messages objects in two steps: the interactor takes the cloud chat and online
 * booking repositories plus a ThreadExecutor, and the presenter takes that interactor plus a
 * PostExecutionThread.
 */
package br.com.brivomex.android.chat.messages.di

import br.com.brivomex.android.chat.messages.ChatMessagesInteractor
import br.com.brivomex.android.chat.messages.ChatMessagesPresenter
import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.booking.OnlineBookingRepository
import br.com.brivomex.android.repository.chat.CloudChatRepository

class ChatMessagesModule {

  fun provideChatMessagesInteractor(
    cloudChatRepository: CloudChatRepository,
    onlineBookingRepository: OnlineBookingRepository,
    threadExecutor: ThreadExecutor
  ): ChatMessagesInteractor {
    return ChatMessagesInteractor(cloudChatRepository,
      onlineBookingRepository,
      threadExecutor)
  }

  /**
   * Needs an interactor, which provideChatMessagesInteractor supplies; each call builds a new
   * presenter.
   */
  fun provideChatMessagesPresenter(
    chatMessagesInteractor: ChatMessagesInteractor,
    postExecutionThread: PostExecutionThread
  ): ChatMessagesPresenter {
    return ChatMessagesPresenter(chatMessagesInteractor, postExecutionThread)
  }
}
