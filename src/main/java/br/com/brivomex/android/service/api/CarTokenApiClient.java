/*
 * Empty Retrofit interface; it declares no car-token endpoints.
 */
package br.com.brivomex.android.service.api;

public interface CarTokenApiClient {

}
