/*
 * Supplies a TimelinePresenter to Dagger by handing TimelineModule.createPresenter an interactor,
 * a thread executor and a post-execution thread. The constructor and create keep the module and
 * three providers. Each get call pulls a value from every provider and passes them through the
 * static provideTimelinePresenter, which rejects a null result.
 */
package br.com.brivomex.android.timeline.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.timeline.TimelinePresenter;
import br.com.brivomex.android.timeline.interactor.TimelineInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimelineModule_ProvidesTimelinePresenterFactory implements Factory<TimelinePresenter> {
  private final TimelineModule module;

  private final Provider<TimelineInteractor> interactorProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public TimelineModule_ProvidesTimelinePresenterFactory(TimelineModule module,
                                                         Provider<TimelineInteractor> interactorProvider,
                                                         Provider<ThreadExecutor> executorProvider,
                                                         Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  public static TimelineModule_ProvidesTimelinePresenterFactory create(
          TimelineModule module,
          Provider<TimelineInteractor> interactorProvider,
          Provider<ThreadExecutor> executorProvider,
          Provider<PostExecutionThread> threadProvider) {
    return new TimelineModule_ProvidesTimelinePresenterFactory(
            module, interactorProvider, executorProvider, threadProvider);
  }

  public static TimelinePresenter provideTimelinePresenter(
          TimelineModule instance,
          TimelineInteractor interactor,
          ThreadExecutor executor,
          PostExecutionThread thread
  ) {
    TimelinePresenter presenter = instance.createPresenter(interactor, executor, thread);
    // Throws if createPresenter returns null, so a provider method that yields no presenter fails
    // at injection time rather than later, when the presenter is first used.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }

  @Override
  public TimelinePresenter get() {
    // Providers are read in the same order as the parameters. Whether each call gives a new or a
    // shared instance depends on how those providers are scoped, not on this class.
    return provideTimelinePresenter(module, interactorProvider.get(), executorProvider.get(), threadProvider.get());
  }
}
