package br.com.brivomex.android.creditCardRegister.presenter;

import br.com.brivomex.android.repository.PaymentRepository;

import dagger.MembersInjector;

public final class CreditCardPresenterImpl_MembersInjector implements MembersInjector<CreditCardPresenterImpl> {

    /**
     * Assigns the field directly, so paymentRepository must not be private.
     */
    public static void injectPaymentRepository(CreditCardPresenterImpl instance,
                                               PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }
}
