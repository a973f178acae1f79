/*
 * Contract for a monthly-plan opt-in whose outcome is reported through an Observable of Unit.
 */
package br.com.brivomex.android.repository.monthlyPlan

import io.reactivex.Observable

interface MonthlyPlanRepository {
    fun monthlyPlanOptIn(): Observable<Unit>
}
