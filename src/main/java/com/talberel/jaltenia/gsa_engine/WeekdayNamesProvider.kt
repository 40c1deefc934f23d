package com.talberel.jaltenia.gsa_engine

import android.content.Context

/**
 * Supplies the short week day labels that the time picker shows, Sunday first.
 */
interface WeekdayNamesProvider {
    fun getShortWeekdayNames(context: Context): ArrayList<String>
}
