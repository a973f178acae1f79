package br.com.brivomex.android.unavailabilityCalendar

import br.com.brivomex.android.di.component.ExposedComponent
import dagger.Component

/**
 * Screen-scoped graph, depending on the application's component, that injects this activity.
 */
@UnavailabilityCalendarScope
@Component(
    dependencies = [FragmentComponent::class],
    modules = [UnavailabilityCalendarModule::class]
)
interface UnavailabilityCalendarComponent : ExposedComponent {

    fun inject(activity: UnavailabilityCalendarActivity)

}
