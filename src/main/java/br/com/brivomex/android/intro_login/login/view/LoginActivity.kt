/*
 * Drives the email-and-password login screen and its Facebook login, and acts as the view that
 * LoginPresenter and IntroSignUpPresenter report back to. onCreate builds the Dagger component and
 * injects the presenters before calling super. It then sets up the toolbar, field validators,
 * forgot-password link, visit tracking and the two login buttons. Input reaches the presenters
 * through loginPresenter.login, or for Facebook through the CallbackManager result passed to
 * signUpPresenter.loginWithToken. The presenters answer through the LoginView methods, which
 * toggle loading, show errors or navigate. Reactive subscriptions and the error-hiding timer share
 * one CompositeDisposable, which is disposed in onDestroy.
 */
package br.com.brivomex.android.intro_login.login.view

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.customViews.dialog.DialogShowStatus
import br.com.brivomex.android.email_confirmation.EmailConfirmationActivity
import br.com.brivomex.android.intro_login.login.di.DaggerLoginComponent
import br.com.brivomex.android.intro_login.login.di.LoginComponent
import br.com.brivomex.android.intro_login.login.di.LoginModule
import br.com.brivomex.android.intro_login.login.presenter.IntroSignUpPresenter
import br.com.brivomex.android.intro_login.login.presenter.LoginPresenter
import br.com.brivomex.android.intro_login.reset_password.ResetPasswordFragment
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.model.User
import br.com.brivomex.android.model.UserFB
import br.com.brivomex.android.model.UserStatus
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.showRoom.ShowRoomActivity
import br.com.brivomex.android.trackers.Service
import br.com.brivomex.android.trackers.Tracker
import br.com.brivomex.android.trackers.events.action.FinishEvent
import br.com.brivomex.android.trackers.events.error.BackendErrorType
import br.com.brivomex.android.trackers.events.error.ErrorEvent
import br.com.brivomex.android.trackers.events.error.ErrorType
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.trackers.tools.TrackerPeople
import br.com.brivomex.android.util.addStatusBarPadding
import br.com.brivomex.android.util.asErrorMessage
import br.com.brivomex.android.util.getColorCompat
import br.com.brivomex.android.util.getDrawableCompat
import br.com.brivomex.android.util.isNetworkAvailable
import br.com.brivomex.android.util.setTransparentStatusBar
import br.com.brivomex.android.validator.PasswordValidator
import br.com.brivomex.android.validator.UsernameFieldValidator

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_intro_login.*

class LoginActivity : MvpActivity<LoginView, LoginPresenter>(),
        ResetPasswordFragment.ResetPasswordListener, LoginView {

    @Inject lateinit var loginPresenter: LoginPresenter
    @Inject lateinit var signUpPresenter: IntroSignUpPresenter
    @Inject internal lateinit var tracker: Tracker
    @Inject internal lateinit var trackerPeople: TrackerPeople
    @Inject internal lateinit var preferences: UserPreferences
    // Built in onCreate; other classes can read it, but only this class can replace it. It is null
    // until onCreate runs.
    var component: LoginComponent? = null
        private set
    // Non-null only while a reset-password fragment opened by showResetPassword is held.
    // onBackPressed and onNavigationClick check it to decide whether back closes that fragment.
    private  var resetPasswordFragment: Fragment? = null
    private val facebookPermissions = arrayOf("public_profile", "email").asList()
    // Created in setUpFacebookLogin, so onActivityResult relies on onCreate having run first.
    private lateinit var callbackManager: CallbackManager
    private val disposables = CompositeDisposable()
    // Pending timer that hides the error box; null when none has been started.
    private var hideTimer: Disposable? = null
    // Replaced by a new dialog on each showBlockedDialog call.
    private lateinit var dialog : DialogShowStatus


    private fun setUpToolbar() {
        toolbarContainer.addStatusBarPadding()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarTitle.text = getString(R.string.login)
        toolbarTitle.setTextColor(getColorCompat(R.color.white))
        toolbar.setNavigationOnClickListener { onBackPressed() }
        window.setTransparentStatusBar()
    }

    private fun setUpValidators() {
        emailTextInputLayout.setValidator(UsernameFieldValidator())
        emailTextInputLayout.setValidateOnFocusChange(true)
        passwordTextInputLayout.setValidator(PasswordValidator())
        passwordTextInputLayout.setValidateOnFocusChange(true)
    }

    private fun setUpForgotPassword() {
        val str = getString(R.string.forgot_my_password)
        val sp = SpannableStringBuilder(str)
        // Underlines the whole text. The click itself is handled by the listener below, which
        // opens the reset-password fragment.
        sp.setSpan(UnderlineSpan(), 0, str.length, 0)
        forgotMyPasswordTextView.text = sp
        forgotMyPasswordTextView.movementMethod = LinkMovementMethod.getInstance()
        forgotMyPasswordTextView.setOnClickListener({ showResetPassword() })
    }

    private fun trackVisit() {
        tracker.track(VisitEvent(getString(R.string.login_screen)), this)
    }

    private fun setUpButtonClick() {
        firstAccessTextView?.setOnClickListener { openShowRoom() }
        val emailFieldEvent = emailTextInputLayout?.editText?.let { RxTextView.textChangeEvents(it) }
        val passwordFieldEvent = passwordTextInputLayout?.editText?.let { RxTextView.textChangeEvents(it) }
        // Emits only once both fields have produced a change event. RxBinding emits the current
        // text on subscribe, so the button state is set right away. Example: a 10-character email
        // with a 6-character password gives false, while 11 and 6 characters give true.
        val isSignInEnabled: Observable<Boolean> = Observable.combineLatest(emailFieldEvent, passwordFieldEvent,
                BiFunction({ email: TextViewTextChangeEvent, password: TextViewTextChangeEvent ->
                    email.text().length >= 11 && password.text().length >= 6
                }))
        disposables += isSignInEnabled
                .subscribe { isEnable ->
                    loginFrameLayout.isEnabled = isEnable
                    // A disabled button is also dimmed to half opacity.
                    loginFrameLayout.alpha = if (isEnable) 1f else 0.5f
                }
        loginFrameLayout.setOnClickListener {
            // Both fields are validated on every click before the network check, so neither result
            // is skipped by short-circuiting.
            val isEmailFieldValid = emailTextInputLayout.validate(11)
            val isPasswordFieldValid = passwordTextInputLayout.validate(6)
            if (isNetworkAvailable(this@LoginActivity)) {
                if (isEmailFieldValid && isPasswordFieldValid) {
                    // The presenter is called only when the device is online and both fields pass;
                    // otherwise no login request is made.
                    loginPresenter.login(email = emailTextInputLayout.editText?.text.toString(), password = passwordTextInputLayout.editText?.text.toString())
                }
            } else {
                val snackBar = Snackbar.make(rootLayout, this@LoginActivity.getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG)
                snackBar.setAction(this@LoginActivity.getString(R.string.retry), View.OnClickListener {
                    // Retry re-runs the whole click handler, so the validation and the network
                    // check repeat.
                    this@LoginActivity.loginFrameLayout.performClick()
                }).show()
            }
        }
    }

    private fun setUpFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()
        try {
            // Clears any existing Facebook session before the callback is registered. Any
            // exception from this call is swallowed.
            LoginManager.getInstance().logOut()
        } catch (ignored: Exception) {
        }
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onError(exception: FacebookException?) {
                showError(null)
            }

            // A cancelled Facebook login leaves the screen unchanged.
            override fun onCancel() {
            }

            override fun onSuccess(result: LoginResult) {
                // The Facebook result goes to the sign-up presenter, not to loginPresenter.
                signUpPresenter.loginWithToken(result)
            }

        })
        facebookLoginButton.setOnClickListener {
            if (isNetworkAvailable(this@LoginActivity)) {
                LoginManager.getInstance().logInWithReadPermissions(this@LoginActivity, facebookPermissions)
            } else {
                val snackBar = Snackbar.make(rootLayout, this@LoginActivity.getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG)
                snackBar.setAction(this@LoginActivity.getString(R.string.retry), View.OnClickListener {
                    this@LoginActivity.facebookLoginButton.performClick()
                }).show()
            }
        }
    }

    private fun openShowRoom(){
        val intent = ShowRoomActivity.createIntent(this, true)
        startActivity(intent)
    }

    // Opens the show room as openShowRoom does, but also carries the Facebook user under the
    // "userFb" extra.
    override fun navigateToShowRoomWithFb(userFB: UserFB) {
        val intent = ShowRoomActivity.createIntent(this, true)
        intent.putExtra("userFb", userFB)
        startActivity(intent)
    }

    private fun trackError(errorType: ErrorType) {
        tracker.track(ErrorEvent(getString(R.string.login_screen), errorType), this)
    }

    override fun trackPeople(user: User?) {
        trackerPeople.identifyUser(user, this)
    }

    override fun showError(exception: Throwable?) {
        // Removing a pending hide timer cancels it, so each new error is visible for a full 2
        // seconds.
        hideTimer?.let { disposables.remove(it) }
        helpLayout.visibility = View.VISIBLE
        (layout_help_container as ViewGroup).let {
            val padding = it.context.resources.getDimensionPixelOffset(R.dimen.default_margin)
            it.setBackgroundResource(R.drawable.rounded_bg_red)
            it.setPadding(padding, padding, padding, padding)
        }
        icon_meerkat.setImageDrawable(getDrawableCompat(R.drawable.ic_meerkat_warn))
        helpTitle.text = getString(R.string.ops_sad)
        // Falls back to the generic message when the exception is null, as on the Facebook onError
        // path, or when it yields no message.
        helpText.text = exception?.asErrorMessage()?.errorMessage ?: getString(R.string.generic_error_message)
        // Hides the error box after 2 seconds on the main thread. The handle is kept so that the
        // next showError call can cancel it.
        val disposable = Completable.timer(2L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(Action { helpLayout.visibility = View.GONE })
        hideTimer = disposable
        disposables += disposable
    }

    override fun showBlockedDialog(){
        val builder = DialogShowStatus.Builder()
        builder.setDrawableId(R.drawable.error_icon)
        builder.setTitle(getString(R.string.blocked_registration))
        builder.setMessage(getString(R.string.blocked_registration_message))
        dialog = builder.build()
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
        dialog.show(supportFragmentManager, "blockedDialog")
    }

    private fun trackFinish() {
        tracker.track(FinishEvent(getString(R.string.login_screen), true), this)
    }

    // Loading is cleared before leaving because this activity stays in the back stack, so the form
    // is usable again on return.
    override fun navigateToEmailConfirmation(user: User?) {
        trackFinish()
        val intent = Intent(this, EmailConfirmationActivity::class.java)
        hideLoading()
        startActivity(intent)
    }

    override fun onLoginSuccess(user: User?) {
        trackFinish()
        // Enabled unless the user is ACTIVE and has no license. Example: a null user gives null !=
        // ACTIVE, which is true, so notifications are enabled. An ACTIVE user with a null license
        // gives false.
        preferences.setEmailNotificationsEnabled(user?.license != null || user?.status != UserStatus.ACTIVE)
        MenuActivity.createIntent(this, 3).apply {
            // Clearing the task means back from the menu does not return to this login screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.let {
            startActivity(it)
        }
    }

    // Only records the backend error with the tracker; nothing changes on screen.
    override fun showBackendError() {
        trackError(BackendErrorType(Service.USER_SERVICE))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets the Facebook SDK deliver the login result to the callback registered in
        // setUpFacebookLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // While the reset-password fragment is added, back closes it instead of leaving the
        // activity.
        resetPasswordFragment?.let {
            if (it.isAdded) {
                onNavigationClick()
            } else {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

    fun showResetPassword() {
        try {
            resetPasswordContainer.visibility = View.VISIBLE
            // A new fragment is created on each call and added to resetPasswordContainer. Any
            // failure is only logged, and the container stays visible.
            resetPasswordFragment = ResetPasswordFragment.newInstance()
            supportFragmentManager.beginTransaction().apply {
                add(R.id.resetPasswordContainer, resetPasswordFragment!!)
            }.commit()
        } catch (e: Exception) {
            Log.w("resetPassword()", "Failed to open resetPasswordFragment")
        }
    }

    // Removes the reset-password fragment, clears the reference and hides its container. It does
    // nothing when no fragment is added.
    override fun onNavigationClick() {
        resetPasswordFragment?.let {
            if (it.isAdded) {
                try {
                    supportFragmentManager.beginTransaction().apply {
                        remove(it)
                    }.commit()
                    resetPasswordFragment = null
                    resetPasswordContainer.visibility = View.GONE
                } catch (e: Exception) {
                    Log.w("closeResetPassword()", "Failed to open resetPasswordFragment")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate because Mosby's MvpActivity asks
        // createPresenter for the presenter there, and createPresenter returns the injected
        // loginPresenter.
        component = DaggerLoginComponent.builder()
                .brivomexApplicationComponent((application as BrivomexApplication).component)
                .loginModule(LoginModule())
                .build()
        component?.inject(this)
        // signUpPresenter is attached by hand, unlike loginPresenter, which Mosby manages, and it
        // is destroyed in onDestroy.
        signUpPresenter.attachView(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_login)
        setUpToolbar()
        setUpValidators()
        setUpForgotPassword()
        trackVisit()
        // Must run after setContentView, since it subscribes to the inflated text fields.
        setUpButtonClick()
        setUpFacebookLogin()
    }

    override fun createPresenter(): LoginPresenter {
        return loginPresenter
    }

    override fun showLoading() {
        emailTextInputLayout.isEnabled = false
        passwordTextInputLayout.isEnabled = false
        buttonText.visibility = View.INVISIBLE
        progressLoading.visibility = View.VISIBLE
        // Uses isClickable rather than isEnabled, so the enabled state set by the field-length
        // subscription is left untouched.
        loginFrameLayout.isClickable = false
        firstAccessTextView.isEnabled = false
        forgotMyPasswordTextView.isEnabled = false
    }

    override fun hideLoading() {
        emailTextInputLayout.isEnabled = true
        passwordTextInputLayout.isEnabled = true
        buttonText.visibility = View.VISIBLE
        progressLoading.visibility = View.GONE
        loginFrameLayout.isClickable = true
        firstAccessTextView.isEnabled = true
        forgotMyPasswordTextView.isEnabled = true
    }

    override fun onDestroy() {
        try {
            // Disposing cancels the field subscription and any pending hide timer. Failures in
            // this block are only logged.
            disposables.dispose()
            signUpPresenter.destroy()
        } catch (ignored: Exception) {
            Log.w("LoginActivity", "unable to dismiss dialog onDestroy()")
        }
        super.onDestroy()
    }

}
