/*
 * Gives per-project feature switches and layout values that shared code reads to decide what to
 * show and support. It is an ARouter IProvider, so code obtains it through the router, not by
 * building it. Nearly every member has a default, so an implementation overrides only what
 * differs. isShowPlayDebugInfo and getScreenOrientation have no default and must be written in
 * each implementation.
 */
package com.fendarel.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.ralrevel.bean.GroupEntity
import com.ralrevel.common.DeviceType

/**
 * Defaults differ in direction. Many support flags start true and many show or need flags start
 * false, so each default should be checked before relying on it.
 */
interface IProjectConfig : IProvider {

    /*是否是海外专业版*/
    fun supportProfessionalEdition(): Boolean = true

    fun isSwitchSupportShare(): Boolean = true

    fun useAccessType(): Boolean = false

    fun isDebugMode(): Boolean = false

    fun hasDepositBusiness(): Boolean = false

    fun initAutoRefreshWhenLogin(): Boolean = false

    /*是否将log转换成base64编码传输，默认不开*/
    fun isLogBase64Enable(): Boolean = false

    /*默认是否打开NotifyItem配置*/
    fun defaultShowNotifyItem(): Boolean = true

    fun supportDSTConfig(): Boolean = false

    fun showHomePreloadAnchorView(): Boolean = false

    fun isSupportSpace(): Boolean = true

    fun isSupportTodoList(): Boolean = true

    /**
     * This has no default, so every implementation must state whether play debug information is
     * shown.
     */
    fun isShowPlayDebugInfo(): Boolean

    fun isVthModel(): Boolean = false

    /*多窗是否支持开启录播*/
    fun isMultiWindowShowPlayback(): Boolean = false

    fun enableSplitIfDoubleCamera(): Boolean = false

    fun isSupportDataFinder(): Boolean = false

    /*屏幕方向*/
    fun getScreenOrientation(): Int

    fun isSupportGroup(): Boolean = true

    fun isOffLineDeviceSupportShare(): Boolean = true

    fun isDeviceOffLineHelperPage(): Boolean = false

    fun isPad(): Boolean = false

    fun needDecryptImageFile(): Boolean = false


    fun isMultiWindowShowSearchView(): Boolean = false

    fun isSupportPlayAll(): Boolean = true

    fun isSupportSearchMore(): Boolean = true

    fun needHomeDeviceSnapshotFade(): Boolean = true


    fun needSetCustomPlayerScreenshotProvider(): Boolean = false

    fun multiWindowRouteAllDevice(): Boolean = true

    fun supportHomeNVRArrow(): Boolean = true

    fun supportHomeOfflineBtn(): Boolean = true

    fun supportHomeDoorStatus(): Boolean = true

    /**
     * The default adds no offset.
     */
    fun topBottomOffset(): Int = 0

    fun supportHomeDoorMoreIcon(): Boolean = false

    /**
     * 首页设备VTO专属、用户分享按钮配置
     */
    fun supportHomeVTOShareIcon(): Boolean = false
/**
 * 视图支持流量
 */
    fun supportTraffic(): Boolean = true

    /**
     * 是否支持本地设备
     */
    fun isSupportLocalDevice(): Boolean = false

    fun supportListMode(): Boolean = false

    /**
     * The default ignores tag and allows channel selection for every caller.
     */
    fun isSupportSelectChannelInMultiWindow(tag: String): Boolean = true

    fun supportCloudStorage(): Boolean = true

    fun supportChannelShare(): Boolean = true

    fun supportDevicePermission(): Boolean = false

    /**
     *分享菜单是否需要换行
     */
    fun supportShareTipNewLine(): Boolean = false

    /**
     * NVR设备分享支持
     */
    fun supportNVRShare(): Boolean = false

    fun supportVTH(): Boolean = false

    fun showHomeNVRChannelOfflineTime(): Boolean = true

    fun showHomeGuideAfterDialog(): Boolean = false

    fun showDeviceImageWhenLogout(): Boolean = false

    fun showMessageIconWhenLogout(): Boolean = true

    fun homeUsingPageLoading(): Boolean = false

    fun isNotifyStatusDependency(): Boolean = false

    /**
     * The default returns a new empty list on each call, not null, even though the type allows
     * null.
     */
    fun getLocalGroups():List<GroupEntity>? = ArrayList()

    /*ARC设备配置*/
    fun getArcDeviceType(): DeviceType = DeviceType.ARC_DEVICE

    /**
     * The default hides this guide unless an implementation turns it on.
     */
    fun showEsfGuide():Boolean = false

    /**
     * 是否显示门禁车闸.
     */
    fun showHomeOpenDoorIcon(): Boolean = false

}
