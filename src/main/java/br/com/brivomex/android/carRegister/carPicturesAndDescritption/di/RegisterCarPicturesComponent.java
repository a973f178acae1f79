/*
 * Declares the single injection call; DaggerRegisterCarPicturesComponent fills the fragment's
 * tracker, preferences and presenter.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.di;

import br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui.RegisterCarPicturesFragment;

public interface RegisterCarPicturesComponent {
    void inject(RegisterCarPicturesFragment fragment);
}
