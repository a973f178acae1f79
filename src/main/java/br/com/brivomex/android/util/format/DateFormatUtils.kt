/*
 * Turns a past Date into a relative "time ago" string. It builds a Joda Period between the date
 * and now and picks the largest nonzero unit. It then prints only that unit's number followed by a
 * singular or plural suffix from string resources.
 */
package br.com.brivomex.android.util.format

import android.content.Context
import br.com.brivomex.android.R
import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder
import java.util.Date

class DateFormatUtils {
    /**
     * A null date gives an empty string, and a null now falls back to the current time.
     */
    fun formatTimeAgo(context: Context, date: Date?, now: Long? = System.currentTimeMillis()): CharSequence {
        return if (date == null) {
            ""
        } else {
            // The standard period type splits the gap into years, months, weeks, days, hours,
            // minutes and seconds. For example, a date 10 days before now gives 1 week and 3 days,
            // so the weeks branch prints "1" with week_ago and the leftover days are dropped.
            val period = Period(date.time, now ?: System.currentTimeMillis())

            // The branches run from largest to smallest unit and the first nonzero field wins. A
            // date after now yields negative fields, and since only exactly 1 counts as singular,
            // those take the plural suffix.
            val formatter = if (period.years != 0) {
                PeriodFormatterBuilder()
                    .appendYears().appendSuffix(
                        context.getString(
                            if (period.years == 1) R.string.year_ago else R.string.years_ago
                        )
                    )
                    .printZeroNever().toFormatter()
            } else if (period.months != 0) {
                PeriodFormatterBuilder()
                    .appendMonths().appendSuffix(
                        context.getString(
                            if (period.months == 1) R.string.month_ago else R.string.months_ago
                        )
                    )
                    .printZeroNever().toFormatter()
            } else if (period.weeks != 0) {
                PeriodFormatterBuilder()
                    .appendWeeks().appendSuffix(
                        context.getString(
                            if (period.weeks == 1) R.string.week_ago else R.string.weeks_ago
                        )
                    )
                    .printZeroNever().toFormatter()
            } else if (period.days != 0) {
                PeriodFormatterBuilder()
                    .appendDays().appendSuffix(
                        context.getString(
                            if (period.days == 1) R.string.day_ago else R.string.days_ago
                        )
                    )
                    .printZeroNever().toFormatter()
            } else if (period.hours != 0) {
                PeriodFormatterBuilder()
                    .appendHours().appendSuffix(
                        context.getString(
                            if (period.hours == 1) R.string.hour_ago else R.string.hours_ago
                        )
                    )
                    .printZeroNever().toFormatter()
            } else if (period.minutes != 0) {
                PeriodFormatterBuilder()
                    .appendMinutes().appendSuffix(
                        context.getString(
                            if (period.minutes == 1) R.string.minute_ago else R.string.minutes_ago
                        )
                    )
                    .printZeroNever().toFormatter()
            } else {
                // Fallback when every larger field is zero. With a gap under one second, seconds
                // is also zero, and printZeroNever then prints nothing, so the result is an empty
                // string.
                PeriodFormatterBuilder()
                    .appendSeconds().appendSuffix(
                        context.getString(
                            if (period.seconds == 1) R.string.second_ago else R.string.seconds_ago
                        )
                    )
                    .printZeroNever().toFormatter()
            }

            // The formatter holds only the chosen field, so every other field of the period is
            // ignored when printing.
            formatter.print(period)
        }
    }
}
