/*
 * Callback-style contract for changing a car's stored address, features and general data.
 */
package br.com.brivomex.android.service;

import br.com.brivomex.android.model.CarDataDTO;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.model.SelectedCarAddress;
import br.com.brivomex.android.model.SelectedCarFeatures;

import retrofit2.Callback;

public interface CarService {

    /**
     * The car id comes after the user id here, while updateFeatures takes the car id first.
     * Callers must watch argument order.
     */
    void updateAddress(final SelectedCarAddress selectedCarAddress, final String userId, final String id,
            final Callback<DefaultCarResponse> callback);

    void updateFeatures(final SelectedCarFeatures featureList, final String carId, final String userId,
            final Callback<DefaultCarResponse> callback);

    /**
     * The second argument is named partnerId here, but the implementation sends it as the userID
     * query parameter.
     */
    void updateCarData(final String carId, final String partnerId, final CarDataDTO carData,
            final Callback<DefaultCarResponse> callback);

}
