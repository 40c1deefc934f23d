package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.AscDoorChannel
import com.mm.android.mobilecommon.mvp.IBaseView

/**
 * 门禁控制相关视图协议。
 */
interface BlueCardSelectView : IBaseView {

    /**
     * 展示门禁通道列表。
     */
    fun showDoorChannels(channels: List<AscDoorChannel>)

    /**
     * The code may be null (the presenter hands on the cloud's answer as it came).
     */
    fun showRegisterCode(registerCode: String?)

    fun onRegisterStart()

    fun onRegisterSuccess()

    fun showRegisterError(message: String?)
}
