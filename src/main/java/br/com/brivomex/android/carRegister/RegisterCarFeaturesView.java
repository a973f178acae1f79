/*
 * Callbacks a car-features screen exposes: loading control, showing features with a layout id, and
 * reporting a loaded car or an error.
 */
package br.com.brivomex.android.carRegister;

import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarFeature;

import java.util.List;

public interface RegisterCarFeaturesView {

    void showLoading();

    void hideLoading();

    void showFeatures(List<CarFeature> features, int layout);

    void onCarLoaded(Car car);

    void onError();
}
