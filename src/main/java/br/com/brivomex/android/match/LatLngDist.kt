/*
 * Immutable value holding a coordinate pair and a distance.
 */
package br.com.brivomex.android.match

data class LatLngDist(val latitude: Double, val longitude: Double, val distance: Double)
