/*
 * The entry point that fills a CarRegisterActivity's injected members.
 */
package br.com.brivomex.android.carRegister.di;

import br.com.brivomex.android.carRegister.root.CarRegisterActivity;

public interface CarRegisterComponent {

  void inject(CarRegisterActivity carRegisterActivity);
}
