/*
 * Plain construction methods for the car lead screen. Both use cases take the same thread
 * executor, post-execution thread and car repository, and the presenter takes both use cases.
 * Every call constructs a new object, so any sharing comes from whoever caches the results.
 */
package br.com.brivomex.android.carRegister.lead.di;

import br.com.brivomex.android.carRegister.lead.presenter.CarLeadPresenter;
import br.com.brivomex.android.carRegister.lead.presenter.CarLeadPresenterImpl;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetInsuranceCompaniesUseCase;
import br.com.brivomex.android.domain.interactor.SaveCarLeadUseCase;
import br.com.brivomex.android.repository.CarRepository;

public class CarLeadModule {

    /**
     * The presenter receives the insurance-companies use case first and the save use case second;
     * the constructor call keeps that order.
     */
    CarLeadPresenter providePresenter(GetInsuranceCompaniesUseCase gicuc, SaveCarLeadUseCase scluc) {
        return new CarLeadPresenterImpl(gicuc,scluc);
    }
    /**
     * Argument order differs from the module's parameter list in the factory helpers only by name;
     * executor, post-execution thread, then repository.
     */
    GetInsuranceCompaniesUseCase provideGetInsuranceCompaniesUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CarRepository carRepository){
        return new GetInsuranceCompaniesUseCase(threadExecutor,postExecutionThread, carRepository);
    }
    SaveCarLeadUseCase provideSaveCarLeadUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CarRepository carRepository){
        return new SaveCarLeadUseCase(threadExecutor, postExecutionThread, carRepository);
    }
}
