/*
 * Builds the car pictures screen's three use cases and its presenter from the executors, the car
 * repository and the Application. Each method returns a new object on every call. Reuse comes from
 * the component caching the factory results, and the factories reject a null return.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.di;

import android.app.Application;

import br.com.brivomex.android.carRegister.carPicturesAndDescritption.presenter.RegisterCarPicturesPresenter;
import br.com.brivomex.android.carRegister.carPicturesAndDescritption.presenter.RegisterCarPicturesPresenterImpl;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.SaveCarDescritptionUseCase;
import br.com.brivomex.android.domain.interactor.SaveCarPicturesMetadataUseCase;
import br.com.brivomex.android.domain.interactor.UploadCarImageUseCase;
import br.com.brivomex.android.repository.CarRepository;

public class RegisterCarPicturesModule {

    /**
     * Only this use case also takes the Application; the other two need just the executors and the
     * repository.
     */
    UploadCarImageUseCase provideUploadCarImageUseCase(ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread,
                                                       CarRepository carRepository,
                                                       Application application) {

        return new UploadCarImageUseCase(threadExecutor, postExecutionThread, carRepository,
                application);
    }

    SaveCarPicturesMetadataUseCase provideSaveCarPicturesMetadataUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            CarRepository carRepository) {

        return new SaveCarPicturesMetadataUseCase(threadExecutor, postExecutionThread,
                carRepository);
    }

    SaveCarDescritptionUseCase provideSaveCarDescritptionUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            CarRepository carRepository) {

        return new SaveCarDescritptionUseCase(threadExecutor, postExecutionThread,
                carRepository);
    }

    /**
     * The presenter receives exactly the use case objects passed in, so under the component's
     * caching they are the instances the component holds. The implementation's constructor gets
     * the description use case before the metadata one, the reverse of this method's parameter
     * order.
     */
    RegisterCarPicturesPresenter providePresenter(UploadCarImageUseCase uploadCarImageUseCase,
                                                  SaveCarPicturesMetadataUseCase saveCarPicturesMetadataUseCase,
                                                  SaveCarDescritptionUseCase saveCarDescritptionUseCase) {

        return new RegisterCarPicturesPresenterImpl(uploadCarImageUseCase,
                saveCarDescritptionUseCase, saveCarPicturesMetadataUseCase);
    }
}
