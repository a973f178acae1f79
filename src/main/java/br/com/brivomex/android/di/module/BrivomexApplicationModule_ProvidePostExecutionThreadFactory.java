/*
 * Dagger Factory that exposes a UIThread as a PostExecutionThread: get fetches the UIThread from
 * its provider, and providePostExecutionThread passes it to bindPostExecutionThread and checks
 * that the result is non-null. The bind method returns its argument unchanged, so the object
 * handed out is whichever UIThread the provider supplies.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.UIThread;
import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrivomexApplicationModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
  private final BrivomexApplicationModule module;

  private final Provider<UIThread> threadProvider;

  public BrivomexApplicationModule_ProvidePostExecutionThreadFactory(BrivomexApplicationModule module,
      Provider<UIThread> threadProvider) {
    this.module = module;
    this.threadProvider = threadProvider;
  }

  @Override
  public PostExecutionThread get() {
    // The provider is asked on each call, so whether one UIThread is shared depends on that
    // provider.
    return providePostExecutionThread(module, threadProvider.get());
  }

  public static BrivomexApplicationModule_ProvidePostExecutionThreadFactory create(
      BrivomexApplicationModule module, Provider<UIThread> threadProvider) {
    return new BrivomexApplicationModule_ProvidePostExecutionThreadFactory(module, threadProvider);
  }

  public static PostExecutionThread providePostExecutionThread(BrivomexApplicationModule module,
      UIThread uiThread) {
    return Preconditions.checkNotNullFromProvides(module.bindPostExecutionThread(uiThread));
  }
}
