/*
 * Supplies LeadCalendarInteractor by passing a ThreadExecutor from its provider to
 * LeadCalendarModule.provideInteractor. The static provideInteractor does the work and null-checks
 * the result, while get only resolves the executor first. Each get therefore calls the module
 * method again unless a caching wrapper such as DoubleCheck sits in front.
 */
package br.com.brivomex.android.leadCalendar;

import br.com.brivomex.android.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeadCalendarModule_ProvideLeadCalendarInteractorFactory implements Factory<LeadCalendarInteractor> {
  private final LeadCalendarModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public LeadCalendarModule_ProvideLeadCalendarInteractorFactory(LeadCalendarModule module,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  public static LeadCalendarModule_ProvideLeadCalendarInteractorFactory create(LeadCalendarModule module,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new LeadCalendarModule_ProvideLeadCalendarInteractorFactory(module, threadExecutorProvider);
  }

  public static LeadCalendarInteractor provideInteractor(LeadCalendarModule module,
      ThreadExecutor threadExecutor) {
    LeadCalendarInteractor provided = module.provideInteractor(threadExecutor);
    // A provides method that returns null throws NullPointerException here instead of passing null
    // on.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public LeadCalendarInteractor get() {
    return provideInteractor(module, threadExecutorProvider.get());
  }
}
