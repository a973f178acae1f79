/*
 * Logs in with a login and password through the login use case and turns the response into view
 * actions. login shows loading and executes the use case with a new LoginSubscriber. onNext hands
 * the response to handleResponse, which routes first on errorMessage and then on user status.
 * destroy disposes the use case before the base presenter tears down.
 */
package br.com.brivomex.android.intro_login.login.presenter

import br.com.brivomex.android.domain.interactor.DefaultObserver
import br.com.brivomex.android.domain.interactor.LoginUseCase
import br.com.brivomex.android.intro_login.login.view.LoginView
import br.com.brivomex.android.model.DefaultUserResponse
import br.com.brivomex.android.model.LoginUserCommand
import br.com.brivomex.android.model.UserStatus
import br.com.brivomex.android.util.OneSignalWrapper

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import retrofit2.HttpException

class LoginPresenterImpl(private val loginUseCase: LoginUseCase)
    : MvpBasePresenter<LoginView>(), LoginPresenter {

    inner class LoginSubscriber : DefaultObserver<DefaultUserResponse>() {

        override fun onError(exception: Throwable) = ifViewAttached {
            it.hideLoading()
            // For HTTP codes of 500 and above, both showBackendError and showError run. For
            // example, 503 triggers both, while 401 triggers only showError.
            if (exception is HttpException && exception.code() >= 500) {
                it.showBackendError()
            }
            it.showError(exception)
        }

        override fun onNext(defaultUserResponse: DefaultUserResponse) {
            handleResponse(defaultUserResponse)
        }
    }

    /**
     * Wraps a backend errorMessage so the view receives it as an exception whose message is that
     * text.
     */
    class LoginException(override val message: String) : Exception()

    /**
     * An errorMessage takes priority over any user. A message containing "bloqueado" opens the
     * blocked dialog, and any other message is shown as a LoginException.
     */
    private fun handleResponse(defaultUserResponse: DefaultUserResponse) = if (defaultUserResponse.errorMessage != null) {
        if (defaultUserResponse.errorMessage!!.contains("bloqueado")) {
            ifViewAttached {
                it.hideLoading()
                it.showBlockedDialog()
            }
        } else {
            ifViewAttached {
                it.hideLoading()
                it.showError(LoginException(defaultUserResponse.errorMessage!!))
            }
        }
    } else {
        // With no errorMessage and a null user, no branch runs and no view method is called.
        defaultUserResponse.user?.let {
            OneSignalWrapper.identifyUser(it.email)
            // UNCONFIRMED users go to email confirmation and all others to login success. Both are
            // tracked first.
            if (it.status == UserStatus.UNCONFIRMED) {
                ifViewAttached { view ->
                    view.trackPeople(it)
                    view.navigateToEmailConfirmation(it)
                }
            } else {
                ifViewAttached { view ->
                    view.trackPeople(it)
                    view.onLoginSuccess(it)
                }
            }
        }
    }

    /**
     * Each call builds a fresh command and subscriber, and the user argument is sent as the
     * command's login field.
     */
    override fun login(user: String, password: String) {
        ifViewAttached { it.showLoading() }
        val command = LoginUserCommand()
        command.login = user
        command.password = password
        command.deviceId = "9f0eb090" + "-fake-fake-fake-" + "f851e910062e"
        loginUseCase.execute(LoginSubscriber(), LoginUseCase.Params(command))
    }

    /**
     * Disposes the login use case ahead of the base presenter's own destroy.
     */
    override fun destroy() {
        loginUseCase.dispose()
        super.destroy()
    }
}
