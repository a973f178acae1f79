/*
 * Creates an EmergencyPresenter by resolving an EmergencyInteractor and a PostExecutionThread from
 * their providers and passing them to EmergencyModule.provideEmergencyPresenter. It keeps no
 * instance itself, so the component wraps it in DoubleCheck.
 */
package br.com.brivomex.android.emergency;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyModule_ProvideEmergencyPresenterFactory implements Factory<EmergencyPresenter> {
  private final EmergencyModule module;
  private final Provider<EmergencyInteractor> interactorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public EmergencyModule_ProvideEmergencyPresenterFactory(EmergencyModule module,
      Provider<EmergencyInteractor> interactorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.threadProvider = threadProvider;
  }

  public static EmergencyModule_ProvideEmergencyPresenterFactory create(EmergencyModule module,
      Provider<EmergencyInteractor> interactorProvider, Provider<PostExecutionThread> threadProvider) {
    return new EmergencyModule_ProvideEmergencyPresenterFactory(module, interactorProvider, threadProvider);
  }

  public static EmergencyPresenter provideEmergencyPresenter(EmergencyModule instance,
      EmergencyInteractor mInteractor, PostExecutionThread mPostExecutionThread) {
    // A null presenter from the module method throws here instead of being handed on to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideEmergencyPresenter(mInteractor, mPostExecutionThread));
  }

  @Override
  public EmergencyPresenter get() {
    // The interactor is resolved first. When its provider is the component's DoubleCheck, this
    // returns the shared interactor rather than building another.
    return provideEmergencyPresenter(module, interactorProvider.get(), threadProvider.get());
  }
}
