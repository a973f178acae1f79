/*
 * Drives the onboarding screen under Mosby's MVI model: each of three view intents starts an
 * interactor call, the resulting view states are merged into one stream, and each state is passed
 * to the view's render.
 */
package br.com.brivomex.android.meerkatOnboarding

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class MeerkatOnboardingPresenter(
    private val interactor: MeerkatOnboardingInteractor,
    private val postExecutionThread: PostExecutionThread
) :
    MviBasePresenter<MeerkatOnboardingView, MeerkatOnboardingViewState>() {

    override fun bindIntents() {
        // Each view intent is mapped to the interactor's state stream and handed to the post-execution scheduler.
        val introIntent = intent { it.displayOnboardingIntro() }
            .switchMap {
                interactor.displayIntro()
            }
            .observeOn(postExecutionThread.scheduler)

        val stepsIntent = intent { it.displayOnboardingSteps() }
            .switchMap {
                interactor.displaySteps()
            }
            .observeOn(postExecutionThread.scheduler)

        val finishIntent = intent { it.finishOnboarding() }
            .switchMap {
                interactor.finish()
            }
            .observeOn(postExecutionThread.scheduler)

        // States from the three flows interleave in arrival order, so whichever flow emitted last
        // decides what the view shows.
        val observables = Observable.merge(introIntent, stepsIntent, finishIntent)

        // Mosby keeps the latest state and hands it again to a view that re-attaches.
        subscribeViewState(observables) { view, state ->
            view.render(state)
        }
    }

}
