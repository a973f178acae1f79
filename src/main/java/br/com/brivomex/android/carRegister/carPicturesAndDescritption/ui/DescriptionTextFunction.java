/*
 * An RxJava mapping step: it receives each Editable, asks the fragment it holds to hide its error
 * message, then passes the same Editable on unchanged.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui;

import android.text.Editable;

import io.reactivex.functions.Function;

public final class DescriptionTextFunction implements Function {
  public final RegisterCarPicturesFragment fragment;

  public DescriptionTextFunction(RegisterCarPicturesFragment registerCarPicturesFragment) {
    this.fragment = registerCarPicturesFragment;
  }

  @Override
  public final Object apply(Object obj) throws Exception {
    RegisterCarPicturesFragment registerCarPicturesFragment = this.fragment;
    // The cast fails with a ClassCastException if anything other than an Editable arrives.
    Editable editable = (Editable) obj;
    registerCarPicturesFragment.hideErrorMessage(editable);
    return editable;
  }
}
