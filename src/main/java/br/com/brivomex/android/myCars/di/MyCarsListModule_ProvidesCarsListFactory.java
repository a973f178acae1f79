/*
 * Builds a GetCarListUseCase by reading the executor, post-execution thread and repository from
 * their providers and passing them to MyCarsListModule. The component gets an instance through
 * create and wraps it in a caching provider. The static provideCarListUseCase can be called
 * directly with ready arguments.
 */
package br.com.brivomex.android.myCars.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetCarListUseCase;
import br.com.brivomex.android.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCarsListModule_ProvidesCarsListFactory implements Factory<GetCarListUseCase> {
  private final MyCarsListModule module;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  private final Provider<CarRepository> repositoryProvider;

  public MyCarsListModule_ProvidesCarsListFactory(
      MyCarsListModule module,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider,
      Provider<CarRepository> repositoryProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCarListUseCase get() {
    // Each call reads all three providers again and asks the module for a new use case, so any
    // caching has to happen in the wrapper around this factory.
    return provideCarListUseCase(
        module, executorProvider.get(), threadProvider.get(), repositoryProvider.get());
  }

  public static MyCarsListModule_ProvidesCarsListFactory create(
      MyCarsListModule module,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider,
      Provider<CarRepository> repositoryProvider) {
    return new MyCarsListModule_ProvidesCarsListFactory(
        module, executorProvider, threadProvider, repositoryProvider);
  }

  /**
   * Throws if the module method returns null, so callers never receive a null use case.
   */
  public static GetCarListUseCase provideCarListUseCase(
      MyCarsListModule module,
      ThreadExecutor executor,
      PostExecutionThread thread,
      CarRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        module.provideCarListUseCase(executor, thread, repository));
  }
}
