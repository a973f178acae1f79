package br.com.brivomex.android.di.module;

import br.com.brivomex.android.data.executor.JobExecutor;
import br.com.brivomex.android.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger Factory that exposes a JobExecutor as a ThreadExecutor: get fetches the JobExecutor from
 * its provider, and provideThreadExecutor passes it through bindThreadExecutor and checks that it
 * is non-null. The bind method returns its argument unchanged, so requests for ThreadExecutor
 * receive exactly the JobExecutor the provider yields.
 */
public final class BrivomexApplicationModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final BrivomexApplicationModule module;

  private final Provider<JobExecutor> executorProvider;

  public BrivomexApplicationModule_ProvideThreadExecutorFactory(BrivomexApplicationModule module,
      Provider<JobExecutor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // The provider is consulted on every call; this factory holds no executor of its own.
    return provideThreadExecutor(module, executorProvider.get());
  }

  public static BrivomexApplicationModule_ProvideThreadExecutorFactory create(
      BrivomexApplicationModule module, Provider<JobExecutor> executorProvider) {
    return new BrivomexApplicationModule_ProvideThreadExecutorFactory(module, executorProvider);
  }

  public static ThreadExecutor provideThreadExecutor(BrivomexApplicationModule module,
      JobExecutor jobExecutor) {
    return Preconditions.checkNotNullFromProvides(module.bindThreadExecutor(jobExecutor));
  }
}
