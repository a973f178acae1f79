package br.com.brivomex.android.service;

import br.com.brivomex.android.model.CarBrand;
import br.com.brivomex.android.model.CarModel;
import br.com.brivomex.android.service.api.FipeApiClient;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.ServiceGenerator;

import java.util.List;

import retrofit2.Callback;

public class FipeServiceImpl implements FipeService {

    private final FipeApiClient apiClient;

    public FipeServiceImpl(ServiceGenerator generator) {
        // Unlike the car clients, this uses FORCE_PRODUCTION and HTTPS for both protocol
        // arguments.
        // The "#" ends the host: the template's own domain becomes a fragment, which Retrofit
        // drops when it resolves the relative paths.
        apiClient = generator.createService(FipeApiClient.class, "fipe.carhub.example/#",
                ServiceGenerator.EnvironmentPolicy.FORCE_PRODUCTION,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTPS, ProtocolPolicy.Protocol.HTTPS));
    }

    @Override
    public void getModels(final Callback<List<CarModel>> callback, final String code) {
        apiClient.getModels(code).enqueue(callback);
    }

    @Override
    public void getBrands(final Callback<List<CarBrand>> callback) {
        apiClient.getBrands().enqueue(callback);
    }

}
