/*
 * Retrofit interface that posts a price suggestion command to the service root and returns the
 * suggestion as an Observable.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.PriceSuggestionCommand;
import br.com.brivomex.android.model.PriceSuggestionResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PriceSuggestionApiClient {
    /**
     * The Accept header asks for version 1 of the match media type.
     */
    @Headers("Accept: application/vnd.match.brivomex.v1+json")
    @POST("/")
    Observable<PriceSuggestionResponse> suggestPrice(@Body PriceSuggestionCommand priceSuggestionCommand);
}
