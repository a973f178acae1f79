/*
 * Declares injection entry points for the partner and customer car ad fragments, one method each.
 */
package br.com.brivomex.android.carAd.di;

import br.com.brivomex.android.carAd.ui.fragment.CarAdFragmentCustomer;
import br.com.brivomex.android.carAd.ui.fragment.CarAdFragmentPartner;

public interface CarAdComponent {
    void injectPartner(CarAdFragmentPartner target);
    void injectCustomer(CarAdFragmentCustomer target);
}
