/*
 * Loads and saves the optional features of one car. loadFeatures fetches special features first,
 * tags each as SPECIAL and appends it to features. It then fetches simple features, tags them
 * SIMPLE, appends them and shows the whole list together with the count of special entries, which
 * marks where the special block ends. registerFeatures splits the selected set by type into two ID
 * lists and sends them with the car's ID.
 */
package br.com.brivomex.android.carRegister.presenter;

import android.app.Application;
import android.util.Log;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.carRegister.RegisterCarFeaturesView;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarFeature;
import br.com.brivomex.android.model.CarFeatureType;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.model.SelectedCarFeatures;
import br.com.brivomex.android.service.CarQueryService;
import br.com.brivomex.android.service.CarService;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCarFeaturesPresenterImpl implements RegisterCarFeaturesPresenter {

    private static final String TAG = RegisterCarFeaturesPresenterImpl.class.getName();

    @Inject
    CarService carService;

    @Inject
    CarQueryService carQueryService;

    @Inject
    UserPreferences userPreferences;

    /**
     * Holds the feature callback built last; each load step replaces it before its request.
     */
    private Callback<List<CarFeature>> callback;

    /**
     * Collects both kinds in load order, special first. It is never cleared, so a second
     * loadFeatures appends every entry again.
     */
    private List<CarFeature> features = new LinkedList<>();

    private RegisterCarFeaturesView view;

    /**
     * Number of leading special entries in features. It is set before simple features load and is
     * 0 until then.
     */
    private int specialCount;

    private Car car;

    /**
     * The car's ID keys the features update, and the same car is handed back to the view on
     * success.
     */
    public RegisterCarFeaturesPresenterImpl(RegisterCarFeaturesView view, Car car, Application application) {
        this.view = view;
        this.car = car;
        ((BrivomexApplication) application).getComponent().inject(this);
    }

    /**
     * Second load step. A failure only shows an error; no loading indicator is involved.
     */
    private void loadSimpleFeatures() {
        this.callback = new Callback<List<CarFeature>>() {
            @Override
            public void onFailure(Call<List<CarFeature>> call, Throwable t) {
                Log.d(TAG, "Failure: " + t.getMessage());
                view.onError();
            }

            @Override
            public void onResponse(Call<List<CarFeature>> call, Response<List<CarFeature>> response) {
                if(response.isSuccessful()) {
                    Log.d(TAG, "Successful - raw: " + response.raw().toString());
                    Log.d(TAG, "Successful - body: " + response.body().toString());
                    showSimpleFeatures(response.body());
                } else {
                    Log.d(TAG, "Error: " + response.raw().toString());
                    view.onError();
                }
            }
        };
        carQueryService.getFeatures(callback);
    }

    /**
     * First load step. showSpecialFeatures only stores the entries, and the view is updated once,
     * when the simple features arrive, so a failure there leaves the view with nothing.
     */
    private void loadSpecialFeatures() {
        this.callback = new Callback<List<CarFeature>>() {
            @Override
            public void onFailure(Call<List<CarFeature>> call, Throwable t) {
                Log.d(TAG, "Failure: " + t.getMessage());
                view.onError();
            }

            @Override
            public void onResponse(Call<List<CarFeature>> call, Response<List<CarFeature>> response) {
                if(response.isSuccessful()) {
                    Log.d(TAG, "Successful - raw: " + response.raw().toString());
                    Log.d(TAG, "Successful - body: " + response.body().toString());
                    showSpecialFeatures(response.body());
                    loadSimpleFeatures();
                } else {
                    Log.d(TAG, "Error: " + response.raw().toString());
                    view.onError();
                }
            }
        };
        carQueryService.getSpecialFeatures(callback);
    }

    /**
     * Tags each entry as SIMPLE, appends it after the special ones, then shows the full list once.
     */
    private void showSimpleFeatures(List<CarFeature> carFeatures) {
        for (CarFeature carFeature : carFeatures) {
            carFeature.setType(CarFeatureType.SIMPLE);
            this.features.add(carFeature);
        }
        view.showFeatures(this.features, specialCount);
    }

    /**
     * Tags each entry as SPECIAL and records how many there are without showing anything.
     */
    private void showSpecialFeatures(List<CarFeature> carFeatures) {
        for (CarFeature carFeature : carFeatures) {
            carFeature.setType(CarFeatureType.SPECIAL);
            this.features.add(carFeature);
        }
        this.specialCount = carFeatures.size();
    }

    @Override
    public void registerFeatures(Set<CarFeature> selectedFeatures) {
        view.showLoading();
        SelectedCarFeatures selectedCarFeatures = new SelectedCarFeatures();
        List<String> carFeatureIds = new ArrayList<>();
        List<String> carSpecialFeatureIds = new ArrayList<>();
        // A null set sends two empty lists. Any type other than SIMPLE, null included, goes into
        // the special list.
        if(selectedFeatures != null) {
            for(CarFeature carFeature : selectedFeatures) {
                if(carFeature.getType() == CarFeatureType.SIMPLE) {
                    carFeatureIds.add(carFeature.getId());
                } else {
                    carSpecialFeatureIds.add(carFeature.getId());
                }
            }
        }
        selectedCarFeatures.setCarID(car.getCarID());
        selectedCarFeatures.setCarFeatures(carFeatureIds);
        selectedCarFeatures.setCarSpecialFeatures(carSpecialFeatureIds);
        Callback<DefaultCarResponse> updateFeaturesCallback = new Callback<DefaultCarResponse>() {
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
                    Log.d(TAG, "Successful - body: " + response.body().toString());
                    // The indicator is not hidden on success; the view receives the car given at
                    // construction.
                    view.onCarLoaded(car);
                } else {
                    Log.d(TAG, "Error: " + response.raw().toString());
                    view.hideLoading();
                    view.onError();
                }
            }
        };
        carService.updateFeatures(selectedCarFeatures, car.getCarID(), userPreferences.getUserId(), updateFeaturesCallback);
    }

    @Override
    public void loadFeatures() {
        loadSpecialFeatures();
    }
}
