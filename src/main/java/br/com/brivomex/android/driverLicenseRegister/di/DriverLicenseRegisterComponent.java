/*
 * Declares the single injection entry point for DriverLicenseFormFragment, implemented by
 * DaggerDriverLicenseRegisterComponent.
 */
package br.com.brivomex.android.driverLicenseRegister.di;

import br.com.brivomex.android.driverLicenseRegister.ui.fragment.DriverLicenseFormFragment;

public interface DriverLicenseRegisterComponent {

    void injectFragment(DriverLicenseFormFragment driverLicenseFormFragment);
}
