/*
 * Builds a MonthlyPlanInteractor by calling MonthlyPlanModule.provideInteractor with a thread
 * executor and repository pulled from the supplied providers when get() runs. The component wraps
 * this factory in DoubleCheck, so caching happens there and not here.
 */
package br.com.brivomex.android.monthlyPlan;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyPlanModule_ProvideMonthlyPlanInteractorFactory
    implements Factory<MonthlyPlanInteractor> {
  private final MonthlyPlanModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<MonthlyPlanRepository> monthlyPlanRepositoryProvider;

  public MonthlyPlanModule_ProvideMonthlyPlanInteractorFactory(
      MonthlyPlanModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<MonthlyPlanRepository> monthlyPlanRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.monthlyPlanRepositoryProvider = monthlyPlanRepositoryProvider;
  }

  @Override
  public MonthlyPlanInteractor get() {
    // Each call reads both providers afresh and calls the module again; this factory keeps nothing
    // between calls.
    return proxyProvideMonthlyPlanInteractor(
        module, threadExecutorProvider.get(), monthlyPlanRepositoryProvider.get());
  }

  /**
   * Only stores the references; no provider is read and the module is not called until get().
   */
  public static MonthlyPlanModule_ProvideMonthlyPlanInteractorFactory create(
      MonthlyPlanModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<MonthlyPlanRepository> monthlyPlanRepositoryProvider) {
    return new MonthlyPlanModule_ProvideMonthlyPlanInteractorFactory(
        module, threadExecutorProvider, monthlyPlanRepositoryProvider);
  }

  /**
   * Callable without a factory instance; a null returned by provideInteractor throws a
   * NullPointerException instead of reaching the caller.
   */
  public static MonthlyPlanInteractor proxyProvideMonthlyPlanInteractor(
      MonthlyPlanModule instance,
      ThreadExecutor threadExecutor,
      MonthlyPlanRepository monthlyPlanRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideInteractor(threadExecutor, monthlyPlanRepository));
  }
}
