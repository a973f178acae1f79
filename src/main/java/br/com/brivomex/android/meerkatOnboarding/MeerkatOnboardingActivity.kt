/*
 * Runs a meerkat tutorial with an intro layout and a two-page parallax pager of steps. Button
 * clicks become Unit streams for the MVI base class to consume, and renderSuccess switches layouts
 * by the MeerkatOnboardingStep it receives. Dagger injection has to run before super.onCreate, and
 * setContentView before any view setup. The origin read in initViews is passed on to
 * MeerkatActivity and to the leave dialog. The result MeerkatActivity returns for request code 893
 * is handed back to this activity's caller.
 */
package br.com.brivomex.android.meerkatOnboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.customViews.dialog.CustomDriverLicenseLeaveFlowDialog
import br.com.brivomex.android.driverLicenseOnboarding.DriverLicenseOnboardingActivity
import br.com.brivomex.android.meerkat.MeerkatActivity
import br.com.brivomex.android.model.MeerkatOnboardingStep
import br.com.brivomex.android.trackers.events.visit.VisitEventWithParams
import br.com.brivomex.android.util.addStatusBarPadding
import br.com.brivomex.android.util.dismissQuietly
import br.com.brivomex.android.util.displayLeaveDialog
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.setTransparentStatusBar

import com.jakewharton.rxbinding2.view.RxView
import com.prolificinteractive.parallaxpager.ParallaxContextWrapper

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_meerkat_onboarding.*

class MeerkatOnboardingActivity : MviActivity<MeerkatOnboardingViewState, MeerkatOnboardingView, MeerkatOnboardingPresenter>(), MeerkatOnboardingView {

    // Kept so onDestroy can dismiss the leave dialog if it is still showing; it is null until the
    // dialog is first opened.
    private var leaveFlowDialog: CustomDriverLicenseLeaveFlowDialog? = null
    // Set in initViews from the "ORIGIN" extra; the steps button and the leave dialog both read
    // it, so initViews must run before either is used.
    private lateinit var origin: DriverLicenseOnboardingActivity.Companion.Origin
    // Emits one Unit per intro button click and is exposed as displayOnboardingSteps.
    private val introNextRelay = PublishSubject.create<Unit>()
    private val closeRelay = PublishSubject.create<Unit>()

    // Background overflow width divided by the pager's total scroll range, for the parallax effect
    private fun computeScrollFactor(): Float {
        // Example: a 1500px background, a 1000px pager and 2 pages give (1500-1000)/(1000*(2-1)) =
        // 0.5 px of background scroll per px of paging.
        val digitalImageView = this.findViewById<ImageView>(R.id.backgroundImageView)
        return (digitalImageView.width - parallaxContainer.viewPager.width).toFloat() / (parallaxContainer.viewPager.width * ((parallaxContainer.viewPager.adapter?.count ?: 1) - 1))
    }

    private fun showIntroLayout() {
        this.introLayout.visibility = View.VISIBLE
        this.stepsLayout.visibility = View.GONE
    }

    private fun showLeaveFlowDialog() {
        leaveFlowDialog = this.displayLeaveDialog(disposables, origin)
    }

    private fun showStepsLayout() {
        this.introLayout.visibility = View.GONE
        this.stepsLayout.visibility = View.VISIBLE
        // Logs tutorial step 1 when the steps appear, because onPageSelected only tracks later
        // page changes as position + 1.
        tracker.track(VisitEventWithParams("tutorial meerkat", 1, false), this)

    }

    // Emits Unit for each item from the base class's lifecycleRelay.
    override fun displayOnboardingIntro(): Observable<Unit> = lifecycleRelay.map { Unit }

    private fun setupWindowBarrier() {
        this.window.setTransparentStatusBar()
        this.barrierView.addStatusBarPadding()
    }

    private fun bindClickListeners() {
        RxView.clicks(this.closeImageView).subscribe { closeRelay.onNext(Unit) }
        RxView.clicks(this.introActionButton).subscribe { introNextRelay.onNext(Unit) }
        // Request code 893 must match the check in onActivityResult.
        RxView.clicks(this.stepsActionButton).subscribe { startActivityForResult(MeerkatActivity.createIntent(this, origin), 893) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes MeerkatActivity's result code on to this activity's caller and closes, so the
        // onboarding does not stay on the back stack.
        if(requestCode == 893) {
            setResult(resultCode)
            finish()
        }
    }

    private fun setupParallaxPager() {
        parallaxContainer.setupChildren(LayoutInflater.from(this), R.layout.item_meerkat_onboarding_1, R.layout.item_meerkat_onboarding_2)
        parallaxContainer.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Example: on page 1 with 200px dragged in a 1000px pager and a factor of 0.5,
                // (1*1000+200)*0.5 = 600, so the background scrolls to x=600.
                val scrollTo = ((position * parallaxContainer.viewPager.width) + positionOffsetPixels) * scrollFactor
                backgroundScrollView.scrollTo(scrollTo.toInt(), 0)
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // Only the second page shows the action button; INVISIBLE keeps its layout space
                // so the page does not shift.
                stepsActionButton.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
                tracker.track(VisitEventWithParams("tutorial meerkat", position + 1, false), this@MeerkatOnboardingActivity)

            }
        })

        pageIndicator.setViewPager(parallaxContainer.viewPager)
    }

    // Recomputed on every access, so it uses the current measured widths and not a value taken
    // before layout.
    private val scrollFactor: Float
        get() = computeScrollFactor()

    override fun displayOnboardingSteps(): Observable<Unit> = introNextRelay

    override fun finishOnboarding(): Observable<Unit> = closeRelay

    // Wraps the context so layouts inflated by this activity pass through the parallax library's
    // wrapper.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ParallaxContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so the injected members exist when the base class's
        // onCreate runs.
        DaggerMeerkatOnboardingComponent.builder().applicationComponent(getApplicationComponent()).meerkatOnboardingModule(MeerkatOnboardingModule()).build().inject(this)
        super.onCreate(savedInstanceState)
        // Must come before the setup calls, which reach views of this layout through synthetic
        // properties.
        setContentView(R.layout.activity_meerkat_onboarding)
        setupWindowBarrier()
        bindClickListeners()
        setupParallaxPager()
    }

    override fun initViews() {
        // If there is no intent or extra, it falls back to NONE; valueOf throws
        // IllegalArgumentException on a name that is not in the enum.
        val name = this.intent?.extras?.getString("ORIGIN") ?: DriverLicenseOnboardingActivity.Companion.Origin.NONE.name
        origin = DriverLicenseOnboardingActivity.Companion.Origin.valueOf(name)
    }

    // Back never finishes the activity directly; it always asks through the leave dialog.
    override fun onBackPressed() {
        showLeaveFlowDialog()
    }

    override fun renderSuccess(successData: Any?) {
        // NONE comes from the interactor's finish stream and leads to the same leave dialog as the
        // back button; any other value is ignored.
        if (successData == MeerkatOnboardingStep.INTRO) {
            showIntroLayout()
        } else if (successData == MeerkatOnboardingStep.STEPS) {
            showStepsLayout()
        } else if (successData == MeerkatOnboardingStep.NONE) {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        // Dismisses before super.onDestroy so the dialog's window does not outlive the activity.
        leaveFlowDialog?.dismissQuietly()
        super.onDestroy()
    }

    companion object {
        /**
         * Stores the enum name, which initViews turns back into an Origin with valueOf.
         */
        fun createIntent(context: Context, origin: DriverLicenseOnboardingActivity.Companion.Origin): Intent {
            val intent = Intent(context, MeerkatOnboardingActivity::class.java)
            intent.putExtra("ORIGIN", origin.name)
            return intent
        }
    }
}
