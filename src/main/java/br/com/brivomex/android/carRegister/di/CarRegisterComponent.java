package br.com.brivomex.android.carRegister.di;

import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.di.component.ExposedComponent;

/**
 * Car register component; inject fills CarRegisterActivity's tracker, preferences and repository.
 */
public interface CarRegisterComponent {

  void inject(CarRegisterActivity carRegisterActivity);
}
