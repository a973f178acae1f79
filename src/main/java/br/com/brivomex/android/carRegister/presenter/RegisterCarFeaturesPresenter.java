/*
 * Declares loading of the selectable car features and saving of the chosen set.
 */
package br.com.brivomex.android.carRegister.presenter;

import br.com.brivomex.android.model.CarFeature;

import java.util.Set;

public interface RegisterCarFeaturesPresenter {

    void registerFeatures(Set<CarFeature> selectedFeatures);

    void loadFeatures();
}
