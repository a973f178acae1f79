/*
 * Produces a MeerkatInteractor on each get() by pulling a repository and a thread executor from
 * their providers and passing both to the module's createInteractor. The static createInteractor
 * applies the same null check for callers that already hold both dependencies. The static create
 * is equivalent to calling the constructor.
 */
package br.com.brivomex.android.meerkat;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.meerkat.MeerkatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeerkatModule_CreateInteractorFactory implements Factory<MeerkatInteractor> {
  private final MeerkatModule module;

  private final Provider<MeerkatRepository> meerkatRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public MeerkatModule_CreateInteractorFactory(MeerkatModule module,
      Provider<MeerkatRepository> meerkatRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.meerkatRepositoryProvider = meerkatRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public MeerkatInteractor get() {
    // Both providers are asked on every call, so with unscoped providers each interactor gets its
    // own repository.
    return createInteractor(module, meerkatRepositoryProvider.get(), threadExecutorProvider.get());
  }

  public static MeerkatModule_CreateInteractorFactory create(MeerkatModule module,
      Provider<MeerkatRepository> meerkatRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider) {
    return new MeerkatModule_CreateInteractorFactory(module, meerkatRepositoryProvider, threadExecutorProvider);
  }

  public static MeerkatInteractor createInteractor(MeerkatModule instance,
      MeerkatRepository meerkatRepository, ThreadExecutor threadExecutor) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.createInteractor(meerkatRepository, threadExecutor));
  }
}
