/*
 * Updates the imageFive icon from each emitted play window mode.
 */
package com.ralrevel.play.ui.activity

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import kotlinx.coroutines.flow.FlowCollector
import pr.DrawableIds

// 播放模式为 2 时按列数切换图标
internal class PlayModeIconCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<PlayWindowMode> {
    override suspend fun emit(playMode: PlayWindowMode) {
        activity.run {
            // Modes other than 2 leave the icon as it is; within mode 2, a spanCount of 2 picks
            // spanTwoIcon and any other count the default icon.
            if (playMode.mode == 2) {
                actViewBinding.imageFive.setImageResource(
                    if (playMode.spanCount == 2)
                        DrawableIds.spanTwoIcon
                    else
                        DrawableIds.defaultSpanIcon
                )
            }
        }
    }
}
