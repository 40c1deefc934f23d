/*
 * Pairs list entries with their clip spans; empty returns one shared instance.
 */
package com.galtedex.core.ui.timebar

class RecordTimeline(val infoList: List<RecordFileInfo>, val clipList: ArrayList<TimeSpan>) {
    companion object {
        private val EMPTY = RecordTimeline(emptyList(), ArrayList())
        val empty get() = EMPTY
    }
}
