/*
 * Supplies HelpPresenter instances by passing a HelpInteractor and a PostExecutionThread, both
 * fetched from providers, to HelpModule.
 */
package br.com.brivomex.android.help;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpModule_ProvideHelpPresenterFactory implements Factory<HelpPresenter> {
  private final HelpModule module;

  private final Provider<HelpInteractor> helpInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HelpModule_ProvideHelpPresenterFactory(HelpModule module,
      Provider<HelpInteractor> helpInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.helpInteractorProvider = helpInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public HelpPresenter get() {
    // Nothing is cached here: every call fetches both dependencies and asks the module for a new
    // presenter. A null return from the module throws NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.createHelpPresenter(helpInteractorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point used when wiring a component; it only stores the module and providers and
   * resolves nothing until get().
   */
  public static HelpModule_ProvideHelpPresenterFactory create(HelpModule module,
      Provider<HelpInteractor> helpInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HelpModule_ProvideHelpPresenterFactory(module, helpInteractorProvider, postExecutionThreadProvider);
  }

  /**
   * Direct variant for arguments that are already resolved, applying the same null check.
   */
  public static HelpPresenter proxyProvideHelpPresenter(HelpModule instance,
      HelpInteractor helpInteractor, PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNullFromProvides(instance.createHelpPresenter(helpInteractor, postExecutionThread));
  }
}
