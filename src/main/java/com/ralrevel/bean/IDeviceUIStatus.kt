/*
 * Declares device UI status queries, each with a default body so an implementer overrides only
 * what it needs. The defaults report false, 0 or an empty string, except showHomeMoreIcon and
 * showAsSingleDeviceInHome, which are true.
 */
package com.ralrevel.bean

interface IDeviceUIStatus {
    //支持视频的通道数
    fun getSupportVideoChannelCount(): Int = 0

    fun isMessageSwitchOn(): Boolean = false
    fun isOffLineStatusAffectChannel(): Boolean = false
    fun isFullSpan(): Boolean = false
    /**
     * The default setter drops the value, so reads stay false until both accessors are overridden.
     */
    var isPrivacyRequestLoading: Boolean
        get() = false
        set(_) {}

    //设备是否加载中
    fun isShowLoading() : Boolean = false
    /**
     * No-op by default, so isShowLoading stays false unless both are overridden.
     */
    fun setLoadingStatus(isLoading: Boolean) {}

    fun showVersionRedPoint(): Boolean = false

    fun showCloudStorageRedPoint(): Boolean = false

    fun showFlowChargeRedPoint(): Boolean = false

    fun showSDCardInitRedPoint(): Boolean = false

    fun showSDCardRedPoint(): Boolean = false

    /**
     * True when any of the six red point checks is true, so overriding one check is enough.
     */
    fun showMoreIconRedPoint() = showCloudStorageRedPoint() || showFlowChargeRedPoint() || showSDCardRedPoint() || showVersionRedPoint() || showEsfGuideRedPoint() || showSDCardInitRedPoint()

    fun showEsfGuideRedPoint() : Boolean = false

    fun showHomeMoreIcon() = true

    fun showShareIcon() = false

    fun showCallingDeviceUI() = false

    fun showAsSingleDeviceInHome() = true

    fun showWeChatGuide(): Boolean = false

    fun supportAiSearch() = false

    fun supportVideoPlay() = false

    fun hasRealChannel(): Boolean = false
    // 默认与 hasRealChannel 一致
    fun hasAiSearchEligibleChannel() = hasRealChannel()

    fun showMessageSwitch(): Boolean{
        return false
    }

    fun getDisplayOffTime(): String = ""

    fun getDisplayOffTimeV2(): String = ""

    fun getLottiePath(): String {
        return ""
    }

    /**
     * No-op by default, so getLottiePath still returns an empty string.
     */
    fun setLottiePath(path: String) {

    }

}
