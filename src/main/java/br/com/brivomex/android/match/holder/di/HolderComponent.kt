package br.com.brivomex.android.match.holder.di

import br.com.brivomex.android.di.component.ExposedComponent
import br.com.brivomex.android.match.holder.MatchHolderFragment
import br.com.brivomex.android.match.holder.MatchViewState
import io.reactivex.subjects.BehaviorSubject

interface HolderComponent : ExposedComponent {

    fun inject(fragment: MatchHolderFragment)

    /**
     * Because it is a BehaviorSubject, each new subscriber first gets the latest state.
     */
    fun viewStates(): BehaviorSubject<MatchViewState>
}
