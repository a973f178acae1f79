/*
 * Callback-style contract for fetching the lists of reference values used to describe a car:
 * features, fuel types, colours, types and insurers.
 */
package br.com.brivomex.android.service;

import br.com.brivomex.android.model.CarColor;
import br.com.brivomex.android.model.CarFeature;
import br.com.brivomex.android.model.CarFuelType;
import br.com.brivomex.android.model.CarInsuranceCompany;
import br.com.brivomex.android.model.CarType;

import java.util.List;

import retrofit2.Callback;

public interface CarQueryService {

    /**
     * Special features and plain features both yield CarFeature lists, but they come from separate
     * endpoints.
     */
    void getSpecialFeatures(final Callback<List<CarFeature>> callback);

    void getFuelTypes(final Callback<List<CarFuelType>> callback);

    void getColors(final Callback<List<CarColor>> callback);

    void getFeatures(final Callback<List<CarFeature>> callback);

    void getCarTypes(final Callback<List<CarType>> callback);

    void getInsuranceCompanies(final Callback<List<CarInsuranceCompany>> callback);

}
