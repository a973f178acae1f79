/*
 * Creates a WalletPresenter by fetching an interactor and a post-execution thread from their
 * providers and passing both to WalletModule.provideWalletPresenter. The factory caches nothing,
 * so each get calls the module again; DaggerWalletComponent wraps it in DoubleCheck to hand every
 * injection one shared presenter.
 */
package br.com.brivomex.android.wallet.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.wallet.WalletInteractor;
import br.com.brivomex.android.wallet.WalletPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProvideWalletPresenterFactory implements Factory<WalletPresenter> {
  private final WalletModule module;

  private final Provider<WalletInteractor> walletInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public WalletModule_ProvideWalletPresenterFactory(WalletModule module,
      Provider<WalletInteractor> walletInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.walletInteractorProvider = walletInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public WalletPresenter get() {
    // Calling get on the interactor provider here is what first builds the interactor when it sits
    // behind DoubleCheck.
    return provideWalletPresenter(module, walletInteractorProvider.get(), postExecutionThreadProvider.get());
  }

  public static WalletModule_ProvideWalletPresenterFactory create(WalletModule module,
      Provider<WalletInteractor> walletInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new WalletModule_ProvideWalletPresenterFactory(module, walletInteractorProvider, postExecutionThreadProvider);
  }

  public static WalletPresenter provideWalletPresenter(WalletModule instance,
      WalletInteractor walletInteractor, PostExecutionThread postExecutionThread) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // injected fragments never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideWalletPresenter(walletInteractor, postExecutionThread));
  }
}
