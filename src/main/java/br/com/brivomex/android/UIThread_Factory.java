/*
 * Dagger factory that hands out one shared factory through a lazily loaded holder class and builds
 * a new UIThread on every get call.
 */
package br.com.brivomex.android;

import dagger.internal.Factory;

public final class UIThread_Factory implements Factory<UIThread> {
  public static UIThread_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static UIThread newUIThread() {
    return new UIThread();
  }

  @Override
  public UIThread get() {
    return newUIThread();
  }

  private static final class InstanceHolder {
    private static final UIThread_Factory INSTANCE = new UIThread_Factory();
  }
}
