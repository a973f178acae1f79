/*
 * Submits a car lead with its token through the car repository and emits a
 * DefaultCarResponseWithErrors, with threading supplied by UseCase.execute.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.CarLeadDTO;
import br.com.brivomex.android.model.DefaultCarResponseWithErrors;
import br.com.brivomex.android.repository.CarRepository;

import io.reactivex.Observable;

public class SaveCarLeadUseCase extends UseCase<DefaultCarResponseWithErrors, SaveCarLeadUseCase.Params> {

    private final CarRepository carRepository;


    public SaveCarLeadUseCase(ThreadExecutor executor, PostExecutionThread postExecutionThread,
                              CarRepository carRepository) {
        super(executor, postExecutionThread);
        this.carRepository = carRepository;
    }

    /**
     * Passes the lead object and its token in that order to submitCarLead, unchanged. Neither
     * value is checked here, so null values reach the repository.
     */
    @Override
    Observable<DefaultCarResponseWithErrors> buildObservable(Params params) {
        return carRepository.submitCarLead(params.carLead, params.carLeadToken);
    }

    /**
     * Immutable pair of the lead data and the token sent with it.
     */
    public static final class Params {

        private final CarLeadDTO carLead;
        private final String carLeadToken;

        public Params(CarLeadDTO carLead, String carLeadToken) {
            this.carLead = carLead;
            this.carLeadToken = carLeadToken;
        }
    }
}
