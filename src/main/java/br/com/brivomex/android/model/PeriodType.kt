/*
 * Five period kinds; with no SerializedName annotations, Gson would use the constant names.
 */
package br.com.brivomex.android.model

enum class PeriodType {
    SINGLE_PERIOD,
    PARTIAL_PERIOD,
    PERIOD,
    BOOKING,
    BOOKING_PARTIAL_PERIOD
}
