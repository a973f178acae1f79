/*
 * Retrofit interface that looks up an Address for a postal code with a GET and returns an
 * unstarted Call.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.Address;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GeocodingServiceApiClient {
    @GET("/cep/{cep}")
    Call<Address> getAddressByCep(@Path("cep") String CEP);
}
