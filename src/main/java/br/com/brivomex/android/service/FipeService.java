/*
 * Callback-style contract for listing car brands and the models of one brand.
 */
package br.com.brivomex.android.service;

import br.com.brivomex.android.model.CarBrand;
import br.com.brivomex.android.model.CarModel;

import java.util.List;

import retrofit2.Callback;

public interface FipeService {

    /**
     * code is the brand identifier that the client places in the request path.
     */
    void getModels(final Callback<List<CarModel>> callback, final String code);

    void getBrands(final Callback<List<CarBrand>> callback);

}
