/*
 * Contract for a holder of a nullable filter, a nullable query and a location with a search
 * distance, which can be reset and exposes a HolderComponent.
 */
package br.com.brivomex.android.match.holder

import br.com.brivomex.android.match.FilterDTO
import br.com.brivomex.android.match.holder.di.HolderComponent

interface HolderInterface {
    fun getFilter(): FilterDTO?

    fun setQuery(query: String?)

    fun setFilter(filter: FilterDTO?)

    fun reset()

    fun setLocation(latitude: Double, longitude: Double, distance: Double)

    fun getDistance(): Double

    fun getComponent(): HolderComponent
}
