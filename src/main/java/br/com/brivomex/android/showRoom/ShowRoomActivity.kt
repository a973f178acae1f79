/*
 * Hosts an eight-page onboarding pager whose pages change only from code. Fragment clicks reach
 * this activity through ShowRoomActivityContract. Each request method pushes Unit into a
 * PublishSubject, and that subject is returned as the matching intent stream. Results come back
 * through renderSuccess, which either moves the pager or, for a Boolean result, updates the first
 * page. The showRoomAvailable flag set there decides whether a later skip sends a skip request or
 * a last-page request.
 */
package br.com.brivomex.android.showRoom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.intro_login.login.view.LoginActivity
import br.com.brivomex.android.model.ShowRoomAction
import br.com.brivomex.android.model.UserFB
import br.com.brivomex.android.sharedpreferences.RegisterPreferences
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.trackers.events.action.ClickEvent
import br.com.brivomex.android.trackers.tools.TrackerPeople
import br.com.brivomex.android.userRegister.ui.activity.UserRegisterActivity
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.setTransparentStatusBar
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_showroom.*
import zendesk.support.guide.HelpCenterActivity

class ShowRoomActivity : MviActivity<ShowRoomViewState, ShowRoomView, ShowRoomPresenter>(),
        ShowRoomView,
        ShowRoomActivityContract {

    companion object {

        /**
         * NEW_TASK together with CLEAR_TASK drops the existing task, so this activity becomes its
         * only activity.
         */
        fun createIntent(context: Context, goToRegister: Boolean) =
                Intent(context, ShowRoomActivity::class.java)
                        .putExtra("GO_TO_REGISTER_KEY", goToRegister)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    }

    @Inject
    lateinit var trackerPeople: TrackerPeople

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var registerPreferences: RegisterPreferences

    /**
     * Passed on unchanged to the register screen, and null when the launching intent carried none.
     */
    private var userFb: UserFB? = null

    /**
     * When true, setupViewPager opens directly on the last page.
     */
    private var goToRegister: Boolean = false

    /**
     * A PublishSubject delivers only to subscribers already present, so requests made before the
     * intent streams are subscribed are lost.
     */
    private val firstRequests: PublishSubject<Unit> =
            PublishSubject.create<Unit>()

    private val skipRequests: PublishSubject<Unit> =
            PublishSubject.create<Unit>()

    private val nextRequests: PublishSubject<Unit> =
            PublishSubject.create<Unit>()

    private val previousRequests: PublishSubject<Unit> =
            PublishSubject.create<Unit>()

    private val lastRequests: PublishSubject<Unit> =
            PublishSubject.create<Unit>()

    /**
     * Cleared once a false Boolean result arrives while page 0 is shown, and never set back to
     * true.
     */
    private var showRoomAvailable = true

    override fun nextScreen(): Observable<Unit> =
            nextRequests

    override fun lastScreen(): Observable<Unit> =
            lastRequests

    override fun firstScreen(): Observable<Unit> =
            firstRequests

    override fun previousScreen(): Observable<Unit> =
            previousRequests

    override fun jumpToNextStep(): Observable<Unit> =
            skipRequests

    override fun initViews() {
        super.initViews()

        // A failure here is swallowed, leaving whatever was read before it and the defaults for
        // the rest.
        try {
            goToRegister = intent.getBooleanExtra("GO_TO_REGISTER_KEY", false)

            userFb = intent?.getSerializableExtra("userFb") as UserFB?

        } catch (throwable: Throwable) {
            // ignore
        }
    }

    override fun isShowRoomEnabled(): Observable<Unit> =
            lifecycleRelay.map { Unit }

    /**
     * A Boolean result matters only while page 0 is shown. Any other value is matched against
     * ShowRoomAction, and values that match nothing are ignored.
     */
    override fun renderSuccess(successData: Any?) {
        when (successData is Boolean) {
            true -> {
                // A false result means there is no show room, so the spinner is hidden and the
                // message switches to the register-without-show-room text.
                if (viewPager.currentItem == 0 && !(successData as Boolean)) {
                    showRoomAvailable = false
                    // findViewById searches every page still attached and returns the first match,
                    // so it relies on offscreenPageLimit keeping all pages attached.
                    viewPager?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    viewPager?.findViewById<TextView>(R.id.registerMessageText)?.text = getString(R.string.register_without_show_room)
                } else if (viewPager.currentItem == 0 && (successData as Boolean)) {
                    viewPager?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                }
            }
            false ->
                when (successData) {
                    ShowRoomAction.FIRST -> viewPager.setCurrentItem(0, false)
                    ShowRoomAction.NEXT -> try {
                        // setCurrentItem clamps to the adapter range, so on the last page nothing
                        // moves.
                        viewPager.setCurrentItem(viewPager.currentItem + 1)
                    } catch (throwable: Throwable) {
                    }

                    ShowRoomAction.JUMP_TO_NEXT_STEP -> try {
                        // Moves two pages ahead. From page 0 it lands on page 2, and from page 6
                        // it clamps to page 7.
                        viewPager.setCurrentItem(viewPager.currentItem + 2)
                    } catch (throwable: Throwable) {
                    }

                    // Reuses the back logic, so from the last page this returns to page 0.
                    ShowRoomAction.PREVIOUS -> onBackPressed()
                    ShowRoomAction.LAST -> viewPager.setCurrentItem(ShowRoomFragment.getLayoutResIds().lastIndex, false)
                    else -> {
                        // ignore
                    }
                }
        }
    }

    // Without a show room the skip goes straight to the last screen
    override fun requestSkip() {
        if (showRoomAvailable) skipRequests.onNext(Unit)
        else lastRequests.onNext(Unit)
    }

    override fun requestNext() {
        nextRequests.onNext(Unit)
    }

    override fun requestPrevious() {
        previousRequests.onNext(Unit)
    }

    private fun setupViewPager() =
            viewPager
                    .apply {
                        val layoutResIds: List<Int> = ShowRoomFragment.getLayoutResIds()
                        adapter = ShowRoomViewPagerAdapter(supportFragmentManager)
                        // With eight layouts this keeps all pages attached, which the lookups in
                        // renderSuccess rely on.
                        offscreenPageLimit = layoutResIds.size
                        if (goToRegister) viewPager.setCurrentItem(layoutResIds.lastIndex, false)
                    }

    override fun requestFirst() = firstRequests.onNext(Unit)

    override fun requestLast() = lastRequests.onNext(Unit)

    override fun onClientClick() {
        // The client path marks registration as not completed and sends no isPartner extra. The
        // partner path marks it as completed and sets isPartner to true.
        registerPreferences.isRegisterCompleted = false
        tracker.track(ClickEvent("cadastro de cliente"), this)
        trackerPeople.setUserProperty(preferences.userId, "cliente", this)
        startActivity(
                Intent(this, UserRegisterActivity::class.java)
                        .apply {
                            putExtra("userFb", userFb)
                        }
        )
    }

    override fun onPartnerClick() {
        registerPreferences.isRegisterCompleted = true
        tracker.track(ClickEvent("cadastro de parceiro"), this)
        trackerPeople.setUserProperty(preferences.userId, "parceiro", this)
        startActivity(
                Intent(this, UserRegisterActivity::class.java)
                        .apply {
                            putExtra("isPartner", true)
                            putExtra("userFb", userFb)
                        }
        )
    }

    override fun onLoginClick() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onHelpClick() {
        val builder = HelpCenterActivity.builder()
                .withShowConversationsMenuButton(true)
                .withContactUsButtonVisible(false)
        builder.show(this)
    }

    override fun onBackPressed() {
        viewPager.apply {
            // From page 3, back scrolls to page 2. From page 7 it jumps to page 0. On page 0 the
            // activity handles back itself.
            when (currentItem) {
                0 -> super.onBackPressed()
                ShowRoomFragment.getLayoutResIds().lastIndex -> viewPager.setCurrentItem(0, false)
                else -> viewPager.setCurrentItem(currentItem - 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before base-class
        // creation code runs.
        DaggerShowRoomComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .showRoomModule(ShowRoomModule())
                .build()
                .inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_showroom)
        applyWindowStyle()
        // Must follow setContentView, because viewPager comes from that layout.
        setupViewPager()
    }

    private fun applyWindowStyle() = window.setTransparentStatusBar()

}
