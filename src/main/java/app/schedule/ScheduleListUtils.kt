package app.schedule

/**
 * Edits of a schedule list that the schedule screens keep in place: each finds a row by its
 * equality (a schedule equals another of the same day, times, mode and colour) and answers the
 * index it changed, or null where the row is absent.
 */
object ScheduleListUtils {

    @JvmStatic
    fun <T> addSchedule(list: MutableList<T>, item: T?) {
        if (item != null) {
            list.add(item)
        }
    }

    @JvmStatic
    fun <T> removeItem(list: MutableList<T>, item: T?): Int? {
        val index = list.indexOf(item ?: return null)
        if (index < 0) return null
        list.removeAt(index)
        return index
    }

    @JvmStatic
    fun <T> replaceItem(list: MutableList<T>, old: T?, current: T): Int? {
        val index = list.indexOf(old ?: return null)
        if (index < 0) return null
        list[index] = current
        return index
    }

    @JvmStatic
    fun <T> replaceSchedule(list: MutableList<T>, old: T?, current: T): Int? = replaceItem(list, old, current)
}
