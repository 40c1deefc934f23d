/*
 * Formats a count of seconds as minutes and seconds, with hours in front from one hour up, using
 * prime and double-prime marks. For example, 3725 gives 1′2′5″ and 75 gives 1′15″.
 */
@file:JvmName("TimeFormatter")

package util.time

fun Int.formatDuration(): String {
    val hour = this / 3600
    var min: Int
    var seconds: Int = this

    if (hour > 0) {
        seconds %= 3600
        min = seconds / 60
        if (min > 0) {
            seconds %= 60
        }
        return "$hour\u2032$min\u2032${seconds}\u2033"
    } else {
        min = seconds / 60
        if (min > 0) {
            seconds %= 60
        } else {
            min = 0
        }
        return "$min\u2032${seconds}\u2033"
    }
}
