/*
 * View contract that emits pairs of doubles, which the presenter passes first then second to
 * getCollections.
 */
package br.com.brivomex.android.collection

import br.com.brivomex.android.base.MviView

import io.reactivex.Observable

import kotlin.Pair

interface CollectionView : MviView<CollectionViewState> {

    val collections: Observable<Pair<Double, Double>>
}
