/*
 * Supplies LeadCalendarPresenter by resolving an interactor and a post-execution thread from their
 * providers and passing both to LeadCalendarModule.providePresenter. The static providePresenter
 * rejects a null result. Because get calls the module method again on each call, any reuse depends
 * on the caller wrapping this factory.
 */
package br.com.brivomex.android.leadCalendar;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeadCalendarModule_ProvideLeadCalendarPresenterFactory implements Factory<LeadCalendarPresenter> {
  private final LeadCalendarModule module;

  private final Provider<LeadCalendarInteractor> interactorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LeadCalendarModule_ProvideLeadCalendarPresenterFactory(LeadCalendarModule module,
      Provider<LeadCalendarInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static LeadCalendarModule_ProvideLeadCalendarPresenterFactory create(
      LeadCalendarModule module,
      Provider<LeadCalendarInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LeadCalendarModule_ProvideLeadCalendarPresenterFactory(module, interactorProvider, postExecutionThreadProvider);
  }

  public static LeadCalendarPresenter providePresenter(LeadCalendarModule module,
      LeadCalendarInteractor interactor, PostExecutionThread postExecutionThread) {
    LeadCalendarPresenter provided = module.providePresenter(interactor, postExecutionThread);
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public LeadCalendarPresenter get() {
    // Java evaluates arguments left to right, so the interactor is resolved before the
    // post-execution thread and its failure is the one seen first. In DaggerLeadCalendarComponent
    // that provider is cached, so repeated gets reuse one interactor.
    return providePresenter(module, interactorProvider.get(), postExecutionThreadProvider.get());
  }
}
