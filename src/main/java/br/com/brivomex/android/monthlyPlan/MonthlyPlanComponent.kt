/*
 * Activity-scoped Dagger component that combines MonthlyPlanModule with bindings exported by
 * ApplicationComponent to inject MonthlyPlanActivity.
 */
package br.com.brivomex.android.monthlyPlan

import br.com.brivomex.android.di.ActivityScope
import br.com.brivomex.android.di.ApplicationComponent
import dagger.Component

@ActivityScope
@Component(modules = [MonthlyPlanModule::class], dependencies = [ApplicationComponent::class])
interface MonthlyPlanComponent {

    fun inject(activity: MonthlyPlanActivity)

}
