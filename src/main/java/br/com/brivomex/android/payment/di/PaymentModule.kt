/*
 * Wires the payment screen's objects by hand. A PaymentInteractor is built from two repositories
 * and a thread executor, and a PaymentPresenter from that interactor and the post-execution
 * thread.
 */
package br.com.brivomex.android.payment.di

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.payment.PaymentInteractor
import br.com.brivomex.android.payment.PaymentPresenter
import br.com.brivomex.android.repository.PaymentRepository
import br.com.brivomex.android.repository.booking.OnlineBookingRepository

class PaymentModule {
    /**
     * The interactor's constructor takes the booking repository first and the payment repository
     * second, the reverse of this method's parameters.
     */
    fun providePaymentInteractor(
            paymentRepository: PaymentRepository,
            onlineBookingRepository: OnlineBookingRepository,
            threadExecutor: ThreadExecutor
    ) = PaymentInteractor(onlineBookingRepository, paymentRepository, threadExecutor)

    fun providePaymentPresenter(
            paymentInteractor: PaymentInteractor,
            postExecutionThread: PostExecutionThread
    ) = PaymentPresenter(paymentInteractor, postExecutionThread)
}
