/*
 * Maps a pair of CustomViewType and key to the overlay view the play window shows, such as
 * failure, offline, loading, sleep or OSD. match reports whether a pair is handled, and generate
 * builds a view for it or returns null. Both list the same fourteen pairs, so a new view needs
 * adding to both. Every view receives the current windowMode value, and many also get the model or
 * the play manager from MultiWindowPreviewViewModel.playManager(model).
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
 *
 * 自定义视图的生成
 *
 */
class CustomViewGenerator(
    private val context: Context,
    private val model: MultiWindowPreviewViewModel
) : ICustomViewGenerator {
    /**
     * Each call builds a new view. Key and type must both match, so "player_failed" with
     * IN_CELL_WINDOW returns null.
     */
    override fun generate(customViewType: CustomViewType, key: String): CustomBaseView? {
        // windowMode.value!! throws if windowMode holds no value, so generate requires the mode to
        // be set before any view is requested.
        return if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "multi_window_info") {//多窗口信息
            MultiWindowInfoCustomView(
                context, model.windowMode.value!!,
                MultiWindowPreviewViewModel.playManager(model)
            )
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_failed") {//播放失败
            PlayerFailedCustomView(
                context, model.windowMode.value!!,
                MultiWindowPreviewViewModel.playManager(model)
            )
        } else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_snap_and_record") {//正在抓拍录像
            // This is the only view given neither the model nor the play manager; it takes two
            // fixed flags, false and true, whose meaning lies in the view.
            PlayerSnapshotAndRecordCustomView(
                context, model.windowMode.value!!,
                false, true
            )
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_offline") {//离线
            // The offline view is the surface view that gets both the model and the play manager.
            PlayerOfflineModeCustomView(
                context, model.windowMode.value!!,
                model,
                MultiWindowPreviewViewModel.playManager(model)
            )
        } else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_permission_error") {//没有播放权限
            PlayerPermissionErrorCustomView(
                context, model.windowMode.value!!,
                model
            )
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_private_mode") {//隐私模式
            PlayerPrivateModeCustomView(
                context, model.windowMode.value!!,
                model
            )
        } else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_sleep_mode") {//休眠模式
            PlayerSleepModeCustomView(
                context, model.windowMode.value!!,
                model
            )
        } else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_4g_data_expired") {//4g流量到期
            Player4GDataExpiredCustomView(
                context, model.windowMode.value!!,
                model,
                MultiWindowPreviewViewModel.playManager(model)
            )
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_common_default_bg") {//通用背景
            PlayerCommonDefaultBgCustomView(
                context, model.windowMode.value!!,
                model
            )
        } else if (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_empty_list") {//设备空列表
            // This is the only pair under IN_PLAY_WINDOW, and the view gets just the context and
            // the mode.
            PlayerEmptyDeviceListCustomView(
                context, model.windowMode.value!!
            )
        } else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_no_channel") {//无通道
            PlayerNoChannelCustomView(
                context, model.windowMode.value!!,
                MultiWindowPreviewViewModel.playManager(model)
            )
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_loading") {//播放加载
            // The loading view receives five fixed boolean flags after the model.
            PlayerLoadingCustomView(
                context, model.windowMode.value!!,
                model,
                false, false, false, true, false
            )
        } else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_debug_info") {//播放的debug信息
            PlayerDebugCustomView(
                context, model.windowMode.value!!,
                MultiWindowPreviewViewModel.playManager(model)
            )
        } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_osd") {//osd信息
            // The OSD view takes the play manager before the model, unlike the offline and 4G
            // views.
            PlayerOSDCustomView(
                context, model.windowMode.value!!,
                MultiWindowPreviewViewModel.playManager(model), model
            )
        } else {
            // Unrecognised pairs yield no view; match gives the same answer in advance.
            null
        }
    }

    /**
     * This must stay in step with generate: a pair listed only here would report true yet produce
     * null.
     */
    override fun match(customViewType: CustomViewType, key: String): Boolean {
        return (customViewType == CustomViewType.IN_CELL_WINDOW && key == "multi_window_info")//多窗口信息
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_failed")//播放失败
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_offline")//离线
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_snap_and_record")//正在抓拍录像
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_permission_error")//无播放权限
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_private_mode")//隐私模式
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_sleep_mode")//休眠
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_4g_data_expired")//4g数据用完
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_common_default_bg")//通用背景
                || (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_empty_list")//设备空列表
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_no_channel")//无通道
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_loading")//播放加载
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_debug_info")//播放的debug信息
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_osd")//OSD信息
    }
}
