/*
 * Callbacks for an action on an item and for a change in a record's download state.
 */
package com.mm.android.chb.playphone.playback.download.ui

import com.mm.android.chb.playphone.playback.download.State
import downloadmodel.RecordInfo2

interface RecordDownloadListener {
    fun onItemAction(info: RecordInfo2)
    fun onStateChanged(state: State, info: RecordInfo2)
}
