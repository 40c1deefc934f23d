/*
 * Builds the overlay view for the video-cut playback screen from a window type and a key string,
 * and returns null for any pair it does not know. `match` accepts exactly the eight pairs that
 * `generate` handles, so the two `when` blocks must change together. Most views get the value of
 * `model.playWindowModeFlow`, read once when the view is built, plus the `playManager` or the view
 * model itself.
 */
package com.ralrevel.play.ui.playback.videocut

import android.content.Context
import com.android.dhsdk.play.customview.ICustomViewGenerator
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.ralrevel.play.customview.PlayerCommonDefaultBgCustomView
import com.ralrevel.play.customview.PlayerFailedCustomView
import com.ralrevel.play.customview.PlayerLoadingCustomView
import com.ralrevel.play.customview.PlayerOfflineModeCustomView
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import com.ralrevel.play.customview.PlayerSleepModeCustomView
import com.ralrevel.play.ui.playback.videocut.customview.RecordCutActionCustomView
import com.ralrevel.play.ui.playback.videocut.customview.RecordCutBackgroundCustomView

class PlaybackVideoCutCustomViewGenerator(private val context: Context, private val model: PlaybackVideoCutViewModel):
    ICustomViewGenerator {
    /**
     * Each call builds a new view. Both the window type and the key must match, so a known key
     * under the other type yields null. For example, "player_failed" with `IN_CELL_WINDOW` returns
     * null.
     */
    override fun generate(customViewType: CustomViewType, key: String): CustomBaseView? {
        return when {
            // The failed, offline, default background, loading and record-cut background views
            // attach to `IN_SURFACE_WINDOW`.
            customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_failed" -> PlayerFailedCustomView(
                context = context,
                playWindowModeType = model.playWindowModeFlow.value,
                playManager = model.playManager
            )
            // The offline view is the only one given both the view model, as
            // `playbackBaseViewModel`, and `playManager`.
            customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_offline" -> PlayerOfflineModeCustomView(
                context = context,
                playWindowModeType = model.playWindowModeFlow.value,
                playbackBaseViewModel = model,
                playManager = model.playManager
            )
            // The permission error, sleep mode and record-cut action views attach to
            // `IN_CELL_WINDOW`. Here the view model is passed as `scope`.
            customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_permission_error" -> PlayerPermissionErrorCustomView(
                context = context,
                playWindowModeType = model.playWindowModeFlow.value,
                scope = model
            )
            customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_sleep_mode" -> PlayerSleepModeCustomView(
                context = context,
                playWindowModeType = model.playWindowModeFlow.value,
                scope = model
            )
            customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_common_default_bg" -> PlayerCommonDefaultBgCustomView(
                context = context,
                playWindowModeFlow = model.playWindowModeFlow.value,
                scope = model
            )
            // The loading view shows the right icon in both `Win` and `Multi` variants, hides the
            // left refresh in `Win`, and draws its background.
            customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_loading" -> PlayerLoadingCustomView(
                context = context,
                playWindowModeType = model.playWindowModeFlow.value,
                scope = model,
                showRightIconWin = true,
                showRightIconMulti = true,
                showLeftRefreshWin = false,
                isShowBg = true
            )
            // Both record-cut views take the whole model rather than a single mode value.
            customViewType == CustomViewType.IN_CELL_WINDOW && key == "custom_view_record_cut_action" -> RecordCutActionCustomView(
                context = context,
                model = model
            )
            customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "custom_view_record_cut_background" -> RecordCutBackgroundCustomView(
                context = context,
                model = model
            )
            else -> null
        }
    }

    /**
     * This must mirror `generate`. A pair answered true here but missing there would make
     * `generate` return null for a view the caller expects.
     */
    override fun match(customViewType: CustomViewType, key: String): Boolean {
        return when {
            customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_failed" -> true
            customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_offline" -> true
            customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_permission_error" -> true
            customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_sleep_mode" -> true
            customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_common_default_bg" -> true
            customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_loading" -> true
            customViewType == CustomViewType.IN_CELL_WINDOW && key == "custom_view_record_cut_action" -> true
            customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "custom_view_record_cut_background" -> true
            else -> false
        }
    }
}
