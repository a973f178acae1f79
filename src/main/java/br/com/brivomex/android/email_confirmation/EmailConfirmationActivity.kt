/*
 * Runs the screen where a signed-in user checks whether their email address is confirmed, asks for
 * the confirmation to be resent, or changes the address. Button taps go through network and
 * loading checks to the injected presenter, which reports back through the EmailConfirmationView
 * callbacks. Those callbacks mostly end in showHelp, which shows a banner for two seconds. When
 * the result is EMAIL_CONFIRMED, the banner's timeout leaves for the car register or the menu,
 * depending on isPartner. The change-email form is a fragment added and removed at runtime, and it
 * talks back through ChangeEmailListener.
 */
package br.com.brivomex.android.email_confirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.auth.LoginController
import br.com.brivomex.android.carRegister.root.CarRegisterActivity
import br.com.brivomex.android.customViews.dialog.CustomDialog
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.sharedpreferences.RegisterPreferences
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.util.addStatusBarPadding
import br.com.brivomex.android.util.asErrorMessage
import br.com.brivomex.android.util.dismissQuietly
import br.com.brivomex.android.util.isNetworkAvailable
import br.com.brivomex.android.util.isRunningTest
import br.com.brivomex.android.util.setTransparentStatusBar
import br.com.brivomex.android.util.showDialogAllowingStateLoss

import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.mosby3.mvp.MvpActivity

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_email_confirmation.*

class EmailConfirmationActivity : MvpActivity<EmailConfirmationView, EmailConfirmationPresenter>(),
        EmailConfirmationView, ChangeEmailFragment.ChangeEmailListener {

    // Holds the stored email and userId that every request and label on this screen reads.
    @Inject
    lateinit var preferences: UserPreferences
    @Inject
    lateinit var registerPreferences: RegisterPreferences
    @Inject
    lateinit var emailPresenter: EmailConfirmationPresenterImpl
    @Inject
    lateinit var loginController: LoginController

    // The dialog fields are kept so a previous dialog can be dismissed before a new one is built,
    // and so onDestroy can close any still showing.
    private var errorDialog: CustomDialog? = null
    private var confirmDialog: CustomDialog? = null
    private var emailNotConfirmedDialog: CustomDialog? = null
    private var changeEmailFragment: ChangeEmailFragment? = null
    private var emailComponent: EmailConfirmationComponent? = null
    // True when the activity was started with a "user" extra; it changes back navigation from
    // logout to moving forward.
    private var isRegisterFlow = false
    // Chooses the destination after confirmation: the car register when true, the menu otherwise.
    private var isPartner = false

    // Holds only the banner timer from showHelp, so clearing it cancels a pending hide or
    // navigation.
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection has to run before super.onCreate, because MvpActivity asks createPresenter for
        // its presenter during its own onCreate, and createPresenter returns the injected field.
        emailComponent = DaggerEmailConfirmationComponent.builder()
                .applicationComponent((application as BrivomexApplication).component)
                .emailConfirmationModule(EmailConfirmationModule())
                .build()
        emailComponent?.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_confirmation)

        // The partner flag comes from the intent first; if it is absent or false, it falls back to
        // whether registration is already completed.
        isPartner = intent.getBooleanExtra("isPartner", false)
        isRegisterFlow = intent.hasExtra("user")

        registerPreferences.getRegisterStep()
        if (!isPartner) {
            isPartner = registerPreferences.isRegisterCompleted()
        }

        window.setTransparentStatusBar()
        email_confirmation_relativelayout_container.addStatusBarPadding()

        setupListeners()
    }

    override fun createPresenter(): EmailConfirmationPresenter = emailPresenter

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so the label matches the stored address after any change.
        email_confirmation_textview_email.text = preferences.email
    }

    override fun onDestroy() {
        try {
            // Disposing cancels a pending banner timer, so no navigation starts after the activity
            // is gone.
            disposables.dispose()
            errorDialog?.apply {
                dismissQuietly()
                errorDialog = null
            }
            confirmDialog?.apply {
                dismissQuietly()
                confirmDialog = null
            }
            emailNotConfirmedDialog?.apply {
                dismissQuietly()
                emailNotConfirmedDialog = null
            }

        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    private fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    override fun showResendSuccess() {
        showHelp(HelpType.RESEND_EMAIL.ordinal)
    }

    override fun showEmailChanged(email: String) {
        email_confirmation_textview_email.text = email
        preferences.email = email
    }

    override fun showErrorMessage(errorMessage: String?) {
        showHelp(HelpType.SOFT_ERROR.ordinal, errorMessage)
    }

    override fun showError(exception: Throwable) {
        // Dialog is rebuilt on each call, so it shows the current error.
        errorDialog?.dismissQuietly()
        errorDialog = CustomDialog.Builder().apply {
            setPartner(false)
            setDialogTitle(getString(R.string.ops_sad))
            // Uses the server-side message when asErrorMessage yields one, otherwise the generic
            // error text.
            setMessage(exception.asErrorMessage().errorMessage ?: getString(R.string.generic_error_message))
            setPositiveButtonTitle(getString(R.string.confirm_ok))
            setPositiveClickListener(View.OnClickListener { errorDialog?.dismissAllowingStateLoss() })
        }.build()
        showDialogAllowingStateLoss(errorDialog, "errorDialog")
    }

    override fun showEmailUnconfirmed() {
        emailNotConfirmedDialog?.dismissQuietly()
        emailNotConfirmedDialog = CustomDialog.Builder().apply {
            setDialogTitle(getString(R.string.confirm_dialog_email_not_confimed))
            setNegativeButtonTitle(getString(R.string.cancel))
            setPositiveButtonTitle(getString(R.string.resend_confirmation_btn_title))
            // The dialog text has the stored email filled into the validation_not_found template.
            setMessage(String.format(getString(R.string.validation_not_found), preferences.email))
            setImageRes(R.drawable.img_emailcheck_pending)
            setNegativeClickListener(View.OnClickListener { emailNotConfirmedDialog?.dismissAllowingStateLoss() })
            // Resend is started before the dialog is dismissed, so the loading view is already
            // visible when the dialog closes.
            setPositiveClickListener(View.OnClickListener {
                resendConfirmation()
                emailNotConfirmedDialog?.dismissAllowingStateLoss()
            })
        }.build()
        showDialogAllowingStateLoss(emailNotConfirmedDialog, "emailNotConfirmedDialog")
    }

    override fun onEmailSubmitted(email: String) {
        if (isNetworkAvailable(this)) {
            // Closes the change form before the request, so the form cannot be submitted twice
            // while loading.
            onCancel()
            showLoading()
            emailPresenter.changeEmail(email, preferences.userId)
        } else {
            // When offline, the Snackbar's retry action simply clicks the change-email button
            // again.
            Snackbar.make(email_confirmation_relativelayout_container, getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.retry)) { btnChangeEmail?.performClick() }
                    .show()
        }
    }

    private fun resendConfirmation() {
        if (isNetworkAvailable(this)) {
            showLoading()
            emailPresenter.resendEmail(preferences.userId)
        } else {
            Snackbar.make(email_confirmation_relativelayout_container, getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.retry)) { btnResend.performClick() }
                    .show()
        }
    }

    // Removes the form only if it is attached. The reference is cleared and the container hidden
    // only after the commit succeeds, so after a failure the fragment stays referenced.
    override fun onCancel() {
        changeEmailFragment?.let {
            if (it.isAdded) {
                try {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                    changeEmailFragment = null
                    email_confirmation_framelayout_change_email_container.visibility = View.GONE
                } catch (e: Exception) {
                    Log.w("closeChangeEmailForm()", "Failed to open changeEmailFragment")
                }
            }
        }
    }

    override fun finishEmailChange() {
        showHelp(HelpType.SUCCESS_CHANGED_EMAIL.ordinal)
    }

    override fun showAlreadyConfirmed() {
        showHelp(HelpType.EMAIL_CONFIRMED.ordinal)
    }

    // Each action button is ignored while loadingView is visible. The loading view is shown before
    // every presenter request and stays up until hideLoading runs, which blocks duplicate
    // requests.
    private fun setupListeners() {
        btnBack.setOnClickListener { onBackPressed() }

        btnCheckEmailConfirmation.setOnClickListener {
            if (loadingView.visibility != View.VISIBLE) checkEmailConfirmation()
        }
        btnEmailChanger.setOnClickListener {
            if (loadingView.visibility != View.VISIBLE) openEmailChanger()
        }
        btnResend.setOnClickListener {
            if (loadingView.visibility != View.VISIBLE) resendConfirmation()
        }
    }

    private fun checkEmailConfirmation() {
        // Under tests, the network call is skipped and the flow goes straight to the confirmed
        // path, which then navigates after two seconds.
        if (!isRunningTest()) {
            if (isNetworkAvailable(this)) {
                showLoading()
                emailPresenter.loadUser(preferences.userId)
            } else {
                Snackbar.make(email_confirmation_relativelayout_container, getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.retry)) { btnCheckEmailConfirmation.performClick() }
                        .show()
            }
        } else {
            hideLoading()
            showAlreadyConfirmed()
        }
    }

    private fun openEmailChanger() {
        try {
            // A new fragment is created with the current email on each open. It is attached to
            // layoutEditEmail while a separate container is made visible.
            changeEmailFragment = ChangeEmailFragment.newInstance(preferences.email)
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.layoutEditEmail, changeEmailFragment!!)
                    .commit()
            email_confirmation_framelayout_change_email_container.visibility = View.VISIBLE
        } catch (e: Exception) {
            Log.w("openEmailChanger()", "Failed to open changeEmailFragment")
        }
    }

    // The default empty message selects the predefined text for helpType. For example,
    // showErrorMessage(null) shows the fixed SOFT_ERROR text, while a non-empty message replaces
    // it.
    private fun showHelp(helpType: Int, messageHelp: String? = "") {
        // Cancels the previous banner's timer, so only the latest banner decides when to hide and
        // whether to navigate.
        disposables.clear()
        if (messageHelp.isNullOrEmpty()) {
            helpLayout.applyHelpType(helpType)
        } else {
            helpLayout.applyHelpTypeWithDynamicMessage(messageHelp)
        }

        Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    when (helpType) {
                        // Only the confirmed case navigates; every other help type just hides the
                        // banner after two seconds.
                        HelpType.EMAIL_CONFIRMED.ordinal -> if (isPartner) goToCarRegister() else goToMenu()
                    }

                    helpLayout?.visibility = View.GONE
                }.addTo(disposables)

    }

    private fun goToMenu() {
        startActivity(MenuActivity.createIntent(this, 3).apply {
            // Clearing the task removes this screen and the back stack, so Back cannot return to
            // it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    private fun goToCarRegister() {
        startActivity(CarRegisterActivity.newIntentWithSkip(this, null, true, true).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    // In the registration flow, Back moves forward to the next screen; otherwise it logs out
    // before closing.
    override fun onBackPressed() {
        if (isRegisterFlow) {
            if (isPartner)
                goToCarRegister()
            else
                goToMenu()
        } else {
            loginController.logout()
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 826 goes to the car register on RESULT_OK and to the menu for any other result;
        // all other request codes are ignored.
        when (requestCode) {
            826 -> {
                if (resultCode == Activity.RESULT_OK) {
                    goToCarRegister()
                } else {
                    goToMenu()
                }
            }
        }
    }
}
