/*
 * Signs a user in with a Facebook access token, and falls back to a Facebook profile lookup when
 * the backend reports no account for it. loginWithToken shows loading and starts the login use
 * case with a FacebookSubscriber that holds the token. That subscriber either ends in a view
 * outcome or starts the graph request with a GraphRequestSubscriber, which ends by showing an
 * error or navigating with the profile. Each view outcome first hides the loading shown at the
 * start.
 */
package br.com.brivomex.android.intro_login.login.presenter

import br.com.brivomex.android.domain.interactor.DefaultObserver
import br.com.brivomex.android.domain.interactor.FacebookGraphRequest
import br.com.brivomex.android.domain.interactor.LoginWithFacebookUseCase
import br.com.brivomex.android.intro_login.login.view.LoginView
import br.com.brivomex.android.model.DefaultUserResponse
import br.com.brivomex.android.model.FacebookToken
import br.com.brivomex.android.model.UserFB
import br.com.brivomex.android.model.UserStatus
import br.com.brivomex.android.util.asErrorMessage
import br.com.brivomex.android.util.OneSignalWrapper

import com.facebook.login.LoginResult
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import retrofit2.HttpException

class IntroSignUpPresenterImpl(private val loginWithFacebookUseCase: LoginWithFacebookUseCase,
                               private val facebookGraphRequest: FacebookGraphRequest)
    : MvpBasePresenter<LoginView>(), IntroSignUpPresenter {

    /**
     * A null result or a missing access token leaves the token field null, and the login request
     * is still sent with it.
     */
    override fun loginWithToken(result: LoginResult?) {
        ifViewAttached { it.showLoading() }
        val facebookToken = FacebookToken()
        facebookToken.facebookToken = result?.accessToken?.getToken()
        loginWithFacebookUseCase.execute(FacebookSubscriber(facebookToken), LoginWithFacebookUseCase.Params(facebookToken))
    }

    /**
     * Inner class so its callbacks reach the presenter's ifViewAttached and facebookGraphRequest.
     * It keeps the token so the graph-request fallback can reuse it.
     */
    inner class FacebookSubscriber(private val facebookToken: FacebookToken) : DefaultObserver<DefaultUserResponse>() {

        /**
         * The whole handler runs inside ifViewAttached, so with no attached view even the fallback
         * graph request is skipped.
         */
        override fun onError(exception: Throwable) = ifViewAttached {
            // No account exists for this token yet: load the Facebook profile instead
            if (exception.asErrorMessage().errorMessage?.contains("nenhuma conta") == true) {
                facebookGraphRequest.execute(GraphRequestSubscriber(), FacebookGraphRequest.Params(facebookToken))
            } else {
                it.hideLoading()
                if (exception is HttpException) {
                    // A 500 response passes null to showError, while any other HTTP code passes
                    // the exception itself. For example, 404 shows the exception and 500 shows
                    // null.
                    it.showError(if (exception.code() != 500) exception else null)
                } else {
                    it.showError(exception)
                }
            }
        }

        /**
         * Unlike onError, this fallback starts the graph request whether or not a view is
         * attached. An errorMessage without "nenhuma conta" is shown as a RuntimeException
         * carrying that text.
         */
        override fun onNext(defaultUserResponse: DefaultUserResponse) {
            if (defaultUserResponse.errorMessage != null) {
                if (defaultUserResponse.errorMessage.contains("nenhuma conta")) {
                    facebookGraphRequest.execute(GraphRequestSubscriber(), FacebookGraphRequest.Params(facebookToken))
                } else {
                    ifViewAttached {
                        it.hideLoading()
                        it.showError(RuntimeException(defaultUserResponse.errorMessage))
                    }
                }
            } else {
                // The user is identified with OneSignal by email before any view call.
                OneSignalWrapper.identifyUser(defaultUserResponse.user?.email)
                val user = defaultUserResponse.user
                // An UNCONFIRMED user is tracked and sent to email confirmation. Any other status
                // is tracked and reported as a login success.
                if (user.status == UserStatus.UNCONFIRMED) {
                    ifViewAttached {
                        it.hideLoading()
                        it.trackPeople(defaultUserResponse.user)
                        it.navigateToEmailConfirmation(defaultUserResponse.user)
                    }
                } else {
                    ifViewAttached {
                        it.hideLoading()
                        it.trackPeople(defaultUserResponse.user)
                        it.onLoginSuccess(defaultUserResponse.user)
                    }
                }
            }
        }

        /**
         * Completion has no effect, since every outcome comes from onNext or onError.
         */
        override fun onComplete() {}
    }

    /**
     * Handles the profile lookup for a token with no account. A success navigates with that
     * profile, and a failure shows the raw exception.
     */
    inner class GraphRequestSubscriber : DefaultObserver<UserFB>() {

        override fun onError(exception: Throwable) = ifViewAttached {
            it.hideLoading()
            it.showError(exception)
        }

        override fun onNext(userFB: UserFB) = ifViewAttached {
            it.hideLoading()
            it.navigateToShowRoomWithFb(userFB)
        }
    }
}
