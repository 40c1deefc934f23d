/*
 * Declares the operations this module expects from its network layer as plain, non-suspend
 * functions, so each call hands its result straight back to the caller. Results are response
 * beans, domain entities, lists, Booleans, counts or strings, and most calls are keyed by site,
 * device and channel ids. The interface keeps no state and no member has a body, so it fixes no
 * call order by itself; related reads and writes are linked only by sharing parameter and result
 * types. Most members carry @Throws(BusinessException::class), which puts that exception in the
 * JVM throws clause Java code sees, and nullable return types mark results that may be absent.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.bean.AddPresetInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeResp
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaResp
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceResp
import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp
import com.talberel.frame.autonet.mobilecommon2.bean.BindDeviceV2Resp
import com.talberel.frame.autonet.mobilecommon2.bean.CancelTrusteeshipResp
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionResp
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPartDicResp
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPresetNameResp
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigDeviceAbilityResp
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigSceneCorrectionResp
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigZoomFocusResp
import com.talberel.frame.autonet.mobilecommon2.bean.CreateIotTunnelResp
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeResp
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineResp
import com.talberel.frame.autonet.mobilecommon2.bean.EventGetConfigResp
import com.talberel.frame.autonet.mobilecommon2.bean.EventTrackingResp
import com.talberel.frame.autonet.mobilecommon2.bean.FindSonSearchedDeviceListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetCanUpgradeDeviceListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDetectionRegionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDevPersonalMessageListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceQuantityStatisticsResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetGreyListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetItAuthCodeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLimitFreeServicePackageInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetPosterResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetPresetListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSecurityCodeFromDesignerResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteEnableResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteListResp
import com.talberel.frame.autonet.mobilecommon2.bean.NoticeMarkReadResp
import com.talberel.frame.autonet.mobilecommon2.bean.PresetPointTurnResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDeviceAbilityResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDevicePwdResetTimeResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryGreyListResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUserAttributeConfigResp
import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalResp
import com.talberel.frame.autonet.mobilecommon2.bean.SendCreateIotTunnelMsgResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetUserAttributeConfigResp
import com.talberel.frame.autonet.mobilecommon2.bean.StartSearchDeviceResp
import com.talberel.frame.autonet.mobilecommon2.bean.StartSiteSearchDeviceResp
import com.talberel.frame.autonet.mobilecommon2.bean.UpdatePresetInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.UploadOperateLogResp
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorResp
import com.talberel.frame.autonet.mobilecommon2.bean.WakeUpDeviceResp
import com.mm.android.care.common.entity.CMSInfo
import com.mm.android.care.common.entity.RecReqParams
import com.mm.android.care.common.entity.RecordInfo
import com.mm.android.care.common.entity.UniAlarmMessageInfo
import com.mm.android.care.common.entity.alarmbox.AlarmBoxFaultBean
import com.mm.android.care.common.entity.alarmbox.ArcSIAProtocolBean
import com.mm.android.care.common.entity.alarmbox.LinkWarnBean
import com.mm.android.care.common.entity.arc.AreaRoomBean
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.entity.cloud.DeviceLendStates
import com.mm.android.care.common.entity.cloud.P2PServerInfo
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.sassmodule.repo.entities.AppUpgradeInfo
import com.mm.android.sassmodule.repo.entities.LightGlobalInfoAttenuationModeAreaArmModeResponse
import com.mm.android.sassmodule.repo.entities.PtzControlReq
import com.mm.android.sassmodule.repo.entities.ResetPwdStatus
import com.mm.android.sassmodule.repo.entities.SonDevSourceBean
import com.mm.android.sassmodule.repo.entities.TrainVideoBean

import java.sql.SQLException
import java.util.ArrayList

/**
 * An implementing class must supply every member. The two parameters that carry default values,
 * modelType and unitType, keep those defaults in every implementation, because Kotlin does not let
 * an override redeclare them.
 */
interface INetworkAdapter {
    /****************Care****************/
    @Throws(BusinessException::class)
    fun getNetworkDeviceListBySite(params: DeviceParams): List<CareDevice>

    /**
     * Shares the DeviceParams input and List<CareDevice> output of the neighbouring site-device
     * queries, so one params object can be passed to any of them. The non-null list type means an
     * implementation returns a list, possibly empty, never null.
     */
    @Throws(BusinessException::class)
    fun getOpsSiteDevicePage(params: DeviceParams):List<CareDevice>

    /**
     * The result is a read-only Kotlin List, so a caller that needs to change it works on a copy.
     */
    @Throws(BusinessException::class)
    fun getWBDeviceListBySite(params: DeviceParams):List<CareDevice>

    /**
     * Takes AlarmHubParams rather than DeviceParams, so the params object built for the device
     * queries cannot be reused here.
     */
    @Throws(BusinessException::class)
    fun getAlarmHubListBySite(params: AlarmHubParams):List<AlarmHub>

    /**
     * Keyed by a bare site id, and the nullable response must be checked before its statistics are
     * read.
     */
    @Throws(BusinessException::class)
    fun getDeviceCatalogStatistics(siteId:String):GetDeviceQuantityStatisticsResp?

    @Throws(BusinessException::class)
    fun getDeviceListBySite(params: DeviceParams):List<CareDevice>

    /**
     * The only member that also declares java.sql.SQLException, so Java callers see both
     * exceptions. It returns a nullable DeviceEntity, whereas getDeviceBySnReturnOrigin returns
     * the GetDeviceBySnResp response type for the same id.
     */
    @Throws(BusinessException::class,SQLException::class)
    fun getDeviceBySn(mDeviceId: String):DeviceEntity?

    @Throws(BusinessException::class)
    fun getDeviceBySnReturnOrigin(mDeviceId: String): GetDeviceBySnResp?

    /**
     * 获取共用秘钥
     */
    @Throws(BusinessException::class)
    fun getSecurityCodeFromDesigner(): GetSecurityCodeFromDesignerResp

    fun queryDeviceAbility(deviceId:String,channelId:String,type:String):QueryDeviceAbilityResp?

    @Throws(BusinessException::class)
    fun configDeviceAbility(deviceId:String,channelId:String,type:String,value:String):ConfigDeviceAbilityResp?

    @Throws(BusinessException::class)
    fun setDeviceSirenStart(deviceId:String,channelIds:Array<String>,clientLocalTime:String):SetDeviceSirenStartResp?

    @Throws(BusinessException::class)
    fun setDeviceSirenStop(deviceId:String,channelIds:Array<String>):SetDeviceSirenStopResp?

    @Throws(BusinessException::class)
    fun getCMSInfo(deviceId:String):CMSInfo?

    @Throws(BusinessException::class)
    fun getArcAreaRoomInfo(deviceId:String, devUser:String, devPassword:String, timeout:Int): ArrayList<AreaRoomBean>

    /**
     * Area ids are Ints here, while addWirelessDevice takes areaId as a String, so callers may
     * have to convert between the two forms.
     */
    @Throws(BusinessException::class)
    fun deleteArea(deviceId:String, areaIds:List<Int>):Boolean

    /**
     * Like the other Boolean-returning members, this exposes no response body, so the caller gets
     * only the Boolean or, as Java sees it, the declared BusinessException.
     */
    @Throws(BusinessException::class)
    fun deleteSite(siteId:String):Boolean

    /**
     * Extends setWGStartPair with an AreaRoomBean, the element type getArcAreaRoomInfo returns,
     * and a deviceIdentification. The two pairing calls place deviceName, devUser and devPassword
     * in different positions, so positional arguments must follow each signature exactly.
     */
    @Throws(BusinessException::class)
    fun setNewWGStartPair( deviceId: String, devUser: String, devPassword: String, partSN: String, type: String, senseMethod: String, model: String, roomBean: AreaRoomBean, deviceName: String, deviceIdentification: String, timeout: Int):Boolean

    /**
     * Eight of the nine parameters are Strings, so swapping deviceName and devUser compiles
     * without error; named arguments keep them apart.
     */
    @Throws(BusinessException::class)
    fun setWGStartPair(deviceId: String, deviceName: String, devUser: String, devPassword: String, partSN: String, type: String, senseMethod: String, model: String, timeout: Int):Boolean

    /**
     * Takes a single ArcAddAreaParam bean instead of loose arguments, and its non-null
     * ArcAddAreaResp result cannot signal absence with null.
     */
    @Throws(BusinessException::class)
    fun hybridArcAddArea(param: ArcAddAreaParam): ArcAddAreaResp

    /**
     * Accepts the same CMSInfo type that getCMSInfo returns, so a read, modify and write cycle can
     * reuse one object. getCMSInfo's result is nullable and must be null-checked before it is
     * passed here.
     */
    @Throws(BusinessException::class)
    fun updateCMSInfo(deviceId: String,cmsInfo:CMSInfo):Boolean

    /**
     * This overload inserts an Int action after deviceId; its other arguments match the overload
     * below in the same order. Kotlin picks between the two by argument count and by the type of
     * the second argument.
     */
    @Throws(BusinessException::class)
    fun addWirelessDevice(deviceId: String, action: Int, deviceIdentification: String, model: String, deviceName: String, sn: String, areaId: String, deviceNumber: Int): ArcAddWirelessDeviceResp

    /**
     * Whichever overload a caller picks, the result is the same non-null ArcAddWirelessDeviceResp,
     * so result handling does not depend on that choice.
     */
    @Throws(BusinessException::class)
    fun addWirelessDevice(
        deviceId: String,
        deviceIdentification: String,
        model: String,
        deviceName: String,
        sn: String,
        areaId: String,
        deviceNumber: Int
    ):ArcAddWirelessDeviceResp

    /**
     * Returns one combined, non-null response, while the three Boolean setters below whose names
     * match its parts each write a single flag per deviceId.
     */
    @Throws(BusinessException::class)
    fun getLightGlobalInfoAttenuationModeAreaArmMode(deviceId: String):LightGlobalInfoAttenuationModeAreaArmModeResponse

    /**
     * subDeviceId is nullable here and in getCombinedAlarmOutState, so both accept null for it.
     * mode is a plain Int, and the signature sets no range for it.
     */
    @Throws(BusinessException::class)
    fun setAlarmOut(
        deviceId: String,
        alarmOutId: String,
        mode: Int,
        subDeviceId: String?
    ): SetAlarmOutResp?

    @Throws(BusinessException::class)
    fun getCombinedAlarmOutState(
        deviceId: String,
        subDeviceId: String?,
    ): GetCombinedAlarmOutStateResp?

    @Throws(BusinessException::class)
    fun updateAreaArmMode(deviceId: String, enable:Boolean):Boolean

    /**
     * The enable flag is a non-null Boolean, so Kotlin callers cannot send an unset value, unlike
     * updateFaultDetCfg, whose enable is nullable.
     */
    @Throws(BusinessException::class)
    fun setAttenuationMode(deviceId: String, enable: Boolean):Boolean

    @Throws(BusinessException::class)
    fun updateMpLightGlobal(deviceId: String,enable: Boolean):Boolean

    /**
     * Takes the QR content as one String and returns a non-null response, so the result is never
     * null.
     */
    @Throws(BusinessException::class)
    fun analysisDeviceQrCode(qrcodeStr: String): AnalysisDeviceQrCodeResp

    /**
     * Seven positional String parameters share one type, so swapped arguments compile silently;
     * naming deviceCodeModel, deviceModelName, ncCode, productId, url and sid keeps them in place.
     */
    @Throws(BusinessException::class)
    fun queryUnBindDeviceInfo(deviceId: String,deviceCodeModel: String,deviceModelName: String,ncCode: String,productId: String,url: String,sid: String):QueryUnBindDeviceInfoResp?

    @Throws(BusinessException::class)
    fun queryDeviceUnbindAuthCode(deviceId:String):DeviceUnbindAuthCodeResp

    /**
     * Like queryDeviceUnbindAuthCode above, this is keyed only by deviceId and returns a non-null
     * unbind response.
     */
    @Throws(BusinessException::class)
    fun checkDeviceStatus(deviceId:String):DeviceUnbindOnlineResp

    /**
     * A null result and a count of 0 are different values, so a caller must choose how to treat
     * null, for example with ?: 0.
     */
    @Throws(BusinessException::class)
    fun getDeviceUpgradeNum(siteId:String):Int?

    @Throws(BusinessException::class)
    fun getCanUpgradeDeviceList(currentSiteId: String?): List<GetCanUpgradeDeviceListResp.DataBean>?

    @Throws(BusinessException::class)
    fun getCountryCodeByIP():String?

    @Throws(BusinessException::class)
    fun getGreyFunctionList():GetGreyListResp?

    @Throws(BusinessException::class)
    fun getNoticeData(versionName:String,areaCodeE:String,countryCodeE:String,zoneOffsetE:String,accountTypeE:Int):GetAppNoticeInfoResp.DataBean?

    @Throws(BusinessException::class)
    fun markNoticeRead(noticeId:String):NoticeMarkReadResp?

    @Throws(BusinessException::class)
    fun updateFaultDetCfg(
        deviceId: String?,
        faultCfgCatalog: String,
        enable: Boolean?,
        delayTime: Int?
    ): Boolean

    /**
     * conditionType accepts any Int at compile time, and the non-null result needs no null check.
     */
    @Throws(BusinessException::class)
    fun getAvailableDevices(deviceId:String, conditionType:Int): ArcGetAvailableDevicesResp

    /**
     * This read takes a non-null deviceId and no faultCfgCatalog, while updateFaultDetCfg takes a
     * catalog plus a nullable deviceId, enable and delayTime.
     */
    @Throws(BusinessException::class)
    fun getFaultDetCfg(deviceId:String): AlarmBoxFaultBean?

    @Throws(BusinessException::class)
    fun queryDevicePwdResetTime(type:Int):QueryDevicePwdResetTimeResp

    /**
     * Pairs with queryUserAttributeConfig through the same configKey. Values travel as String, so
     * a setting that is not text has to be turned into a String first.
     */
    @Throws(BusinessException::class)
    fun setUserAttributeConfig(configKey: String,configValue:String):SetUserAttributeConfigResp?

    @Throws(BusinessException::class)
    fun queryUserAttributeConfig(configKey: String):QueryUserAttributeConfigResp?

    @Throws(BusinessException::class)
    fun queryGreyList(functionCodes:List<String>):QueryGreyListResp?

    @Throws(BusinessException::class)
    fun getDeviceOperatePermission(deviceId: String):GetDeviceOperatePermissionResp

    /**
     * channelId is a String here and in getResolution, whereas the preset calls take channelId as
     * an Int, so callers switch forms between these groups.
     */
    @Throws(BusinessException::class)
    fun setDeviceResolution(deviceId: String, channelId: String, mode: String):Boolean

    /**
     * Reads with the same deviceId and channelId pair that setDeviceResolution writes with. This
     * returns a nullable bean, while the setter returns only a Boolean.
     */
    @Throws(BusinessException::class)
    fun getResolution(deviceId: String, channelId: String):GetResolutionResp?

    @Throws(BusinessException::class)
    fun getDeviceUpgradeInfo(deviceId:String):GetDeviceUpgradeInfoResp.DataBean?

    @Throws(BusinessException::class)
    fun getItAuthCode(account: String):GetItAuthCodeResp?

    @Throws(BusinessException::class)
    fun getLimitFreeServicePackageInfo():GetLimitFreeServicePackageInfoResp.DataBean?

    @Throws(BusinessException::class)
    fun receiveFreeChargeService( servicePackageId:String):String

    /**
     * May return null. getP2pServerInfos below returns a nullable list, so null and an empty list
     * reach its callers as two distinct outcomes.
     */
    @Throws(BusinessException::class)
    fun checkDeviceSource(deviceId : String) : SonDevSourceBean?

    @Throws(BusinessException::class)
    fun getP2pServerInfos(phoneId : String) : List<P2PServerInfo>?

    @Throws(BusinessException::class)
    fun getPlayTokenKey() : String

    /**
     * modelType is nullable but, unlike getDeviceCountBySiteId below, has no default, so every
     * caller passes it, even if only as null.
     */
    @Throws(BusinessException::class)
    fun getSiteWorkbenchEnable(mSiteId:String,modelType:Int?):GetSiteEnableResp?

    @Throws(BusinessException::class)
    fun getDeviceCountBySiteId(mSiteId:String,modelType:Int? = null):DeviceLendStates?

    @Throws(BusinessException::class)
    fun revokeSiteApproval(siteId: String, operateType: String):RevokeSiteApprovalResp?

    @Throws(BusinessException::class)
    fun getDevPersonMessageList(
        pageSize: Int,
        pageNum: Int,
        messageTypes: List<String>,
        canBehandle: Int
    ): GetDevPersonalMessageListResp?

    @Throws(BusinessException::class)
    fun addPresetInfo(deviceId:String,channelId:Int,name:String,url:String,dormant:Boolean,supportDormant:Boolean):AddPresetInfoResp?

    @Throws(BusinessException::class)
    fun checkPresetName(deviceId:String,channelId:Int,name:String):CheckPresetNameResp?

    @Throws(BusinessException::class)
    fun updatePresetInfo(deviceId:String,channelId:Int,index:Int,name:String,url:String,dormant:Boolean,supportDormant:Boolean):UpdatePresetInfoResp?

    @Throws(BusinessException::class)
    fun controlMovePtz(req: PtzControlReq):Unit

    @Throws(BusinessException::class)
    fun turnPresetPoint(deviceId:String,channelId:Int,index:Int):PresetPointTurnResp?

    fun getPresetList(deviceId:String,channelId:Int,page:Int,pageSize:Int):GetPresetListResp?

    @Throws(BusinessException::class)
    fun configPtzZoomFocus(deviceId:String,channelId:String,type:String,zoomFocus:String):ConfigZoomFocusResp?

    @Throws(BusinessException::class)
    fun setDetectionRegion(deviceId: String, channelId: String, type: String, regionInfo: List<SetDetectionRegionParam.RegionInfoBean>, color: List<Int>?, encodeBlend: List<Boolean>?): SetDetectionRegionResp?

    @Throws(BusinessException::class)
    fun getDetectionRegion(deviceId:String, channelId:String,type:String):GetDetectionRegionResp?

    @Throws(BusinessException::class)
    fun getTrainVideoList(countryCode:String, videoClassify:String):List<TrainVideoBean>

    /**
     * Puts the device id third, after mode and channel, unlike most device calls here, which take
     * deviceId first, so positional calls must follow this order.
     */
    @Throws(BusinessException::class)
    fun setTalkMode(mTalkBackMode: String, mChannel: Int, mDeviceId: String, mCallType: String): Boolean

    /**
     * Two adjacent Boolean flags can be swapped without a compile error. getChassisIntrusion below
     * returns a non-null LinkWarnBean.
     */
    @Throws(BusinessException::class)
    fun updateChassisIntrusion(deviceId: String, enable: Boolean, disarmLinkageAlarmBellEnable: Boolean):Boolean

    @Throws(BusinessException::class)
    fun getChassisIntrusion(deviceId: String):LinkWarnBean

    /**
     * timeout is a bare Int whose unit the signature does not state, as with the pairing and
     * area-room calls that also take one.
     */
    @Throws(BusinessException::class)
    fun reUpdateWlan(deviceId:String,timeout:Int):Boolean

    fun changeChannelNameUnion(deviceId:String,channelId:String,channelName:String,unitType: Int? = null):ChangeChannelNameUnionResp?

    @Throws(BusinessException::class)
    fun getPoster(countryCode: String): GetPosterResp

    /**
     * Returns a nullable list, whereas getLocalRecords takes the same RecReqParams plus a
     * channelId and returns a non-null list, so only this form needs a null check.
     */
    @Throws(BusinessException::class)
    fun getLocalRecordsByUtcTime(req: RecReqParams):List<RecordInfo>?
    @Throws(BusinessException::class)
    fun getSiteBySiteId(siteId: String):SiteEntity?
    @Throws(BusinessException::class)
    fun getSimpleSiteList(searchKey: String, companyId: String, scene: String?): List<SiteEntity>

    /**
     * Returns the non-null MessageInfo from this package, whose three Int counts can be read
     * without null checks.
     */
    @Throws(BusinessException::class)
    fun getMessageInfo(currentSiteId:String):MessageInfo

    /**
     * Unlike getSimpleSiteList above, which returns a non-null List<SiteEntity>, this paged query
     * returns the nullable GetSiteListResp bean, and callers read the sites out of it.
     */
    @Throws(BusinessException::class)
    fun getPageSiteList(searchKey: String, pageIndex: Int, pageSize: Int): GetSiteListResp?

    @Throws(BusinessException::class)
    fun getDeviceCameraStatus(deviceId:String,channelId:String,enableType:String):GetDeviceCameraStatusResp

    /**
     * Uses the same deviceId, channelId and enableType triple as getDeviceCameraStatus, but that
     * getter's result is non-null while this setter's is nullable.
     */
    @Throws(BusinessException::class)
    fun setDeviceCameraStatus(deviceId:String,channelId:String,enableType:String,enable:Boolean):SetDeviceCameraStatusResp?

    @Throws(BusinessException::class)
    fun cancelShare(deviceId: String): String?
    @Throws(BusinessException::class)
    fun cancelThirdLend(deviceId: String): String?
    @Throws(BusinessException::class)
    fun cancelTrusteeship(siteId: String, companyId: String, reason: String, deleteSite: Boolean, retainFlag: Boolean): CancelTrusteeshipResp?
    /*** VTO *****/
    //开门
    @Throws(BusinessException::class)
    fun VtoOpenDoor(channelId: String, deviceId: String): VtoOpenDoorResp?
    @Throws(BusinessException::class)
    fun VtoOpenDoorForSuccess(channelId: String, deviceId: String): Boolean

    /**
     * Content and its two protocol fields are untyped Strings, so the caller builds each value
     * before the call.
     */
    @Throws(BusinessException::class)
    fun uploadEventTracking(content: String,protocolFunction: String,protocolNonce: String):EventTrackingResp?

    @Throws(BusinessException::class)
    fun getEventTrackConfig(productType: String):EventGetConfigResp?

    @Throws(BusinessException::class)
    fun uploadOperateLog(companyId: String, siteId: String, deviceId: String, deviceName: String, deviceCatalog: String, userName: String, account: String, operateClass: String, operateResult: String): UploadOperateLogResp?

    @Throws(BusinessException::class)
    fun getLcTokenWithToken(): String

    /**
     * token and scCode are the only nullable parameters, so either may be passed as null. The
     * other six Strings are required and share one type, and named arguments keep them apart.
     */
    @Throws(BusinessException::class)
    fun bindDeviceV2(
        token: String?,
        deviceId: String,
        deviceName: String,
        deviceCatalog: String,
        code: String,
        deviceUsername: String,
        siteId: String,
        scCode: String?,
    ): BindDeviceV2Resp?

    @Throws(BusinessException::class)
    fun unbindDevices(deviceCodes: List<String>): Boolean

    /**
     * Four consecutive Int parameters, type, direction, step and mode, accept any Int at compile
     * time, and the signature sets no range or order check for them.
     */
    @Throws(BusinessException::class)
    fun configSceneCorrection(deviceId: String, channelId : String, type : Int, direction : Int, step: Int, mode : Int): ConfigSceneCorrectionResp?

    // 开始搜索配件
    fun startSearchDevice(mDeviceId: String): StartSearchDeviceResp?

    // 获取搜索结果
    @Throws(BusinessException::class)
    fun findSearchedDeviceList(mRequestId: String) : FindSonSearchedDeviceListResp?

    @Throws(BusinessException::class)
    fun startSiteSearchDevice(mSiteId: String) : StartSiteSearchDeviceResp

    @Throws(BusinessException::class)
    fun wakeUpDevice(deviceId: String): WakeUpDeviceResp?

    @Throws(BusinessException::class)
    fun createIotTunnel(deviceId: String, channelId: String, channelDeviceId: String): CreateIotTunnelResp

    /**
     * Unlike createIotTunnel above, which needs channelId and channelDeviceId and returns the
     * whole non-null response, this takes a channelName and returns only the nested DataBean,
     * which may be null.
     */
    @Throws(BusinessException::class)
    fun sendCreateIotTunnelMsg(deviceId: String, channelName: String): SendCreateIotTunnelMsgResp.DataBean?

    @Throws(BusinessException::class)
    fun getLocalRecords(req: RecReqParams, channelId: String?): List<RecordInfo>

    /**
     * Shares the RecReqParams input of the record queries but returns UniAlarmMessageInfo items
     * instead of RecordInfo.
     */
    @Throws(BusinessException::class)
    fun getChannelListPic(req: RecReqParams): List<UniAlarmMessageInfo>

    /**
     * getSpecificIpcInfo below returns a bare nullable String rather than a bean, so its callers
     * handle both null and raw text.
     */
    @Throws(BusinessException::class)
    fun checkPartDic(deviceId: String, model: String) : CheckPartDicResp?
    @Throws(BusinessException::class)
    fun getSpecificIpcInfo(deviceId:String, sn:String, exChannel:Int, alarmType:String, devType:String): String?
    @Throws(BusinessException::class)
    fun getSIAAlarmCenter(deviceId: String): List<ArcSIAProtocolBean>
    /**
     * Accepts the same List<ArcSIAProtocolBean> type that getSIAAlarmCenter returns, so a fetched
     * list can be edited in a copy and sent back whole.
     */
    @Throws(BusinessException::class)
    fun setSIAAlarmCenter(
        deviceId: String,
        arcSIAProtocolBeans: List<ArcSIAProtocolBean>
    ): Boolean

    /**
     * Four same-typed String arguments, and the nullable AppUpgradeInfo result must be checked
     * before use.
     */
    @Throws(BusinessException::class)
    fun getAppUpgradeInfo(dashAppId: String, versionName: String, countryCode: String, areaCode: String): AppUpgradeInfo?

    @Throws(BusinessException::class)
    fun queryResetPwdStatus(deviceId: String): ResetPwdStatus

    /**
     * Writes the status as a plain Boolean even though queryResetPwdStatus returns the
     * ResetPwdStatus type, so callers convert between the two forms.
     */
    @Throws(BusinessException::class)
    fun saveResetPwdStatus(deviceId: String, resetPwdStatus: Boolean): Boolean
}
