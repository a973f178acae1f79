/*
 * A Dagger factory that builds a KRegisterBankPresenter by passing an interactor and a
 * post-execution thread, pulled from its providers, to the module's providePresenter. Each get
 * fetches both inputs and asks the module again. Any reuse of the presenter comes from a caching
 * wrapper such as the DoubleCheck that the component applies.
 */
package br.com.brivomex.android.carRegister.kRegisterBank;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KRegisterBankModule_ProvideKRegisterCarPricePresenterFactory implements Factory<KRegisterBankPresenter> {
  private final KRegisterBankModule module;

  private final Provider<KRegisterBankInteractor> kRegisterBankInteractorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public KRegisterBankModule_ProvideKRegisterCarPricePresenterFactory(KRegisterBankModule module,
      Provider<KRegisterBankInteractor> kRegisterBankInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.kRegisterBankInteractorProvider = kRegisterBankInteractorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public KRegisterBankPresenter get() {
    // If the interactor provider is memoised, repeated calls here pass the same interactor to the
    // module each time.
    return providePresenter(module, kRegisterBankInteractorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * create only stores the providers; they are not asked for anything until get runs.
   */
  public static KRegisterBankModule_ProvideKRegisterCarPricePresenterFactory create(
      KRegisterBankModule module, Provider<KRegisterBankInteractor> kRegisterBankInteractorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new KRegisterBankModule_ProvideKRegisterCarPricePresenterFactory(module, kRegisterBankInteractorProvider, postExecutionThreadProvider);
  }

  /**
   * A static route for callers that already hold an interactor and thread. A null presenter from
   * the module throws NullPointerException through checkNotNullFromProvides.
   */
  public static KRegisterBankPresenter providePresenter(KRegisterBankModule instance,
      KRegisterBankInteractor kRegisterBankInteractor, PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(kRegisterBankInteractor, postExecutionThread));
  }
}
