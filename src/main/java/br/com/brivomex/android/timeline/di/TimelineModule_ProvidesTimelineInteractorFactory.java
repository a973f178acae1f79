/*
 * Adapts TimelineModule.createInteractor to Dagger's Factory interface. It holds the module and
 * one provider per constructor argument. On each get it pulls a value from every provider and
 * calls the module. Any caching is applied by the caller; DaggerTimelineComponent wraps this
 * factory in DoubleCheck.
 */
package br.com.brivomex.android.timeline.di;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.chat.CloudChatRepository;
import br.com.brivomex.android.timeline.interactor.TimelineInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimelineModule_ProvidesTimelineInteractorFactory implements Factory<TimelineInteractor> {
  private final TimelineModule module;

  private final Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private final Provider<CloudChatRepository> chatRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public TimelineModule_ProvidesTimelineInteractorFactory(TimelineModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<CloudChatRepository> chatRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.onlineBookingRepositoryProvider = onlineBookingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  /**
   * Providers are read in argument order on each call. The factory does no caching itself, so two
   * calls build two interactors unless it is wrapped.
   */
  @Override
  public TimelineInteractor get() {
    return provideTimelineInteractor(module, onlineBookingRepositoryProvider.get(), chatRepositoryProvider.get(), appRepositoryProvider.get(), threadExecutorProvider.get());
  }

  /**
   * Static creation used by the component's initialize. It only stores the providers, so no
   * dependency is fetched until get runs.
   */
  public static TimelineModule_ProvidesTimelineInteractorFactory create(TimelineModule module,
      Provider<OnlineBookingRepository> onlineBookingRepositoryProvider,
      Provider<CloudChatRepository> chatRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new TimelineModule_ProvidesTimelineInteractorFactory(module, onlineBookingRepositoryProvider, chatRepositoryProvider, appRepositoryProvider, threadExecutorProvider);
  }

  /**
   * Static so the creation and null check can be reached without a factory instance when the
   * arguments are already in hand.
   */
  public static TimelineInteractor provideTimelineInteractor(TimelineModule instance,
      OnlineBookingRepository onlineBookingRepository, CloudChatRepository chatRepository,
      AppRepository appRepository, ThreadExecutor threadExecutor) {
    TimelineInteractor provided = instance.createInteractor(onlineBookingRepository, chatRepository, appRepository, threadExecutor);
    // A null return from createInteractor raises an error here, naming the provides method, rather
    // than passing null on to the presenter.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
