/*
 * Saves a car's description through the car repository and emits the DefaultCarResponse, with
 * threading supplied by UseCase.execute.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.CarDescription;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.repository.CarRepository;

import io.reactivex.Observable;

public class SaveCarDescritptionUseCase extends UseCase<DefaultCarResponse, SaveCarDescritptionUseCase.Params> {

    private final CarRepository carRepository;

    public SaveCarDescritptionUseCase(ThreadExecutor executor, PostExecutionThread postExecutionThread,
                                      CarRepository carRepository) {
        super(executor, postExecutionThread);
        this.carRepository = carRepository;
    }

    /**
     * Passes the description first and the car id second, matching updateCarDescription. Both come
     * straight from Params with no checks for null or empty values.
     */
    @Override
    Observable<DefaultCarResponse> buildObservable(Params params) {
        return carRepository.updateCarDescription(params.carDescription, params.carId);
    }

    /**
     * Immutable pair of the description and the id of the car it belongs to.
     */
    public static final class Params {

        private final CarDescription carDescription;
        private final String carId;

        public Params(CarDescription carDescription, String carId) {
            this.carDescription = carDescription;
            this.carId = carId;
        }
    }
}
