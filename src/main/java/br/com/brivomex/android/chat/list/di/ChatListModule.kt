/*
 * Supplies the chat list interactor and presenter as providers, with the presenter built on the
 * interactor so repository work and result delivery are wired together in one place.
 */
package br.com.brivomex.android.chat.list.di

import br.com.brivomex.android.chat.list.ChatListInteractor
import br.com.brivomex.android.chat.list.ChatListPresenter
import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.chat.CloudChatRepository

import dagger.Module
import dagger.Provides

@Module
class ChatListModule {

    /**
     * Repository calls are run on the injected ThreadExecutor; with no scope annotation, each
     * request gets a new instance.
     */
    @Provides fun createInteractor(
        cloudChatRepository: CloudChatRepository,
        threadExecutor: ThreadExecutor
    ) = ChatListInteractor(cloudChatRepository, threadExecutor)

    /**
     * Takes the interactor from createInteractor, plus the PostExecutionThread used for delivering
     * results.
     */
    @Provides fun createPresenter(
        chatListInteractor: ChatListInteractor,
        postExecutionThread: PostExecutionThread
    ) = ChatListPresenter(chatListInteractor, postExecutionThread)

}
