/*
 * Looks up the play module's providers through ARouter: each getter builds a fixed route path,
 * calls navigation() and casts the result to the expected interface. If navigation returns null or
 * an object of another type, the cast throws instead of returning.
 */
package app.play.provider

import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.chb.providers.IPlayCaps
import com.mm.android.chb.providers.IPlayDeviceInfo
import com.mm.android.chb.providers.IPlaybackStreamConfig

/**
 * 播放组件提供者统一入口
 */

object PlayProviders {

    fun getPlayCaps(): IPlayCaps {
        return ARouter.getInstance()
            .build("/customCorePlay/playModule/playCapsProvider")
            .navigation() as IPlayCaps
    }

    fun getPlaybackStreamConfig(): IPlaybackStreamConfig {
        return ARouter.getInstance()
            .build("/customCorePlay/playModule/playbackStreamConfigProvider")
            .navigation() as IPlaybackStreamConfig
    }

    fun getPlayDeviceInfo(): IPlayDeviceInfo {
        return ARouter.getInstance()
            .build("/customCorePlay/playModule/playDeviceInfoProvider")
            .navigation() as IPlayDeviceInfo
    }
}
