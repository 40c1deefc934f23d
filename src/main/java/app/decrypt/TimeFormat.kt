/*
 * Formats a count of seconds as hours′minutes′seconds″ and leaves out the hours part when it is
 * zero. For example, 3725 gives 1′2′5″ and 125 gives 2′5″.
 */
package app.decrypt

fun Int.formatDuration(): String {
    var duration = this
    var hours = duration / 3600
    if (hours > 0) {
        duration %= 3600
    } else {
        hours = 0
    }

    var minutes = duration / 60
    if (minutes > 0) {
        duration %= 60
    } else {
        minutes = 0
    }

    val remainingSeconds = duration
    return if (hours > 0) {
        "${hours}′${minutes}′${remainingSeconds}″"
    } else {
        "${minutes}′${remainingSeconds}″"
    }
}
