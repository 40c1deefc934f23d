/*
 * Resolves the file path for a window's screenshot by reading the live window info from the play
 * manager, using the child camera when subIndex is 1, and asking the play service for a custom
 * path by serial number and channel; if any step yields nothing, it defers to the inherited
 * default path.
 */
package com.mm.android.chb.playmodule.manager

import com.android.dhsdk.play.PlayManagerProxy
import com.fendarel.RouterProviders
import com.ralrevel.play.bean.DevicePlayEntity
import app.screenshot.DeviceScreenshotProvider

/**
 * 截图路径解析：
 *  - 内部按 [playManager] 实时取播放窗口信息。
 *  - subIndex == 1 时走 childCamera 路径。
 *  - 自定义路径优先，无则回退到父类默认路径。
 */
internal class ScreenshotPathResolver(
    getDevicePlayEntity: (Int, Int) -> DevicePlayEntity?,
    private val playManager: PlayManagerProxy,
) : DeviceScreenshotProvider(getDevicePlayEntity) {

    override fun getScreenshotFilePath(winIndex: Int, subIndex: Int): String {
        // 1) 优先尝试自定义路径（基于最新 PlayerWindowInfo 取设备 SN / 通道号）
        val playerWindowInfo = playManager.getPlayerWindowInfo(winIndex)
        if (playerWindowInfo != null) {
            // Any subIndex other than 1, such as 0 or 2, uses the main camera, and a missing child
            // camera falls through to the default path.
            val camera = if (subIndex == 1) {
                playerWindowInfo.camera?.childCamera
            } else {
                playerWindowInfo.camera
            }
            if (camera != null) {
                val deviceSn = camera.deviceSN
                val channelId = camera.channelId
                // A null serial number counts as length 0, so both null and empty serials skip the
                // custom lookup.
                if ((deviceSn?.length ?: 0) > 0) {
                    val customPath = RouterProviders.getPlayService().getCustomScreenShotFilePath(deviceSn, channelId.toString())
                    // An empty custom path is treated the same as no custom path.
                    if (!customPath.isNullOrEmpty()) {
                        return customPath
                    }
                }
            }
        }
        // 2) 回退到父类默认路径
        return super.getScreenshotFilePath(winIndex, subIndex)
    }
}
