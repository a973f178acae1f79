/*
 * Fetches pending bookings for a customer key from the online booking repository and emits the
 * resulting BookingsDTO unchanged.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.BookingsDTO;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import io.reactivex.Observable;

public class GetCustomerBookingListUseCase extends UseCase<BookingsDTO, GetCustomerBookingListUseCase.Params> {

    private final OnlineBookingRepository onlineBookingRepository;

    public GetCustomerBookingListUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            OnlineBookingRepository onlineBookingRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.onlineBookingRepository = onlineBookingRepository;
    }

    @Override
    Observable<BookingsDTO> buildObservable(Params params) {
        // Only getPendingBookings is called here, while GetPartnerBookingListUseCase calls
        // getBookings. No filtering is done on the result.
        return onlineBookingRepository.getPendingBookings(params.customerKey);
    }

    public static final class Params {
        private final String customerKey;

        /**
         * The key is stored unchecked, so null or empty values go straight to the repository.
         */
        public Params(String customerKey) {
            this.customerKey = customerKey;
        }
    }
}
