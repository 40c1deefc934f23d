/*
 * Declares the device platform's HTTP endpoints for retrofit to implement, all POSTs to paths
 * under /gateway/smbdevice/. Each method returns a retrofit Call that sends nothing until the
 * caller executes or enqueues it. Most answers arrive wrapped in CommonResp, with the data type as
 * its parameter. A few declare a response class of their own that is the whole body. Because each
 * path starts with a slash, retrofit resolves it from the host of the base URL and drops any path
 * the base URL has.
 */
package api

import com.talberel.autonet.smbadddeviceandroid.bean.ActivateCardParam
import com.talberel.autonet.smbadddeviceandroid.bean.CommonResp
import com.talberel.autonet.smbadddeviceandroid.bean.ConfigDeviceAbilityParam
import com.talberel.autonet.smbadddeviceandroid.bean.ConfigDeviceAbilityResp
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceCellularNetInfo
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceLargeCategoryDto
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceNetworkInfo
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceOnLineStatusBean
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceStaticWifiInfo
import com.talberel.autonet.smbadddeviceandroid.bean.EmptyBean
import com.talberel.autonet.smbadddeviceandroid.bean.FrameReverseStatusParam
import com.talberel.autonet.smbadddeviceandroid.bean.FrameReverseStatusResp
import com.talberel.autonet.smbadddeviceandroid.bean.GeneralNetConfigParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetDeviceCellularNetInfoParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetDeviceFlowRes
import com.talberel.autonet.smbadddeviceandroid.bean.GetDeviceStaticWifiInfoParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetIccCardByDeviceIdParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbBluetoothDeviceMappingParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbBluetoothDeviceMappingResp
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbChannelInitStatusParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbDeviceChannelListParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbNetDDNSParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbNetUPnPParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbNormalNvrChannelListParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbNvrSearchListParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbUnBindDeviceParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbWifiNvrChannelListParam
import com.talberel.autonet.smbadddeviceandroid.bean.IccCardByDeviceIdDto
import com.talberel.autonet.smbadddeviceandroid.bean.ModifyNvrChannelParam
import com.talberel.autonet.smbadddeviceandroid.bean.NvrStartSearchParam
import com.talberel.autonet.smbadddeviceandroid.bean.QueryDeviceAbilityEnableParam
import com.talberel.autonet.smbadddeviceandroid.bean.QueryDeviceAbilityEnableResp
import com.talberel.autonet.smbadddeviceandroid.bean.SetSmbDDNSParam
import com.talberel.autonet.smbadddeviceandroid.bean.SetSmbNetUPnPParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbAutoAddDeviceChannelResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbBindDeviceParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelAddDto
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelAddParamDto
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitBean
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitBeanResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitStatusBean
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbDDNSList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbDeleteDeviceChannelParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbDeviceOnlineParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbGetDeviceFlowParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbGetDeviceModelParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbGetDeviceNetworkParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbModifyDeviceNameParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbModifyFrameReverseStatusParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbModifyFrameReverseStatusResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbModifyPwdParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbQueryAutoAddDeviceChannelParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbSearchChannelList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUnBindDeviceDto
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUpnpList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbWifiChannelList
import com.talberel.autonet.smbadddeviceandroid.bean.WakeUpDeviceParam
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The platform's add-device calls (retrofit), as SmbDeviceAdapterImpl makes them: each posts its
 * request bean and answers with the response bean.
 */
interface SmbDeviceService {
    /**
     * Returns SmbWifiChannelList, the same type that getSmbNormalNvrChannelList returns, so both
     * NVR channel lists are parsed alike.
     */
    @POST("/gateway/smbdevice/getSmbWifiNvrChannelList")
    fun getSmbWifiNvrChannelList(@Body param: GetSmbWifiNvrChannelListParam): Call<CommonResp<SmbWifiChannelList>>

    /**
     * Like the other setters that answer CommonResp<EmptyBean>, this carries its outcome only in
     * CommonResp's own fields.
     */
    @POST("/gateway/smbdevice/modifyDeviceName")
    fun modifyDeviceName(@Body param: SmbModifyDeviceNameParam): Call<CommonResp<EmptyBean>>

    /**
     * Not wrapped in CommonResp: SmbModifyFrameReverseStatusResp is the whole response body, so
     * any status fields must come from that class.
     */
    @POST("/gateway/smbdevice/modifyFrameReverseStatus")
    fun modifyFrameReverseStatus(@Body param: SmbModifyFrameReverseStatusParam): Call<SmbModifyFrameReverseStatusResp>

    @POST("/gateway/smbdevice/modifyNvrChannel")
    fun modifyNvrChannel(@Body param: ModifyNvrChannelParam): Call<CommonResp<EmptyBean>>

    /**
     * nvrChannelInit and wifiNvrChannelInit post the same SmbChannelInitBean and answer the same
     * response type; only the path tells them apart.
     */
    @POST("/gateway/smbdevice/nvrChannelInit")
    fun nvrChannelInit(@Body param: SmbChannelInitBean): Call<CommonResp<SmbChannelInitBeanResp>>

    @POST("/gateway/smbdevice/queryAutoAddDeviceChannel")
    fun queryAutoAddDeviceChannel(@Body param: SmbQueryAutoAddDeviceChannelParam): Call<CommonResp<SmbAutoAddDeviceChannelResp>>

    /**
     * Answers QueryDeviceAbilityEnableResp directly, without the CommonResp wrapper.
     */
    @POST("/gateway/smbdevice/queryDeviceAbility")
    fun queryDeviceAbility(@Body param: QueryDeviceAbilityEnableParam): Call<QueryDeviceAbilityEnableResp>

    @POST("/gateway/smbdevice/getDeviceModel")
    fun getDeviceModel(@Body param: SmbGetDeviceModelParam): Call<CommonResp<DeviceLargeCategoryDto>>

    /**
     * The written DDNS settings come back through getSmbNetDDNS, which returns an SmbDDNSList.
     */
    @POST("/gateway/smbdevice/setSmbDDNS")
    fun setSmbDDNS(@Body param: SetSmbDDNSParam): Call<CommonResp<EmptyBean>>

    @POST("/gateway/smbdevice/setSmbNetUPnP")
    fun setSmbNetUPnP(@Body param: SetSmbNetUPnPParam): Call<CommonResp<EmptyBean>>

    /**
     * The data is typed Any, so no data class is bound to it; without a cast, callers can rely
     * only on what CommonResp itself declares.
     */
    @POST("/gateway/smbdevice/bindDevice")
    fun bindDevice(@Body param: SmbBindDeviceParam): Call<CommonResp<Any>>

    @POST("/gateway/smbdevice/getSmbUnBindDevice")
    fun getSmbUnBindDevice(@Body param: GetSmbUnBindDeviceParam): Call<CommonResp<SmbUnBindDeviceDto>>

    @POST("/gateway/smbdevice/modifyPwd")
    fun modifyPwd(@Body param: SmbModifyPwdParam): Call<CommonResp<EmptyBean>>

    @POST("/gateway/smbdevice/wakeUpDevice")
    fun wakeUpDevice(@Body param: WakeUpDeviceParam): Call<CommonResp<EmptyBean>>

    @POST("/gateway/smbdevice/wifiNvrChannelInit")
    fun wifiNvrChannelInit(@Body param: SmbChannelInitBean): Call<CommonResp<SmbChannelInitBeanResp>>

    @POST("/gateway/smbdevice/nvrStartSearch")
    fun nvrStartSearch(@Body param: NvrStartSearchParam): Call<CommonResp<EmptyBean>>

    @POST("/gateway/smbdevice/activateCard")
    fun activateCard(@Body param: ActivateCardParam): Call<CommonResp<EmptyBean>>

    /**
     * autoAddChannel and addChannel post the same SmbChannelAddParamDto and answer the same
     * SmbChannelAddDto; only the path differs.
     */
    @POST("/gateway/smbdevice/autoAddChannel")
    fun autoAddChannel(@Body param: SmbChannelAddParamDto): Call<CommonResp<SmbChannelAddDto>>

    @POST("/gateway/smbdevice/addChannel")
    fun addChannel(@Body param: SmbChannelAddParamDto): Call<CommonResp<SmbChannelAddDto>>

    /**
     * ConfigDeviceAbilityResp is the whole body and is not wrapped in CommonResp, as with
     * queryDeviceAbility.
     */
    @POST("/gateway/smbdevice/configDeviceAbility")
    fun configDeviceAbility(@Body param: ConfigDeviceAbilityParam): Call<ConfigDeviceAbilityResp>

    @POST("/gateway/smbdevice/deleteDeviceChannel")
    fun deleteDeviceChannel(@Body param: SmbDeleteDeviceChannelParam): Call<CommonResp<EmptyBean>>

    @POST("/gateway/smbdevice/getDeviceOnlineStatus")
    fun getDeviceOnlineStatus(@Body param: SmbDeviceOnlineParam): Call<CommonResp<DeviceOnLineStatusBean>>

    /**
     * FrameReverseStatusResp is the whole body; the write side, modifyFrameReverseStatus, skips
     * CommonResp in the same way.
     */
    @POST("/gateway/smbdevice/getFrameReverseStatus")
    fun getFrameReverseStatus(@Body param: FrameReverseStatusParam): Call<FrameReverseStatusResp>

    @POST("/gateway/smbdevice/generalNetConfig")
    fun generalNetConfig(@Body param: GeneralNetConfigParam): Call<CommonResp<EmptyBean>>

    @POST("/gateway/smbdevice/getDeviceCellularNetInfo")
    fun getDeviceCellularNetInfo(@Body param: GetDeviceCellularNetInfoParam): Call<CommonResp<DeviceCellularNetInfo>>

    @POST("/gateway/smbdevice/getDeviceNetwork")
    fun getDeviceNetwork(@Body param: SmbGetDeviceNetworkParam): Call<CommonResp<DeviceNetworkInfo>>

    @POST("/gateway/smbdevice/getDeviceStaticWifiInfo")
    fun getDeviceStaticWifiInfo(@Body param: GetDeviceStaticWifiInfoParam): Call<CommonResp<DeviceStaticWifiInfo>>

    @POST("/gateway/smbdevice/getIccCardByDeviceId")
    fun getIccCardByDeviceId(@Body param: GetIccCardByDeviceIdParam): Call<CommonResp<IccCardByDeviceIdDto>>

    /**
     * Same response type as getSmbWifiNvrChannelList, but with its own request bean.
     */
    @POST("/gateway/smbdevice/getSmbNormalNvrChannelList")
    fun getSmbNormalNvrChannelList(@Body param: GetSmbNormalNvrChannelListParam): Call<CommonResp<SmbWifiChannelList>>

    @POST("/gateway/smbdevice/getDeviceFlow")
    fun getDeviceFlow(@Body param: SmbGetDeviceFlowParam): Call<CommonResp<GetDeviceFlowRes>>

    /**
     * Another unwrapped response: GetSmbBluetoothDeviceMappingResp is the whole body.
     */
    @POST("/gateway/smbdevice/getSmbBluetoothDeviceMapping")
    fun getSmbBluetoothDeviceMapping(@Body param: GetSmbBluetoothDeviceMappingParam): Call<GetSmbBluetoothDeviceMappingResp>

    @POST("/gateway/smbdevice/getSmbNetDDNS")
    fun getSmbNetDDNS(@Body param: GetSmbNetDDNSParam): Call<CommonResp<SmbDDNSList>>

    /**
     * Returns SmbChannelList, a different type from the SmbWifiChannelList of the two NVR channel
     * list calls.
     */
    @POST("/gateway/smbdevice/getSmbDeviceChannelList")
    fun getSmbDeviceChannelList(@Body param: GetSmbDeviceChannelListParam): Call<CommonResp<SmbChannelList>>

    @POST("/gateway/smbdevice/getSmbNvrSearchList")
    fun getSmbNvrSearchList(@Body param: GetSmbNvrSearchListParam): Call<CommonResp<SmbSearchChannelList>>

    @POST("/gateway/smbdevice/getSmbNetUPnP")
    fun getSmbNetUPnP(@Body param: GetSmbNetUPnPParam): Call<CommonResp<SmbUpnpList>>

    /**
     * As with every method here, the returned Call runs only once, so asking for the status again
     * needs a new call or clone().
     */
    @POST("/gateway/smbdevice/getSmbChannelInitStatus")
    fun getSmbChannelInitStatus(@Body param: GetSmbChannelInitStatusParam): Call<CommonResp<SmbChannelInitStatusBean>>
}
