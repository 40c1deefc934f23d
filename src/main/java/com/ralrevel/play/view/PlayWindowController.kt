/*
 * Wraps a PlayManagerProxy around one PlayWindow, set up as a single-cell grid page, and replaces
 * the manager's built-in overlays with custom views. The constructor first binds the manager to
 * the application context, the window, the mode and, when there is one, the activity's lifecycle.
 * It then sets display and request options and finally registers a generator and twelve view keys.
 * The manager later asks the generator to match and generate a view for each key, so both methods
 * must accept exactly the same type and key pairs. The same windowMode and playManager instances
 * are shared with every generated view.
 */
package com.ralrevel.play.view

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.InnerCustomSupport
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.ICustomViewGenerator
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource
import com.ralrevel.play.customview.CustomInterceptor
import com.ralrevel.play.customview.CustomMessageInterceptor
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.customview.PlayerChannelInfoCustomView
import com.ralrevel.play.customview.PlayerCommonDefaultBgCustomView
import com.ralrevel.play.customview.PlayerFailedCustomView
import com.ralrevel.play.customview.PlayerLoadingCustomView
import com.ralrevel.play.customview.PlayerNoChannelCustomView
import com.ralrevel.play.customview.PlayerOSDCustomView
import com.ralrevel.play.customview.PlayerOfflineModeCustomView
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import com.ralrevel.play.customview.PlayerPrivateModeCustomView
import com.ralrevel.play.customview.PlayerSleepModeCustomView
import com.ralrevel.play.customview.PlayerSnapshotAndRecordCustomView
import com.ralrevel.play.customview.PlayerSwapWindowFocusCustomView
import com.galtedex.core.utils.getActivity
import app.router.bridge.getProjectConfig

class PlayWindowController(
    context: Context,
    val playWindow: PlayWindow,
    playerAbility: PlayerAbility,
) {

    /**
     * Public so that the failed, offline, no-channel and OSD views, which reach it through the
     * controller, drive the same manager this controller configures.
     */
    val playManager = PlayManagerProxy()
    /**
     * One cell per page; this one instance is handed to the manager and to every generated view,
     * so they all see the same mode.
     */
    private val windowMode = PlayWindowMode.GRID_PAGE().apply { setWinCount(1) }

    init {
        // The lifecycle argument is null when getActivity returns null; an activity that is not a
        // LifecycleOwner fails the cast with ClassCastException instead of becoming null.
        playManager.init(
            context.applicationContext,
            playWindow,
            windowMode,
            (context.getActivity() as LifecycleOwner?)?.lifecycle
        )
        playManager.setScreenShotEnable(true)
        playManager.setRequestTimeOut(40)
        // Pairs with the "player_loading" key registered below; with both enabled, two loading
        // indicators could be shown.
        playManager.setShowLoadingView(false) // 由sdk自带的改为自定义的
        playManager.setNeedIndicator(false) //关闭sdk默认的指示器
        playManager.setBitrateCallbackEnable(false) //不定制bitrate显示
        playManager.setNeedDeleteLayout(false) //不需要删除布局
        // TopBottom cell layout is the one whose offset TopBottomOffsetSupport supplies.
        playManager.setDefaultCellWindowMode(CellWindowMode.TopBottom)
        playManager.setAddCustomViewWhenShow(true)
        // The offset is read from project config each time the manager asks, not captured once
        // here.
        playManager.setCustomSupportProxy(TopBottomOffsetSupport())

        // Runs last in init, after playManager.init, so the manager is already bound to the window
        // and mode when views are added.
        registerCustomViews(context, windowMode, playerAbility)
    }

    /**
     * The generator is added before any key, and every key added here must be one that
     * PlayCustomViewGenerator accepts for the same CustomViewType; a key it does not handle makes
     * generate return null. Comments group keys by role, but the group does not decide placement:
     * player_private_mode sits with the channel-level keys yet uses IN_SURFACE_WINDOW.
     */
    private fun registerCustomViews(
        context: Context,
        mode: PlayWindowMode,
        playerAbility: PlayerAbility
    ) {
        //设置定制化view的生成器
        playManager.addCustomViewGenerator(
            PlayCustomViewGenerator(
                context,
                mode,
                playerAbility,
                this
            )
        )

        //surface上正中央的view
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_loading")
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_failed")
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "custom_view_player_channel_info")
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_offline")

        //surface上层的通道层级
        playManager.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_permission_error")
        playManager.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_sleep_mode")
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_private_mode")
        playManager.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_snap_and_record")
        playManager.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_no_channel")
        playManager.addCustomView(CustomViewType.IN_CELL_WINDOW, "swap_window_focus")

        //背景
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_common_default_bg")

        // osd
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_osd")
    }

    /**
     * A null camera is silently ignored; a non-null one is added as a one-element list.
     */
    fun addCamera(camera: Camera?) {
        if (camera == null) {
            return
        }
        playManager.addCameras(mutableListOf(camera))
    }

    /**
     * Returns null when the manager has no info for that index, which callers must handle.
     */
    fun getWindowInfo(winIndex: Int): PlayerWindowInfo? {
        return playManager.getPlayerWindowInfo(winIndex)
    }

    fun setScreenshotProvider(provider: IPlayerScreenshotProvider) {
        playManager.setCustomPlayerScreenshotProvider(provider)
    }

    /**
     * Builds the custom views for the keys registered in registerCustomViews. It holds the
     * controller so views can reach its playManager and playWindow.
     */
    class PlayCustomViewGenerator(
        val viewContext: Context,
        val windowMode: PlayWindowMode,
        val playerAbility: PlayerAbility,
        val controller: PlayWindowController
    ) : ICustomViewGenerator {

        /**
         * Attached to the failed view so it can consult the controller's per-window info on play
         * status changes.
         */
        class OfflineStatusCallback(val controller: PlayWindowController) : CustomInterceptor {
            override fun onPlayStatusCallback(
                winIndex: Int,
                subIndex: Int,
                playStatusType: PlayStatusType?
            ): Boolean {
                // True only when window info exists and marks the device offline; missing info
                // yields false. For example, an unknown winIndex gives null info, so the result is
                // false.
                return controller.getWindowInfo(winIndex)?.isOfflineDevice ?: false
            }

        }

        /**
         * Holds the same failed view it is attached to, so it can show that view directly.
         */
        class CustomMessageHandler(val view: PlayerFailedCustomView) :
            CustomMessageInterceptor {
            override fun onCustomMessage(
                winIndex: Int,
                subIndex: Int,
                customMessage: CustomMessage?
            ): Boolean {
                // Only a message with type 1010 and code "1010005" is handled; comparing the
                // literal first keeps a null code from throwing. A null message, or type 1010 with
                // any other code, falls through to false.
                if (customMessage != null &&
                    customMessage.type == 1010 &&
                    "1010005" == customMessage.code
                ) {
                    view.show()

                    // Returning true reports the message as handled after showing the view.
                    return true
                }

                return false
            }

        }

        /**
         * Each branch tests both the view type and the key, so a key under the wrong type falls to
         * null. For example, (IN_CELL_WINDOW, "player_loading") returns null, because loading is
         * only built for IN_SURFACE_WINDOW.
         */
        override fun generate(customViewType: CustomViewType, key: String): CustomBaseView? {
            return if (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                key == "player_loading"
            ) {
                PlayerLoadingCustomView(
                    viewContext,
                    windowMode,
                    playerAbility,
                    true,
                    true
                )
            } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                key == "player_failed"
            ) {
                // Only this view gets both interceptors, one for play status and one for custom
                // messages.
                val view = PlayerFailedCustomView(viewContext, windowMode, controller.playManager)
                view.customInterceptor = OfflineStatusCallback(controller)
                view.customMessageInterceptor = CustomMessageHandler(view)
                view
            } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                key == "player_offline"
            ) {
                // Uses the activity resolved from viewContext rather than viewContext itself; a
                // null activity makes the cast throw.
                PlayerOfflineModeCustomView(
                    viewContext.getActivity() as Context,
                    windowMode,
                    playerAbility,
                    controller.playManager
                )
            } else if (customViewType == CustomViewType.IN_CELL_WINDOW &&
                key == "player_permission_error"
            ) {
                PlayerPermissionErrorCustomView(viewContext, windowMode, playerAbility)
            } else if (customViewType == CustomViewType.IN_CELL_WINDOW &&
                key == "player_sleep_mode"
            ) {
                PlayerSleepModeCustomView(viewContext, windowMode, playerAbility)
            } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                key == "player_private_mode"
            ) {
                PlayerPrivateModeCustomView(viewContext, windowMode, playerAbility)
            } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                key == "custom_view_player_channel_info"
            ) {
                PlayerChannelInfoCustomView(viewContext, windowMode)
            } else if (customViewType == CustomViewType.IN_CELL_WINDOW &&
                key == "player_no_channel"
            ) {
                PlayerNoChannelCustomView(viewContext, windowMode, controller.playManager)
            } else if (customViewType == CustomViewType.IN_CELL_WINDOW &&
                key == "player_snap_and_record"
            ) {
                PlayerSnapshotAndRecordCustomView(viewContext, windowMode, true, false)
            } else if (customViewType == CustomViewType.IN_CELL_WINDOW &&
                key == "swap_window_focus"
            ) {
                // Built from the play window's custom resource instead of windowMode and
                // playerAbility.
                val customResource: PlayWindowResource = controller.playWindow.customResource
                PlayerSwapWindowFocusCustomView(viewContext, customResource)
            } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                key == "player_common_default_bg"
            ) {
                PlayerCommonDefaultBgCustomView(viewContext, windowMode, playerAbility)
            } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                key == "player_osd"
            ) {
                PlayerOSDCustomView(
                    viewContext,
                    windowMode,
                    controller.playManager,
                    playerAbility
                )
            } else null
        }

        /**
         * Must list the same twelve type and key pairs that generate builds; a pair accepted here
         * but missing there would make generate return null.
         */
        override fun match(customViewType: CustomViewType, key: String): Boolean {
            return (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                key == "player_failed") ||
                    (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                            key == "player_offline") ||
                    (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                            key == "player_private_mode") ||
                    (customViewType == CustomViewType.IN_CELL_WINDOW &&
                            key == "player_permission_error") ||
                    (customViewType == CustomViewType.IN_CELL_WINDOW &&
                            key == "player_sleep_mode") ||
                    (customViewType == CustomViewType.IN_CELL_WINDOW &&
                            key == "player_no_channel") ||
                    (customViewType == CustomViewType.IN_CELL_WINDOW &&
                            key == "player_snap_and_record") ||
                    (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                            key == "player_loading") ||
                    (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                            key == "custom_view_player_channel_info") ||
                    (customViewType == CustomViewType.IN_CELL_WINDOW &&
                            key == "swap_window_focus") ||
                    (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                            key == "player_common_default_bg") ||
                    (customViewType == CustomViewType.IN_SURFACE_WINDOW &&
                            key == "player_osd")
        }
    }

    /**
     * Supplies the manager with the top-bottom offset used by the TopBottom cell mode.
     */
    class TopBottomOffsetSupport : InnerCustomSupport() {
        override fun topBottomOffset(): Int {
            return getProjectConfig().topBottomOffset()
        }
    }
}
