/*
 * Presenter for the email confirmation screen. Each public action starts one use case and gives it
 * a fresh inner observer. That observer turns the single result into view calls, and in every
 * branch it hides loading first. A failure can arrive in two ways: as a thrown exception through
 * onError, or as a non-null errorMessage inside a response delivered through onNext. All view work
 * goes through ifViewAttached, so results that arrive after the view has detached are dropped.
 */
package br.com.brivomex.android.email_confirmation

import br.com.brivomex.android.domain.interactor.ChangeEmailUseCase
import br.com.brivomex.android.domain.interactor.DefaultObserver
import br.com.brivomex.android.domain.interactor.GetUserByIdUseCase
import br.com.brivomex.android.domain.interactor.ResendEmailUseCase
import br.com.brivomex.android.model.DefaultResponse
import br.com.brivomex.android.model.DefaultUserResponse
import br.com.brivomex.android.model.UpdateEmailCommand
import br.com.brivomex.android.model.UpdateEmailResponse
import br.com.brivomex.android.model.UserStatus
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class EmailConfirmationPresenterImpl (
        private val resendEmailUseCase: ResendEmailUseCase,
        private val getUserByIdUseCase: GetUserByIdUseCase,
        private val changeEmailUseCase: ChangeEmailUseCase
): MvpBasePresenter<EmailConfirmationView>(),
        EmailConfirmationPresenter {

    /**
     * The email is passed twice: once inside the command, and once to ChangeEmailSubscriber. On
     * success the screen therefore shows the address the user submitted, not one read from the
     * response.
     */
    fun changeEmail(email: String, userId: String?) {
        val command = UpdateEmailCommand(email, userId)
        // userId goes both into the command and into Params; either may carry null.
        changeEmailUseCase.execute(ChangeEmailSubscriber(email), ChangeEmailUseCase.Params(command, userId ))
    }

    fun loadUser(userId: String?) {
        // GetUserSubscriber turns the loaded user's status into either the unconfirmed or the
        // already-confirmed state.
        getUserByIdUseCase.execute(GetUserSubscriber(), GetUserByIdUseCase.Params(userId))
    }

    fun resendEmail(email: String?) {
        // A null email is passed on unchanged; this presenter does no validation.
        resendEmailUseCase.execute(ResendEmailSubscriber(), ResendEmailUseCase.Params(email))
    }

    /**
     * Disposes the get-user, resend and change-email use cases before handing on to the base presenter.
     */
    override fun destroy() {
        getUserByIdUseCase.dispose()
        resendEmailUseCase.dispose()
        changeEmailUseCase.dispose()
        super.destroy()
    }

    /**
     * Handles the resend result: any response without an errorMessage counts as success.
     */
    inner class ResendEmailSubscriber : DefaultObserver<DefaultResponse>() {
        override fun onError(exception: Throwable) {
            ifViewAttached { view ->
                view.hideLoading()
                view.showError(exception)
            }
        }

        override fun onNext(defaultResponse: DefaultResponse) {
            when {
                // A response can reach onNext and still be a failure; the server message is shown
                // instead of the success state.
                defaultResponse.errorMessage != null -> ifViewAttached { view ->
                    view.hideLoading()
                    view.showErrorMessage(defaultResponse.errorMessage)
                }
                else -> ifViewAttached { view ->
                    view.hideLoading()
                    view.showResendSuccess()
                }
            }
        }
    }

    inner class GetUserSubscriber : DefaultObserver<DefaultUserResponse>() {


        override fun onError(exception: Throwable) {
            ifViewAttached { view ->
                view.hideLoading()
                view.showError(exception)
            }
        }

        /**
         * Has three outcomes: an errorMessage shows that text; a missing user or status shows a
         * generic error; otherwise the status picks the screen.
         */
        override fun onNext(defaultUserResponse: DefaultUserResponse) {
            when {
                defaultUserResponse.errorMessage == null -> {
                    defaultUserResponse.user?.status?.let { status ->
                        when {
                            // Every status other than UNCONFIRMED lands here, so any new
                            // UserStatus value is also shown as already confirmed.
                            UserStatus.UNCONFIRMED != status  -> ifViewAttached { view ->
                                view.hideLoading()
                                view.showAlreadyConfirmed()
                            }
                            else -> ifViewAttached { view ->
                                view.hideLoading()
                                view.showEmailUnconfirmed()
                            }
                        }
                    } ?: ifViewAttached { view ->
                        view.hideLoading()
                        // Reached when user or its status is null; the Exception carries no
                        // message.
                        view.showError(Exception())
                    }
                }
                else -> ifViewAttached { view ->
                    view.hideLoading()
                    view.showErrorMessage(defaultUserResponse.errorMessage)
                }
            }
        }
    }

    /**
     * Captures the submitted email at subscription time so the success branch can display it.
     */
    inner class ChangeEmailSubscriber (private val email: String) : DefaultObserver<UpdateEmailResponse>() {
        override fun onError(exception: Throwable) {
            ifViewAttached { view ->
                view.hideLoading()
                view.showError(exception)
            }
        }

        override fun onNext(response: UpdateEmailResponse) {
            when {
                response.errorMessage == null -> ifViewAttached { view ->
                    view.hideLoading()
                    view.showEmailChanged(email)
                    // Runs inside the same attached-view block, after the success message has been
                    // shown.
                    view.finishEmailChange()
                }
                else -> ifViewAttached { view ->
                    view.hideLoading()
                    view.showErrorMessage(response.errorMessage)
                }
            }
        }
    }
}
