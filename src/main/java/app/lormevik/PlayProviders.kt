/*
 * Gives typed access to three playback providers. Each getter looks its provider up through
 * ARouter by a fixed route path on every call and casts the result to the expected interface.
 */
package app.lormevik

import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.chb.providers.IPlayCaps
import com.mm.android.chb.providers.IPlayDeviceInfo
import com.mm.android.chb.providers.IPlaybackStreamConfig

/**
 * 播放模块 Provider 访问入口。
 *
 * 通过 ARouter 获取播放相关提供者实例。
 */
object PlayProviders {

    /** The object itself, as Java and Kotlin callers write PlayProviders.instance. */
    @JvmField
    val instance: PlayProviders = this

    /**
     * 获取播放能力 Provider。
     */
    fun getPlayCaps(): IPlayCaps {
        // The cast below throws if navigation() yields null or an object of another type for this
        // path, so the route must be registered to that interface.
        val provider = ARouter.getInstance().build("/customCorePlay/playModule/playCapsProvider").navigation()
        return provider as IPlayCaps
    }

    /**
     * 获取播放设备信息 Provider。
     */
    fun getPlayDeviceInfo(): IPlayDeviceInfo {
        val provider = ARouter.getInstance().build("/customCorePlay/playModule/playDeviceInfoProvider").navigation()
        return provider as IPlayDeviceInfo
    }

    /**
     * 获取回放流配置 Provider。
     */
    fun getPlaybackStreamConfig(): IPlaybackStreamConfig {
        val provider = ARouter.getInstance().build("/customCorePlay/playModule/playbackStreamConfigProvider").navigation()
        return provider as IPlaybackStreamConfig
    }
}
