/*
 * Contract for credit cards: listing the cards and adding one, with each result delivered as an
 * Observable.
 */
package br.com.brivomex.android.repository;

import br.com.brivomex.android.model.AddCreditCardRequest;
import br.com.brivomex.android.model.AddCreditCardResponse;
import br.com.brivomex.android.model.GetCreditCardsResponse;

import io.reactivex.Observable;

public interface PaymentRepository {
    Observable<GetCreditCardsResponse> getCreditCards();

    Observable<AddCreditCardResponse> addCreditCard(AddCreditCardRequest creditCard);
}
