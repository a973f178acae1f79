/*
 * Retrofit interface that lists the caller's saved credit cards and adds a new card, each returned
 * as an Observable.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.AddCreditCardRequest;
import br.com.brivomex.android.model.AddCreditCardResponse;
import br.com.brivomex.android.model.GetCreditCardsResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

@SuppressWarnings("unused")
public interface PaymentApiClient {

    /**
     * No user id is passed here. The path ends in a fixed me segment instead.
     */
    @GET("/v1/listCards/me")
    Observable<GetCreditCardsResponse> getCreditCards();

    @POST("/v1/addCreditCard")
    Observable<AddCreditCardResponse> addCreditCard(@Body AddCreditCardRequest addCreditCardRequest);

}
