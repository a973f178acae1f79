/*
 * Dagger component scoped to AppUiScope that injects LeadCalendarActivity from LeadCalendarModule
 * plus ApplicationComponent's bindings.
 */
package br.com.brivomex.android.leadCalendar

import br.com.brivomex.android.di.AppUiScope
import br.com.brivomex.android.di.ApplicationComponent
import dagger.Component

@AppUiScope
@Component(modules = arrayOf(LeadCalendarModule::class), dependencies = arrayOf(ApplicationComponent::class))
interface LeadCalendarComponent {
    fun inject(activity: LeadCalendarActivity)
}
