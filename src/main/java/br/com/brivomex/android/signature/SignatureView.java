/*
 * View contract for the presenter: it supplies save requests and renders each resulting state.
 */
package br.com.brivomex.android.signature;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface SignatureView extends MvpView {
    Observable<SignatureFragment.SaveSignatureIntent> saveSignatureIntents();

    void renderState(SignatureViewState state);

}
