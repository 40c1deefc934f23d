/*
 * Supplies fixed English abbreviated weekday names, Sunday first, ignoring the context; each call
 * builds a new list.
 */
package com.talberel.jaltenia.gsa_engine

import android.content.Context

class DefaultWeekdayNames : WeekdayNamesProvider {
    override fun getShortWeekdayNames(context: Context): ArrayList<String> = arrayListOf<String>().apply {
        add("Sun.")
        add("Mon.")
        add("Tues.")
        add("Wed.")
        add("Thur.")
        add("Fri.")
        add("Sat.")
    }
}
