/*
 * Holds the result of a privacy-mode set request; the constructor sets only the two flags, so
 * channelEntity stays null until assigned afterwards.
 */
package com.mm.android.mobilecommon.entity.device

import com.mm.android.mobilecommon.entity.cloud.ChannelEntity

class SetPrivacyModeBean {
    var setSuccess = false //是否设置成功
    var privacyModelOpen //是否打开隐私模式
            = false
    var channelEntity //设置成功的通道数据
            : ChannelEntity? = null

    constructor(setSuccess: Boolean, privacyModelOpen: Boolean) {
        this.setSuccess = setSuccess
        this.privacyModelOpen = privacyModelOpen
    }
}
