/*
 * Models each outcome of device and channel sharing requests as a subtype of one sealed class, so
 * a when over DeviceShareState can cover every case without an else branch. Idle carries no data,
 * and the other subtypes wrap a nullable response bean, an error code or a check flag.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.talberel.autonet.dhcorecommon.bean.BatchChnShareResp
import com.talberel.autonet.dhcorecommon.bean.BatchDelChnShareResp
import com.talberel.autonet.dhcorecommon.bean.CheckAccountStateResp
import com.talberel.autonet.dhcorecommon.bean.GetChnShareResp
import com.talberel.autonet.dhcorecommon.bean.GetDeviceShareInfoResp
import com.talberel.autonet.dhcorecommon.bean.GetDeviceTheSharerInfoResp
import com.talberel.autonet.dhcorecommon.bean.SaveChnShareResp
import com.talberel.autonet.dhcorecommon.bean.SetShareDeviceResp
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo

sealed class DeviceShareState {
    /**
     * A single shared instance with no payload.
     */
    object Idle : DeviceShareState()


    class GetDeviceShareInfoSuccess(private val response: GetDeviceShareInfoResp?): DeviceShareState()
    class CheckAccountStateSuccess(private val result: CheckAccountStateResp?): DeviceShareState()
    class SetShareDeviceSuccess(val result: SetShareDeviceResp?): DeviceShareState()
    class ShareError(val errorCode: Int): DeviceShareState()
    class CheckUserResult(val success: Boolean, private val userId: String): DeviceShareState()
    /**
     * Unlike the other result types, this one carries nullable data together with an error code
     * and description.
     */
    class GetDeviceTheSharerInfoResult(val data: GetDeviceTheSharerInfoResp?, private val errorCode: Int, val errorDescription: String): DeviceShareState()
    class BatchChnShareSuccess(val response: BatchChnShareResp?) : DeviceShareState()
    class GetChnShareSuccess(val response: GetChnShareResp?) : DeviceShareState()
    class BatchDelChnShareSuccess(val response: BatchDelChnShareResp?) : DeviceShareState()
    class SaveChnShareSuccess(val response: SaveChnShareResp?) : DeviceShareState()

    /**
     * Wraps a DeviceShareInfo entity rather than a response bean, and the value may be null.
     */
    class DeviceShareInfoSuccess(val shareInfo: DeviceShareInfo?): DeviceShareState()
}
