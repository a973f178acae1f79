/*
 * An RxJava mapping step that passes each Boolean to the held fragment's updateDescriptionHint,
 * then emits the same Boolean so the flag keeps flowing once the hint is updated.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui;

import io.reactivex.functions.Function;

public final class LoadingStateFunction implements Function {
  public final RegisterCarPicturesFragment fragment;

  public LoadingStateFunction(RegisterCarPicturesFragment registerCarPicturesFragment) {
    this.fragment = registerCarPicturesFragment;
  }

  @Override
  public final Object apply(Object obj) throws Exception {
    RegisterCarPicturesFragment registerCarPicturesFragment = this.fragment;
    // The cast fails with a ClassCastException if anything other than a Boolean arrives.
    Boolean bool = (Boolean) obj;
    registerCarPicturesFragment.updateDescriptionHint(bool);
    return bool;
  }
}
