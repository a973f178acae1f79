/*
 * Declares the one injection call that gives the car list fragment its dependencies.
 */
package br.com.brivomex.android.myCars.di;

import br.com.brivomex.android.myCars.ui.fragment.MyCarsListFragment;

public interface MyCarsListComponent {
    void inject(final MyCarsListFragment fragment);
}
