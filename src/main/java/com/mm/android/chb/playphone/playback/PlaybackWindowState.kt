/*
 * Immutable holder that pairs a private window index with an optional time-bar state, a record
 * timeline (empty by default) and two flags that default to false.
 */
package com.mm.android.chb.playphone.playback

import com.galtedex.core.ui.timebar.RecordTimeline
import xi.TimeBarState

class PlaybackWindowState(
    private val winIndex: Int,
    val element: TimeBarState?,
    val timeLine: RecordTimeline = RecordTimeline.Companion.empty,
    val indexChanged: Boolean = false,
    val first: Boolean = false
)
