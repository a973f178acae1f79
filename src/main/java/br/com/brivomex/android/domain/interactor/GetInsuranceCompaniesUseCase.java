/*
 * Loads the list of car insurance companies from the car repository. It takes no parameters, so
 * its input type is Void.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.CarInsuranceCompany;
import br.com.brivomex.android.repository.CarRepository;

import io.reactivex.Observable;

import java.util.List;

public class GetInsuranceCompaniesUseCase extends UseCase<List<CarInsuranceCompany>, Void> {

    private final CarRepository carRepository;

    public GetInsuranceCompaniesUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            CarRepository carRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.carRepository = carRepository;
    }

    @Override
    Observable<List<CarInsuranceCompany>> buildObservable(Void aVoid) {
        // The argument is ignored, so callers may pass null, and the repository's observable is
        // returned as it is.
        return carRepository.getInsuranceCompanies();
    }
}
