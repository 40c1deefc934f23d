package com.ralrevel.device_set.logic

import com.talberel.autonet.smbcommonandroid.bean.CommonResp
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
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The platform's device setting calls (retrofit), as DeviceSetSmbApiAdapter makes them: each posts
 * its request bean and answers with the response bean.
 */
interface DeviceSetSmbApi {
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/image/v1/queryDeviceOsd")
    fun queryDeviceOsd(@Body param: QueryDeviceOsdParam): Call<QueryDeviceOsdResp>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/image/v1/setDeviceOsd")
    fun setDeviceOsd(@Body param: SetDeviceOsdParam): Call<CommonResp<Any>>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/intelligence/v1/getGestureDetection")
    fun getGestureDetection(@Body param: GetGestureDetectionParam): Call<GetGestureDetectionResp>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/intelligence/v1/setGestureDetection")
    fun setGestureDetection(@Body param: SetGestureDetectionParam): Call<CommonResp<Any>>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/queryDefrost")
    fun queryDefrost(@Body param: DefrostQueryParam): Call<DefrostQueryResp>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/queryDefrostStatus")
    fun queryDefrostStatus(@Body param: DefrostStatusParam): Call<DefrostStatusResp>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/configDefrost")
    fun configDefrost(@Body param: DefrostConfigParam): Call<CommonResp<Any>>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/controlDefrost")
    fun controlDefrost(@Body param: DefrostControlParam): Call<CommonResp<Any>>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/queryRingInfo")
    fun queryRingInfo(@Body param: QueryRingInfoParam): Call<QueryRingInfoResp>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/configRingInfo")
    fun configRingInfo(@Body param: ConfigRingInfoParam): Call<CommonResp<Any>>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/controlRing")
    fun controlRing(@Body param: ControlRingParam): Call<CommonResp<Any>>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/queryPresetCalibration")
    fun queryPresetCalibration(@Body param: QueryPresetCalibrationParam): Call<QueryPresetCalibrationResp>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/configPresetCalibration")
    fun configPresetCalibration(@Body param: ConfigPresetCalibrationParam): Call<CommonResp<Any>>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/intelligence/v1/picList")
    fun picList(@Body param: PicListParam): Call<PicListResp>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/intelligence/v1/uploadPic")
    fun uploadPic(@Body param: UploadPicParam): Call<UploadPicResp>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/intelligence/v1/addPic")
    fun addPic(@Body param: AddPicParam): Call<CommonResp<Any>>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/intelligence/v1/updatePic")
    fun updatePic(@Body param: UpdatePicParam): Call<CommonResp<Any>>

    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/intelligence/v1/deletePerson")
    fun deletePerson(@Body param: DeletePersonParam): Call<CommonResp<Any>>
}
