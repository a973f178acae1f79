/*
 * Declares what the basic car registration screen calls: validators that return a
 * ValidationStatus, loading of option lists and of models per brand, filtering models by year, and
 * saving the car.
 */
package br.com.brivomex.android.carRegister.presenter;

import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.validator.ValidationStatus;

public interface RegisterCarBasicPresenter {

    ValidationStatus validateBrand(String brand);

    void loadModels(String brand);

    ValidationStatus validateMileage(String mileage);

    void filterModelsByYear(String year);

    ValidationStatus validatePlate(String plate);

    void loadInitialData();

    ValidationStatus validateModel(String model);

    void registerCar(Car car);
}
