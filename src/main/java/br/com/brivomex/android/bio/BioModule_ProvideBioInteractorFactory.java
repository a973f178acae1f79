/*
 * Dagger factory that builds the BioInteractor by delegating to BioModule.provideInteractor, with
 * a CloudUserRepository and a ThreadExecutor taken from providers. get resolves both providers and
 * builds a new interactor on every call. DaggerBioComponent wraps this factory in DoubleCheck so
 * that one instance is kept per component.
 */
package br.com.brivomex.android.bio;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BioModule_ProvideBioInteractorFactory implements Factory<BioInteractor> {
  private final BioModule module;

  private final Provider<CloudUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  public BioModule_ProvideBioInteractorFactory(
      BioModule module,
      Provider<CloudUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public BioInteractor get() {
    return provideBioInteractor(module, repositoryProvider.get(), executorProvider.get());
  }

  public static BioModule_ProvideBioInteractorFactory create(
      BioModule module,
      Provider<CloudUserRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider) {
    return new BioModule_ProvideBioInteractorFactory(module, repositoryProvider, executorProvider);
  }

  public static BioInteractor provideBioInteractor(
      BioModule instance,
      CloudUserRepository repository,
      ThreadExecutor executor) {
    BioInteractor interactor = instance.provideInteractor(repository, executor);
    // A null from the module method fails here with an exception instead of reaching the
    // presenter.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
