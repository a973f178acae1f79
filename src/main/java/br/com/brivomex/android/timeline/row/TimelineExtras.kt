package br.com.brivomex.android.timeline.row

/**
 * Holds a minutes threshold before check-in and an emergency phone number.
 */
data class TimelineExtras(
    val minutesToShowButtonBeforeCheckin: Long,
    val emergencyPhone: String
)
