/*
 * Implements CarService over a Retrofit client created once with the "car-service" name. Each
 * method reorders its arguments into the client's path, query and body slots, then enqueues the
 * resulting Call. The outcome is reported only through the callback.
 */
package br.com.brivomex.android.service;

import br.com.brivomex.android.model.CarDataDTO;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.model.SelectedCarAddress;
import br.com.brivomex.android.model.SelectedCarFeatures;
import br.com.brivomex.android.service.api.CarServiceApiClient;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.ServiceGenerator;

import retrofit2.Callback;

public class CarServiceImpl implements CarService {

    private final CarServiceApiClient apiClient;

    public CarServiceImpl(ServiceGenerator generator) {
        apiClient = generator.createService(CarServiceApiClient.class, "car-service",
                ServiceGenerator.EnvironmentPolicy.DEFAULT,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS));
    }

    @Override
    public void updateAddress(final SelectedCarAddress selectedCarAddress, final String userId, final String id,
            final Callback<DefaultCarResponse> callback) {
        // id becomes the carID path segment, userId the userID query value and the address the
        // JSON body. For example, id "c1" and userId "u1" give PUT /cars/c1/address?userID=u1.
        apiClient.updateAddress(id, userId, selectedCarAddress).enqueue(callback);
    }

    @Override
    public void updateFeatures(
            final SelectedCarFeatures featureList, final String carId, final String userId, final Callback<DefaultCarResponse> callback) {
        // carId fills the path, userId the query and the feature list the body of PUT
        // /cars/{carID}/features.
        apiClient.updateFeatures(carId, userId, featureList).enqueue(callback);
    }

    @Override
    public void updateCarData(String carId, String userId, CarDataDTO carData, final Callback<DefaultCarResponse> callback) {
        // The second argument goes to the userID query parameter of PUT /cars/v1/{carID}.
        apiClient.updateCarData(carId, userId, carData).enqueue(callback);
    }

}
