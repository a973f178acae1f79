/*
 * Drives the basic car registration screen. loadInitialData shows a loading indicator and starts a
 * chain in which each successful step starts the next: brands from fipeService, transmissions
 * built locally, then colors, car types, fuel types and insurance companies from carQueryService,
 * then seat counts built locally. The chain ends in publishData, which hands every list to the
 * view. A failed call or a non-success status in any remote step hides the indicator, reports an
 * error and stops the chain. Models are fetched per brand into carModels, which year filtering,
 * model validation and the getCodigoFipe lookup in registerCar all read.
 */
package br.com.brivomex.android.carRegister.presenter;

import android.app.Application;
import android.util.Log;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.carRegister.RegisterCarBasicView;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarBrand;
import br.com.brivomex.android.model.CarColor;
import br.com.brivomex.android.model.CarDataDTO;
import br.com.brivomex.android.model.CarFuelType;
import br.com.brivomex.android.model.CarInsuranceCompany;
import br.com.brivomex.android.model.CarModel;
import br.com.brivomex.android.model.CarSeats;
import br.com.brivomex.android.model.CarTransmission;
import br.com.brivomex.android.model.CarType;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.service.CarQueryService;
import br.com.brivomex.android.service.CarService;
import br.com.brivomex.android.service.FipeService;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.validator.BrandValidator;
import br.com.brivomex.android.validator.MileageValidator;
import br.com.brivomex.android.validator.ModelValidator;
import br.com.brivomex.android.validator.PlateValidator;
import br.com.brivomex.android.validator.ValidationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCarBasicPresenterImpl implements RegisterCarBasicPresenter {

    private static final String TAG = RegisterCarBasicPresenterImpl.class.getSimpleName();

    @Inject
    FipeService fipeService;

    @Inject
    CarQueryService carQueryService;

    @Inject
    CarService carService;

    @Inject
    UserPreferences userPreferences;

    private final RegisterCarBasicView view;

    /**
     * Models of the brand last passed to loadModels. Stays null until the first successful model
     * response; filterModelsByYear treats null as no models.
     */
    private List<CarModel> carModels;

    /**
     * Set from the brand response and read by validateBrand and publishData.
     */
    private List<CarBrand> carBrands;

    /**
     * Built locally in loadTransmissions with two entries.
     */
    private List<CarTransmission> transmissions;

    private List<CarColor> colors;

    private List<CarType> carTypes;

    private List<CarFuelType> fuelTypes;

    private List<CarInsuranceCompany> insuranceCompanies;

    /**
     * Built locally in loadSeats with the counts 1 to 30.
     */
    private List<CarSeats> seats;

    /**
     * The services stay null until the application's component injects this object. The
     * Application passed in must be a BrivomexApplication, or the cast throws ClassCastException.
     */
    public RegisterCarBasicPresenterImpl(RegisterCarBasicView view, Application application) {
        this.view = view;
        ((BrivomexApplication)application).getComponent().inject(this);
    }

    /**
     * Runs after car types. On success it starts loadInsuranceCompanies and stores the fuel types.
     * On failure or a non-success status it hides the indicator and shows an error, so the later
     * steps and publishData never run.
     */
    private void loadFuelTypes() {
        Callback<List<CarFuelType>> callback = new Callback<List<CarFuelType>>() {
            @Override
            public void onFailure(Call<List<CarFuelType>> call, Throwable t) {
                Log.d(TAG, "Failure: " + t.getMessage());
                view.hideLoading();
                view.onError();
            }

            @Override
            public void onResponse(Call<List<CarFuelType>> call, Response<List<CarFuelType>> response) {
                if(response.isSuccessful()) {
                    Log.d(TAG, "Successful - raw: " + response.raw().toString());
                    Log.d(TAG, "Successful - body: " + response.body().toString());
                    loadInsuranceCompanies();
                    fuelTypes = response.body();
                } else {
                    Log.d(TAG, "Error: " + response.raw().toString());
                    view.hideLoading();
                    view.onError();
                }
            }
        };
        carQueryService.getFuelTypes(callback);
    }

    /**
     * Runs after fuel types. Here the list is stored before loadSeats runs, and loadSeats ends in
     * publishData, so insuranceCompanies is already set when publishData reads it.
     */
    private void loadInsuranceCompanies() {
        Callback<List<CarInsuranceCompany>> callback = new Callback<List<CarInsuranceCompany>>() {
            @Override
            public void onFailure(Call<List<CarInsuranceCompany>> call, Throwable t) {
                Log.d(TAG, "Failure: " + t.getMessage());
                view.hideLoading();
                view.onError();
            }

            @Override
            public void onResponse(Call<List<CarInsuranceCompany>> call, Response<List<CarInsuranceCompany>> response) {
                if(response.isSuccessful()) {
                    Log.d(TAG, "Successful - raw: " + response.raw().toString());
                    Log.d(TAG, "Successful - body: " + response.body().toString());
                    insuranceCompanies = response.body();
                    loadSeats();
                } else {
                    Log.d(TAG, "Error: " + response.raw().toString());
                    view.hideLoading();
                    view.onError();
                }
            }
        };
        carQueryService.getInsuranceCompanies(callback);
    }

    /**
     * Builds the two fixed transmission options without any request, then moves straight on to
     * loadColors.
     */
    private void loadTransmissions() {
        List<CarTransmission> transmissionsTmp = new LinkedList<>();
        transmissionsTmp.add(new CarTransmission("AUTOMATIC", "Automatico"));
        transmissionsTmp.add(new CarTransmission("MANUAL", "Manual"));
        loadColors();
        this.transmissions = transmissionsTmp;
    }

    /**
     * Runs after colors. On success it starts loadFuelTypes and stores the car types. On failure
     * it hides the indicator and shows an error.
     */
    private void loadCarTypes() {
        Callback<List<CarType>> callback = new Callback<List<CarType>>() {
            @Override
            public void onFailure(Call<List<CarType>> call, Throwable t) {
                Log.d(TAG, "Failure: " + t.getMessage());
                view.hideLoading();
                view.onError();
            }

            @Override
            public void onResponse(Call<List<CarType>> call, Response<List<CarType>> response) {
                if(response.isSuccessful()) {
                    Log.d(TAG, "Successful - raw: " + response.raw().toString());
                    Log.d(TAG, "Successful - body: " + response.body().toString());
                    loadFuelTypes();
                    carTypes = response.body();
                } else {
                    Log.d(TAG, "Error: " + response.raw().toString());
                    view.hideLoading();
                    view.onError();
                }
            }
        };
        carQueryService.getCarTypes(callback);
    }

    /**
     * Returns the distinct year strings of the given models, newest first. The TreeSet drops
     * duplicates and sorts in ascending string order, and reverse then flips that order. For
     * example, years "2019", "2021", "2019" become ["2021", "2019"]. The comparison is lexical, so
     * it matches numeric order only when the year strings have equal length.
     */
    private List<String> extractYears(List<CarModel> carModels) {
        Set<String> uniqueYears = new TreeSet<>();
        for (CarModel carModel : carModels) {
            uniqueYears.add(carModel.getAno());
        }
        List<String> orderedUniqueYears = new ArrayList<>();
        orderedUniqueYears.addAll(uniqueYears);
        Collections.reverse(orderedUniqueYears);
        return orderedUniqueYears;
    }

    /**
     * Last step of the initial chain. It passes every list to the view and only then hides the
     * loading indicator that loadInitialData showed.
     */
    private void publishData() {
        view.showBrands(carBrands);
        view.showTransmissions(transmissions);
        view.showColors(colors);
        view.showCarTypes(carTypes);
        view.showFuelTypes(fuelTypes);
        view.showInsuranceCompanies(insuranceCompanies);
        view.showSeats(seats);
        view.hideLoading();
    }

    /**
     * Does a linear search of carModels for the first model whose getModelo equals the given name
     * exactly, and returns that model's getCodigoFipe. If nothing matches, it asks the view to
     * show model validation and returns null; registerCar still goes on and sends that null.
     */
    private String findFipeCode(String model) {
        for (CarModel carModel : carModels) {
            if(carModel.getModelo().equals(model)) {
                return carModel.getCodigoFipe();
            }
        }
        view.validateModel();
        return null;
    }

    // Start of the loading chain: brands, transmissions, colors, car types, fuel types, insurance companies, seats
    private void loadBrands() {
        // Brands come from fipeService, not carQueryService. On success they are stored and
        // loadTransmissions continues the chain; on failure the indicator is hidden and an error
        // is shown.
        Callback<List<CarBrand>> brandsCallback = new Callback<List<CarBrand>>() {
            @Override
            public void onFailure(Call<List<CarBrand>> call, Throwable t) {
                Log.d(TAG, "Failure: " + t.getMessage());
                view.hideLoading();
                view.onError();
            }

            @Override
            public void onResponse(Call<List<CarBrand>> call, Response<List<CarBrand>> response) {
                if(response.isSuccessful()) {
                    Log.d(TAG, "Successful - raw: " + response.raw().toString());
                    Log.d(TAG, "Successful - body: " + response.body().toString());
                    carBrands = response.body();
                    loadTransmissions();
                    carBrands = response.body();
                } else {
                    Log.d(TAG, "Error: " + response.raw().toString());
                    view.hideLoading();
                    view.onError();
                }
            }

        };
        fipeService.getBrands(brandsCallback);
    }

    /**
     * Builds seat options locally. count starts at 1 and the loop stops before 31, which gives 30
     * entries; both constructor arguments are the number as text.
     */
    private void loadSeats() {
        List<CarSeats> seatsTmp = new LinkedList<>();
        int count = 1;
        while(count < 31){
            seatsTmp.add(new CarSeats(String.valueOf(count),String.valueOf(count) ));
            count++;
        }
        this.seats = seatsTmp;
        // publishData ends the chain, so it must come after every list, this one included, has
        // been assigned.
        publishData();

    }

    /**
     * Runs after transmissions. On success it starts loadCarTypes and stores the colors. On
     * failure it hides the indicator and shows an error.
     */
    private void loadColors() {

        Callback<List<CarColor>> callback = new Callback<List<CarColor>>() {
            @Override
            public void onFailure(Call<List<CarColor>> call, Throwable t) {
                Log.d(TAG, "Failure: " + t.getMessage());
                view.hideLoading();
                view.onError();
            }

            @Override
            public void onResponse(Call<List<CarColor>> call, Response<List<CarColor>> response) {
                if(response.isSuccessful()) {
                    Log.d(TAG, "Successful - raw: " + response.raw().toString());
                    Log.d(TAG, "Successful - body: " + response.body().toString());
                    loadCarTypes();
                    colors = response.body();
                } else {
                    Log.d(TAG, "Error: " + response.raw().toString());
                    view.hideLoading();
                    view.onError();
                }
            }
        };
        carQueryService.getColors(callback);
    }

    @Override
    public ValidationStatus validateBrand(String brand) {
        // Checks against carBrands as currently loaded. If this is called before the brand
        // response arrives, the validator gets null.
        return new BrandValidator(carBrands).validate(brand);
    }

    /**
     * Fetches the models of the chosen brand, replaces carModels with them and sends their
     * distinct years to the view. A failure here clears field errors and shows an error. A
     * non-success status only clears errors, and neither case touches the loading indicator.
     */
    @Override
    public void loadModels(String brand) {
        view.hideKeyboard();
        Callback<List<CarModel>> modelsCallback = new Callback<List<CarModel>>() {
            @Override
            public void onFailure(Call<List<CarModel>> call, Throwable t) {
                Log.d(TAG, "Failure: " + t.getMessage());
                view.clearErrors();
                view.onError();
            }

            @Override
            public void onResponse(Call<List<CarModel>> call, Response<List<CarModel>> response) {
                if(response.isSuccessful()) {
                    Log.d(TAG, "Successful - raw: " + response.raw().toString());
                    Log.d(TAG, "Successful - body: " + response.body().toString());
                    carModels = response.body();
                    view.showYears(extractYears(response.body()));
                    view.clearErrors();
                    view.showBrandsLoading();

                } else {
                    Log.d(TAG, "Error: " +  response.raw().toString());
                    view.clearErrors();
                }
            }
        };
        fipeService.getModels(modelsCallback, brand);
    }

    @Override
    public ValidationStatus validateMileage(String mileage) {
        // Needs no loaded data; a new validator is made on each call.
        return new MileageValidator().validate(mileage);
    }

    /**
     * Sends the view the models whose year string equals the given one exactly. With no models
     * loaded yet, or no match, the view gets an empty list.
     */
    @Override
    public void filterModelsByYear(String year) {
        List<CarModel> carModelsByYear = new LinkedList<>();
        if(carModels != null) {
            for (CarModel carModel : carModels) {
                if (carModel.getAno().equals(year)) {
                    carModelsByYear.add(carModel);
                }
            }
        }
        view.showModels(carModelsByYear);
    }

    @Override
    public ValidationStatus validatePlate(String plate) {
        // Like mileage, this needs no loaded data.
        return new PlateValidator().validate(plate);
    }

    @Override
    public void loadInitialData() {
        // The indicator shown here is hidden either by publishData at the end of the chain or by
        // the first step that fails.
        view.showLoading();
        loadBrands();
    }

    @Override
    public ValidationStatus validateModel(String model) {
        // Checks against carModels of the brand last loaded; before any model response that list
        // is null.
        return new ModelValidator(carModels).validate(model);
    }

    /**
     * Does anything only when the view holds a car that already has an ID; otherwise it returns
     * with no request and no feedback. Every field is copied from the car argument, not from
     * view.getCar().
     */
    @Override
    public void registerCar(Car car) {
        if(view.getCar() != null && view.getCar().getCarID() != null) {
            view.showLoading();
            CarDataDTO carDataDTO = new CarDataDTO();
            // Fuel type, car type, transmission, color and insurance company below are reduced to
            // their ids, so each must be non-null, or a NullPointerException is thrown after the
            // loading indicator is already showing.
            carDataDTO.setCarId(car.getCarID());
            // The user ID from preferences serves as the partner ID here and is also passed on its
            // own to updateCarData.
            carDataDTO.setPartnerId(userPreferences.getUserId());
            carDataDTO.setCarBrand(car.getCarBrand());
            carDataDTO.setCarModel(car.getCarModel());
            carDataDTO.setModelYear(car.getModelYear());
            carDataDTO.setCarPlate(car.getCarPlate());
            carDataDTO.setFuelType(car.getFuelType().getId());
            carDataDTO.setCarType(car.getCarType().getId());
            carDataDTO.setCarTransmission(car.getCarTransmission().getId());
            carDataDTO.setCarColor(car.getCarColor().getId());
            carDataDTO.setOdometer(car.getOdometer());
            carDataDTO.setFipeCode(findFipeCode(car.getCarModel()));
            carDataDTO.setRenavam(car.getRenavam());
            carDataDTO.setChassi(car.getChassi());
            carDataDTO.setInsuranceCompany(car.getInsuranceCompany().getId());
            carDataDTO.setCarSeats(car.getSeats());
            carDataDTO.setMileageLimit(car.getMileageLimit());
            // The looked-up code is written back onto the car, so the car that onCarLoaded later
            // receives carries it too.
            car.setFipeCode(carDataDTO.getFipeCode());
            Callback<DefaultCarResponse> carCallback = new Callback<DefaultCarResponse>() {
                @Override
                public void onFailure(Call<DefaultCarResponse> call, Throwable t) {
                    Log.d(TAG, "Failure: " + t.getMessage());
                    view.hideLoading();
                    view.onError();
                }

                @Override
                public void onResponse(Call<DefaultCarResponse> call, Response<DefaultCarResponse> response) {
                    if(response.isSuccessful()) {
                        Log.d(TAG, "Successful - raw: " + response.raw().toString());
                        // On success the indicator is not hidden here; the view receives the same
                        // car that was sent.
                        view.onCarLoaded(car);
                    } else {
                        Log.d(TAG, "Error: " +  response.raw().toString());
                        view.hideLoading();
                        view.onError();
                    }
                }
            };
            // The car ID goes to the service both inside the DTO and as its own argument.
            carService.updateCarData(carDataDTO.getCarId(), userPreferences.getUserId(), carDataDTO, carCallback);
        }
    }
}
