/*
 * Creates HelpInteractor instances from HelpModule, resolving a help repository, an app repository
 * and a thread executor from their providers at the moment of each request.
 */
package br.com.brivomex.android.help;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.help.HelpRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpModule_ProvideHelpInteractorFactory implements Factory<HelpInteractor> {
  private final HelpModule module;

  private final Provider<HelpRepository> helpRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public HelpModule_ProvideHelpInteractorFactory(HelpModule module,
      Provider<HelpRepository> helpRepositoryProvider, Provider<AppRepository> appRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.helpRepositoryProvider = helpRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public HelpInteractor get() {
    // Each call resolves all three providers, in the order help repository, app repository, thread
    // executor, and calls the module again. Callers that want one shared interactor must wrap this
    // factory, as DaggerHelpComponent does with DoubleCheck. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createHelpInteractor(helpRepositoryProvider.get(), appRepositoryProvider.get(), threadExecutorProvider.get()));
  }

  public static HelpModule_ProvideHelpInteractorFactory create(HelpModule module,
      Provider<HelpRepository> helpRepositoryProvider, Provider<AppRepository> appRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new HelpModule_ProvideHelpInteractorFactory(module, helpRepositoryProvider, appRepositoryProvider, threadExecutorProvider);
  }

  /**
   * Takes ready instances instead of providers, for callers that already hold the dependencies,
   * and applies the same null check as get().
   */
  public static HelpInteractor proxyProvideHelpInteractor(HelpModule instance,
      HelpRepository helpRepository, AppRepository appRepository, ThreadExecutor threadExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.createHelpInteractor(helpRepository, appRepository, threadExecutor));
  }
}
