package com.fendarel

import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.api.IAPPBridge
import com.fendarel.api.IDeviceAdd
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

class RouterProviders {

    /**
     * Looks up the module providers registered with ARouter by their paths.
     */
    companion object ProviderFactory {
        /** The factory itself, as callers write RouterProviders.factory.getX(). */
        @JvmField
        val factory: ProviderFactory = this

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

}
