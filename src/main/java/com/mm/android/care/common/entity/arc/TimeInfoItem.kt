/*
 * Pairs a time string with the days it repeats on.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class TimeInfoItem(var time: String? = "",
    var repeatDay: ArrayList<Int>? = ArrayList()) : Serializable {
}
