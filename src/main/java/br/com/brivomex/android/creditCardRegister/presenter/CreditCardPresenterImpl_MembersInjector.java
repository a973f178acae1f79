/*
 * Dagger members injector for the presenter: injectMembers takes one repository from the provider
 * per call and writes it into the package-visible field, the same assignment the static helper
 * performs for a caller that already holds a repository.
 */
package br.com.brivomex.android.creditCardRegister.presenter;

import br.com.brivomex.android.repository.PaymentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardPresenterImpl_MembersInjector implements MembersInjector<CreditCardPresenterImpl> {
    private final Provider<PaymentRepository> paymentRepositoryProvider;

    public CreditCardPresenterImpl_MembersInjector(Provider<PaymentRepository> paymentRepositoryProvider) {
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    @Override
    public void injectMembers(CreditCardPresenterImpl instance) {
        injectPaymentRepository(instance, paymentRepositoryProvider.get());
    }


    public static void injectPaymentRepository(CreditCardPresenterImpl instance,
                                               PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }
}
