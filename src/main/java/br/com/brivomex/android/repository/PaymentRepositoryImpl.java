/*
 * Implements PaymentRepository by passing both calls straight to one payment client created in the
 * constructor. Nothing is cached, and errors reach the subscriber unchanged.
 */
package br.com.brivomex.android.repository;

import static br.com.brivomex.android.service.api.ProtocolPolicy.Protocol.HTTPS;
import static br.com.brivomex.android.service.api.ServiceGenerator.EnvironmentPolicy.DEFAULT;

import br.com.brivomex.android.model.AddCreditCardRequest;
import br.com.brivomex.android.model.AddCreditCardResponse;
import br.com.brivomex.android.model.GetCreditCardsResponse;
import br.com.brivomex.android.service.api.PaymentApiClient;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.ServiceGenerator;

import io.reactivex.Observable;

public class PaymentRepositoryImpl implements PaymentRepository {

    private final PaymentApiClient paymentClient;

    public PaymentRepositoryImpl(ServiceGenerator serviceGenerator) {
        // Unlike the auth and car clients, which pass HTTP and HTTPS, the payment client passes
        // HTTPS in both ProtocolPolicy slots with the DEFAULT environment.
        paymentClient = serviceGenerator.createService(PaymentApiClient.class, "payment", DEFAULT, new ProtocolPolicy(HTTPS, HTTPS));
    }

    @Override
    public Observable<AddCreditCardResponse> addCreditCard(AddCreditCardRequest creditCard) {
        return paymentClient.addCreditCard(creditCard);
    }

    @Override
    public Observable<GetCreditCardsResponse> getCreditCards() {
        return paymentClient.getCreditCards();
    }
}
