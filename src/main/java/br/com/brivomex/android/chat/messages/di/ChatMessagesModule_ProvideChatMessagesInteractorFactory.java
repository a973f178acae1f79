/*
 * Builds ChatMessagesInteractor from the cloud chat repository, the online booking repository and
 * a ThreadExecutor by calling the module method of the same name. get() resolves all three
 * providers on each call and passes them, with the module held since construction, to the static
 * provideChatMessagesInteractor. Nothing is cached here. DaggerChatMessagesComponent wraps this
 * factory in DoubleCheck, so one component builds the interactor once and reuses it. create() and
 * the static method let the wiring be reused without first constructing an instance.
 */
package br.com.brivomex.android.chat.messages.di;

import br.com.brivomex.android.chat.messages.ChatMessagesInteractor;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.chat.CloudChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessagesModule_ProvideChatMessagesInteractorFactory
    implements Factory<ChatMessagesInteractor> {
  private final ChatMessagesModule module;

  private final Provider<CloudChatRepository> cloudChatRepositoryProvider;

  /**
   * The booking repository is what sets this interactor apart from the chat list one; the
   * component takes it from the parent application component.
   */
  private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public ChatMessagesModule_ProvideChatMessagesInteractorFactory(
      ChatMessagesModule module,
      Provider<CloudChatRepository> cloudChatRepositoryProvider,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.cloudChatRepositoryProvider = cloudChatRepositoryProvider;
    this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public ChatMessagesInteractor get() {
    // Providers are read in parameter order. If one throws, the module is never called and nothing
    // is built.
    return provideChatMessagesInteractor(
        module,
        cloudChatRepositoryProvider.get(),
        onlineBookingRepositoryProvider.get(),
        threadExecutorProvider.get());
  }

  public static ChatMessagesModule_ProvideChatMessagesInteractorFactory create(
      ChatMessagesModule module,
      Provider<CloudChatRepository> cloudChatRepositoryProvider,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new ChatMessagesModule_ProvideChatMessagesInteractorFactory(
        module, cloudChatRepositoryProvider, onlineBookingRepositoryProvider, threadExecutorProvider);
  }

  public static ChatMessagesInteractor provideChatMessagesInteractor(
      ChatMessagesModule instance,
      CloudChatRepository cloudChatRepository,
      OnlineBookingRepository onlineBookingRepository,
      ThreadExecutor threadExecutor) {
    ChatMessagesInteractor interactor =
        instance.provideChatMessagesInteractor(cloudChatRepository, onlineBookingRepository, threadExecutor);
    // A null from the module stops here with a NullPointerException instead of being handed to the
    // presenter.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
