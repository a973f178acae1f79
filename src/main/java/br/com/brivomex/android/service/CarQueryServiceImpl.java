/*
 * Implements CarQueryService by forwarding each request to a Retrofit client built once in the
 * constructor. Every method asks the client for a new Call and enqueues it, so the request runs
 * asynchronously. The method returns at once, and the result or failure reaches the caller only
 * through the supplied callback.
 */
package br.com.brivomex.android.service;

import br.com.brivomex.android.model.CarColor;
import br.com.brivomex.android.model.CarFeature;
import br.com.brivomex.android.model.CarFuelType;
import br.com.brivomex.android.model.CarInsuranceCompany;
import br.com.brivomex.android.model.CarType;
import br.com.brivomex.android.service.api.CarQueryApiClient;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.ServiceGenerator;

import java.util.List;

import retrofit2.Callback;

public class CarQueryServiceImpl implements CarQueryService {

    /**
     * One client, created at construction, is shared by every method of this instance.
     */
    private final CarQueryApiClient apiClient;

    public CarQueryServiceImpl(ServiceGenerator generator) {
        // Uses the "car-query" service name, the DEFAULT environment policy and HTTP/HTTPS
        // protocol arguments, the same settings CarServiceImpl and LoginServiceImpl use for their
        // clients.
        apiClient = generator.createService(CarQueryApiClient.class, "car-query",
                ServiceGenerator.EnvironmentPolicy.DEFAULT,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS));
    }

    @Override
    public void getSpecialFeatures(final Callback<List<CarFeature>> callback) {
        // A Retrofit Call can be enqueued only once, so each invocation builds a fresh Call.
        // Repeated calls therefore send independent requests.
        apiClient.getSpecialFeatures().enqueue(callback);
    }

    @Override
    public void getFuelTypes(final Callback<List<CarFuelType>> callback) {
        apiClient.getFuelTypes().enqueue(callback);
    }

    @Override
    public void getColors(final Callback<List<CarColor>> callback) {
        apiClient.getColors().enqueue(callback);
    }

    @Override
    public void getFeatures(final Callback<List<CarFeature>> callback) {
        apiClient.getFeatures().enqueue(callback);
    }

    @Override
    public void getCarTypes(final Callback<List<CarType>> callback) {
        apiClient.getCarTypes().enqueue(callback);
    }

    @Override
    public void getInsuranceCompanies(final Callback<List<CarInsuranceCompany>> callback) {
        // Requests /cars/insurance, the same path CarQueryApiClient.getInsuranceCompanyList uses,
        // but through the Call-returning variant.
        apiClient.getInsuranceCompanies().enqueue(callback);
    }

}
