package br.com.brivomex.android.carRegister.carPicturesAndDescritption.di;

import br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui.RegisterCarPicturesFragment;
import br.com.brivomex.android.di.component.ExposedComponent;

/**
 * Component for the car pictures screen; it injects RegisterCarPicturesFragment.
 */
public interface RegisterCarPicturesComponent {
    void inject(RegisterCarPicturesFragment fragment);
}
