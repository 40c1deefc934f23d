package com.mm.android.mobilecommon.ext

fun isIP(str: String?): Boolean {
    if (str == null) {
        return false
    }
    if (str.length < 7 || str.length > 15) {
        return false
    }
    val split = str.split(".")
    if (split.size != 4) {
        return false
    }
    for (i in 0..3) {
        // Leading zeros such as "01" pass. The length cap limits a part to 9 digits, so toInt
        // cannot overflow.
        if (split[i].isEmpty() || !isNUM(split[i]) || split[i].toInt() > 255 || split[i].toInt() < 0) {
            return false
        }
    }
    return true
}

/** True when the text is a non-empty run of decimal digits. */
private fun isNUM(str: String): Boolean = str.isNotEmpty() && str.all { it in '0'..'9' }
