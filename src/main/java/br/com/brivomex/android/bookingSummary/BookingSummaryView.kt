/*
 * The view emits a fare-details intent and renders booking summary view states.
 */
package br.com.brivomex.android.bookingSummary

import br.com.brivomex.android.base.MviView

import io.reactivex.Observable

interface BookingSummaryView : MviView<BookingSummaryViewState> {
    fun getFareDetails(): Observable<Unit>
}
