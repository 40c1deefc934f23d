/*
 * Serializable do-not-disturb settings that keep alarm types both as a comma-joined string and as
 * a list, converted by the two setters.
 */
package com.mm.android.mobilecommon.entity.user

import java.io.Serializable

data class NoDisturbInfo(
    var disturbStatus: Int = 0

) : Serializable {
    var alarmType: String? = null

    var receiveTime: String? = ""

    var alarmTypes: MutableList<String>? = null

    /**
     * A null string gives an empty list, while an empty string yields one empty entry.
     */
    fun setAlarmTypeList() {
        alarmTypes = alarmType?.split(",")?.toMutableList() ?: mutableListOf()
    }

    /**
     * A list of "a" and "b" becomes "a,b"; a null or empty list yields an empty string.
     */
    fun setAlarmTypeStr() {
        alarmType =
            if (alarmTypes.isNullOrEmpty()) ""
            else {
                val sb = StringBuilder()
                for (i in alarmTypes!!.indices) {
                    sb.append(alarmTypes!![i])
                    if (i != alarmTypes!!.size - 1) {
                        sb.append(",")
                    }
                }
                sb.toString()
            }
    }
}
