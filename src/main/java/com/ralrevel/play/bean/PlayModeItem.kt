/*
 * One selectable sync-play mode entry, holding its icon and checked state.
 */
package com.ralrevel.play.bean

import androidx.annotation.DrawableRes
import com.ralrevel.common.SyncPlayMode

data class PlayModeItem(
    var mode: SyncPlayMode = SyncPlayMode.SYNC_PLAY,
    var name: String? = null,
    @DrawableRes var iconRes: Int = -1,
    var isChecked: Boolean = false
)
