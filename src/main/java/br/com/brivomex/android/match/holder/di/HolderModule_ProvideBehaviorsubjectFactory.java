/*
 * Adapts HolderModule.getViewStates to Dagger's Factory interface so the component can wrap it in
 * DoubleCheck. Each get() calls the module again and throws a NullPointerException if the module
 * returns null, so any single shared subject comes from that outer wrapper or from the module
 * itself.
 */
package br.com.brivomex.android.match.holder.di;

import br.com.brivomex.android.match.holder.MatchViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

public final class HolderModule_ProvideBehaviorsubjectFactory implements Factory<BehaviorSubject<MatchViewState>> {
  private final HolderModule module;

  public HolderModule_ProvideBehaviorsubjectFactory(HolderModule module) {
    this.module = module;
  }

  public static HolderModule_ProvideBehaviorsubjectFactory create(HolderModule module) {
    return new HolderModule_ProvideBehaviorsubjectFactory(module);
  }

  public static BehaviorSubject<MatchViewState> provideBehaviorSubject(HolderModule instance) {
    BehaviorSubject<MatchViewState> subject = instance.getViewStates();
    Preconditions.checkNotNullFromProvides(subject);
    return subject;
  }

  @Override
  public BehaviorSubject<MatchViewState> get() {
    return provideBehaviorSubject(module);
  }
}
