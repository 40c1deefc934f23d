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
     * Takes a non-null code, unlike BlueCardRegisterCodeView, which may receive null.
     */
    fun showRegisterCode(registerCode: String)

    fun onRegisterStart()

    fun onRegisterSuccess()

    fun showRegisterError(message: String)
}
