package com.fendarel

import com.fendarel.api.IAPPBridge
import com.fendarel.api.IDeviceAdd
import com.fendarel.api.IDeviceService
import com.fendarel.api.IPlay
import com.fendarel.home.IHomeProvider
import com.galtedex.protocol.router.h5.IH5Provider
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * The module providers under the names the screens ask for them by; each is the provider that
 * RouterProviders looks up for the same type. Kotlin callers write AppRouter.x or
 * AppRouter.Companion.x, Java callers AppRouter.x() or AppRouter.INSTANCE.x().
 */
class AppRouter {

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        /** The router itself under the other names its callers reach it by. */
        val instance: Companion @JvmName("instance") get() = this
        val serviceLocator: Companion get() = this
        val routerServiceLocator: Companion get() = this
        val RouterServiceLocator: Companion @JvmName("routerServiceLocatorObject") get() = this

        /** The player module: playing, snapshots, sharer permissions and the saved play settings. */
        @JvmStatic fun getPlay(): IPlay = RouterProviders.getPlay()
        @JvmStatic fun get(): IPlay = getPlay()
        @JvmStatic fun getInstance(): IPlay = getPlay()
        @JvmStatic fun play(): IPlay = getPlay()
        @JvmStatic fun playService(): IPlay = getPlay()
        @JvmStatic fun getPlayService(): IPlay = getPlay()
        @JvmStatic fun getRouterService(): IPlay = getPlay()
        @JvmStatic fun playProvider(): IPlay = getPlay()
        @JvmStatic fun cameraService(): IPlay = getPlay()
        @JvmStatic fun snapshotManager(): IPlay = getPlay()
        @JvmStatic fun sharerService(): IPlay = getPlay()
        @JvmStatic fun getSharerService(): IPlay = getPlay()
        @JvmStatic fun deviceConfigService(): IPlay = getPlay()
        @JvmStatic fun deviceSettingService(): IPlay = getPlay()
        @JvmStatic fun getResolutionService(): IPlay = getPlay()
        val playBridge: IPlay get() = getPlay()
        val nvrService: IPlay get() = getPlay()

        /** The home module: the device, group and channel lists and the home items. */
        @JvmStatic fun getHomeProvider(): IHomeProvider = RouterProviders.getHomeProvider()
        @JvmStatic fun homeProvider(): IHomeProvider = getHomeProvider()
        @JvmStatic fun homeService(): IHomeProvider = getHomeProvider()
        @JvmStatic fun getDeviceProvider(): IHomeProvider = getHomeProvider()
        val groupService: IHomeProvider get() = getHomeProvider()

        /** The device list with the device password updates. */
        @JvmStatic fun deviceService(): IDeviceService = RouterProviders.deviceService()
        @JvmStatic fun getDeviceService(): IDeviceService = deviceService()
        @JvmStatic fun deviceProvider(): IDeviceService = deviceService()
        @JvmStatic fun deviceManager(): IDeviceService = deviceService()

        /** The app bridge: toasts, logs, device icons and the channel privacy status. */
        @JvmStatic fun bridge(): IAPPBridge = RouterProviders.getAppBridge()
        @JvmStatic fun toast(): IAPPBridge = bridge()
        @JvmStatic fun logService(): IAPPBridge = bridge()
        @JvmStatic fun channelService(): IAPPBridge = bridge()
        @JvmStatic fun getSmartDeviceService(): IAPPBridge = bridge()
        @JvmStatic fun getDeviceIconProvider(): IAPPBridge = bridge()

        /** The device-add module; offline network configuration goes through it. */
        @JvmStatic fun getBridge(): IDeviceAdd = RouterProviders.getDeviceAdd()

        @JvmStatic fun getLoginProvider(): IDHLoginProvider = RouterProviders.getLoginProvider()
        @JvmStatic fun userService(): IDHLoginProvider = getLoginProvider()

        @JvmStatic fun getH5Provider(): IH5Provider = RouterProviders.getH5Provider()

        /** The channel covers that the app keeps (the app provider's cover image path). */
        @JvmStatic fun getCoverProvider(): CoverProvider = CoverProvider
    }

    object CoverProvider {
        /** A channel's cover file, or null where the app keeps none (or the channel id is no number). */
        fun getPath(deviceSn: String, channelId: String): String? {
            val channel = channelId.toIntOrNull() ?: return null
            return ProviderManager.getAppProvider().getCoverImagePath(deviceSn, channel)
        }
    }
}
