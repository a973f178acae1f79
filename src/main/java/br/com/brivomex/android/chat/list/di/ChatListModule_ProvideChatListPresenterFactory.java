/*
 * Builds the ChatListPresenter from an interactor and a PostExecutionThread through
 * ChatListModule.createPresenter. Each get() asks the interactor provider for its value. When that
 * provider is the memoized one in DaggerChatListComponent, every presenter made here shares one
 * interactor. This factory keeps no result of its own, and create() and the static method let
 * callers reuse the wiring without holding an instance.
 */
package br.com.brivomex.android.chat.list.di;

import br.com.brivomex.android.chat.list.ChatListInteractor;
import br.com.brivomex.android.chat.list.ChatListPresenter;
import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatListModule_ProvideChatListPresenterFactory
    implements Factory<ChatListPresenter> {
  private final ChatListModule module;

  private final Provider<ChatListInteractor> chatListInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChatListModule_ProvideChatListPresenterFactory(
      ChatListModule module,
      Provider<ChatListInteractor> chatListInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.chatListInteractorProvider = chatListInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ChatListPresenter get() {
    return provideChatListPresenter(
        module, chatListInteractorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ChatListModule_ProvideChatListPresenterFactory create(
      ChatListModule module,
      Provider<ChatListInteractor> chatListInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChatListModule_ProvideChatListPresenterFactory(
        module, chatListInteractorProvider, postExecutionThreadProvider);
  }

  public static ChatListPresenter provideChatListPresenter(
      ChatListModule instance,
      ChatListInteractor chatListInteractor,
      PostExecutionThread postExecutionThread) {
    ChatListPresenter presenter = instance.createPresenter(chatListInteractor, postExecutionThread);
    // A null presenter from the module raises NullPointerException here, so the fragment never
    // receives null through this path.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
