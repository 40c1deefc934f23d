package com.ralrevel.device_set.logic

import com.talberel.autonet.smbdevicesetandroid.bean.AddPicParam
import com.talberel.autonet.smbdevicesetandroid.bean.ConfigPresetCalibrationParam
import com.talberel.autonet.smbdevicesetandroid.bean.ConfigRingInfoParam
import com.talberel.autonet.smbdevicesetandroid.bean.ControlRingParam
import com.talberel.autonet.smbdevicesetandroid.bean.DefrostConfigParam
import com.talberel.autonet.smbdevicesetandroid.bean.DefrostControlParam
import com.talberel.autonet.smbdevicesetandroid.bean.DefrostQueryParam
import com.talberel.autonet.smbdevicesetandroid.bean.DefrostQueryResp
import com.talberel.autonet.smbdevicesetandroid.bean.DefrostStatusParam
import com.talberel.autonet.smbdevicesetandroid.bean.DefrostStatusResp
import com.talberel.autonet.smbdevicesetandroid.bean.DeletePersonParam
import com.talberel.autonet.smbdevicesetandroid.bean.GetGestureDetectionParam
import com.talberel.autonet.smbdevicesetandroid.bean.GetGestureDetectionResp
import com.talberel.autonet.smbdevicesetandroid.bean.PicListParam
import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdParam
import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdResp
import com.talberel.autonet.smbdevicesetandroid.bean.QueryPresetCalibrationParam
import com.talberel.autonet.smbdevicesetandroid.bean.QueryPresetCalibrationResp
import com.talberel.autonet.smbdevicesetandroid.bean.QueryRingInfoParam
import com.talberel.autonet.smbdevicesetandroid.bean.QueryRingInfoResp
import com.talberel.autonet.smbdevicesetandroid.bean.SetDeviceOsdParam
import com.talberel.autonet.smbdevicesetandroid.bean.SetGestureDetectionParam
import com.talberel.autonet.smbdevicesetandroid.bean.UpdatePicParam
import com.talberel.autonet.smbdevicesetandroid.bean.UploadPicParam
import com.talberel.autonet.smbdevicesetandroid.bean.UploadPicResp
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.ApiCallExecutor
import com.talberel.retrofitlib.api.RetrofitClient
import com.ralrevel.device_set.bean.DefrostAutoOperationBean
import retrofit2.Call

/**
 * The device setting screens' platform calls (OSD, gesture detection, defrost, rings, preset
 * calibration, faces). Each call blocks until the platform answers; a failed call, and a missing
 * reply where one is read, throw BusinessException, as in DeviceSetApi.
 */
object DeviceSetSmbApiAdapter {

    private val api: DeviceSetSmbApi by lazy {
        RetrofitClient.getInstance().retrofit.create(DeviceSetSmbApi::class.java)
    }

    @Throws(BusinessException::class)
    private fun <T> execute(call: Call<T>): T =
        ApiCallExecutor.executeWithHandler(call, throwSmbException = true) ?: throw BusinessException("1")

    @JvmStatic
    @Throws(BusinessException::class)
    fun queryDeviceOsd(deviceId: String?, channelId: String?): QueryDeviceOsdResp.DataBean? =
        execute(api.queryDeviceOsd(QueryDeviceOsdParam(deviceId, channelId))).data

    @JvmStatic
    @Throws(BusinessException::class)
    fun setDeviceOsd(param: SetDeviceOsdParam) {
        execute(api.setDeviceOsd(param))
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun getGestureDetection(deviceId: String?, channelId: String?): GetGestureDetectionResp.DataBean? =
        execute(api.getGestureDetection(GetGestureDetectionParam(deviceId, channelId))).data

    @JvmStatic
    @Throws(BusinessException::class)
    fun setGestureDetection(deviceId: String?, channelId: String?, enable: Boolean, mode: String?) {
        execute(api.setGestureDetection(SetGestureDetectionParam(deviceId, channelId, enable, mode)))
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun getDefrostQuery(deviceId: String?, channelId: String?): DefrostQueryResp.DataBean? =
        execute(api.queryDefrost(DefrostQueryParam(deviceId, channelId))).data

    @JvmStatic
    @Throws(BusinessException::class)
    fun getDefrostStatus(deviceId: String?, channelId: String?): DefrostStatusResp.DataBean? =
        execute(api.queryDefrostStatus(DefrostStatusParam(deviceId, channelId))).data

    /** Sends the automatic defrost switch and time sections; the manual operation is left unset. */
    @JvmStatic
    @Throws(BusinessException::class)
    fun configDefrost(deviceId: String?, channelId: String?, autoOperation: DefrostAutoOperationBean) {
        val auto = DefrostConfigParam.AutoOperationBean(autoOperation.enable, autoOperation.timeSectionList)
        execute(api.configDefrost(DefrostConfigParam(deviceId, channelId, null, auto)))
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun controlDefrost(deviceId: String?, channelId: String?, action: Int) {
        execute(api.controlDefrost(DefrostControlParam(deviceId, channelId, action)))
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun queryRingInfo(deviceId: String?): QueryRingInfoResp.DataBean? =
        execute(api.queryRingInfo(QueryRingInfoParam(deviceId))).data

    @JvmStatic
    @Throws(BusinessException::class)
    fun configRingInfo(deviceId: String?, enable: Boolean, type: String?) {
        execute(api.configRingInfo(ConfigRingInfoParam(deviceId, type, ConfigRingInfoParam.ConfigInfoBean(enable))))
    }

    /** Pairs (action "pair") or rings (action "notify") the wireless bell. */
    @JvmStatic
    @Throws(BusinessException::class)
    fun controlRing(deviceId: String?, action: String?) {
        execute(api.controlRing(ControlRingParam(deviceId, "localWirelessRing", action)))
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun queryPresetCalibration(deviceId: String?): QueryPresetCalibrationResp.DataBean? =
        execute(api.queryPresetCalibration(QueryPresetCalibrationParam(deviceId))).data

    @JvmStatic
    @Throws(BusinessException::class)
    fun configPresetCalibration(deviceId: String?, calibrationIndex: Int) {
        execute(api.configPresetCalibration(ConfigPresetCalibrationParam(deviceId, calibrationIndex)))
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun faceData(deviceId: String?, channelId: String?): PicListResp.DataBean =
        execute(api.picList(PicListParam(deviceId, channelId))).data ?: throw BusinessException("1")

    @JvmStatic
    @Throws(BusinessException::class)
    fun uploadPic(pic: String?): UploadPicResp.DataBean =
        execute(api.uploadPic(UploadPicParam(pic))).data ?: throw BusinessException("1")

    @JvmStatic
    @Throws(BusinessException::class)
    fun addFace(deviceId: String?, channelId: String?, url: String?, name: String?, relationship: String?, savePic: Boolean) {
        execute(api.addPic(AddPicParam(deviceId, channelId, url, name, relationship, savePic)))
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun updateFace(
        id: String?, deviceId: String?, channelId: String?, url: String?, name: String?, relationship: String?, savePic: Boolean
    ) {
        execute(api.updatePic(UpdatePicParam(id, deviceId, channelId, url, name, relationship, savePic)))
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun deleteFace(deviceId: String?, channelId: String?, id: String?) {
        execute(api.deletePerson(DeletePersonParam(deviceId, channelId, listOf(id))))
    }
}
