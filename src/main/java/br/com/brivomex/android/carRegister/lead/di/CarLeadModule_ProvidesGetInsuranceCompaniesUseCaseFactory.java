/*
 * Supplies a GetInsuranceCompaniesUseCase by resolving a thread executor, post-execution thread
 * and car repository and passing them to the module's provideGetInsuranceCompaniesUseCase. The
 * three providers are stored as given, and get resolves all of them on each call. The factory
 * keeps no instance of its own, so a caller wanting one shared use case must wrap it, as the lead
 * component does with DoubleCheck.
 */
package br.com.brivomex.android.carRegister.lead.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetInsuranceCompaniesUseCase;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarLeadModule_ProvidesGetInsuranceCompaniesUseCaseFactory implements Factory<GetInsuranceCompaniesUseCase> {
  private final CarLeadModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CarRepository> carRepositoryProvider;

  public CarLeadModule_ProvidesGetInsuranceCompaniesUseCaseFactory(CarLeadModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CarRepository> carRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.carRepositoryProvider = carRepositoryProvider;
  }

  public static CarLeadModule_ProvidesGetInsuranceCompaniesUseCaseFactory create(
      CarLeadModule module, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CarRepository> carRepositoryProvider) {
    return new CarLeadModule_ProvidesGetInsuranceCompaniesUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider);
  }

  /**
   * Parameters t, p and r map, in order, to executor, post-execution thread and repository. A null
   * return from the module raises a NullPointerException.
   */
  public static GetInsuranceCompaniesUseCase provideUseCase(CarLeadModule module,
      ThreadExecutor t, PostExecutionThread p, CarRepository r) {
    return Preconditions.checkNotNullFromProvides(module.provideGetInsuranceCompaniesUseCase(t, p, r));
  }

  @Override
  public GetInsuranceCompaniesUseCase get() {
    // Providers are read in executor, post-execution thread, repository order to match
    // provideUseCase's parameters.
    return provideUseCase(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), carRepositoryProvider.get());
  }
}
