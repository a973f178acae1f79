/*
 * Empty Retrofit interface; it declares no booking-token endpoints.
 */
package br.com.brivomex.android.service.api;

public interface BookingTokenApiClient {

}
