/*
 * Dagger component for the calendar screen, built on ApplicationComponent and
 * UnavailabilityCalendarModule, that fills the activity's presenter and tracker.
 */
package br.com.brivomex.android.unavailabilityCalendar

import br.com.brivomex.android.di.ApplicationComponent
import dagger.Component

@UnavailabilityCalendarScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [UnavailabilityCalendarModule::class]
)
interface UnavailabilityCalendarComponent {

    fun inject(activity: UnavailabilityCalendarActivity)

}
