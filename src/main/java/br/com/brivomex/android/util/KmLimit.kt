/*
 * Supplies the kilometre-limit choices as whole numbers, together with display labels that map one
 * to one with them by index.
 */
package br.com.brivomex.android.util

import android.content.Context
import br.com.brivomex.android.R

object KmLimit {

    /**
     * Zero means no limit and gets its own string resource; any other value is formatted into the
     * km pattern.
     */
    private fun getLimitLabel(value: Int, context: Context): String =
        if (value == 0) context.getString(R.string.car_edit_km_limit_bottom_sheet_no_limit)
        else context.getString(R.string.km_limit_format, value)

    fun getDefaultKmLimit(): Int = 300

    /**
     * Steps of 50 from 0 to 800 inclusive give 17 values, with 0 first as the no-limit option.
     */
    fun getKmLimits(): List<Int> = (0..800 step 50).toList()

    /**
     * Without a Context, labels fall back to the bare number, for example "300".
     */
    fun getKmLimitLabels(context: Context?): List<String> = getKmLimits().map { km ->
        context?.let { cx ->
            getLimitLabel(km, cx)
        } ?: km.toString()
    }

    /**
     * Starts at 50, so this list has 16 values and no no-limit entry.
     */
    private fun getExtendedKmLimits(): List<Int> = (50..800 step 50).toList()

    fun getExtendedKmLimitLabels(context: Context?): List<String> = getExtendedKmLimits().map { km ->
        context?.let { cx ->
            getLimitLabel(km, cx)
        } ?: km.toString()
    }
}
