/*
 * Builds the overlay views that a play-window component asks for, chosen by a placement (in cell,
 * in surface or in play window) and a string key. match reports whether a placement-and-key pair
 * is one this factory handles, and generate builds a new view for that pair. Each view gets the
 * context and the view model's playWindowMode value as read at build time, plus the view model,
 * its playManager or both, depending on the view. The two methods list the same fourteen pairs, so
 * a pair added to or removed from one must change in the other too, or they will disagree. Each
 * key belongs to one placement only, so the same key under any other placement is not matched and
 * yields null.
 */
package com.ralrevel.play.ui.viewmodel

import android.content.Context
import com.android.dhsdk.play.customview.ICustomViewGenerator
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.ralrevel.play.customview.MultiWindowInfoCustomView
import com.ralrevel.play.customview.Player4GDataExpiredCustomView
import com.ralrevel.play.customview.PlayerCommonDefaultBgCustomView
import com.ralrevel.play.customview.PlayerDebugCustomView
import com.ralrevel.play.customview.PlayerEmptyDeviceListCustomView
import com.ralrevel.play.customview.PlayerFailedCustomView
import com.ralrevel.play.customview.PlayerLoadingCustomView
import com.ralrevel.play.customview.PlayerNoChannelCustomView
import com.ralrevel.play.customview.PlayerOSDCustomView
import com.ralrevel.play.customview.PlayerOfflineModeCustomView
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import com.ralrevel.play.customview.PlayerPrivateModeCustomView
import com.ralrevel.play.customview.PlayerSleepModeCustomView
import com.ralrevel.play.customview.PlayerSnapshotAndRecordCustomView

/**
 * The keys are compared with == against what the caller passes, so these strings must equal the
 * caller's keys exactly; each one is used with one placement in both generate and match.
 */
private const val KEY_MULTI_WINDOW_INFO = "multi_window_info"
private const val KEY_PLAYER_FAILED = "player_failed"
private const val KEY_PLAYER_SNAP_AND_RECORD = "player_snap_and_record"
private const val KEY_PLAYER_OFFLINE = "player_offline"
private const val KEY_PLAYER_PERMISSION_ERROR = "player_permission_error"
private const val KEY_PLAYER_PRIVATE_MODE = "player_private_mode"
private const val KEY_PLAYER_SLEEP_MODE = "player_sleep_mode"
private const val KEY_PLAYER_4G_DATA_EXPIRED = "player_4g_data_expired"
private const val KEY_PLAYER_COMMON_DEFAULT_BG = "player_common_default_bg"
private const val KEY_PLAYER_EMPTY_LIST = "player_empty_list"
private const val KEY_PLAYER_NO_CHANNEL = "player_no_channel"
private const val KEY_PLAYER_LOADING = "player_loading"
private const val KEY_PLAYER_DEBUG_INFO = "player_debug_info"
private const val KEY_PLAYER_OSD = "player_osd"

/**
 * Keeps the context passed to every view it builds and the view model whose playWindowMode,
 * playManager and own reference are handed to those views.
 */
class CustomViewFactory internal constructor(
    private val context: Context,
    private val viewModel: MultiWindowPreviewViewModel,
) : ICustomViewGenerator {
    /**
     * Tests the pairs in turn and returns a new view instance on the first hit, so two calls with
     * the same pair give two separate views. No two checks share a pair, so their order does not
     * change the result. For example, (IN_SURFACE_WINDOW, "multi_window_info") passes none of them
     * and gets null.
     */
    override fun generate(
        customViewType: CustomViewType, key: String
    ): CustomBaseView? {
        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_MULTI_WINDOW_INFO) {
            return MultiWindowInfoCustomView(context, viewModel.playWindowMode.value, viewModel.playManager)
        }

        // The failed, offline, private-mode, default-background, loading and OSD views belong to
        // the surface window; the empty-list view belongs to the play window; all the others
        // belong to the cell window.
        if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_FAILED) {
            return PlayerFailedCustomView(context, viewModel.playWindowMode.value, viewModel.playManager)
        }

        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_SNAP_AND_RECORD) {
            // The snapshot and record overlay built here shows the snapshot, not the record time.
            return PlayerSnapshotAndRecordCustomView(
                context,
                viewModel.playWindowMode.value,
                showRecordTime = false,
                showSnapshotPic = true
            )
        }

        // The offline view and the 4G-data-expired view are the views that take both the view
        // model and playManager, in that order.
        if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_OFFLINE) {
            return PlayerOfflineModeCustomView(context, viewModel.playWindowMode.value, viewModel, viewModel.playManager)
        }

        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_PERMISSION_ERROR) {
            return PlayerPermissionErrorCustomView(context, viewModel.playWindowMode.value, viewModel)
        }

        if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_PRIVATE_MODE) {
            return PlayerPrivateModeCustomView(context, viewModel.playWindowMode.value, viewModel)
        }

        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_SLEEP_MODE) {
            return PlayerSleepModeCustomView(context, viewModel.playWindowMode.value, viewModel)
        }

        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_4G_DATA_EXPIRED) {
            return Player4GDataExpiredCustomView(context, viewModel.playWindowMode.value, viewModel, viewModel.playManager)
        }

        if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_COMMON_DEFAULT_BG) {
            return PlayerCommonDefaultBgCustomView(context, viewModel.playWindowMode.value, viewModel)
        }

        // This is the only view attached at play-window level, and it receives neither the view
        // model nor playManager.
        if(customViewType == CustomViewType.IN_PLAY_WINDOW && key == KEY_PLAYER_EMPTY_LIST) {
            return PlayerEmptyDeviceListCustomView(context, viewModel.playWindowMode.value)
        }

        if(customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_NO_CHANNEL) {
            return PlayerNoChannelCustomView(context, viewModel.playWindowMode.value, viewModel.playManager)
        }

        if(customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_LOADING) {
            return PlayerLoadingCustomView(context, viewModel.playWindowMode.value, viewModel,
                showAlphaCover = true)
        }

        if(customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_DEBUG_INFO) {
            return PlayerDebugCustomView(context, viewModel.playWindowMode.value, viewModel.playManager)
        }

        if(customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_OSD) {
            // The OSD view also takes both, but it takes playManager before the view model, the
            // reverse of the offline and 4G-expired order, so keep that order in mind when editing
            // these arguments.
            return PlayerOSDCustomView(context, viewModel.playWindowMode.value, viewModel.playManager, viewModel)
        }

        // This is reached exactly for the pairs that match returns false for, so the two methods
        // stay consistent as long as their lists agree.
        return null
    }

    /**
     * Must list exactly the pairs that generate builds. Because && binds tighter than ||, each
     * line is one complete placement-and-key test, and true means generate will return a non-null
     * view.
     */
    override fun match(customViewType: CustomViewType, key: String): Boolean {
        return customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_MULTI_WINDOW_INFO
                || customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_FAILED
                || customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_OFFLINE
                || customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_SNAP_AND_RECORD
                || customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_PERMISSION_ERROR
                || customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_PRIVATE_MODE
                || customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_SLEEP_MODE
                || customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_4G_DATA_EXPIRED
                || customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_COMMON_DEFAULT_BG
                || customViewType == CustomViewType.IN_PLAY_WINDOW && key == KEY_PLAYER_EMPTY_LIST
                || customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_NO_CHANNEL
                || customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_LOADING
                || customViewType == CustomViewType.IN_CELL_WINDOW && key == KEY_PLAYER_DEBUG_INFO
                || customViewType == CustomViewType.IN_SURFACE_WINDOW && key == KEY_PLAYER_OSD
    }

}
