/*
 * Fetches the face library of one channel of a device through the SaaS provider, then posts it to
 * the handler as message what 1.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.os.Handler
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe
import com.mm.android.unifiedapimodule.ProviderManager

class FaceLibraryTask(
    private val handler: Handler,
    private val entity: DeviceEntity,
    private val channelNum: Int
) : BaseRxOnSubscribe(handler) {

    @Throws(BusinessException::class)
    override fun doTask(){
        val data = ProviderManager.getSassProvider().getFaceLibrary(channelNum.toString(),entity.sn,entity.userName,entity.realPwd,15000)
        // The subscribe loader reads obj as the library only when what is 1; otherwise it passes
        // on a null library.
        handler.obtainMessage(1,data).sendToTarget()
    }
}
