/*
 * Updates the live button icon as the play window mode changes.
 */
package com.ralrevel.play.ui.activity

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.ralrevel.play.R
import kotlinx.coroutines.flow.FlowCollector

internal class WindowModeCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<PlayWindowMode> {
    private suspend fun handleWindowMode(mode: PlayWindowMode) {
        // Only mode 2 changes the icon: a span count of 2 shows the two-group checked icon, and
        // any other span count shows the four-group one. Other modes leave the current icon as it
        // is.
        if (mode.mode == 2) {
            if (mode.spanCount == 2) {
                activity.actViewBinding.liveBtn.setImageResource(R.drawable.icon_play_split_two_group_checked)
            } else {
                activity.actViewBinding.liveBtn.setImageResource(R.drawable.icon_play_split_four_group_checked)
            }
        }
    }

    override suspend fun emit(value: PlayWindowMode) {
        handleWindowMode(value)
    }
}
