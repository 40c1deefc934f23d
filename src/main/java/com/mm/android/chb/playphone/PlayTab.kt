/*
 * Models the three play-screen tabs as fixed singletons. Each one carries a tab index and a page
 * index, and Preview2 and Playback share page 1.
 */
package com.mm.android.chb.playphone

sealed class PlayTab private constructor(
    val tabIndex: Int,
    val pageIndex: Int
) {
    fun isRecord() = this is Record
    fun isPreview() = this is Preview2
    fun isPlayback() = this is Playback

    object Record : PlayTab(0, 0)
    object Preview2 : PlayTab(1, 1)
    object Playback : PlayTab(2, 1)

    companion object {
        /**
         * Any position other than 1 or 2, including negative or out-of-range ones, maps to Record.
         */
        fun fromPosition(position: Int): PlayTab {
            return when (position) {
                1 -> return Preview2
                2 -> return Playback
                0 -> Record
                else -> Record
            }
        }
    }
}
