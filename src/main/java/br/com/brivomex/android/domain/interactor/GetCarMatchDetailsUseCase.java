/*
 * Requests car match details for a car reference from the car repository and passes the resulting
 * observable through unchanged.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.CarMatchDetails;
import br.com.brivomex.android.repository.CarRepository;

import io.reactivex.Observable;

public class GetCarMatchDetailsUseCase extends UseCase<CarMatchDetails, GetCarMatchDetailsUseCase.Params> {

    private final CarRepository carRepository;

    public GetCarMatchDetailsUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            CarRepository carRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.carRepository = carRepository;
    }

    @Override
    Observable<CarMatchDetails> buildObservable(Params params) {
        // No mapping or error handling is added, so repository errors reach the subscriber
        // directly.
        return carRepository.getCarMatchDetails(params.carReference);
    }

    public static final class Params {
        private final String carReference;

        /**
         * The parameter named carInsuranceReference is stored as carReference and sent to
         * getCarMatchDetails as it is.
         */
        public Params(String carInsuranceReference) {
            this.carReference = carInsuranceReference;
        }
    }
}
