/*
 * Loads a partner's bookings together with whether that partner has any registered bank accounts.
 * Both repository calls use the same partner key, and their results are paired.
 */
package br.com.brivomex.android.domain.interactor;

import android.util.Pair;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.BankAccounts;
import br.com.brivomex.android.model.BookingsDTO;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import io.reactivex.Observable;

public class GetPartnerBookingListUseCase extends UseCase<Pair<BookingsDTO, Boolean>, GetPartnerBookingListUseCase.Params> {

    private final OnlineBookingRepository onlineBookingRepository;

    public GetPartnerBookingListUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            OnlineBookingRepository onlineBookingRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.onlineBookingRepository = onlineBookingRepository;
    }

    @Override
    Observable<Pair<BookingsDTO, Boolean>> buildObservable(Params params) {
        // zip emits a pair only once both sources have emitted, and it matches their items by
        // position.
        return Observable.zip(
                onlineBookingRepository.getBookings(params.partnerKey),
                onlineBookingRepository.getBankAccounts(params.partnerKey).onErrorResumeNext(Observable.just(new BankAccounts())),
                (bookingsDTO, bankAccounts) ->
                        {
                            // For example, two accounts give true, while a null wrapper, a null
                            // list or an empty list all give false.
                            boolean hasRegisteredBankAccounts = bankAccounts != null && bankAccounts.getBankAccounts() != null && bankAccounts.getBankAccounts().size() > 0;
                            return new Pair<>(bookingsDTO, hasRegisteredBankAccounts);
                        }
        );
    }

    public static final class Params {
        private final String partnerKey;

        public Params(String partnerKey) {
            this.partnerKey = partnerKey;
        }
    }
}
