/*
 * Builds a MonthlyPlanPresenter by calling MonthlyPlanModule.providePresenter with an interactor
 * and a post-execution thread fetched from providers when get() runs. Any single-instance
 * behaviour comes from the DoubleCheck wrapper the component puts around this factory.
 */
package br.com.brivomex.android.monthlyPlan;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyPlanModule_ProvideMonthlyPlanPresenterFactory
    implements Factory<MonthlyPlanPresenter> {
  private final MonthlyPlanModule module;

  private final Provider<MonthlyPlanInteractor> monthlyPlanInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MonthlyPlanModule_ProvideMonthlyPlanPresenterFactory(
      MonthlyPlanModule module,
      Provider<MonthlyPlanInteractor> monthlyPlanInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.monthlyPlanInteractorProvider = monthlyPlanInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MonthlyPlanPresenter get() {
    // Every call fetches both dependencies again and asks the module for a presenter; nothing is
    // stored here.
    return proxyProvideMonthlyPlanPresenter(
        module, monthlyPlanInteractorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Only records the module and providers; nothing is built until get().
   */
  public static MonthlyPlanModule_ProvideMonthlyPlanPresenterFactory create(
      MonthlyPlanModule module,
      Provider<MonthlyPlanInteractor> monthlyPlanInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MonthlyPlanModule_ProvideMonthlyPlanPresenterFactory(
        module, monthlyPlanInteractorProvider, postExecutionThreadProvider);
  }

  /**
   * Usable without a factory instance; a null result from providePresenter throws a
   * NullPointerException here.
   */
  public static MonthlyPlanPresenter proxyProvideMonthlyPlanPresenter(
      MonthlyPlanModule instance,
      MonthlyPlanInteractor monthlyPlanInteractor,
      PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePresenter(monthlyPlanInteractor, postExecutionThread));
  }
}
