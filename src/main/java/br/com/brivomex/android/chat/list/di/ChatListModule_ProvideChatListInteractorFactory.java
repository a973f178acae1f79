/*
 * Builds the chat list's ChatListInteractor from a CloudChatRepository and a ThreadExecutor by
 * delegating to ChatListModule.createInteractor. get() resolves both providers on every call and
 * hands them, with the module held since construction, to the static provideChatListInteractor.
 * Callers that already hold the values can call that static method directly. Nothing is cached
 * here, so a caller that wants one interactor per scope must wrap this factory, as
 * DaggerChatListComponent does with DoubleCheck.
 */
package br.com.brivomex.android.chat.list.di;

import br.com.brivomex.android.chat.list.ChatListInteractor;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.chat.CloudChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatListModule_ProvideChatListInteractorFactory
    implements Factory<ChatListInteractor> {
  private final ChatListModule module;

  private final Provider<CloudChatRepository> cloudChatRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public ChatListModule_ProvideChatListInteractorFactory(
      ChatListModule module,
      Provider<CloudChatRepository> cloudChatRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.cloudChatRepositoryProvider = cloudChatRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public ChatListInteractor get() {
    return provideChatListInteractor(
        module, cloudChatRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static ChatListModule_ProvideChatListInteractorFactory create(
      ChatListModule module,
      Provider<CloudChatRepository> cloudChatRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new ChatListModule_ProvideChatListInteractorFactory(
        module, cloudChatRepositoryProvider, threadExecutorProvider);
  }

  public static ChatListInteractor provideChatListInteractor(
      ChatListModule instance,
      CloudChatRepository cloudChatRepository,
      ThreadExecutor threadExecutor) {
    ChatListInteractor interactor = instance.createInteractor(cloudChatRepository, threadExecutor);
    // A null from createInteractor is stopped here with a NullPointerException, so it never
    // reaches a presenter where it would fail later.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
