/*
 * Callback-style contract for looking up an address from a postal code.
 */
package br.com.brivomex.android.service;

import br.com.brivomex.android.model.Address;

import retrofit2.Callback;

public interface GeocodingService {

    void geocode(final Callback<Address> callback, final String postalCode);

}
