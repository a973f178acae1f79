/*
 * Builds ChatMessagesPresenter from a ChatMessagesInteractor and a PostExecutionThread by calling
 * the module's provideChatMessagesPresenter. Each get() asks the interactor provider for its
 * value. Under DaggerChatMessagesComponent that provider is memoized, so presenters built here
 * share one interactor. This factory caches nothing itself, and the static method accepts ready
 * values for callers that skip providers.
 */
package br.com.brivomex.android.chat.messages.di;

import br.com.brivomex.android.chat.messages.ChatMessagesInteractor;
import br.com.brivomex.android.chat.messages.ChatMessagesPresenter;
import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessagesModule_ProvideChatMessagesPresenterFactory
    implements Factory<ChatMessagesPresenter> {
  private final ChatMessagesModule module;

  private final Provider<ChatMessagesInteractor> chatMessagesInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChatMessagesModule_ProvideChatMessagesPresenterFactory(
      ChatMessagesModule module,
      Provider<ChatMessagesInteractor> chatMessagesInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.chatMessagesInteractorProvider = chatMessagesInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ChatMessagesPresenter get() {
    return provideChatMessagesPresenter(
        module, chatMessagesInteractorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ChatMessagesModule_ProvideChatMessagesPresenterFactory create(
      ChatMessagesModule module,
      Provider<ChatMessagesInteractor> chatMessagesInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChatMessagesModule_ProvideChatMessagesPresenterFactory(
        module, chatMessagesInteractorProvider, postExecutionThreadProvider);
  }

  public static ChatMessagesPresenter provideChatMessagesPresenter(
      ChatMessagesModule instance,
      ChatMessagesInteractor chatMessagesInteractor,
      PostExecutionThread postExecutionThread) {
    ChatMessagesPresenter presenter =
        instance.provideChatMessagesPresenter(chatMessagesInteractor, postExecutionThread);
    // Rejects a null presenter with a NullPointerException, so the activity never receives null
    // through this path.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
