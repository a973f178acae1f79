/*
 * Produces a MeerkatOnboardingInteractor by passing a thread executor to the module's
 * createInteractor, calling the executor provider on every get(). The onboarding component wraps
 * it in DoubleCheck, so there it runs once per component. The static createInteractor can be used
 * on its own and applies the same null check.
 */
package br.com.brivomex.android.meerkatOnboarding;

import br.com.brivomex.android.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeerkatOnboardingModule_CreateInteractorFactory implements Factory<MeerkatOnboardingInteractor> {
  private final MeerkatOnboardingModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public MeerkatOnboardingModule_CreateInteractorFactory(MeerkatOnboardingModule module,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public MeerkatOnboardingInteractor get() {
    return createInteractor(module, threadExecutorProvider.get());
  }

  public static MeerkatOnboardingModule_CreateInteractorFactory create(MeerkatOnboardingModule module,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new MeerkatOnboardingModule_CreateInteractorFactory(module, threadExecutorProvider);
  }

  public static MeerkatOnboardingInteractor createInteractor(MeerkatOnboardingModule instance,
      ThreadExecutor threadExecutor) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createInteractor(threadExecutor));
  }
}
