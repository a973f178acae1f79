/*
 * Runs a password reset for a login string and reports the outcome to the attached view.
 * sendResetPassword shows loading, wraps the text in a ResetPasswordRequest and executes the use
 * case with an inner observer. onNext hides loading and then shows either the first server error
 * or a success message; onError hides loading and shows a message derived from the throwable.
 * Every view call goes through ifViewAttached, so nothing is shown if the view has detached by the
 * time a result arrives.
 */
package br.com.brivomex.android.intro_login.reset_password;

import br.com.brivomex.android.R;
import br.com.brivomex.android.domain.interactor.DefaultObserver;
import br.com.brivomex.android.domain.interactor.ResetPasswordUseCase;
import br.com.brivomex.android.model.ResetPasswordRequest;
import br.com.brivomex.android.model.ResetPasswordResponse;
import br.com.brivomex.android.util.ExtensionKt;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public class ResetPasswordPresenterImpl extends MvpBasePresenter<ResetPasswordView> implements ResetPasswordPresenter {

    private final ResetPasswordUseCase useCase;

    ResetPasswordPresenterImpl(ResetPasswordUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void sendResetPassword(String emailOrCpf) {

        // When no view is attached, the request is not sent at all, not merely left unshown.
        ifViewAttached(view -> requestPasswordReset(emailOrCpf, view));
    }

    private void requestPasswordReset(String emailOrCpf, ResetPasswordView view) {
        view.showLoading();
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
        resetPasswordRequest.setLogin(emailOrCpf);
        useCase.execute(new ResetPasswordSubscriber(), new ResetPasswordUseCase.Params(resetPasswordRequest));
    }

    private class ResetPasswordSubscriber extends DefaultObserver<ResetPasswordResponse> {

        @Override
        public void onNext(ResetPasswordResponse response) {
            ifViewAttached(view -> handleSuccess(response, view));
        }

        private void handleSuccess(ResetPasswordResponse resetPasswordResponse, ResetPasswordView view) {
            view.hideLoading();
            handleResponse(resetPasswordResponse);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            ifViewAttached(view -> {
                view.hideLoading();
                view.showError(ExtensionKt.asErrorMessage(e).getErrorMessage());
            });
        }
    }

    private void handleResponse(ResetPasswordResponse response) {
        // A non-null response with a non-empty error map counts as a failure, and only the first
        // entry's value is shown; for example, errors {login: "not found"} shows "not found". A
        // null response or an empty map counts as success.
        if (response != null && response.getErrorResponse() != null && response.getErrorResponse().getErrors().size() != 0) {
            final String errorMessage = response.getErrorResponse().getErrors().entrySet().iterator().next().getValue();
            ifViewAttached(view -> view.showError(errorMessage));
        } else {
            ifViewAttached(view -> view.showMessageRes(R.string.reset_password_ok_message));
        }
    }
}
