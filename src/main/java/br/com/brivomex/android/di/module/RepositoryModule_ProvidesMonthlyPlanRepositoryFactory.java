/*
 * Supplies MonthlyPlanRepository by resolving a MonthlyPlanRepositoryImpl and passing it through
 * RepositoryModule.createMonthlyPlanRepository, which returns the same reference. The factory
 * contributes nothing but the null check. The implementation's construction and sharing are
 * decided by repositoryProvider.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepository;
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesMonthlyPlanRepositoryFactory
    implements Factory<MonthlyPlanRepository> {
  private final RepositoryModule module;

  private final Provider<MonthlyPlanRepositoryImpl> repositoryProvider;

  public RepositoryModule_ProvidesMonthlyPlanRepositoryFactory(
      RepositoryModule module, Provider<MonthlyPlanRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MonthlyPlanRepository get() {
    // Every call asks repositoryProvider again before delegating to the proxy.
    return proxyCreateMonthlyPlanRepository(module, repositoryProvider.get());
  }

  public static RepositoryModule_ProvidesMonthlyPlanRepositoryFactory create(
      RepositoryModule module, Provider<MonthlyPlanRepositoryImpl> repositoryProvider) {
    return new RepositoryModule_ProvidesMonthlyPlanRepositoryFactory(
        module, repositoryProvider);
  }

  public static MonthlyPlanRepository proxyCreateMonthlyPlanRepository(
      RepositoryModule instance, MonthlyPlanRepositoryImpl monthlyPlanRepository) {
    // The return value is ignored because it is the argument itself, so the argument is what the
    // null check sees and what callers receive.
    instance.createMonthlyPlanRepository(monthlyPlanRepository);
    Preconditions.checkNotNullFromProvides(monthlyPlanRepository);
    return monthlyPlanRepository;
  }
}
