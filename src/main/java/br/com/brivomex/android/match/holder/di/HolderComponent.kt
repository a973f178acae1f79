/*
 * Dependency-injection contract that injects a MatchHolderFragment and exposes shared objects,
 * namely the view-state subject, remote config, a tracker, user properties and user preferences,
 * to any component that depends on it.
 */
package br.com.brivomex.android.match.holder.di

import br.com.brivomex.android.match.holder.MatchHolderFragment
import br.com.brivomex.android.match.holder.MatchViewState
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.trackers.Tracker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.subjects.BehaviorSubject

interface HolderComponent {

    fun inject(fragment: MatchHolderFragment)

    /**
     * A BehaviorSubject replays its latest MatchViewState to each new subscriber, so late
     * observers still get the current state.
     */
    fun getViewStates(): BehaviorSubject<MatchViewState>

    fun getRemoteConfig(): FirebaseRemoteConfig
    fun getAltTracker(): Tracker
    fun getUserPropertiesRepository(): UserPropertiesRepository
    fun getUserPreferences(): UserPreferences
}
