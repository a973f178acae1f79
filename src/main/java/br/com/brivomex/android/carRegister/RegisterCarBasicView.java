/*
 * Lists what a basic car-registration screen must offer. These are loading and keyboard control,
 * clearing errors, and a model check that returns a boolean. They also include filling each
 * selection list (brands, models, years, insurance companies, transmissions, fuel types, car
 * types, colors, seats), giving back a Car, and reporting a loaded car or a failure.
 */
package br.com.brivomex.android.carRegister;

import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarBrand;
import br.com.brivomex.android.model.CarColor;
import br.com.brivomex.android.model.CarFuelType;
import br.com.brivomex.android.model.CarInsuranceCompany;
import br.com.brivomex.android.model.CarModel;
import br.com.brivomex.android.model.CarSeats;
import br.com.brivomex.android.model.CarTransmission;
import br.com.brivomex.android.model.CarType;

import java.util.List;

public interface RegisterCarBasicView {

    boolean validateModel();

    void showLoading();

    void hideLoading();

    void hideKeyboard();

    void clearErrors();

    void showBrands(List<CarBrand> brands);

    void showBrandsLoading();

    void showModels(List<CarModel> models);

    void showYears(List<String> years);

    void showInsuranceCompanies(List<CarInsuranceCompany> insuranceCompanies);

    void showTransmissions(List<CarTransmission> transmissions);

    void showFuelTypes(List<CarFuelType> fuelTypes);

    void showCarTypes(List<CarType> carTypes);

    void showColors(List<CarColor> colors);

    void showSeats(List<CarSeats> seats);

    Car getCar();

    /**
     * A finished load arrives here with the car, and a failure arrives through onError instead.
     */
    void onCarLoaded(Car car);

    void onError();
}
