/*
 * Turns unavailable periods and bookings into half-hour slots grouped by day key, and turns runs
 * of single days back into period records. bookingToCalendarAndTypeMap sorts and copies the
 * periods, and may first widen them with addFakeBookingsForPeriod. It then rounds each period to
 * half hours and fills a day-to-slots map, plus an optional day-to-type map from
 * getPeriodTypeForBooking. toCalendarAndTypeMap does the same without rounding and takes its types
 * from getPeriodType, which in turn maps a single period through toCalendarAndTypeMap. Both keep
 * only slots from today's first hour up to the same point one year ahead, and the
 * getAvailableHours functions list half-hour marks still after now; a start or end that
 * stringToDate cannot parse makes the !! parses throw.
 */
@file:JvmName("UnavailablePeriodKt")

package br.com.brivomex.android.model

import br.com.brivomex.android.util.asBookingPeriod
import br.com.brivomex.android.util.asIsoDate
import br.com.brivomex.android.util.asIsoString
import br.com.brivomex.android.util.asIsoStringV2
import br.com.brivomex.android.util.diffInMinutes
import br.com.brivomex.android.util.getFirstHour
import br.com.brivomex.android.util.getLastHour
import br.com.brivomex.android.util.isSameDay
import br.com.brivomex.android.util.stringToDate
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Mutates the periods in place and returns the same list, and expects it sorted by start; zero
 * returns it untouched. With periodInDays 3, a first period starting two days from now is pulled
 * back to the start of today. A two-day gap between one period's end and the next one's start is
 * closed by stretching the earlier end to the getLastHour of the next start's day.
 */
fun List<UnavailablePeriodAndBooking>.addFakeBookingsForPeriod(periodInDays: Int) : List<UnavailablePeriodAndBooking>{
    if(periodInDays == 0){ return this }

    forEachIndexed { index, unavailablePeriod ->
        if(index == 0){
            val today = Calendar.getInstance(TIMEZONE, LOCALE)
            val firstBooking = Calendar.getInstance(TIMEZONE, LOCALE).apply {
                time = unavailablePeriod.startPeriod.stringToDate()!!
            }

            // diffInDays truncates, so 47 hours counts as 1 day. A first period already in the
            // past gives a negative count, so with a positive periodInDays it is pulled back to
            // today.
            if(diffInDays(firstBooking, today) < periodInDays){
                unavailablePeriod.startPeriod = today.getFirstHour().time.asIsoString()
            }
        }
        if(index != lastIndex){
            val currentBookingEnds = Calendar.getInstance(TIMEZONE, LOCALE).apply {
                time = unavailablePeriod.endPeriod.stringToDate()!!
            }
            val nextBookingStarts = Calendar.getInstance(TIMEZONE, LOCALE).apply {
                time = this@addFakeBookingsForPeriod[index + 1].startPeriod.stringToDate()!!
            }

            if(diffInDays(nextBookingStarts, currentBookingEnds) < periodInDays){
                unavailablePeriod.endPeriod = nextBookingStarts.getLastHour().time.asIsoString()
            }
        }
    }
    return this
}

/**
 * Formats each calendar's time through asBookingPeriod and keeps the input order.
 */
fun List<Calendar>.asString(): List<String> {
    return map { it.time.asBookingPeriod() }.toList()
}

/**
 * Shared zone and locale for the calendars built here; the stored slot copies below use
 * Calendar.getInstance() with the platform defaults instead.
 */
val TIMEZONE = TimeZone.getDefault()
val LOCALE = Locale("pt", "BR")

/**
 * Returns a time-sorted map from each day key to the half-hour slots taken on it. It also returns
 * a day-key-to-type map, which is filled only when willUseType is true. Periods are sorted by
 * start and copied before addFakeBookingsForPeriod mutates them, so the caller's objects keep
 * their strings.
 */
fun List<UnavailablePeriodAndBooking>.bookingToCalendarAndTypeMap(
    willUseType: Boolean = false,
    periodInDays: Int = 0
): Pair<Map<Calendar, Set<Calendar>>, Map<Calendar, Int>> {
    val dateMap = mutableMapOf<Calendar, MutableSet<Calendar>>()
    val dateMapType = mutableMapOf<Calendar, Int>()

    // Slots before today's first hour, or at or after the same point a year ahead, are still
    // walked but not stored.
    val minDate = Calendar.getInstance(TIMEZONE, LOCALE).getFirstHour()
    val maxDate = Calendar.getInstance(TIMEZONE, LOCALE).apply {
        add(Calendar.YEAR, 1)
    }.getFirstHour()

    with(
        this.sortedBy {
            it.startPeriod.asIsoDate()
        }.map {
            UnavailablePeriodAndBooking(
                periodId = it.periodId,
                startPeriod = it.startPeriod,
                endPeriod = it.endPeriod,
                type = it.type
            )
        }.addFakeBookingsForPeriod(periodInDays)
    ) {
        forEach { booking ->
            // Round the start down to the current half hour
            val dateStart = Calendar.getInstance(TIMEZONE, LOCALE).apply {
                time = booking.startPeriod.stringToDate()!!
            }
            if (dateStart.get(Calendar.MINUTE) in 1 .. 29) {
                dateStart.apply {
                    dateStart.set(Calendar.MINUTE, 0)
                    dateStart.set(Calendar.SECOND, 0)
                    dateStart.set(Calendar.MILLISECOND, 0)
                }
            } else if (dateStart.get(Calendar.MINUTE) in 31 .. 59) {
                if (dateStart.get(Calendar.HOUR_OF_DAY) == 23) {
                } else {
                    dateStart.set(Calendar.MINUTE, 30)
                    dateStart.set(Calendar.SECOND, 0)
                    dateStart.set(Calendar.MILLISECOND, 0)
                }
            }

            // After rounding, a start on a half hour outside the midnight hour moves to the next
            // full hour: 10:45 becomes 10:30 and then 11:00, 10:15 becomes 10:00 and stays there,
            // and 00:30 stays. A start from 23:31 to 23:59 is not rounded and is then moved 30
            // minutes forward.
            if (dateStart.get(Calendar.HOUR_OF_DAY) == 0 || dateStart.get(Calendar.MINUTE) == 0) {
            } else {
                dateStart.add(Calendar.MINUTE, 30)
            }

            // Round the end up to the next half hour
            val dateEnd = Calendar.getInstance(TIMEZONE, LOCALE).apply {
                time = booking.endPeriod.stringToDate()!!
            }
            if (dateEnd.get(Calendar.MINUTE) in 1 .. 29) {
                dateEnd.apply {
                    dateEnd.set(Calendar.MINUTE, 30)
                    dateEnd.set(Calendar.SECOND, 0)
                    dateEnd.set(Calendar.MILLISECOND, 0)
                }
            } else if (dateEnd.get(Calendar.MINUTE) in 31 .. 59) {
                // Ends from 23:31 to 23:59 are left unrounded, so 23:59 stays as the last point.
                if (dateEnd.get(Calendar.HOUR_OF_DAY) == 23) {
                } else {
                    dateEnd.add(Calendar.HOUR_OF_DAY, 1)
                    dateEnd.set(Calendar.MINUTE, 0)
                    dateEnd.set(Calendar.SECOND, 0)
                    dateEnd.set(Calendar.MILLISECOND, 0)
                }
            }
            // Walks 30-minute steps from the rounded start through the rounded end inclusive; for
            // example, 10:00–11:00 visits 10:00, 10:30 and 11:00.
            while (dateStart.before(dateEnd) || dateStart == dateEnd) {
                if (!(dateStart.after(minDate) || dateStart.time == minDate.time)) {
                } else if (dateStart.before(maxDate)) {
                    if (!dateMap.containsKey(dateStart.getFirstHour())) {
                        dateMap[dateStart.getFirstHour()] = mutableSetOf()
                    }
                    // The end point itself is stored only when the raw booking lasts exactly 30
                    // minutes. So 10:00–10:30 yields both 10:00 and 10:30, while 10:00–11:00
                    // yields 10:00 and 10:30. The day key is created before this check, so a day
                    // can map to an empty set.
                    if (dateStart.before(dateEnd) || (
                            dateStart == dateEnd
                                && Calendar.getInstance(TIMEZONE, LOCALE).apply {
                                    time = booking.endPeriod.stringToDate()!!
                                }.diffInMinutes(Calendar.getInstance(TIMEZONE, LOCALE).apply {
                                    time = booking.startPeriod.stringToDate()!!
                                }) == 30L
                            )
                    ) {
                        // Stores a fresh Calendar built from the formatted and reparsed time,
                        // because dateStart keeps being advanced after this.
                        dateMap[dateStart.getFirstHour()]?.add(
                            Calendar.getInstance().apply {
                                time = dateStart.time.asIsoStringV2().stringToDate()!!
                            }
                        )
                    }

                    // Only the first booking touching a day sets its type; with the sorted input,
                    // that is the earliest-starting one.
                    if (!dateMapType.containsKey(dateStart.getFirstHour()) && willUseType) {
                        dateMapType[dateStart.getFirstHour()] = booking.getPeriodTypeForBooking(dateStart.getFirstHour())
                    }
                }
                dateStart.add(Calendar.MINUTE, 30)
            }
        }
    }

    // sortedMapOf orders keys by Calendar's natural order, which compares instants. The type map
    // is returned unsorted.
    return sortedMapOf<Calendar, Set<Calendar>>().apply {
        dateMap.keys.toList().sortedBy { it.time }.toList().forEach { key ->
            dateMap[key]?.let { hours ->
                this[key] = hours
            }
        }
    } to dateMapType
}

/**
 * Lists the half-hour marks that are strictly after now, from this calendar's getFirstHour up to
 * but not including its getLastHour. Each mark is added as a fresh Calendar, because the cursor is
 * mutated.
 */
fun Calendar.getAvailableHours(): List<Calendar> {
    val availableHours: MutableList<Calendar> = mutableListOf()
    val calendarHours = getFirstHour()
    val lastCalendarHours = getLastHour()
    val currentDateTime = Calendar.getInstance(TIMEZONE, LOCALE)
    while (calendarHours.before(lastCalendarHours)) {
        if (calendarHours.after(currentDateTime)) {
            availableHours.add(Calendar.getInstance().apply {
                time = calendarHours.time
            })
        }
        calendarHours.add(Calendar.MINUTE, 30)
    }

    return availableHours.sortedBy { it.time }.toList()
}


/**
 * Counts whole days between two instants from raw milliseconds, truncated toward zero: 36 hours
 * gives 1, and minus 36 hours gives -1.
 */
private fun diffInDays(calendarA: Calendar, calendarB: Calendar) =
    ((calendarA.timeInMillis - calendarB.timeInMillis) / (24 * 3600 * 1000)).toInt()

/**
 * Counts half-hour slots from the hour of getFirstHour to the hour of getLastHour, ignoring
 * minutes. For hours 0 and 23 this gives (23 + 1 - 0) * 2 - 1 = 47.
 */
fun Calendar.getNumberOfAvailablePeriods() : Int{
    val calendarHours = getFirstHour()
    val lastCalendarHours = getLastHour()
    return (lastCalendarHours.get(Calendar.HOUR_OF_DAY) + 1 - calendarHours.get(
        Calendar.HOUR_OF_DAY
    )) * 2 - 1
}

/**
 * Classifies one period as a PeriodType ordinal, in this order. A BOOKING type returns BOOKING; a
 * missing or unparsable end, or a span across days, returns PERIOD; a missing start counts as now.
 * A same-day period with at least getNumberOfAvailablePeriods slots is SINGLE_PERIOD. Fewer slots
 * than that, or slots running from 00:00 to 23:59, give PARTIAL_PERIOD.
 */
fun UnavailablePeriodAndBooking.getPeriodType(): Int {
    if (type == "BOOKING") {
        return PeriodType.BOOKING.ordinal
    }
    val endPeriodDate = endPeriod?.stringToDate() ?: return PeriodType.PERIOD.ordinal
    val startPeriodDate = startPeriod?.stringToDate() ?: Date()
    if (!endPeriodDate.isSameDay(startPeriodDate)) {
        return PeriodType.PERIOD.ordinal
    }
    // Uses the default willUseType false, so building the slots here does not call back into
    // getPeriodType.
    val initialDatePeriod = listOf(this).toCalendarAndTypeMap()
    val availableTimes = initialDatePeriod.first[initialDatePeriod.first.keys.toList().first()]
    // Slots go into a mutableSetOf, which keeps insertion order, and they are inserted in
    // ascending order. So the first and last entries are the earliest and latest slots.
    val startDate = availableTimes?.firstOrNull()
    val endDate = availableTimes?.lastOrNull()
    // Without a slot set, the count falls back to 100, which is above anything
    // getNumberOfAvailablePeriods returns (at most 47).
    val maxPeriods = availableTimes?.size ?: 100
    val selectedDateFullPeriodNumber = Calendar.getInstance().apply {
        time = endPeriodDate
    }.getNumberOfAvailablePeriods()
    if (maxPeriods >= selectedDateFullPeriodNumber) {
        if (startDate?.get(Calendar.HOUR_OF_DAY) == 0 && startDate.get(Calendar.MINUTE) == 0 && endDate?.get(Calendar.HOUR_OF_DAY) == 23 && endDate.get(Calendar.MINUTE) == 59) {
            return PeriodType.PARTIAL_PERIOD.ordinal
        }
        return PeriodType.SINGLE_PERIOD.ordinal
    } else {
        return PeriodType.PARTIAL_PERIOD.ordinal
    }
}

/**
 * Types the booking for one day key cal. The result is SINGLE_PERIOD when the booking already runs
 * at that day's 00:00 and goes on past 23:59, and BOOKING_PARTIAL_PERIOD otherwise. For a booking
 * from the 10th at 14:00 to the 12th at 10:00, the 10th and 12th are partial and the 11th is
 * single.
 */
fun UnavailablePeriodAndBooking.getPeriodTypeForBooking(cal: Calendar): Int {
    val startBookingTime = Calendar.getInstance(TIMEZONE, LOCALE).apply {
        time = startPeriod.stringToDate()!!
    }
    val endBookingTime = Calendar.getInstance(TIMEZONE, LOCALE).apply {
        time = endPeriod.stringToDate()!!
    }

    val hasBookingStartedAndEndedOnTime = !(
        cal.isSameDay(startBookingTime) && (
            startBookingTime.get(Calendar.HOUR_OF_DAY) > 0
                || startBookingTime.get(Calendar.HOUR_OF_DAY) == 0 && startBookingTime.get(Calendar.MINUTE) > 0
            )
        )
    val hasBookingEndedOnTheSameDay = (
        cal.isSameDay(endBookingTime) && (
            endBookingTime.get(Calendar.HOUR_OF_DAY) < 23 || (
                endBookingTime.get(Calendar.HOUR_OF_DAY) == 23 && endBookingTime.get(Calendar.MINUTE) < 59
                )
            )
        )
    if (hasBookingStartedAndEndedOnTime && !hasBookingEndedOnTheSameDay) {
        return PeriodType.SINGLE_PERIOD.ordinal
    }
    return PeriodType.BOOKING_PARTIAL_PERIOD.ordinal
}



/**
 * Builds new period objects and leaves the input untouched. Clamped bounds are rewritten with
 * asIsoStringV2, while the other bounds keep their original string. The window is recomputed for
 * each element.
 */
fun List<UnavailablePeriodAndBooking>.removeUnnecessaryDates() : List<UnavailablePeriodAndBooking>{
    val newUnavailablePeriodList = mutableListOf<UnavailablePeriodAndBooking>()
    toList().forEach {
        val bookingStartPeriod = Calendar.getInstance(TIMEZONE, LOCALE).apply {
            time = it.startPeriod.stringToDate()!!
        }
        val bookingEndPeriod = Calendar.getInstance(TIMEZONE, LOCALE).apply {
            time = it.endPeriod.stringToDate()!!
        }

        val todayFirstHour = Calendar.getInstance(TIMEZONE, LOCALE).getFirstHour()
        val calFuture = Calendar.getInstance(TIMEZONE, LOCALE).apply {
            add(Calendar.YEAR, 1)
        }
        val lastCalendarAllowed = calFuture.getFirstHour()

        // Keep only periods overlapping the next year, clamped to it
        if (!bookingStartPeriod.after(lastCalendarAllowed) && !bookingEndPeriod.before(todayFirstHour)) {
            newUnavailablePeriodList.add(UnavailablePeriodAndBooking(
                periodId = it.periodId,
                startPeriod = if (bookingStartPeriod.before(todayFirstHour)) todayFirstHour.time.asIsoStringV2() else it.startPeriod,
                endPeriod = if (bookingEndPeriod.after(lastCalendarAllowed)) lastCalendarAllowed.time.asIsoStringV2() else it.endPeriod,
                type = it.type
            ))
        }
    }
    return newUnavailablePeriodList
}

/**
 * Works like bookingToCalendarAndTypeMap but without sorting, gap filling or rounding. Slots start
 * at the raw start in 30-minute steps and stop before the raw end, so 09:10–10:10 gives 09:10 and
 * 09:40. The maps keep insertion order, and each day's type comes from getPeriodType of the first
 * period touching it.
 */
fun List<UnavailablePeriodAndBooking>.toCalendarAndTypeMap(
    willUseType: Boolean = false
 ): Pair<Map<Calendar, Set<Calendar>>, Map<Calendar, Int>>{
    val dateMap = mutableMapOf<Calendar, MutableSet<Calendar>>()
    val dateMapType = mutableMapOf<Calendar, Int>()

    val minDate = Calendar.getInstance(TIMEZONE, LOCALE).getFirstHour()
    val maxDate = Calendar.getInstance(TIMEZONE, LOCALE).apply {
        add(Calendar.YEAR, 1)
    }.getFirstHour()

    forEach { booking ->
        val dateStart = Calendar.getInstance(TIMEZONE, LOCALE).apply {
            time = booking.startPeriod.stringToDate()!!
        }
        val dateEnd = Calendar.getInstance(TIMEZONE, LOCALE).apply {
            time = booking.endPeriod.stringToDate()!!
        }

        while (dateStart.before(dateEnd)) {
            if (!(dateStart.after(minDate) || dateStart.time == minDate.time)){
            } else if(dateStart.before(maxDate)){
                if (!dateMap.containsKey(dateStart.getFirstHour())){
                    dateMap[dateStart.getFirstHour()] = mutableSetOf()
                }

                if(!dateMapType.containsKey(dateStart.getFirstHour()) && willUseType){
                    // getPeriodType calls toCalendarAndTypeMap again with willUseType false, so
                    // this goes only one level deep.
                    dateMapType[dateStart.getFirstHour()] = booking.getPeriodType()
                }

                dateMap[dateStart.getFirstHour()]?.add(
                    Calendar.getInstance().apply {
                        time = dateStart.time.asIsoStringV2().stringToDate()!!
                    }
                )
            }

            dateStart.add(Calendar.MINUTE, 30)
        }
    }

    return dateMap to dateMapType
}

/**
 * Expects calendars in ascending order. A calendar lying exactly one day after the previous
 * period's parsed end extends that period; anything else opens a new one. So the 5th, 6th and 8th
 * at the same time give the periods 5th–6th and 8th–8th.
 */
fun List<Calendar>.toPeriodV2(): List<UnavailablePeriodV2>{
    val newPeriodV2List = mutableListOf<UnavailablePeriodV2>()

    // Merge consecutive days into a single period
    forEach {
        val today = Calendar.getInstance(TIMEZONE, LOCALE)
        val lastDate = newPeriodV2List.lastOrNull()

        if(lastDate != null) {
            today.time = lastDate.endPeriod.asIsoDate()
        }
        today.add(Calendar.DAY_OF_MONTH, 1)

        if(newPeriodV2List.isEmpty() || !(today.time == it.time)){
            newPeriodV2List.add(UnavailablePeriodV2(
                null,
                startPeriod = it.time.asIsoString(),
                endPeriod =   it.time.asIsoString()
            ))
        } else {
            newPeriodV2List.last().apply {
                endPeriod = it.time.asIsoString()
            }
        }
    }

    // Each period is then widened to its start day's getFirstHour and its end day's getLastHour
    // and updated in place, so the returned objects are the ones built above.
    return newPeriodV2List.map {
        val startCal = Calendar.getInstance(TIMEZONE, LOCALE)
            .apply {
                time = it.startPeriod.asIsoDate()
            }.getFirstHour()

        val endCal = Calendar.getInstance(TIMEZONE, LOCALE)
            .apply {
                time = it.endPeriod.asIsoDate()
            }.getLastHour()

        // A period already started begins at the next half hour from now
        if(startCal.before(Calendar.getInstance())) {
            val currentDateTime = Calendar.getInstance()

            startCal.apply {
                time = currentDateTime.time
            }
            // Rounds the current time up to a half hour: 10:10 gives 10:30, 10:40 gives 11:00, and
            // 23:31–23:59 is kept as it is.
            if (startCal.get(Calendar.MINUTE) in 1..29) {
                startCal.apply {
                    set(Calendar.MINUTE, 30)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            } else if (startCal.get(Calendar.MINUTE) in 31..59) {
                if (startCal.get(Calendar.HOUR_OF_DAY) == 23) {
                } else {
                    startCal.add(Calendar.HOUR_OF_DAY, 1)
                    startCal.set(Calendar.MINUTE, 0)
                    startCal.set(Calendar.SECOND, 0)
                    startCal.set(Calendar.MILLISECOND, 0)
                }
            }
        }

        it.apply {
            startPeriod = startCal.time.asIsoStringV2()
            endPeriod = endCal.time.asIsoStringV2()
        }
    }.toList()
}

/**
 * Lists free half-hour marks on the day of the set's first element in iteration order. A mark is
 * kept if it lies between that day's getFirstHour and its getLastHour, is after now and equals no
 * stored Calendar. An empty set gives an empty list, because the null cursor skips the loop.
 */
fun Set<Calendar>.getAvailableHours(): List<Calendar> {
    val availableHours: MutableList<Calendar> = mutableListOf()
    val calendarHours = firstOrNull()?.getFirstHour()
    val lastCalendarHours = firstOrNull()?.getLastHour()
    val currentDateTime = Calendar.getInstance(TIMEZONE, LOCALE)
    while(calendarHours?.before(lastCalendarHours) == true){
        if(!contains(calendarHours) && calendarHours.after(currentDateTime)) {
            availableHours.add(
                Calendar.getInstance().apply {
                    time = calendarHours.time
                }
            )
        }
        calendarHours.add(Calendar.MINUTE, 30)
    }
    return availableHours.sortedBy { it.time }.toList()
}
