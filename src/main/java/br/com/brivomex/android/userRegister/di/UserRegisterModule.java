/*
 * Creates the objects behind the user register screen. It builds the upload-image and create-user
 * use cases from executors and repositories, then builds the presenter from those two use cases.
 * Each method returns a new object on every call, so any sharing comes from the component that
 * calls these methods. The module holds no state.
 */
package br.com.brivomex.android.userRegister.di;

import android.app.Application;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.CreateUserUseCase;
import br.com.brivomex.android.domain.interactor.UploadProfileImageUseCase;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.userRegister.presenter.UserRegisterPresenter;
import br.com.brivomex.android.userRegister.presenter.UserRegisterPresenterImpl;

public class UserRegisterModule {
    /**
     * Takes the Application in addition to the executors and cloud repository; the create-user use
     * case does not need it.
     */
    UploadProfileImageUseCase profileImageUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudUserRepository cloudUserRepository, Application application
    ) {
        return new UploadProfileImageUseCase(threadExecutor, postExecutionThread, cloudUserRepository, application);
    }

    /**
     * Needs two extra repositories beyond the cloud repository, so its factory holds five
     * providers.
     */
    CreateUserUseCase providesCreateUser(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudUserRepository cloudUserRepository, BuzinaRepository buzinaRepository, UserPropertiesRepository userPropertiesRepository
    ) {
        return new CreateUserUseCase(threadExecutor, postExecutionThread, cloudUserRepository, buzinaRepository, userPropertiesRepository);
    }

    /**
     * Returns UserRegisterPresenterImpl under the interface type, so callers see only
     * UserRegisterPresenter.
     */
    UserRegisterPresenter providesUserRegisterPresenter(CreateUserUseCase createUserUseCase, UploadProfileImageUseCase imageUseCase){
        return new UserRegisterPresenterImpl(createUserUseCase, imageUseCase);
    }
}
