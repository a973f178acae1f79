/*
 * Looks up the stored user's status and answers with a dialog chosen by that status. The presenter
 * draws ids from getUserById, and renderSuccess handles the loaded DefaultUserResponse; dismissing
 * any of its dialogs finishes the activity, and each dialog's dismiss subscription is added to the
 * base class's disposables.
 */
package br.com.brivomex.android.userStatus

import android.app.Activity
import android.os.Bundle
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.customViews.dialog.CustomMessageDialog
import br.com.brivomex.android.model.DefaultUserResponse
import br.com.brivomex.android.model.UserStatus
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.dismissQuietly
import br.com.brivomex.android.util.showDialogAllowingStateLoss
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class UserStatusActivity : MviActivity<UserStatusViewState, UserStatusView, UserStatusPresenter>(),
        UserStatusView {

    @Inject
    lateinit var preferences: UserPreferences
    
    /**
     * Kept so onDestroy can dismiss whichever dialog was last shown.
     */
    private var customMessageDialog: CustomMessageDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and setContentView happen before super.onCreate, so preferences and the layout
        // are ready before the base class's onCreate runs.
        DaggerUserStatusComponent.builder()
                .applicationComponent(getApplicationComponent())
                .userStatusModule(UserStatusModule())
                .build()
                .inject(this)

        setContentView(R.layout.activity_user_status)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        customMessageDialog?.run {
            // A null or not-resumed dialog is left alone.
            if (isResumed) dismissQuietly()
        }

        super.onDestroy()
    }

    /**
     * Each lifecycle emission re-reads the stored id; a null or empty id emits nothing, so no
     * lookup starts for that emission.
     */
    override fun getUserById(): Observable<String> = lifecycleRelay.filter { !preferences.userId.isNullOrEmpty() }.map { preferences.userId }

    /**
     * Responses of any other type are ignored.
     */
    override fun renderSuccess(successData: Any?) {
        if (successData is DefaultUserResponse) {
            // Statuses other than the three handled with dialogs finish the activity at once,
            // without a dialog.
            when (successData.user.status) {
                UserStatus.REJECTED, UserStatus.BLOCKED -> {
                    // Text depends on isPushEnabled, and dismissal sets it true: a first showing
                    // with it false uses the rejected strings, any later one the temp-rejected
                    // strings; both messages are formatted with the stored email.
                    customMessageDialog = CustomMessageDialog.newInstance(
                            R.drawable.icon_warning,
                            getString(if (preferences.isPushEnabled) R.string.user_temp_rejected_title
                            else R.string.user_rejected_title),
                            getString(if (preferences.isPushEnabled) R.string.user_temp_rejected_message
                            else R.string.user_rejected_message, preferences.email)
                    ).apply {
                        onDismissSubject.subscribe {
                            preferences.isPushEnabled = true
                            finish()
                        }.addTo(disposables)
                    }

                    // All three branches use the same tag.
                    showDialogAllowingStateLoss(customMessageDialog!!, "customMessageDialog")
                }
                UserStatus.ACTIVE -> {
                    customMessageDialog = CustomMessageDialog.newInstance(
                            R.drawable.check,
                            getString(R.string.user_approved_title),
                            getString(R.string.user_approved_message)
                    ).apply {
                        // Only this branch sets RESULT_OK before finishing, so the caller can tell
                        // approval from the other outcomes.
                        onDismissSubject.subscribe {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }.addTo(disposables)
                    }

                    showDialogAllowingStateLoss(customMessageDialog!!, "customMessageDialog")
                }
                UserStatus.WAITING_FOR_APPROVAL -> {
                    customMessageDialog = CustomMessageDialog.newInstance(
                            R.drawable.check,
                            getString(R.string.user_waiting_approval_title),
                            getString(R.string.user_waiting_approval_message)
                    ).apply {
                        // Finishes without setting a result.
                        onDismissSubject.subscribe { finish() }.addTo(disposables)
                    }

                    showDialogAllowingStateLoss(customMessageDialog!!, "customMessageDialog")
                }
                else -> { finish() }
            }
        }
    }

}
