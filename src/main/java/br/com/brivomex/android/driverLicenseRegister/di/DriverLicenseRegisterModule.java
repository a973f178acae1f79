/*
 * Supplies the register screen's presenter and its two use cases. Each method constructs a new
 * object on every call; DaggerDriverLicenseRegisterComponent's cached providers are what limit
 * this to one per component. The methods are package-private, so only code in this package, such
 * as the factory classes here, can call them.
 */
package br.com.brivomex.android.driverLicenseRegister.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.AddDriverLicenseUseCase;
import br.com.brivomex.android.domain.interactor.UploadDriverLicenseImageUseCase;
import br.com.brivomex.android.driverLicenseRegister.presenter.DriverLicensePresenter;
import br.com.brivomex.android.driverLicenseRegister.presenter.DriverLicensePresenterImpl;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

public class DriverLicenseRegisterModule {
    /**
     * The presenter is a DriverLicensePresenterImpl returned under the DriverLicensePresenter
     * interface, given the upload use case first and the add use case second.
     */
    DriverLicensePresenter provideDriverLicensePresenter(UploadDriverLicenseImageUseCase uploadUseCase, AddDriverLicenseUseCase addUseCase) {
        return new DriverLicensePresenterImpl(uploadUseCase, addUseCase);
    }

    UploadDriverLicenseImageUseCase provideUploadDriverLicenseImageUseCase(
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudUserRepository userRepository) {
        return new UploadDriverLicenseImageUseCase(threadExecutor, postExecutionThread, userRepository);
    }

    AddDriverLicenseUseCase provideAddDriverLicenseUseCase(
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            CloudUserRepository userRepository, UserPropertiesRepository userPropertiesRepository) {
        return new AddDriverLicenseUseCase(threadExecutor, postExecutionThread, userRepository, userPropertiesRepository);
    }
}
