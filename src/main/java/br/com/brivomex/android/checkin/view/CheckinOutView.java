/*
 * Defines the contract between the check-out screen and its presenter: the view emits user intents
 * as an Observable and draws each state it is handed.
 */
package br.com.brivomex.android.checkin.view;

import br.com.brivomex.android.checkin.fragment.CheckinOutFragment;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface CheckinOutView extends MvpView {
    /**
     * The presenter subscribes to this stream, so each user action must pass through it to reach
     * the business logic.
     */
    Observable<CheckinOutFragment.CheckinOutIntent> checkinOutIntents();

    /**
     * Called once per state the presenter emits, with one of the CheckinOutViewState variants.
     */
    void renderState(CheckinOutViewState state);
}
