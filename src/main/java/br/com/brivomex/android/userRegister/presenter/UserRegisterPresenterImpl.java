/*
 * Drives the registration screen. Field validators run synchronously on demand, while createUser
 * and setProfileImage hand work to use cases whose observers report back only when a view is
 * attached. A create response is routed by the returned user's status: an active user or one
 * awaiting approval is stored, then the view either navigates home or shows it; an unconfirmed
 * user gets a dedicated view call instead.
 */
package br.com.brivomex.android.userRegister.presenter;

import android.util.Log;

import br.com.brivomex.android.domain.interactor.CreateUserUseCase;
import br.com.brivomex.android.domain.interactor.DefaultObserver;
import br.com.brivomex.android.domain.interactor.UploadProfileImageUseCase;
import br.com.brivomex.android.model.CreateUserCommand;
import br.com.brivomex.android.model.DefaultUserResponse;
import br.com.brivomex.android.model.ProfileImageResponse;
import br.com.brivomex.android.model.User;
import br.com.brivomex.android.model.UserStatus;
import br.com.brivomex.android.userRegister.ui.activity.UserRegisterView;
import br.com.brivomex.android.util.ExtensionKt;
import br.com.brivomex.android.validator.BirthDateValidator;
import br.com.brivomex.android.validator.CpfFieldValidator;
import br.com.brivomex.android.validator.EmailValidator;
import br.com.brivomex.android.validator.NameValidator;
import br.com.brivomex.android.validator.PasswordValidator;
import br.com.brivomex.android.validator.TelephoneValidator;
import br.com.brivomex.android.validator.ValidationStatus;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.io.File;

import retrofit2.HttpException;

public class UserRegisterPresenterImpl extends MvpBasePresenter<UserRegisterView> implements UserRegisterPresenter {

    private static final String TAG = "UserRegisterPresenterImpl";

    private final CreateUserUseCase createUserUseCase;
    private final UploadProfileImageUseCase uploadProfileImageUseCase;
    /**
     * Set only in applyUserToView, so it stays null until a create response with status ACTIVE or
     * WAITING_FOR_APPROVAL has reached an attached view.
     */
    private User user;

    public UserRegisterPresenterImpl(final CreateUserUseCase createUserUseCase,
                                     final UploadProfileImageUseCase uploadProfileImageUseCase) {
        this.createUserUseCase = createUserUseCase;
        this.uploadProfileImageUseCase = uploadProfileImageUseCase;
    }

    /**
     * Statuses other than the three checked fall through with no view call; progress was already
     * hidden by handleResponse on that path. For UNCONFIRMED the user is not stored, so getUser
     * keeps its previous value.
     */
    private void handleUser(final User user, final boolean goHome, final boolean confirmFlag) {
        if (user.getStatus() == UserStatus.ACTIVE
                || user.getStatus() == UserStatus.WAITING_FOR_APPROVAL) {
            ifViewAttached((UserRegisterView view) -> applyUserToView(user, goHome, view));
        } else if (user.getStatus() == UserStatus.UNCONFIRMED) {
            ifViewAttached((UserRegisterView view) -> {
                view.hideProgress();
                view.showUnconfirmedUser(user);
            });
        }
    }

    private void applyUserToView(final User user, final boolean goHome, final UserRegisterView view) {
        view.hideProgress();
        this.user = user;
        if (goHome) {
            view.navigateToHome();
        } else {
            view.showUser(user);
        }
    }

    /**
     * A fresh ProfileImageSubscriber per upload, so each request's result is reported to the view
     * on its own.
     */
    private void uploadProfileImage(final File imgFile) {
        uploadProfileImageUseCase.execute(new ProfileImageSubscriber(),
                new UploadProfileImageUseCase.Params(imgFile));
    }

    @Override
    public ValidationStatus validatePassword(final String password) {
        // Each validate method builds a new validator per call, so no state carries over between
        // checks.
        return new PasswordValidator().validate(password);
    }

    @Override
    public void createUser(final CreateUserCommand userCommand, final boolean goHome, final boolean confirmFlag) {
        // The view's form error is set before the request starts; if no view is attached this step
        // is skipped, but the request still runs.
        ifViewAttached((UserRegisterView view) -> view.setFormError(""));
        Log.d(TAG, "Saving register");
        // goHome is carried by the subscriber, so the choice made now applies when the response
        // arrives.
        createUserUseCase.execute(new CreateUserSubscriber(goHome, confirmFlag), new CreateUserUseCase.Params(userCommand));
    }

    @Override
    public ValidationStatus validateTelephone(final String telephone) {
        return new TelephoneValidator().validate(telephone);
    }

    @Override
    public ValidationStatus validateCpf(final String cpf) {
        return new CpfFieldValidator().validate(cpf);
    }

    /**
     * Only delegates to the base class; attaching a view is what lets the observers'
     * ifViewAttached callbacks reach the screen.
     */
    @Override
    public void attachView(final UserRegisterView view) {
        super.attachView(view);
    }

    @Override
    public ValidationStatus validateName(final String name) {
        return new NameValidator().validate(name);
    }

    @Override
    public ValidationStatus validateBirthDate(final String birthDate) {
        return new BirthDateValidator().validate(birthDate);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public ValidationStatus validateEmail(final String email) {
        return new EmailValidator().validate(email);
    }

    @Override
    public void setProfileImage(final File imgFile) {
        // A null file is ignored silently: no upload starts and the view gets no callback.
        if (imgFile != null) {
            uploadProfileImage(imgFile);
        }
    }

    /**
     * Observer for one create request, holding the flags given to createUser until the response
     * arrives.
     */
    private class CreateUserSubscriber extends DefaultObserver<DefaultUserResponse> {
        private boolean goHome;
        private boolean confirmFlag;

        CreateUserSubscriber(boolean goHome, boolean confirmFlag) {
            this.goHome = goHome;
            this.confirmFlag = confirmFlag;
        }

        private void handleResponse(final DefaultUserResponse response, final UserRegisterView view) {
            view.hideProgress();
            // Already running inside an ifViewAttached block, and handleUser checks attachment
            // again before its own view calls.
            handleUser(response.getUser(), goHome, confirmFlag);
        }

        @Override
        public void onError(final Throwable throwable) {
            ifViewAttached((UserRegisterView view) -> {
                        view.hideProgress();
                        // For example, a 503 shows the server-error state and then the message; a
                        // 404 shows only the message, since showErrorMessage runs for every error.
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() >= 500) {
                            view.showServerError();
                        }
                        view.showErrorMessage(ExtensionKt.asErrorMessage(throwable).getErrorMessage());
                    }
            );
        }

        @Override
        public void onNext(final DefaultUserResponse response) {
            ifViewAttached((UserRegisterView view) -> handleResponse(response, view));
        }
    }

    /**
     * Observer for one upload: failure and success each become a single view call, dropped when no
     * view is attached.
     */
    private class ProfileImageSubscriber extends DefaultObserver<ProfileImageResponse> {

        @Override
        public void onError(final Throwable throwable) {
            ifViewAttached(UserRegisterView::showProfileImageError);
        }

        @Override
        public void onNext(final ProfileImageResponse profileImageResponse) {
            ifViewAttached((UserRegisterView view) -> view.showProfileImage(profileImageResponse));
        }
    }
}
