/*
 * Sealed set of outcomes for device and channel sharing operations: an error code, an empty
 * marker, or a wrapped cloud response, so a when over ShareResult can be exhaustive without an
 * else branch.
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

sealed class ShareResult {
    /**
     * Subclasses are plain classes, not data classes, so two results with equal fields are still
     * unequal under ==.
     */
    class ErrorResult(val errorCode: Int) : ShareResult()
    /**
     * userId is private, so only isSuccess is readable from outside.
     */
    class UserShareResult(val isSuccess: Boolean, private val userId: String) : ShareResult()
    class AccountStateResult(private val response: CheckAccountStateResp?) : ShareResult()
    class ChnShareResult(val response: GetChnShareResp?) : ShareResult()
    class SaveChnShareResult(val response: SaveChnShareResp?) : ShareResult()
    class BatchChnShareResult(val response: BatchChnShareResp?) : ShareResult()
    class BatchDelChnShareResult(val response: BatchDelChnShareResp?) : ShareResult()
    class DeviceShareInfoResult(val data: DeviceShareInfo?): ShareResult()
    /**
     * A singleton, so it can be matched with is or compared by identity.
     */
    object EmptyResult : ShareResult()
    class GetDeviceShareInfoResult(private val response: GetDeviceShareInfoResp?) : ShareResult()
    class SetShareDeviceResult(val response: SetShareDeviceResp?) : ShareResult()
    /**
     * errorCode is private, so callers see only data and errorDescription; data may be null.
     */
    class DeviceSharerInfoResult(val data: GetDeviceTheSharerInfoResp?, private val errorCode: Int, val errorDescription: String): ShareResult()
}
