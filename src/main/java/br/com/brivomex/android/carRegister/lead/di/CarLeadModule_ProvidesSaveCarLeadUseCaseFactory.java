/*
 * Supplies a SaveCarLeadUseCase from the same three dependencies as the insurance-companies
 * factory: thread executor, post-execution thread and car repository. These are passed to the
 * module's provideSaveCarLeadUseCase. get resolves every provider on each call and builds a new
 * use case. Sharing a single instance is left to the caller's wrapping.
 */
package br.com.brivomex.android.carRegister.lead.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.SaveCarLeadUseCase;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarLeadModule_ProvidesSaveCarLeadUseCaseFactory implements Factory<SaveCarLeadUseCase> {
  private final CarLeadModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CarRepository> carRepositoryProvider;

  public CarLeadModule_ProvidesSaveCarLeadUseCaseFactory(CarLeadModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CarRepository> carRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.carRepositoryProvider = carRepositoryProvider;
  }

  public static CarLeadModule_ProvidesSaveCarLeadUseCaseFactory create(CarLeadModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CarRepository> carRepositoryProvider) {
    return new CarLeadModule_ProvidesSaveCarLeadUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, carRepositoryProvider);
  }

  /**
   * Static path taking instances in executor, post-execution thread, repository order. It throws a
   * NullPointerException when the module returns null.
   */
  public static SaveCarLeadUseCase provideUseCase(CarLeadModule module, ThreadExecutor t,
      PostExecutionThread p, CarRepository r) {
    return Preconditions.checkNotNullFromProvides(module.provideSaveCarLeadUseCase(t, p, r));
  }

  @Override
  public SaveCarLeadUseCase get() {
    // Pulls the three dependencies fresh on each call; nothing is cached here.
    return provideUseCase(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), carRepositoryProvider.get());
  }
}
