package com.fendarel

import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.api.IAPPBridge
import com.fendarel.api.IDeviceAdd
import com.fendarel.api.IDeviceService
import com.fendarel.api.IDeviceSetBridge
import com.fendarel.api.IMultiWindowPlay
import com.fendarel.api.INetProvider
import com.fendarel.api.IPlay
import com.fendarel.api.ISmbDeviceSet
import com.fendarel.home.IHomeProvider
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMyProvider
import com.galtedex.protocol.router.h5.IH5Provider
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.rn.IRNProvider
import com.galtedex.protocol.router.scene.ISceneProvider
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.DeviceType

class RouterProviders {

    /**
     * Looks up the module providers registered with ARouter by their paths.
     */
    companion object ProviderFactory {
        /** The factory itself, as callers write RouterProviders.factory.getX(). */
        @JvmField
        val factory: ProviderFactory = this

        /** The same factory under the other names callers use. */
        @JvmField
        val instance: ProviderFactory = this

        @JvmField
        val factoryApi: ProviderFactory = this

        /** The app bridge as a property, as Kotlin callers write factory.appBridge. */
        val appBridge: IAPPBridge
            @JvmName("appBridge") get() = getAppBridge()

        /** Night mode is an app bridge setting. */
        @JvmStatic
        fun themeProvider(): IAPPBridge = getAppBridge()

        /** The header animation and the multi-door support are app bridge settings. */
        @JvmStatic
        fun configProvider(): IAPPBridge = getAppBridge()

        val config: IAPPBridge
            @JvmName("config") get() = getAppBridge()

        /** The home provider, in the two forms its Kotlin callers write. */
        @JvmStatic
        fun homeProvider(): IHomeProvider = getHomeProvider()

        val homeProvider: IHomeProvider
            @JvmName("homeProviderValue") get() = getHomeProvider()

        /** The default IPC image is a home provider setting. */
        val ipcConfig: IHomeProvider
            @JvmName("ipcConfig") get() = getHomeProvider()

        /** Play operations, under the names the play and screenshot code call them by. */
        @JvmStatic
        fun getPlayService(): IPlay = getPlay()

        @JvmStatic
        fun getPlayBridge(): IPlay = getPlay()

        @JvmStatic
        fun playApi(): IPlay = getPlay()

        /** The list style, group columns and snapshot decryption are play provider settings. */
        @JvmStatic
        fun appService(): IPlay = getPlay()

        @JvmStatic
        fun getAppProvider(): IPlay = getPlay()

        @JvmStatic
        fun playConfig(): IPlay = getPlay()

        /** A device's preview opens through the play provider. */
        @JvmStatic
        fun getPreviewProvider(): IPlay = getPlay()

        /** The application context and device icons come from the app bridge. */
        @JvmStatic
        fun getAppInfo(): IAPPBridge = getAppBridge()

        @JvmStatic
        fun getDefaultImageProvider(): IAPPBridge = getAppBridge()

        @JvmStatic
        fun getDeviceType(deviceEntity: DeviceEntity): DeviceType = getAppBridge().getDeviceType(deviceEntity)

        /** The signed-in user's id comes from the login provider. */
        @JvmStatic
        fun getUserInfo(): IDHLoginProvider = getLoginProvider()

        fun accountProvider(): IDHLoginProvider = getLoginProvider()

        /** The add-device help page asks the sign-in state under this name. */
        @JvmStatic
        fun getLoginBridge(): IDHLoginProvider = getLoginProvider()

        /** Default device images come from the home provider. */
        @JvmStatic
        fun getBridge(): IHomeProvider = getHomeProvider()

        /** The share screens refresh a home item's share count under this name. */
        fun getHomeItemProvider(): IHomeProvider = getHomeProvider()

        /**
         * The device service joins the modules that hold its parts: the device list and channel
         * names from the home provider, the passwords updated while playing from the multi-window
         * player, and the NVR channel password repair from the player.
         */
        @JvmStatic
        fun deviceService(): IDeviceService = DeviceService

        @JvmStatic
        fun getDeviceService(): IDeviceService = DeviceService

        @JvmStatic
        fun deviceProvider(): IDeviceService = DeviceService

        @JvmStatic
        fun getDeviceProvider(): IDeviceService = DeviceService

        @JvmStatic
        fun getDeviceDomainProvider(): IDeviceService = DeviceService

        /** The devices of all sources, under the name the device module's channel helpers call. */
        @JvmStatic
        fun getSmartAggregation(): IDeviceService = DeviceService

        private object DeviceService : IDeviceService {
            override fun getAllDevices(): List<DeviceEntity> = getHomeProvider().getAllDevices()

            override fun getArcDevices(): List<DeviceEntity> = getHomeProvider().getArcDevices()

            override fun getDeviceUpdatePwd(deviceId: String): String? =
                getMultiWindowPlay().getDeviceUpdatePwd(deviceId)

            override fun updateDevicePwd(deviceId: String, pwd: String) =
                getMultiWindowPlay().updateDevicePwd(deviceId, pwd)

            override fun updateChannelName(devSn: String, flag: Boolean, channelId: String, newName: String) =
                getHomeProvider().updateChannelName(devSn, flag, channelId, newName)

            override fun repairNvrChannelPasswordAndWaitOnline(
                deviceEntity: DeviceEntity, channelEntity: ChannelEntity, newPwd: String, retryCount: Int,
                intervalMs: Long
            ): Boolean = getPlay().repairNvrChannelPasswordAndWaitOnline(
                deviceEntity, channelEntity, newPwd, retryCount, intervalMs
            )
        }

        /**
         * If no provider is registered at the path, navigation() returns null and the cast to a
         * non-null type throws; the other getters behave the same.
         */
        @JvmStatic
        fun getAppBridge(): IAPPBridge {
            // The path must match the @Route path of the implementing class exactly.
            return ARouter.getInstance().build("/app_bridge/module/provider").navigation() as IAPPBridge
        }

        fun getDeviceAdd(): IDeviceAdd {
            return ARouter.getInstance().build("/device_add/module/provider").navigation() as IDeviceAdd
        }

        fun getDeviceDetection(): IDeviceSetBridge {
            return ARouter.getInstance().build("/device_detection/provider").navigation() as IDeviceSetBridge
        }

        fun getNetProvider(): INetProvider {
            return ARouter.getInstance().build("/request/params/provider").navigation() as INetProvider
        }

        @JvmStatic
        fun getHomeProvider(): IHomeProvider {
            return ARouter.getInstance().build("/device_home/module/provider").navigation() as IHomeProvider
        }

        @JvmStatic
        fun getPlay(): IPlay {
            return ARouter.getInstance().build("/device_play/module/provider").navigation() as IPlay
        }

        fun getSmbDeviceSet(): ISmbDeviceSet {
            return ARouter.getInstance().build("/device_smb_set/module/provider").navigation() as ISmbDeviceSet
        }

        /** The OSD pages' service: the device settings module's provider (SMBSetDeviceProvider). */
        fun getOsdService(): app.router.bridge.OsdPageRouter {
            return ARouter.getInstance().build("/device_smb_set/module/provider").navigation() as app.router.bridge.OsdPageRouter
        }

        fun getMultiWindowPlay(): IMultiWindowPlay {
            return ARouter.getInstance().build("/device_multi_window_play/module/provider")
                .navigation() as IMultiWindowPlay
        }

        fun getH5Provider(): IH5Provider {
            return ARouter.getInstance().build("/h5/module/provider").navigation() as IH5Provider
        }

        fun getRnProvider(): IRNProvider {
            return ARouter.getInstance().build("/rn/module/provider").navigation() as IRNProvider
        }

        /** The album mini program is launched through the RN provider. */
        fun getAlbumProvider(): IRNProvider = getRnProvider()

        fun getSceneProvider(): ISceneProvider {
            // ARouter groups routes by the first path segment, so this one loads with group
            // moduleSpace.
            return ARouter.getInstance().build("/moduleSpace/event").navigation() as ISceneProvider
        }

        fun getFrameTabMyProvider(): IDHFrameTabMyProvider {
            return ARouter.getInstance().build("/frameTabMy/event").navigation() as IDHFrameTabMyProvider
        }

        @JvmStatic
        fun getLoginProvider(): IDHLoginProvider {
            return ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
        }
    }

    /** The router configuration as Java callers reach it: RouterConfig.getInstance(). */
    object RouterConfig {
        @JvmStatic
        fun getInstance(): IAPPBridge = getAppBridge()

        @JvmStatic
        fun getDeviceProvider(): IDeviceService = deviceService()

        @JvmStatic
        fun getWifiCheckProvider(): IDHFrameTabMyProvider = getFrameTabMyProvider()
    }

}
