/*
 * Fixes this build's answers to the shared project-config interface. Most switches are constants,
 * and several defer to the interface defaults through super. A few read runtime state on every
 * call: two read booleans from PreferencesHelper on the app context, and debug mode comes from the
 * DMSS main provider. Changing those preferences therefore changes the result without a restart.
 * init does nothing, so callers need no setup order before querying.
 */
package com.zalletia.provider

import android.content.Context
import android.content.pm.ActivityInfo
import app.ext.dimenToPixels
import com.zalletia.R
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.api.IProjectConfig
import com.ralrevel.bean.GroupEntity
import com.ralrevel.common.DeviceType

class DefaultDmssProjectConfig : IProjectConfig {



    /**
     * Calls through super keep whatever the interface default returns, so changing that default
     * changes this build too.
     */
    override fun isSupportSearchMore(): Boolean  = super.isSupportSearchMore()

    override fun isOffLineDeviceSupportShare(): Boolean  = true

    override fun supportDSTConfig(): Boolean  = super.supportDSTConfig()

    override fun isSupportSpace(): Boolean  = false

    override fun hasDepositBusiness(): Boolean  = true

    override fun isNotifyStatusDependency(): Boolean  = super.isNotifyStatusDependency()

    override fun homeUsingPageLoading(): Boolean  = false

    override fun isSwitchSupportShare(): Boolean  = false

    override fun needHomeDeviceSnapshotFade(): Boolean  = false

    override fun multiWindowRouteAllDevice(): Boolean  = false

    override fun isSupportLocalDevice(): Boolean = true
    override fun isMultiWindowShowSearchView(): Boolean  = true

    override fun isMultiWindowShowPlayback(): Boolean  = true

    /**
     * A new empty list is returned on each call, so a caller's additions are not kept.
     */
    override fun getLocalGroups(): MutableList<GroupEntity> = ArrayList()

    override fun needSetCustomPlayerScreenshotProvider(): Boolean  = true

    override fun isSupportPlayAll(): Boolean  = super.isSupportPlayAll()

    override fun isSupportGroup(): Boolean { return false }

    override fun enableSplitIfDoubleCamera(): Boolean  = true

    override fun defaultShowNotifyItem(): Boolean  = false

    /**
     * Reads the "Home_Preload_Anchor_View" preference and returns false when it is unset.
     */
    override fun showHomePreloadAnchorView(): Boolean = PreferencesHelper.getInstance(ProviderManager.getAppProvider().getAppContext()).getBoolean("Home_Preload_Anchor_View", false)

    override fun isDeviceOffLineHelperPage(): Boolean = true

    override fun supportShareTipNewLine(): Boolean = true

    override fun showHomeGuideAfterDialog(): Boolean = true

    override fun supportNVRShare(): Boolean = true

    override fun showEsfGuide(): Boolean = true

    override fun supportHomeDoorMoreIcon(): Boolean = true

    override fun supportHomeOfflineBtn(): Boolean = true

    override fun supportVTH(): Boolean = true

    override fun supportHomeVTOShareIcon(): Boolean = true

    override fun supportHomeDoorStatus(): Boolean = false

    override fun showHomeOpenDoorIcon(): Boolean = true

    /**
     * The dp_2 dimension is converted to pixels at call time, so the value depends on screen
     * density.
     */
    override fun topBottomOffset(): Int = dimenToPixels(R.dimen.dp_2)

    override fun supportHomeNVRArrow(): Boolean = false

    override fun isVthModel(): Boolean = super.isVthModel()

    override fun supportProfessionalEdition(): Boolean = false

    override fun supportDevicePermission(): Boolean = true

    override fun getArcDeviceType(): DeviceType = super.getArcDeviceType()

    override fun supportCloudStorage(): Boolean = false

    override fun supportChannelShare(): Boolean = false

    override fun initAutoRefreshWhenLogin(): Boolean = super.initAutoRefreshWhenLogin()

    override fun supportTraffic(): Boolean = false

    /**
     * Delegates to the DMSS main provider, so the result follows its current debug flag.
     */
    override fun isDebugMode(): Boolean = ProviderManager.getDMSSMainProvider().isDebugMode

    override fun isPad(): Boolean = false

    override fun useAccessType(): Boolean = true

    /**
     * 是否需要解密加密的图片
     */
    override fun needDecryptImageFile(): Boolean = true

    //是否在退出登录时显示设备图片
    override fun showDeviceImageWhenLogout(): Boolean = true

    override fun isLogBase64Enable(): Boolean = super.isLogBase64Enable()

    /**
     * 是否在退出登录时显示消息图标
     */
    override fun showMessageIconWhenLogout(): Boolean = false



    /**
     * Reads the "Multi_Window_Play_Debug" preference each time, returning false when it is unset.
     */
    override fun isShowPlayDebugInfo(): Boolean {
        val appContext = ProviderManager.getAppProvider().getAppContext()
        return (PreferencesHelper.getInstance(appContext).getBoolean("Multi_Window_Play_Debug", false))
    }

    override fun getScreenOrientation(): Int {
        // Always portrait, in line with isPad returning false.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Intentionally empty; the config needs no context and holds no state.
     */
    override fun init(mContext: Context?) {
    }
}
