/*
 * Contract for injecting a CarLeadFragment's dependencies.
 */
package br.com.brivomex.android.carRegister.lead.di;

import br.com.brivomex.android.carRegister.lead.ui.CarLeadFragment;

public interface CarLeadComponent {
    void inject(final CarLeadFragment fragment);
}
