/*
 * Implements GeocodingService with a Retrofit client created once at construction. geocode
 * enqueues an address lookup for the given postal code and reports the result through the
 * callback.
 */
package br.com.brivomex.android.service;

import br.com.brivomex.android.model.Address;
import br.com.brivomex.android.service.api.GeocodingServiceApiClient;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.ServiceGenerator;

import retrofit2.Callback;

public class GeocodingServiceImpl implements GeocodingService {

    private final GeocodingServiceApiClient apiClient;

    public GeocodingServiceImpl(final ServiceGenerator generator) {
        // Uses the FORCE_PRODUCTION environment policy instead of DEFAULT, and HTTPS for both
        // protocol arguments, unlike the car clients.
        apiClient = generator.createService(GeocodingServiceApiClient.class, "geocoding-service",
                ServiceGenerator.EnvironmentPolicy.FORCE_PRODUCTION,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTPS, ProtocolPolicy.Protocol.HTTPS));
    }

    @Override
    public void geocode(final Callback<Address> callback, final String postalCode) {
        // The postal code is passed unchanged to getAddressByCep.
        apiClient.getAddressByCep(postalCode).enqueue(callback);
    }

}
