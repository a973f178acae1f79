/*
 * Serializable search filter passed between screens through intent extras. Only the position and
 * distance are required; every other criterion is nullable.
 */
package br.com.brivomex.android.match

import java.io.Serializable
import java.util.Calendar

data class FilterDTO(val latitude: Double, val longitude: Double, val distance: Double,
                     val maxPrice: Double?, val carTypes: List<String>?,
                     val minSeats: Int?, val maxSeats: Int?,
                     val transmissions: List<String>?, val bookingPackage: Boolean?,
                     val startDate: Calendar?, val endDate: Calendar?) : Serializable
