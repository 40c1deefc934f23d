/*
 * Picks the overlay view for a player window from a pair of window placement type and string key,
 * and builds it from the playback video cut view model. generate and match cover the same eight
 * pairs, so generate returns non-null exactly when match returns true, and a new pair must be
 * added to both. Each view gets windowModeFlow.value as read at creation time, so this code does
 * not pass on later window mode changes.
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

/**
 * Open, so the pair table can be extended; it holds the context and model it passes into every
 * view it builds.
 */
open class CustomViewGenerator(private val context: Context, private val model: PlaybackVideoCutViewModel) : ICustomViewGenerator {

    /**
     * A new view is built on each call, and any pair not listed below yields null.
     */
    override fun generate(customViewType: CustomViewType, customViewKey: String): CustomBaseView? {
        return when {
            // The type and key must both match, so "player_failed" with IN_CELL_WINDOW falls
            // through to null.
            customViewType == CustomViewType.IN_SURFACE_WINDOW && customViewKey == "player_failed" -> {
                // This overlay and the offline one also get playManagerProxy, which the other
                // views here are not given.
                PlayerFailedCustomView(context, model.windowModeFlow.value, model.playManagerProxy)
            }
            customViewType == CustomViewType.IN_SURFACE_WINDOW && customViewKey == "player_offline" -> {
                PlayerOfflineModeCustomView(context, model.windowModeFlow.value, model, model.playManagerProxy)
            }
            // The permission and sleep overlays are placed in the cell window rather than the
            // surface.
            customViewType == CustomViewType.IN_CELL_WINDOW && customViewKey == "player_permission_error" -> {
                PlayerPermissionErrorCustomView(context, model.windowModeFlow.value, model)
            }
            customViewType == CustomViewType.IN_CELL_WINDOW && customViewKey == "player_sleep_mode" -> {
                PlayerSleepModeCustomView(context, model.windowModeFlow.value, model)
            }
            customViewType == CustomViewType.IN_SURFACE_WINDOW && customViewKey == "player_common_default_bg" -> {
                PlayerCommonDefaultBgCustomView(context, model.windowModeFlow.value, model)
            }
            customViewType == CustomViewType.IN_SURFACE_WINDOW && customViewKey == "player_loading" -> {
                // The loading overlay with its default options (the options it takes).
                PlayerLoadingCustomView(
                    context, model.windowModeFlow.value, model
                )
            }
            // The record cut action view goes in the cell window, while its background pair is a
            // surface window view.
            customViewType == CustomViewType.IN_CELL_WINDOW && customViewKey == "custom_view_record_cut_action" -> {
                RecordCutActionCustomView(context, model)
            }
            customViewType == CustomViewType.IN_SURFACE_WINDOW && customViewKey == "custom_view_record_cut_background" -> {
                RecordCutBackgroundCustomView(context, model)
            }
            else -> null
        }
    }

    /**
     * Must list the same pairs as generate, or a matched pair would be generated as null.
     */
    override fun match(customViewType: CustomViewType, customViewKey: String): Boolean {
        return (customViewType == CustomViewType.IN_SURFACE_WINDOW && customViewKey == "player_failed")
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && customViewKey == "player_offline")
                || (customViewType == CustomViewType.IN_CELL_WINDOW && customViewKey == "player_permission_error")
                || (customViewType == CustomViewType.IN_CELL_WINDOW && customViewKey == "player_sleep_mode")
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && customViewKey == "player_common_default_bg")
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && customViewKey == "player_loading")
                || (customViewType == CustomViewType.IN_CELL_WINDOW && customViewKey == "custom_view_record_cut_action")
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && customViewKey == "custom_view_record_cut_background")
    }
}
