/*
 * Implements INetworkAdapter. For each operation it builds a request bean, runs it through
 * NetClient.execute against the API service (NetClient.dosExecute for the event-tracking calls),
 * and maps the response to app entities such as SiteEntity, CareDevice, AlarmHub, RecordInfo and
 * DeviceEntity. Each method picks its own failure style: some log and rethrow, some print and
 * return null, and some turn an unsuccessful response into a BusinessException through
 * ServiceErrCodeDispatcher. The device-list mappers share the null-to-empty safety helpers and
 * covertPlayTokenInfo, which turns play tokens into a DecryptedCredential. Only getDeviceBySn also
 * writes to DeviceDao and ChannelDao and registers the device with LoginSAASModule.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.bean.AddPresetInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.AddPresetInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeParam
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeResp
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceResp
import com.talberel.frame.autonet.mobilecommon2.bean.BindDeviceV2Param
import com.talberel.frame.autonet.mobilecommon2.bean.BindDeviceV2Resp
import com.talberel.frame.autonet.mobilecommon2.bean.CancelTrusteeshipParam
import com.talberel.frame.autonet.mobilecommon2.bean.CancelTrusteeshipResp
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionParam
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionResp
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPartDicParam
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPartDicResp
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPresetNameParam
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPresetNameResp
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigDeviceAbilityParam
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigDeviceAbilityResp
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigSceneCorrectionParam
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigSceneCorrectionResp
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigZoomFocusParam
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigZoomFocusResp
import com.talberel.frame.autonet.mobilecommon2.bean.ControlMovePtzParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListResp
import com.talberel.frame.autonet.mobilecommon2.bean.SonCheckDeviceSouceParam
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorParam
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorResp
import com.mm.android.care.common.base.ServiceErrCodeDispatcher
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.care.common.utils.JsonUtil
import com.mm.android.sassmodule.repo.entities.PtzControlReq
import com.mm.android.sassmodule.repo.entities.SonDevSourceBean
import com.talberel.care.entitydefine.DecryptedCredential
import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp
import com.talberel.frame.autonet.mobilecommon2.bean.CreateIotTunnelParam
import com.talberel.frame.autonet.mobilecommon2.bean.CreateIotTunnelResp
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteAreaParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteAreaResp
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteSiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteSiteResp
import com.talberel.frame.autonet.mobilecommon2.bean.FindSonSearchedDeviceListParam
import com.talberel.frame.autonet.mobilecommon2.bean.FindSonSearchedDeviceListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetAlarmhubListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAlarmhubListBySiteResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppUpgradeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppUpgradeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetCMSInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetCMSInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetCanUpgradeDeviceListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetCanUpgradeDeviceListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetChannelListPicParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetChannelListPicResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetChassisIntrusionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetChassisIntrusionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetCountryCodeByIPResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDetectionRegionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDetectionRegionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDevPersonalMessageListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDevPersonalMessageListResp
import com.mm.android.care.common.entity.CMSInfo
import com.mm.android.care.common.entity.RecReqParams
import com.mm.android.care.common.entity.UniAlarmMessageInfo
import com.mm.android.care.common.entity.alarmbox.LinkWarnBean
import com.mm.android.care.common.entity.arc.AreaRoomBean
import com.mm.android.care.common.utils.ConfigurationUtil
import com.mm.android.care.common.utils.DeviceStatusCode
import com.mm.android.care.common.utils.StringUtils
import com.talberel.businesslogic.arcservice.utils.DCloudEntityChangeHelper
import com.mm.android.sassmodule.PlayTokenDecrypt
import com.mm.android.sassmodule.repo.entities.AppUpgradeInfo
import org.json.JSONObject
import android.text.TextUtils
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceCountBySiteIdParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceQuantityStatisticsParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceQuantityStatisticsResp
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.cloud.commonmodule.LoginSAASModule
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao
import com.mm.android.care.common.entity.cloud.ChannelEntity
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.entity.cloud.DeviceLendStates
import com.mm.android.care.common.entity.db.Device
import com.mm.android.care.common.nosaas.oem.OEMMoudle
import com.mm.android.care.common.utils.CommonHelper
import com.mm.android.care.common.utils.LogUtil
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale
import android.annotation.SuppressLint
import com.talberel.frame.autonet.mobilecommon2.bean.EventGetConfigParam
import com.talberel.frame.autonet.mobilecommon2.bean.EventGetConfigResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceListBySiteResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeNumBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeNumBySiteResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetFaultDetCfgParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetFaultDetCfgResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetGreyListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetGreyListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetItAuthCodeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetItAuthCodeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLcTokenWithLoginResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLightGlobalInfoAttenuationModeAreaArmModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetLightGlobalInfoAttenuationModeAreaArmModeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLimitFreeServicePackageInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsByUtcTimeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsByUtcTimeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetNewMessageCountResp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mm.android.care.common.entity.RecordInfo
import com.mm.android.mobilecommon.entity.RecordInfo.RecordEventType
import com.mm.android.mobilecommon.entity.RecordInfo.RecordType
import com.mm.android.care.common.entity.alarmbox.AlarmBoxFaultBean
import com.mm.android.care.common.utils.TimeUtils
import com.mm.android.sassmodule.repo.entities.LightGlobalInfoAttenuationModeAreaArmModeResponse
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import extensions.toLongOrDefault
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetNetworkDeviceListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetNetworkDeviceListBySiteResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetOpsSiteDevicePageParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetP2PInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetPlayTokenKeyParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetPosterResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetPresetListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetPresetListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteListResp
import com.mm.android.care.common.entity.cloud.P2PServerInfo
import com.mm.android.care.common.remote_image.RemoteServiceImageManager
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaResp
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetBridgesDeviceListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSIAAlarmCenterParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSecurityCodeFromDesignerResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteBySiteIdParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteEnableParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteEnableResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSpecificIpcInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetVideosParam
import com.talberel.frame.autonet.mobilecommon2.bean.NoticeMarkReadParam
import com.talberel.frame.autonet.mobilecommon2.bean.NoticeMarkReadResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDeviceAbilityParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDeviceAbilityResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDevicePwdResetTimeParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDevicePwdResetTimeResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryGreyListParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryGreyListResp
import com.talberel.frame.autonet.mobilecommon2.bean.SonResetPwdRecordStatusParam
import com.mm.android.care.common.entity.alarmbox.ArcSIAProtocolBean
import com.mm.android.care.common.utils.NetWorkUtility
import com.mm.android.care.common.utils.OSHelper
import com.mm.android.sassmodule.repo.entities.ResetPwdStatus
import com.mm.android.sassmodule.repo.entities.TrainVideoBean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.talberel.frame.autonet.mobilecommon2.bean.AddSmartDevParam
import com.talberel.frame.autonet.mobilecommon2.bean.AddSmartDevResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUserAttributeConfigParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUserAttributeConfigResp
import com.talberel.frame.autonet.mobilecommon2.bean.ReUpdateWlanParam
import com.talberel.frame.autonet.mobilecommon2.bean.ReUpdateWlanResp
import com.talberel.frame.autonet.mobilecommon2.bean.ReceiveFreeChargeServiceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ReceiveFreeChargeServiceResp
import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalParam
import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalResp
import com.talberel.frame.autonet.mobilecommon2.bean.SendCreateIotTunnelMsgParam
import com.talberel.frame.autonet.mobilecommon2.bean.SendCreateIotTunnelMsgResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetAttenuationModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetAttenuationModeResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceResolutionParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceResolutionResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetSIAAlarmCenterParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetSIAAlarmCenterResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetTalkModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetTalkModeResp
import com.talberel.frame.autonet.mobilecommon2.bean.SetUserAttributeConfigParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetUserAttributeConfigResp
import com.talberel.frame.autonet.mobilecommon2.bean.SonSaveResetPwdRecordParam
import com.talberel.frame.autonet.mobilecommon2.bean.SonSaveResetPwdRecordResp
import com.talberel.frame.autonet.mobilecommon2.bean.StartSearchDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.StartSearchDeviceResp
import com.mm.android.sassmodule.okhttp.BaseErrorHandler
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceResp
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStartSearchSpecificDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStartSearchSpecificDeviceResp
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStopSearchSpecificDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStopSearchSpecificDeviceResp
import com.talberel.frame.autonet.mobilecommon2.bean.EventTrackingParam
import com.talberel.frame.autonet.mobilecommon2.bean.EventTrackingResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetAllAreaRoomInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAllAreaRoomInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteBySiteIdResp
import com.talberel.frame.autonet.mobilecommon2.bean.InitAndAddAccessoryParam
import com.talberel.frame.autonet.mobilecommon2.bean.InitAndAddAccessoryResp
import com.talberel.frame.autonet.mobilecommon2.bean.PresetPointTurnParam
import com.talberel.frame.autonet.mobilecommon2.bean.PresetPointTurnResp
import com.talberel.frame.autonet.mobilecommon2.bean.StartSiteSearchDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.StartSiteSearchDeviceResp
import com.talberel.frame.autonet.mobilecommon2.bean.UnbindDevicesParam
import com.talberel.frame.autonet.mobilecommon2.bean.UnbindDevicesResp
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateAreaArmModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateAreaArmModeResp
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateCMSInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateCMSInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateChassisIntrusionParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateChassisIntrusionResp
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateFaultDetCfgParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateFaultDetCfgResp
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateLightGlobalParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateLightGlobalResp
import com.talberel.frame.autonet.mobilecommon2.bean.UpdatePresetInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdatePresetInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.UploadOperateLogParam
import com.talberel.frame.autonet.mobilecommon2.bean.UploadOperateLogResp
import com.talberel.frame.autonet.mobilecommon2.bean.WakeUpDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.WakeUpDeviceResp

/**
 * The class has no instance fields. Every method builds its own request objects. The companion
 * holds the shared instance and the static area and accessory calls, so one instance from
 * getInstance can serve every caller.
 */
class NetworkAdapter : INetworkAdapter {
    /**
     * Asks the service whether the device source is supported. On success it returns the
     * isSupported flag and the source in a SonDevSourceBean. Otherwise it falls through to the
     * error path below, so a caller either gets a bean or an exception and never a null.
     */
    @Throws(BusinessException::class)
    override fun checkDeviceSource(deviceId: String): SonDevSourceBean {
        val sonCheckDeviceSouceParam = SonCheckDeviceSouceParam()
        sonCheckDeviceSouceParam.deviceId = deviceId
        val checkDeviceSourceResp = NetClient.execute {
            RetrofitClient.getApiService().sonCheckDeviceSouce(sonCheckDeviceSouceParam)
        }
        if (checkDeviceSourceResp.success) {
            val data = checkDeviceSourceResp.data

            return SonDevSourceBean(data.isSupported, data.source)
        }
        // This is reached only when success is false. The dispatcher maps the server code and
        // message to the app's own error code. That code becomes the BusinessException's code, and
        // the server's errMsg goes in as the second argument.
        val errorCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(
            checkDeviceSourceResp.code,
            checkDeviceSourceResp.errMsg
        )
        throw BusinessException(errorCode, checkDeviceSourceResp.errMsg)
    }

    /**
     * Maps one simple-site-list entry to SiteEntity by position, so the argument order must match
     * SiteEntity's constructor exactly. Null id, name and owner name become "". The flags
     * dstEnable, hasAbnormal and recentOperatedSite become 1 or 0, and organizationPermissionVO is
     * stored as a JSON string through JsonUtil. getSimpleSiteList and querySiteInfoById both use
     * this overload. The private overload near the end does the same for the site-by-id response
     * type.
     */
    internal fun convertRespToSiteEntity(it: GetSimpleSiteListResp.DataBean): SiteEntity {
        return SiteEntity(
            it.id.safety(), it.name.safety(), it.siteOwnerEmail, it.siteOwnerName.safety(),
            it.siteOwnerType, it.areaDesc, it.areaIndex, it.deviceCount, it.networkDeviceCount, it.alarmDeviceCount,
            it.maintenanceDeviceCount, if (it.dstEnable) 1 else 0, if (it.hasAbnormal) 1 else 0,
            if (it.recentOperatedSite) 1 else 0,
            it.customerType, it.networkDeviceOnlineCount, it.alarmDeviceOnlineCount, it.deviceCameraCount,
            it.deviceCameraOnlineCount, it.videoRecorderCount, it.videoRecorderOnlineCount, it.totalOnlineCount,
            it.accessControlCount, it.accessControlOnlineCount, it.ownerTel, it.ownerAreaCode,
            it.videoIntercomCount, it.videoIntercomOnlineCount, it.beginSunTime, it.endSunTime, it.beginWeekSunTime,
            it.endWeekSunTime, it.orgStatus, it.customerUserId, it.customerCompanyId, it.customerCompanyName,
            it.customerPhotoUrl, it.sceneDesc, it.scene, it.siteArea, JsonUtil.toJson(it.organizationPermissionVO),
            it.siteStatus
        )
    }

    /**
     * On the JVM this extension compiles to safety(String) on this class, the same signature as
     * the private safety(value) member below. The JvmName keeps the two methods from clashing.
     */
    @JvmName("safetyOrEmpty")
    private fun String?.safety(): String {
        return this ?: ""
    }

    /**
     * Sends the open-door request and returns the raw response. VtoOpenDoorParam takes deviceId
     * first and channelId second, which is the reverse of this method's parameter order.
     */
    @Throws(BusinessException::class)
    override fun VtoOpenDoor(channelId: String, deviceId: String): VtoOpenDoorResp {
        val param = VtoOpenDoorParam(deviceId, channelId)
        return NetClient.execute { RetrofitClient.getApiService().vtoOpenDoor(param) }
    }

    /**
     * Uses the same request as VtoOpenDoor but reduces the response to a Boolean. data is returned
     * only when it actually is a Boolean. Any other type, or null, gives false. For example, data
     * true returns true, data false returns false, and data "ok" returns false.
     */
    @Throws(BusinessException::class)
    override fun VtoOpenDoorForSuccess(channelId: String, deviceId: String): Boolean {
        val param = VtoOpenDoorParam(deviceId, channelId)
        val response = NetClient.execute { RetrofitClient.getApiService().vtoOpenDoor(param) }
        val data = response.data
        if (data is Boolean) {
            return data
        } else {
            return false
        }
    }

    /**
     * 上报预置点到央控
     */
    override fun addPresetInfo(
        deviceId: String,
        channelId: Int,
        name: String,
        url: String,
        dormant: Boolean,
        supportDormant: Boolean,
    ): AddPresetInfoResp? {
        // Any exception from building or running the call is printed and turns into a null return.
        // A null result therefore covers every failure, including a BusinessException from the
        // service.
        try {
            val param = AddPresetInfoParam()
            param.deviceId = deviceId
            param.chan = channelId
            param.name = name
            param.url = url
            // The dormant flag is copied only when the device supports dormancy. Otherwise
            // dormantLocation keeps whatever default AddPresetInfoParam gives it, even if dormant
            // is true. updatePresetInfo follows the same rule.
            if (supportDormant) {
                param.dormantLocation = dormant
            }
            return NetClient.execute { RetrofitClient.getApiService().addPresetInfo(param) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 添加无线设备
     *
     * @param deviceId              设备Id
     * @param areaId                设备所在区域Id
     */
    @Throws(BusinessException::class)
    override fun addWirelessDevice(
        deviceId: String,
        action: Int,
        deviceIdentification: String,
        model: String,
        deviceName: String,
        sn: String,
        areaId: String,
        deviceNumber: Int,
    ): ArcAddWirelessDeviceResp {
        try {
            // The DataBean wraps deviceId, action and a DeviceInfoBean built from the remaining
            // arguments in that order. The seven-argument overload near the end of the class calls
            // this method with action fixed at 1.
            val param = ArcAddWirelessDeviceParam()
            val dataBean = ArcAddWirelessDeviceParam.DataBean(
                deviceId, action, ArcAddWirelessDeviceParam.DeviceInfoBean(
                    deviceIdentification,
                    model,
                    deviceName, sn, areaId, deviceNumber
                )
            )
            param.data = dataBean
            return NetClient.execute { RetrofitClient.getApiService().arcAddWirelessDevice(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            // This check tests the mobilecommon BusinessException class, not the care.common one
            // imported at the top. Whatever the type, the exception is printed and then rethrown
            // unchanged.
            if (e is com.mm.android.mobilecommon.exception.BusinessException) {
                LogUtil.i("Exception = $e")
            }
            throw e
        }
    }

    /**
     * 央控配对设备
     */
    @Throws(BusinessException::class)
    override fun analysisDeviceQrCode(qrcodeStr: String): AnalysisDeviceQrCodeResp {
        // The raw QR string goes to the service for parsing. Nothing is checked locally, so an
        // empty string is sent as is and any error comes back from the call.
        val paramsBean = AnalysisDeviceQrCodeParam()
        paramsBean.qrCodeStr = qrcodeStr
        return NetClient.execute {
            RetrofitClient.getApiService()
                .analysisDeviceQrCode(paramsBean)
        }
    }

    /**
     * 绑定设备
     */
    @Throws(BusinessException::class)
    override fun bindDeviceV2(
        token: String?,
        deviceId: String,
        deviceName: String,
        deviceCatalog: String,
        code: String,
        deviceUsername: String,
        siteId: String,
        scCode: String?,
    ): BindDeviceV2Resp? {
        val param = BindDeviceV2Param()
        val paramsBean = BindDeviceV2Param.ParamsBean()
        // A null token is sent as an empty string. scCode is copied to deviceCode even when it is
        // null.
        paramsBean.token = if (token == null) "" else token
        paramsBean.deviceId = deviceId
        paramsBean.deviceName = deviceName
        paramsBean.deviceCatalog = deviceCatalog
        paramsBean.code = code
        paramsBean.deviceUserName = deviceUsername
        paramsBean.siteId = siteId
        paramsBean.deviceCode = scCode
        param.params = paramsBean
        // The request runs outside the try, so exceptions from NetClient.execute reach the caller.
        // Only reading the result below is guarded.
        val deviceBindNewParam =
            NetClient.execute { RetrofitClient.getApiService().bindDeviceV2(param) }
        try {
            val result = deviceBindNewParam.result
            // A missing result object counts as success. The response is returned when result is
            // null or result.success is true. Null comes back only when result reports failure or
            // reading it throws.
            if (result == null || result.success) {
                return deviceBindNewParam
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the isRecover string from a successful response, or "1" for the code DC10020005. Any
     * other unsuccessful response gives an empty string. Callers compare against "1", the same
     * marker cancelThirdLend uses.
     */
    @Throws(BusinessException::class)
    override fun cancelShare(deviceId: String): String {
        val cancelShareV1RespNetBaseResponse = NetClient.execute {
            CancelShareRequest(deviceId).invoke(RetrofitClient.getApiService())
        }
        var status: String = ""
        if (cancelShareV1RespNetBaseResponse.success) {
            // A successful response must carry isRecover; the !! throws when it is null.
            status = cancelShareV1RespNetBaseResponse.data.isRecover!!
        } else if ("DC10020005" == cancelShareV1RespNetBaseResponse.code) {
            // this error code is reported as recovered
            status = "1"
        }
        return status
    }

    /**
     * Returns "1" only when the response is successful and data is exactly true. data false, data
     * null or an unsuccessful response all give an empty string.
     */
    @Throws(BusinessException::class)
    override fun cancelThirdLend(deviceId: String): String {
        var result: String = ""
        val cancelThirdLendRespNetBaseResponse =
            NetClient.execute { CancelThirdLendRequest(deviceId).invoke(RetrofitClient.getApiService()) }
        if (cancelThirdLendRespNetBaseResponse.success) {
            if (cancelThirdLendRespNetBaseResponse.data == true) {
                result = "1"
            }
        }
        return result
    }

    @Throws(BusinessException::class)
    override fun cancelTrusteeship(
        siteId: String, companyId: String, reason: String,
        retrun: Boolean, retainFlag: Boolean,
    ): CancelTrusteeshipResp? {
        try {
            // Builds a cancel request with operateType "cancel" and handleType "apply". When
            // AppProjectCheck.isEasyInstall() is true, toProductType is "8" and fromProductType is
            // also set. Otherwise toProductType is "21" and fromProductType is left unset.
            // companyId becomes toCompanyId and retainFlag becomes "1" or "0".
            val param = CancelTrusteeshipParam()
            param.siteId = siteId
            param.reason = reason
            param.operateType = "cancel"
            param.handleType = "apply"
            param.toProductType = if (AppProjectCheck.isEasyInstall()) "8" else "21"
            if (AppProjectCheck.isEasyInstall()) {
                param.fromProductType = "30" //easyinstall为30
            }
            param.toCompanyId = companyId
            param.retainFlag = if (retainFlag) "1" else "0"
            return NetClient.execute { RetrofitClient.getApiService().cancelTrusteeship(param) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                com.mm.android.care.common.utils.LogUtil.i(
                    "cancelTrusteeship: code = " + e.errorCode + ", message = " + e.errorDescription
                )
            }
            throw e
        }
    }

    override fun changeChannelNameUnion(
        deviceId: String, channelId: String,
        channelName: String, unitType: Int?,
    ): ChangeChannelNameUnionResp? {
        // Renames one channel by sending a one-element channels list. unitType is set only when
        // the caller supplies it, so null leaves the bean's default. Any exception gives null.
        try {
            val channelsBean = ChangeChannelNameUnionParam.ChannelsBean()
            channelsBean.channelId = channelId
            channelsBean.channelName = channelName
            if (unitType != null) {
                channelsBean.unitType = unitType
            }
            val param = ChangeChannelNameUnionParam()
            param.deviceId = deviceId
            param.channels = listOf(channelsBean)

            return NetClient.execute { RetrofitClient.getApiService().changeChannelNameUnion(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun checkPartDic(deviceId: String, model: String): CheckPartDicResp? {
        // Wraps deviceId and model in the DataBean. Unlike most nullable-returning methods here,
        // every exception is rethrown after printing, with BusinessException code and description
        // logged first.
        try {
            val param = CheckPartDicParam()
            val dataBean = CheckPartDicParam.DataBean(deviceId, model)
            param.data = dataBean
            return NetClient.execute { RetrofitClient.getApiService().checkPartDic(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                com.mm.android.care.common.utils.LogUtil.i(
                    "checkPartDic: code = " + e.errorCode + ", message = " + e.errorDescription
                )
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun checkDeviceStatus(deviceId: String): DeviceUnbindOnlineResp {
        // Sends deviceUnbindOnline for the given device and returns that response unchanged. There
        // is no catch, so failures propagate.
        val deviceUnbindOnlineParam = DeviceUnbindOnlineParam()
        deviceUnbindOnlineParam.deviceId = deviceId
        val deviceUnbindOnlineRespNetBaseResponse = NetClient.execute {
            RetrofitClient.getApiService()
                .deviceUnbindOnline(deviceUnbindOnlineParam)
        }
        return deviceUnbindOnlineRespNetBaseResponse
    }


    override fun checkPresetName(
        deviceId: String,
        channelId: Int,
        name: String,
    ): CheckPresetNameResp? {
        // Sends the device, channel and proposed preset name in one param. Any exception,
        // including a BusinessException, gives null, and a response is returned whatever its
        // success flag.
        try {
            val param = CheckPresetNameParam(deviceId, channelId, name)
            return NetClient.execute {
                RetrofitClient.getApiService().checkPresetName(param)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun configDeviceAbility(
        deviceId: String, channelId: String,
        type: String, value: String,
    ): ConfigDeviceAbilityResp? {
        // Chooses device-level or channel-level configuration from channelId. For example,
        // channelId "" or "A1" builds one DeviceBean with type and enable. channelId "3" builds
        // one ChannelsBean for channel 3 holding a single DetailBean. In both cases the value
        // string goes into enable. Any exception gives null.
        try {
            val param = ConfigDeviceAbilityParam()
            param.deviceId = deviceId
            if (channelId.isEmpty() || channelId.toIntOrNull() == null) {
                // no numeric channel: configure at device level
                val deviceBean = ConfigDeviceAbilityParam.DeviceBean()
                deviceBean.type = type
                deviceBean.enable = value
                param.device = listOf(deviceBean)
            } else {
                val channelsBean = ConfigDeviceAbilityParam.ChannelsBean()
                channelsBean.channelId = channelId.toInt()
                val detailBean = ConfigDeviceAbilityParam.ChannelsBean.DetailBean()
                detailBean.type = type
                detailBean.enable = value
                channelsBean.detail = listOf(detailBean)
                param.channels = listOf(channelsBean)
            }

            return NetClient.execute { RetrofitClient.getApiService().configDeviceAbility(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 配置设备
     *
     * @param channelId 通道id
     */
    override fun configPtzZoomFocus(
        deviceId: String,
        channelId: String,
        type: String,
        zoomFocus: String,
    ): ConfigZoomFocusResp? {
        // The four strings go straight into ConfigZoomFocusParam. The response is returned only
        // when success is true, so an unsuccessful response and any exception both give null.
        try {
            val param = ConfigZoomFocusParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.type = type
            param.zoomFocus = zoomFocus
            val resp = NetClient.execute {
                RetrofitClient.getApiService()
                    .configZoomFocus(param)
            }
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 调整场景
     *
     * @param channelId 通道id
     * @param type      类型
     * @param direction 方向
     * @param step      步长
     * @param mode      模式
     */
    override fun configSceneCorrection(
        deviceId: String, channelId: String,
        type: Int, direction: Int, step: Int, mode: Int,
    ): ConfigSceneCorrectionResp? {
        // Copies all six values into the param unchanged, with no range checks on direction, step
        // or mode. As with configPtzZoomFocus, only a successful response is returned and every
        // other outcome gives null.
        try {
            val param = ConfigSceneCorrectionParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.type = type
            param.direction = direction
            param.step = step
            param.mode = mode

            val resp = NetClient.execute {
                RetrofitClient.getApiService()
                    .configSceneCorrection(param)
            }
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun controlMovePtz(req: PtzControlReq) {
        // ControlMovePtzParam takes deviceId, channelId, operation and duration in that order, all
        // from the request object.
        val param = ControlMovePtzParam(
            req.deviceId, req.channelId, req.operation, req.duration
        )
        // The response is discarded and the method returns nothing. Only an exception from the
        // call reaches the caller.
        NetClient.execute {
            RetrofitClient.getApiService().controlMovePtz(param)
        }
    }

    /**
     * The member counterpart of the String?.safety() extension. Both map null to "" and leave any
     * other string unchanged, including an empty one.
     */
    private fun safety(value: String?) : String {
        return value ?: ""
    }

    override fun getAlarmHubListBySite(params: AlarmHubParams): List<AlarmHub> {
        // pageNum and pageSize are sent as decimal strings, for example page 2 becomes "2". The
        // other filters are copied as they are, nulls included.
        val param = GetAlarmhubListBySiteParam()
        param.pageNum = params.page.toString()
        param.pageSize = params.pageSize.toString()
        param.siteId = params.siteId
        param.onlineStatus = params.onlineStatus
        param.deviceId = params.deviceId
        param.filterIdOrName = params.filterIdOrName
        val resp: GetAlarmhubListBySiteResp = NetClient.execute { it.getAlarmhubListBySite(param) }
        val alarmHubData = resp.data.pageData;
        return alarmHubData.map {
            // Platform 4 is rewritten to 2 on the response bean itself, before it is copied, so
            // the AlarmHub carries 2. Every other platform value passes through unchanged.
            if (it.platForm == 4) {
                it.platForm = 2
            }
            // Nullable strings go through safety(). deviceCatalog defaults to "ARC" and
            // defenceStatus to -1 when null, and deviceStatusMarkType is always -1. deviceStatus
            // is recomputed by DeviceStatusCode.mappingSiteDeviceStatus from customerType,
            // deviceStatus and devSource, and the server's own value is kept in
            // deviceStatusOriginal. partDic is always built, holding null URLs when the response
            // has none.
            val hub = AlarmHub( _id = it.deviceId,
                _name = safety(it.name),
                accessoryNum = it.accessoryNum,
                abnormalAmount = it.abnormalAmount,
                roomNum = it.roomNum,
                onlineStatus = it.status,
                siteId = it.siteId,
                playToken = safety(it.playToken),
                playInfo = safety(it.playInfo),
                deviceCatalog = it.deviceCatalog ?: "ARC",
                deviceModel = safety(it.deviceModel),
                defenceStatus = it.defenceStatus ?: -1,
                devSource = it.devSource,
                deviceStatus = DeviceStatusCode.mappingSiteDeviceStatus(it.customerType, it.deviceStatus, it.devSource),
                deviceStatusOriginal = it.deviceStatus,
                devIp = safety(it.devIp),
                devMac = safety(it.devMac),
                siteName = safety(it.siteName),
                encryptMode = it.encryptMode,
                ability = safety(it.ability),
                sharingStatus = it.sharingStatus,
                canBeUpgrade = it.canBeUpgrade,
                ownerEmail = it.ownerEmail,
                partDic = PartDIc(
                    backUrl = it.partDic?.backUrl,
                    frontUrl = it.partDic?.frontUrl,
                    wiredUrl = it.partDic?.wiredUrl
                ),
                areaIndex = it.areaIndex,
                deviceStatusMarkType = -1,
                sourceType = it.sourceType,
                wifiConfigMode = it.wifiConfigMode,
                sid = it.sid,
                customerType = it.customerType,
                thirdAkProductName = safety(it.thirdAkProductName),
                thirdAkRemark = safety(it.thirdAkRemark),
                thirdAkTargetCompanyId = safety(it.thirdAkTargetCompanyId),
                platForm = it.platForm
            )
            hub
        }
    }

    @Throws(BusinessException::class)
    override fun getCountryCodeByIP(): String {
        val resp: GetCountryCodeByIPResp = NetClient.execute { it.getCountryCodeByIP() }
        // Returns data's toString() text, or an empty string when data is null. Failures of the
        // call itself propagate.
        return if (resp.data == null) {
            ""
        } else {
            resp.data.toString()
        }
    }

    @Throws(BusinessException::class)
    override fun getAppUpgradeInfo(
        dashAppId: String,
        versionName: String,
        countryCode: String,
        areaCode: String
    ): AppUpgradeInfo? {
        // appType is fixed to "Android". locale is the language tag of
        // ConfigurationUtil.getSuitableLocale(), so a US English locale is sent as "en-US".
        val param = GetAppUpgradeParam()
        param.appType = "Android"
        param.appId = dashAppId
        param.version = versionName
        param.countryCode = countryCode
        param.areaCode = areaCode
        param.locale = ConfigurationUtil.getSuitableLocale().toLanguageTag()
        val resp: GetAppUpgradeResp = NetClient.execute { it.getAppUpgrade(param) }
        if (resp.success) {
            // upgradeType becomes a Boolean: any non-zero value gives true and zero gives false,
            // so 2 and 1 both map to true. An unsuccessful response returns null instead of an
            // AppUpgradeInfo.
            return AppUpgradeInfo(
                resp.data.frequency,
                resp.data.needUpgrade,
                resp.data.upgradeType != 0,
                resp.data.upgradeContent
            )
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun deleteSite(siteId: String): Boolean {
        // The single site id is wrapped in a one-element ids list. The result is the response's
        // success flag.
        val siteIds = mutableListOf<String>()
        siteIds.add(siteId)
        val param = DeleteSiteParam()
        param.ids = siteIds
        val resp: DeleteSiteResp = NetClient.execute { it.deleteSite(param) }
        return resp.success
    }

    override fun getDevPersonMessageList(
        pageSize: Int,
        pageNum: Int,
        messageTypes: List<String>,
        canBehandle: Int
    ): GetDevPersonalMessageListResp? {
        try {
            // Requests one page of personal messages filtered by messageTypes and canBehandle. The
            // response is returned only on success; an unsuccessful response or any exception
            // gives null.
            val param = GetDevPersonalMessageListParam()
            param.pageSize = pageSize
            param.pageNum = pageNum

            param.messageTypes = messageTypes
            param.canBehandle = canBehandle
            val resp: GetDevPersonalMessageListResp =
                NetClient.execute { it.getDevPersonalMessageList(param) }
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getCMSInfo(deviceId: String): CMSInfo? {
        val param = GetCMSInfoParam()
        val dataBean = GetCMSInfoParam.DataBean()
        dataBean.deviceId = deviceId
        param.data = dataBean
        // Copies address, deviceId, port and enable into a new CMSInfo, and returns null when data
        // is missing. updateCMSInfo sends the same four values back.
        val resp: GetCMSInfoResp = NetClient.execute { it.getCMSInfo(param) }
        val data: GetCMSInfoResp.DataBean? = resp.data
        if (data != null) {
            val cmsInfo = CMSInfo()
            cmsInfo.setAddress(data.address)
            cmsInfo.setDeviceID(data.deviceId)
            cmsInfo.setPort(data.port)
            cmsInfo.setEnable(data.enable)
            return cmsInfo
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getChassisIntrusion(deviceId: String): LinkWarnBean {
        val param = GetChassisIntrusionParam()
        val dataBean = GetChassisIntrusionParam.DataBean()
        dataBean.deviceId = deviceId
        param.data = dataBean
        // Maps the response's alarmBellEnable and disarmLinkageAlarmBellEnable into LinkWarnBean
        // in that order. updateChassisIntrusion writes the same two flags.
        val resp: GetChassisIntrusionResp = NetClient.execute { it.getChassisIntrusion(param) }
        val data: GetChassisIntrusionResp.DataBean? = resp.data
        return (if (data != null) {
            LinkWarnBean(data.alarmBellEnable, data.disarmLinkageAlarmBellEnable)
        } else null)!!
    }

    override fun getDetectionRegion(
        deviceId: String,
        channelId: String,
        type: String,
    ): GetDetectionRegionResp? {
        try {
            // Reads the region for one channel and detection type. The response is returned only
            // on success; an unsuccessful response or any exception gives null.
            val param = GetDetectionRegionParam()
            param.deviceId=deviceId
            param.channelId=channelId
            param.type=type
            val resp: GetDetectionRegionResp =
                NetClient.execute { it.getDetectionRegion(param) }
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Builds a DecryptedCredential in one of two ways. For sourceType "paas" with non-empty
     * playInfo, it decodes playInfo with PlayTokenDecrypt.getPlayInfoStrJson and copies each known
     * key only if present. Otherwise, when playTokenStr is non-empty, it decodes it with
     * PlayTokenDecrypt.decryptPlayCode and reads keys with optString. An empty token outside the
     * paas path returns a blank credential. Any exception returns null instead of a partial
     * credential.
     */
    fun covertPlayTokenInfo(
        playTokenStr: String?,
        deviceId: String?,
        playInfo: String,
        sourceType: String
    ): DecryptedCredential? {
        return try {
            val decryptedCredential = DecryptedCredential()
            // Both conditions must hold. A "paas" source with empty playInfo falls through to the
            // play-token path below.
            if ("paas" == sourceType && !TextUtils.isEmpty(playInfo)
            ) {
                val json = PlayTokenDecrypt.getPlayInfoStrJson(playInfo, deviceId)
                val jsonObject = JSONObject(
                    json
                )
                if (jsonObject.has("devLoginName")) {
                    decryptedCredential.setDevLoginName(jsonObject.getString("devLoginName"))
                }
                if (jsonObject.has("devLoginPassword")) {
                    decryptedCredential.setDevLoginPassword(jsonObject.getString("devLoginPassword"))
                }
                if (jsonObject.has("streamPort")) {
                    decryptedCredential.setStreamPort(jsonObject.getString("streamPort"))
                }
                if (jsonObject.has("encryptMode")) {
                    val encryptMode: String = jsonObject.getString("encryptMode")
                    // encryptMode arrives as text. On this path toInt() throws on a non-numeric
                    // value, and the outer catch turns that into a null result. The token path
                    // below skips such a value instead.
                    decryptedCredential.setEncryptMode(encryptMode.toInt())
                }
                if (jsonObject.has("userToken")) {
                    decryptedCredential.setUserToken(jsonObject.getString("userToken"))
                }
                if (jsonObject.has("salt")) {
                    decryptedCredential.setSalt(jsonObject.getString("salt"))
                }
                // Without streamInfo the paas path ends early, returning the fields gathered so
                // far with no stream address.
                if (!jsonObject.has("streamInfo")) {
                    return decryptedCredential
                }
                // streamInfo is stored first as text and then parsed as an object to reach
                // streamAddr. If streamInfo is not a JSON object, getJSONObject throws and the
                // whole result becomes null.
                decryptedCredential.setStreamInfo(jsonObject.getString("streamInfo"))
                val jsonStreamInfo = jsonObject.getJSONObject("streamInfo")
                if (!jsonStreamInfo.has("streamAddr")) {
                    return decryptedCredential
                }
                decryptedCredential.setStreamAddr(jsonStreamInfo.getString("streamAddr"))
                return decryptedCredential
            }
            // Outside the paas path, a null or empty playTokenStr returns the blank credential
            // without decoding anything.
            if (TextUtils.isEmpty(playTokenStr)) {
                return decryptedCredential
            }
            com.mm.android.care.common.utils.LogUtil.d("covertPlayTokenInfo$deviceId")
            val jsonString = PlayTokenDecrypt.decryptPlayCode(deviceId, playTokenStr)
            val tokenJson = JSONObject(jsonString)
            // optString returns "" for a missing key, so absent fields become empty strings here.
            // On the paas path they stay unset instead.
            decryptedCredential.setDevLoginName(tokenJson.optString("devLoginName"))
            decryptedCredential.setDevLoginPassword(tokenJson.optString("devLoginPassword"))
            decryptedCredential.setStreamPort(tokenJson.optString("streamPort"))
            val encryptMode: String = tokenJson.optString("encryptMode")
            // A missing or non-numeric "encryptMode" leaves the credential's default.
            encryptMode.toIntOrNull()?.let { decryptedCredential.setEncryptMode(it) }
            // Only this token path fills a blank stream port with the fixed default. getDeviceBySn
            // applies the same default again to every credential, including paas and null ones.
            if (StringUtils.isNullOrEmpty(decryptedCredential.getStreamPort())) {
                decryptedCredential.setStreamPort("37777")
            }
            if (tokenJson.has("userToken")) {
                decryptedCredential.setUserToken(tokenJson.optString("userToken"))
            }
            // A token without a "streamInfo" object keeps the rest of the credential, as the paas
            // path does.
            val streamInfoJson = tokenJson.optJSONObject("streamInfo")
            // Without a streamInfo object both setters receive null, and the other fields are
            // kept.
            decryptedCredential.setStreamInfo(streamInfoJson?.toString())
            decryptedCredential.setStreamAddr(streamInfoJson?.optString("streamAddr"))
            decryptedCredential
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    override fun getCombinedAlarmOutState(
        deviceId: String,
        subDeviceId: String?,
    ): GetCombinedAlarmOutStateResp? {
        try {
            // subDeviceId may be null and is passed into the param as is. The response is returned
            // whatever its success flag, and any exception gives null.
            val resp: GetCombinedAlarmOutStateResp =
                NetClient.execute { it.getCombinedAlarmOutState(GetCombinedAlarmOutStateParam(deviceId, subDeviceId)) }
            return resp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun createIotTunnel(
        deviceId: String,
        channelId: String,
        channelDeviceId: String
    ): CreateIotTunnelResp {
        try {
            // Copies the three ids into the param. Failures are printed, a BusinessException has
            // its code and description logged, and the exception is rethrown. The method therefore
            // either returns the response or throws.
            val param = CreateIotTunnelParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.channelDeviceId = channelDeviceId
            return NetClient.execute { it.createIotTunnel(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is com.mm.android.care.common.exception.BusinessException) {
                com.mm.android.care.common.utils.LogUtil.i("createIotTunnel: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun getCanUpgradeDeviceList(currentSiteId: String?): List<GetCanUpgradeDeviceListResp.DataBean>? {
        // currentSiteId may be null and is sent as is. data is returned only on success, otherwise
        // null; exceptions propagate.
        val param = GetCanUpgradeDeviceListParam()
        param.siteId = currentSiteId
        val resp: GetCanUpgradeDeviceListResp = NetClient.execute { it.getCanUpgradeDeviceList(param) }
        return if (resp.success) {
            resp.data
        } else {
            null
        }
    }

    override fun findSearchedDeviceList(mRequestId: String): FindSonSearchedDeviceListResp? {
        try {
            // Looks up the searched-device list stored under mRequestId. Only a successful
            // response is returned; an unsuccessful response or any exception gives null.
            val param = FindSonSearchedDeviceListParam()
            param.requestId = mRequestId
            val resp: FindSonSearchedDeviceListResp = NetClient.execute { it.findSonSearchedDeviceList(param) }
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getChannelListPic(req: RecReqParams): List<UniAlarmMessageInfo> {
        // The channel number is sent as a string. GetChannelListPicParam takes the end time before
        // the start time, so these four arguments must stay in this order.
        val param = GetChannelListPicParam(
            req.getChannelNum().toString(),
            req.getDeviceSn(),
            req.getEndTime(),
            req.getStartTime()
        )
        val list = (NetClient.execute { it.getChannelListPic(param) } as GetChannelListPicResp).data
        // Each entry becomes a UniAlarmMessageInfo holding only the picture URL as thumbnail and
        // the snap time as its time string.
        return list.map {
            UniAlarmMessageInfo().apply {
                setThumbUrl(it.channelPicUrl)
                setTimeStr(it.snapTime)
            }
        }
    }

    @Throws(BusinessException::class)
    override fun getArcAreaRoomInfo(
        deviceId: String,
        devUser: String,
        devPassword: String,
        timeout: Int
    ): ArrayList<AreaRoomBean> {
        // Delegates to the companion's getAllAreaRoomInfo, which logs and rethrows failures. The
        // room structure is then parsed from its data by
        // DCloudEntityChangeHelper.parseAreaRoomInfo.
        val resp = getAllAreaRoomInfo(deviceId)
        // A response without data is raised as BusinessException(9) rather than returning an empty
        // list.
        val data = resp.data ?: throw com.mm.android.care.common.exception.BusinessException(9)
        return DCloudEntityChangeHelper.parseAreaRoomInfo(data)
    }

    override fun getAvailableDevices(deviceId: String, conditionType: Int): ArcGetAvailableDevicesResp {
        try {
            val param = ArcGetAvailableDevicesParam()
            // DataBean receives deviceId and conditionType, followed by the fixed values 1000 and
            // 0, which are the same on every call.
            param.data = ArcGetAvailableDevicesParam.DataBean(deviceId, conditionType, 1000, 0)
            val resp = NetClient.execute { it.arcGetAvailableDevices(param) } as ArcGetAvailableDevicesResp
            return resp
        } catch (e: Exception) {
            e.printStackTrace()
            // As in addWirelessDevice, only the mobilecommon BusinessException is logged here.
            // Every exception is rethrown.
            if (e is com.mm.android.mobilecommon.exception.BusinessException) {
                LogUtil.i(
                    "Exception = $e"
                )
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun deleteArea(deviceId: String, areaIds: List<Int>): Boolean {
        val allDeleteAreaIds = mutableListOf<Int>()
        allDeleteAreaIds.addAll(areaIds)
        val param = DeleteAreaParam()
        val bean = DeleteAreaParam.DataBean()
        // param keeps a reference to the same bean, so fields filled after this assignment still
        // reach the request. The result is the response's success flag.
        param.data = bean
        bean.deviceId = deviceId
        bean.areaIds = areaIds
        val resp = NetClient.execute { it.deleteArea(param) } as DeleteAreaResp
        return resp.success
    }

    /**
     * Fetches one device by serial and builds a DeviceEntity and channel list from the response.
     * It converts them to a Device and stores it: the cloud device goes to DeviceDao, the channels
     * to ChannelDao, and the stored row goes to LoginSAASModule.addP2PDevices. An unsuccessful
     * response returns null before anything is stored. Exceptions while building are printed and
     * rethrown.
     */
    override fun getDeviceBySn(mDeviceId: String): DeviceEntity? {
        val req = GetDeviceBySnParam()
        req.deviceId = mDeviceId
        var device: Device? = null
        // The fetch runs outside any try, so its exceptions go straight to the caller.
        val result = NetClient.execute { it.getDeviceBySn(req) }
        if (!result.success) {
            return null
        }
        val data = result.data

        try {
            // These locals start empty so that if reading the credential fails, the entity gets
            // empty strings and encryptMode 0 rather than stale values.
            var streamInfoJson = ""
            var streamAddr = ""
            var paasToken = ""
            var salt = ""
            var vodDeviceName = ""
            var encryptMode = 0
            var port = "";
            var rtspUsrName = "";

            val deviceEntity = DeviceEntity()
            val channels: MutableList<ChannelEntity> = ArrayList<ChannelEntity>()

            val deviceId = data.deviceId
            val deviceName = data.name
            deviceEntity.setSiteName(data.siteName)
            deviceEntity.setAreaIndexString(data.timeZoneDesc)
            deviceEntity.setAreaIndex(data.areaIndex)
            // A failing setSiteId is printed and skipped, and the rest of the entity is still
            // filled.
            try {
                deviceEntity.setSiteId(data.siteId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            deviceEntity.setRtspPort(data.streamPort)
            deviceEntity.setSourceType(safety(data.sourceType))
            deviceEntity.setDevSource(data.devSource)
            try {
                // covertPlayTokenInfo returns null instead of throwing, so a null credential
                // leaves every value below empty. The credential's userName and password become
                // vodDeviceName and rtspUsrName, which feed the entity's user name and password.
                val decryptedCredential = covertPlayTokenInfo(
                    safety(data.playToken),
                    data.deviceId,
                    safety(data.playInfo),
                    safety(data.sourceType)
                )
                vodDeviceName = decryptedCredential?.userName ?: ""
                rtspUsrName = decryptedCredential?.password ?: ""
                port = decryptedCredential?.streamPort ?: ""
                encryptMode = decryptedCredential?.encryptMode ?: 0
                streamInfoJson = decryptedCredential?.streamInfo ?: ""
                streamAddr = decryptedCredential?.streamAddr ?: ""
                // The same default port as the token path in covertPlayTokenInfo. Here it also
                // applies to paas credentials and to a null credential.
                if (StringUtils.isNullOrEmpty(port)) {
                    port = "37777"
                }
                paasToken = decryptedCredential?.userToken ?: ""
                salt = decryptedCredential?.salt ?: ""
            } catch (e: Exception) {
                // on failure the remaining values keep their empty defaults
            }

            deviceEntity.setStreamInfoJson(streamInfoJson)
            deviceEntity.setStreamAddr(streamAddr)
            deviceEntity.setPaasToken(paasToken)
            deviceEntity.setSalt(salt)

            val ability = data.ability
            // A null channel list counts as zero channels, which takes the default-name and
            // offline-channel branches below.
            val channelCount = if (data.channels != null) data.channels.size else 0
            // Only status 1 counts as online. The value is stored as the string "true" or "false".
            val isOnline = if (data.status == 1) "true" else "false"

            val platForm = data.platForm
            val deviceCatalog = if (!data.deviceCatalog.isNullOrEmpty()) data.deviceCatalog
            else "IPC" // 设备类型 NVR/IPC

            val deviceModel = data.deviceModel
            deviceEntity.setDeviceModel(deviceModel)
            // The device type code comes from the resolved catalog and the model, so a device with
            // a blank catalog is typed as an IPC.
            val deviceType = CommonHelper.getDevTypeCodeBySerial(deviceCatalog, deviceModel)

            deviceEntity.setSN(deviceId)
            deviceEntity.setDeviceName(deviceName)
            // Blank decoded credentials fall back to fixed default user name and password strings.
            if (!TextUtils.isEmpty(vodDeviceName)) {
                deviceEntity.setUserName(vodDeviceName)
            } else {
                deviceEntity.setUserName("admin")
            }
            if (!TextUtils.isEmpty(rtspUsrName)) {
                deviceEntity.setPassWord(rtspUsrName)
            } else {
                deviceEntity.setPassWord("admin123")
            }
            // The account's login password is stored on the entity as its decode token. The log
            // line records only whether it is empty, never its value.
            val token = ProviderManager.getAccountProvider().getLoginPassword()
            deviceEntity.setDecodeAes256Token(token)
            LogUtil.i("check token DeviceTaskList: ${if (token.isNullOrEmpty()) "empty" else "present"}")

            deviceEntity.setChannelCount(channelCount)
            // channelAllCount is set only when the response has a channel list. channelCount above
            // is already 0 in the other case.
            data.channels?.let { deviceEntity.setChannelAllCount(it.size) }
            deviceEntity.setEncryptMode(encryptMode)
            deviceEntity.setCapacity(ability)
            deviceEntity.setPort(port)
            //获取报警信调阅订阅状态
            deviceEntity.setAlarmSunscription("true")
            // 获取设备录像回放的类型
            deviceEntity.setPlaybackType(2)
            //获取云前视类别
            deviceEntity.setPreviewType(3)

            // Display names use the OEM default channel name plus a 1-based index. For example,
            // with default name "CH" and three channels the list is "CH 1", "CH 2", "CH 3". With
            // no channels the count is forced to 1 and the single name is "CH 1".
            val channelNames = LinkedList<String?>()
            if (channelCount == 0) {
                deviceEntity.setChannelCount(1)
                channelNames.add(OEMMoudle.instance().getDefaultChnName() + " 1")
            } else {
                for (i in 0..<channelCount) {
                    channelNames.add(OEMMoudle.instance().getDefaultChnName() + " " + (i + 1))
                }
            }

            deviceEntity.setAbility(data.ability)
            deviceEntity.setChannelNames(channelNames)
            deviceEntity.setIsOnline(isOnline)
            deviceEntity.setDevPlatform(platForm)
            deviceEntity.setDeviceType(deviceType)
            // A non-empty beginWeekSunTime selects the weekly pair of begin and end times.
            // Otherwise the plain pair is stored, so only one pair is ever set.
            if (!TextUtils.isEmpty(data.beginWeekSunTime)) {
                deviceEntity.setBeginWeekSunTime(data.beginWeekSunTime)
                deviceEntity.setEndWeekSunTime(data.endWeekSunTime)
            } else {
                deviceEntity.setBeginSunTime(data.beginSunTime)
                deviceEntity.setEndSunTime(data.endSunTime)
            }
            deviceEntity.setDetectionStatus(data.detectionStatus)
            val channelsByDevcie = data.channels
            if (channelsByDevcie != null) {
                for (i in channelsByDevcie.indices) {
                    val bean = channelsByDevcie[i]
                    // A channelId that does not parse as an integer after trimming throws here.
                    // The outer catch then rethrows it.
                    val channelNum = Integer.valueOf(bean.channelId.trim { it <= ' ' })

                    val channelEntity = ChannelEntity()
                    channelEntity.setDeviceSN(deviceId)
                    channelEntity.setNum(channelNum)
                    var channelName_ = ""
                    // The inner scan takes the name of the first entry whose trimmed id equals
                    // channelNum. That is the current entry unless an earlier entry has the same
                    // number. The nested loops make the work grow with the square of the channel
                    // count.
                    for (j in channelsByDevcie.indices) {
                        val bean1 = channelsByDevcie[j]
                        val channelNum_ = Integer.valueOf(bean1.channelId.trim { it <= ' ' })
                        if (channelNum == channelNum_) {
                            channelName_ = bean1.channelName
                            break
                        }
                    }
                    // An empty name falls back to the default name and channelNum plus one,
                    // zero-padded to two digits. For example, channel 0 becomes "CH 01" and
                    // channel 9 becomes "CH 10", unlike the unpadded channelNames above.
                    if ("" == channelName_) {
                        channelName_ = String.format(
                            Locale.US, "%s %02d", OEMMoudle.instance()
                                .getDefaultChnName(), channelNum + 1
                        )
                    }
                    channelEntity.setName(channelName_) // 通道名称
                    channelEntity.setOnlineStatus(bean.onlineStatus) // 通道在线状态
                    channelEntity.setAbility(bean.channelAbility) // 能力集
                    channelEntity.setUnitType(bean.unitType) // 通道类型
                    channels.add(channelEntity)
                }
            } else { //离线
                // With no channel list a single channel 0 is added, given online status 1 and the
                // device's ability, so the device still has one channel to show.
                val channelEntity = ChannelEntity()
                channelEntity.setDeviceSN(deviceId)
                channelEntity.setNum(0)
                LogUtil.d("isOfflineDevice  channel set offlinestatus:1")
                channelEntity.setOnlineStatus(1)
                channelEntity.setAbility(data.ability)
                channels.add(channelEntity)
            }
            // toDevice() creates the Device, and its channel list then receives every
            // ChannelEntity built above, in order.
            device = deviceEntity.toDevice()
            for (item in channels) {
                device.getChannelList().add(item.toChannel())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        // getUsername(3) gives the account name that both DAOs are opened for. getNoticeData uses
        // the same call for its account field.
        val dbAccount = ProviderManager.getAccountCustomProvider().getUsername(3)

        val deviceDao =
            DeviceDao.getInstance(
                ProviderManager.getAppProvider().getAppContext(),
                dbAccount
            )

        // The try above has reached toDevice() here, since any failure inside it is rethrown.
        deviceDao.updateSingle(device!!.getCloudDevice())

        val channelDao =
            ChannelDao.getInstance(
                ProviderManager.getAppProvider().getAppContext(),
                dbAccount
            )
        val channelEntities = ArrayList<ChannelEntity>()
        // Channel entities are read back from the Device's channel list rather than reusing the
        // local channels list.
        if (device!!.getChannelList() != null) {
            for (channel in device!!.getChannelList()) {
                channelEntities.add(channel.getChannelEntity() as ChannelEntity)
            }
        }
        val deviceList = ArrayList<DeviceEntity>()
        // The row must be written by updateSingle before this read, so the entity given to
        // LoginSAASModule is the stored one. Its login params use the current login password. The
        // channels are saved after the P2P registration.
        val dbDevice = deviceDao.getDeviceBySN(mDeviceId)
        deviceList.add(dbDevice)

        LoginSAASModule.instance().addP2PDevices(
            deviceList, LoginSAASModule.instance()
                .getDeviceLoginParams(deviceList, ProviderManager.getAccountProvider().getLoginPassword())
        )
        channelDao.updateAll(channelEntities)
        // Returns getCloudDevice() of the built Device, not the row read back from DeviceDao.
        return device.getCloudDevice()
    }

    override fun getDeviceBySnReturnOrigin(mDeviceId: String): GetDeviceBySnResp? {
        // Sends the same request as getDeviceBySn but returns the raw response without touching
        // local storage or P2P registration. An unsuccessful response or any exception gives null.
        return try {
            val req = GetDeviceBySnParam()
            req.deviceId = mDeviceId
            val resp = NetClient.execute { it.getDeviceBySn(req) }
            if (resp.success) {
                resp
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getDeviceCameraStatus(
        deviceId: String,
        channelId: String,
        enableType: String
    ): GetDeviceCameraStatusResp {
        // There is no catch here, so exceptions reach the caller, and the response is returned
        // whatever its success flag.
        val req = GetDeviceCameraStatusParam()
        req.deviceId = deviceId
        req.channelId = channelId
        req.enableType = enableType
        return NetClient.execute { it.getDeviceCameraStatus(req) }
    }

    override fun getDeviceCatalogStatistics(siteId: String): GetDeviceQuantityStatisticsResp? {
        // The response is returned only on success; an unsuccessful response or any exception
        // gives null.
        return try {
            val req = GetDeviceQuantityStatisticsParam()
            req.siteId = siteId
            val resp = NetClient.execute { it.getDeviceQuantityStatistics(req) }
            if (resp.success) {
                resp
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getDeviceCountBySiteId(
        mSiteId: String,
        modelType: Int?
    ): DeviceLendStates? {
        // modelType may be null and is sent as is. Exceptions propagate even though the return
        // type is nullable; only an unsuccessful response gives null.
        val req    = DeviceCountBySiteIdParam()
        req.siteId = mSiteId
        req.modelType = modelType
        val resp = NetClient.execute { it.deviceCountBySiteId(req) }
        if (resp.success) {
            val data = resp.data
            // Six counters are copied into DeviceLendStates by position, so their order must match
            // its constructor.
            return DeviceLendStates(
                data.alarmConverterNum,
                data.deviceDepositCount,
                data.devicelendOutCount,
                data.devicePayCount,
                data.supportLendCount,
                data.supportTransferCount
            )
        } else {
            return null
        }
    }

    @Throws(BusinessException::class)
    override fun getDeviceListBySite(params: DeviceParams): List<CareDevice> {
        // Requests one page of site devices filtered by catalog and maps each entry to CareDevice.
        // Each device's playTokenInfo is decoded here with covertPlayTokenInfo, so a page of N
        // devices runs N decodes, and a failed decode leaves that device's credential null.
        val req = GetDeviceListBySiteParam().apply {
            this.pageNum = params.page
            this.pageSize = params.pageSize
            this.siteId = params.siteId
            this.deviceCatalog = params.catalog
        }
        val resp = NetClient.execute { it.getDeviceListBySite(req) } as GetDeviceListBySiteResp
        val pageData = resp.data.pageData

        return pageData.map {
            val channelList =
                if (it.channels.isNullOrEmpty() || "ARC" == it.deviceCatalog) {
                    ArrayList<ChannelInfo>()
                } else {
                    it.channels.map { channel ->
                        val channelInfo =
                            ChannelInfo(channel.id.safety(), channel.channelName.safety()).apply {
                                ip = channel.channelIp.safety()
                                mac = channel.channelMac.safety()
                                onlineStatus = channel.onlineStatus
                                channelAbility = channel.channelAbility.safety()
                                channelId = channel.channelId.safety()
                                channelSn = channel.channelSn.safety()
                                deviceAbility = it.ability.safety()
                                deviceId = channel.deviceId.safety()
                                // A null or empty channel catalog is stored as "IPC".
                                channelCatalog =
                                    if (channel.channelCatalog.isNullOrEmpty()) "IPC" else channel.channelCatalog
                                channelModel = channel.channelModel.safety()
                                // isLast is true for the channel at the last index of the device's
                                // list, found by indexOf. With three channels only the third gets
                                // true.
                                isLast = (it.channels.indexOf(channel) == (it.channels.size - 1))
                                deviceCatalog = it.deviceCatalog.safety()
                                siteId = it.siteId.safety()
                                access = channel.access.safety()
                                // Every channel's devSource is the device-level mapped status, not
                                // a per-channel value.
                                devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                                    it.customerType,
                                    it.deviceStatus,
                                    it.devSource
                                )
                            }
                        channelInfo
                    }
                }

            CareDevice(it.deviceId, it.name.safety()).apply {
                ability = it.ability.safety()
                devIp = it.devIp.safety()
                devMac = it.devMac.safety()
                playToken = it.playToken.safety()
                devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                    it.customerType,
                    it.deviceStatus,
                    it.devSource
                )
                deviceStatus = it.deviceStatus
                customerType = it.customerType
                deviceCatalog = it.deviceCatalog.safety()
                deviceSubCatalog = it.deviceSubCatalog.safety()
                deviceModel = it.deviceModel.safety()
                wifiConfigMode = it.wifiConfigMode.safety()
                sid = it.sid.safety()
                status = it.status
                siteId = it.siteId.safety()
                abnormalCode = it.abnormalCode.safety()
                depositStartTime = it.depositStartTime
                depositPeriod = it.depositPeriod
                shareStartTime = it.shareStartTime
                shareEndTime = it.shareEndTime
                sharePeriod = it.sharePeriod
                share2CEmail = it.share2CEmail.safety()
                ownerTel = it.ownerTel.safety()
                ownerAreaCode = it.ownerAreaCode.safety()
                // productId is always blank in this mapping, as in the other device-list mappers.
                productId = ""
                isRootIot = it.isRootIot
                linkEnable = it.linkEnable
                // siteName comes from the request params, not from the response.
                siteName = params.siteName.safety()
                channels = channelList
                streamPort = it.streamPort
                platForm = it.platForm
                sourceType = it.sourceType.safety()
                playInfo = it.playInfo.safety()
                timeZone = it.timeZoneDesc.safety()
                beginSunTime = it.beginSunTime.safety()
                beginWeekSunTime = it.beginWeekSunTime.safety()
                endSunTime = it.endSunTime.safety()
                endWeekSunTime = it.endWeekSunTime.safety()
                playTokenInfo =
                    covertPlayTokenInfo(it.playToken.safety(), it.deviceId, it.playInfo.safety(), it.sourceType.safety())
                version = it.version.safety()
                areaIndex = it.areaIndex
            }
        }
    }

    @Throws(BusinessException::class)
    override fun getDeviceOperatePermission(deviceId: String): GetDeviceOperatePermissionResp {
        // Asks about a single device by wrapping its id in a one-element list. The response is
        // returned as is.
        val req = GetDeviceOperatePermissionParam().apply {
            deviceIdList = arrayListOf(deviceId)
        }
        return NetClient.execute { it.getDeviceOperatePermission(req) } as GetDeviceOperatePermissionResp
    }

    @Throws(BusinessException::class)
    override fun getDeviceUpgradeInfo(deviceId: String): GetDeviceUpgradeInfoResp.DataBean? {
        val req = GetDeviceUpgradeInfoParam().apply {
            deviceIds = arrayListOf<String>().apply {
                add(deviceId)
            }
        }
        // On success this returns the first entry of data. The service must return at least one
        // entry, because data[0] throws on an empty list.
        val resp = NetClient.execute { it.getDeviceUpgradeInfo(req) }
        return if (resp.success) {
            resp.data[0]
        } else {
            null
        }
    }

    @Throws(BusinessException::class)
    override fun getDeviceUpgradeNum(siteId: String): Int? {
        val req = GetDeviceUpgradeNumBySiteParam().apply {
            this.siteId = siteId
        }
        // On success this returns the count of devices reported as upgrading for the site. An
        // unsuccessful response gives null.
        val resp = NetClient.execute { it.getDeviceUpgradeNumBySite(req) }
        return if (resp.success) {
            resp.data.deviceUpgradingNum
        } else {
            null
        }
    }

    override fun getEventTrackConfig(productType: String): EventGetConfigResp? {

        try {
            val req = EventGetConfigParam().apply {
                this.productType = productType
            }
            // Runs through NetClient.dosExecute rather than execute, as uploadEventTracking does.
            // Only a successful response is returned; anything else gives null.
            val result = NetClient.dosExecute { it.eventGetConfig(req) }
            if (result.success) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getFaultDetCfg(deviceId: String): AlarmBoxFaultBean {
        val req = GetFaultDetCfgParam().apply {
            val bean = GetFaultDetCfgParam.DataBean().apply {
                this.deviceId = deviceId
            }
            this.data = bean
        }
        val resp = NetClient.execute { it.getFaultDetCfg(req) }

        // The seven settings are copied into AlarmBoxFaultBean in constructor order.
        // updateFaultDetCfg writes them back one catalog at a time.
        val faultCfgBean = (resp as GetFaultDetCfgResp).data
        return faultCfgBean?.run {
            AlarmBoxFaultBean(
                powerFaultEnable,
                chassisIntrusionEnable,
                p2pOfflineEnable,
                wifiFaultEnable,
                mobileNetFaultEnable,
                rfJamming,
                delayTime
            )
        }!!

    }

    override fun getGreyFunctionList(): GetGreyListResp? {
        try {
            val param = GetGreyListParam()
            // The request carries no filter. Only a successful response is returned, and any
            // exception gives null.
            val result = NetClient.execute { it.getGreyList(param) }
            if (result.success) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun getItAuthCode(account: String): GetItAuthCodeResp? {
        val req = GetItAuthCodeParam().apply {
            this.account = account
        }
        // There is no catch, so exceptions propagate, while an unsuccessful response gives null.
        val resp = NetClient.execute { it.getItAuthCode(req) }
        return if (resp.success) {
            resp
        } else {
            null
        }
    }

    @Throws(BusinessException::class)
    override fun getLcTokenWithToken(): String {
        return try {
            // Returns the token on success. A missing data block or token, or an unsuccessful
            // response, gives "". Exceptions are logged when they are a BusinessException and then
            // rethrown.
            val result: GetLcTokenWithLoginResp = NetClient.execute { it.getLcTokenWithLogin() }
            if (result.success) {
                (result.data)?.token ?: ""
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getLcTokenWithToken: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun getLightGlobalInfoAttenuationModeAreaArmMode(deviceId: String): LightGlobalInfoAttenuationModeAreaArmModeResponse {
        val req = GetLightGlobalInfoAttenuationModeAreaArmModeParam().apply {
            data = GetLightGlobalInfoAttenuationModeAreaArmModeParam.DataBean().apply {
                this.deviceId = deviceId
            }
        }
        val resp = NetClient.execute { it.getLightGlobalInfoAttenuationModeAreaArmMode(req) }
                as GetLightGlobalInfoAttenuationModeAreaArmModeResp
        val data = resp.data
        // Converts the response data into the module's own response type by serialising it to JSON
        // with Gson and parsing it back. Fields therefore match by JSON name, and fields the
        // target type lacks are dropped.
        val type: Type = object : TypeToken<LightGlobalInfoAttenuationModeAreaArmModeResponse>() {}.type
        val gson = Gson()
        val dataStr = gson.toJson(data)
        val response = gson.fromJson<LightGlobalInfoAttenuationModeAreaArmModeResponse>(dataStr, type)

        return response
    }

    @Throws(BusinessException::class)
    override fun getLimitFreeServicePackageInfo(): GetLimitFreeServicePackageInfoResp.DataBean? {
        val resp: GetLimitFreeServicePackageInfoResp = NetClient.execute { it.getLimitFreeServicePackageInfo() }
        return if (resp.success) resp.data else null
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(BusinessException::class)
    override fun getLocalRecords(req: RecReqParams, channelId: String?): List<RecordInfo> {
        // Both ends of the window are formatted in req.timeZone, or in the default zone when it is
        // null or empty. They are sent as the local-time fields while the UTC fields stay null.
        // For example, with timeZone "UTC", startTime 0 is sent as "1970-01-01 00:00:00".
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // TimeZone.getTimeZone returns GMT for an unknown id, so a malformed zone string formats
        // in GMT instead of failing.
        req.timeZone?.takeIf { it.isNotEmpty() }?.run {
            format.timeZone = TimeZone.getTimeZone(this)
        }

        val startTimeStr = format.format(Date(req.startTime))
        val endTimeStr = format.format(Date(req.endTime))
        LogUtil.d("NetworkAdapter", "getLocalRecords: $startTimeStr >> $endTimeStr")
        // An explicit channelId overrides req.channelNum, which is used as text only when
        // channelId is null.
        val params = GetLocalRecordsByUtcTimeParam(
            startTimeStr,
            endTimeStr,
            null,
            null,
            req.deviceSn,
            channelId ?: req.channelNum.toString(),
            req.start,
            req.count,
            req.type
        )
        val response = NetClient.execute { it.getLocalRecordsByUtcTime(params) } as GetLocalRecordsByUtcTimeResp

        return response.data?.records?.map {
            RecordInfo().apply {
                deviceSnCode = req.deviceSn
                channelIndex = it.channelID
                encryptMode = it.encryptMode
                beginTimeStr = it.beginTime
                this.endTimeStr = it.endTime
                // Record times are parsed with the same formatter, so they are read in the zone
                // used for the request. A time that fails to parse becomes 0 instead of aborting
                // the list.
                startTime = try {
                    format.parse(beginTimeStr)!!.time
                } catch (e: Exception) {
                    0
                }
                endTime = try {
                    format.parse(this.endTimeStr)!!.time
                } catch (e: Exception) {
                    0
                }
                fileName = it.recordId
                // fileLength goes through toLongOrDefault with 0L as the fallback. The event type
                // comes from getRecordEventType.
                size = it.fileLength.toLongOrDefault(0L)
                type = RecordType.DeviceLocal
                eventType = getRecordEventType(it.type)
            }
        } ?: emptyList()
    }

    @Throws(BusinessException::class)
    override fun getLocalRecordsByUtcTime(req: RecReqParams): List<RecordInfo> {
        // Sends the window in the UTC fields and leaves the local ones null. startTime and endTime
        // are divided by 1000 before TimeUtils.long2String, so they must be milliseconds; for
        // example 90000 ms is passed on as 90.
        val params = GetLocalRecordsByUtcTimeParam(
            null,
            null,
            TimeUtils.long2String(req.startTime / 1000),
            TimeUtils.long2String(req.endTime / 1000),
            req.deviceSn,
            req.channelNum.toString(),
            req.start,
            req.count,
            req.type,
        )
        val response =
            NetClient.execute { it.getLocalRecordsByUtcTime(params) } as GetLocalRecordsByUtcTimeResp
        // This path requires data.records to be present, because the !! throws when it is null.
        // Record times are parsed back with TimeUtils.changeUTCTimeStrToStamp.
        return response.data.records!!.map {
            RecordInfo().apply {
                deviceSnCode = req.deviceSn
                channelIndex = it.channelID
                encryptMode = it.encryptMode
                startTime = TimeUtils.changeUTCTimeStrToStamp(it.beginTime, "yyyy-MM-dd HH:mm:ss")
                endTime = TimeUtils.changeUTCTimeStrToStamp(it.endTime, "yyyy-MM-dd HH:mm:ss")
                fileName = it.recordId
                size = it.fileLength.toLongOrDefault(0L)
                type = RecordType.DeviceLocal
                eventType = getRecordEventType(it.type)
            }
        }
    }

    override fun getMessageInfo(currentSiteId: String): MessageInfo {
        try {
            val response = NetClient.execute { it.getNewMessageCount() } as GetNewMessageCountResp
            val data = response.data
            // Sums the unread alarm, personal and system counts into the third MessageInfo field;
            // the alarm count goes through toInt() first. For example, 3 alarm, 2 personal and 1
            // system unread give MessageInfo(0, 0, 6). Any exception falls back to MessageInfo(0,
            // 0, 0).
            val messageCount = data.alarmMessage.unReadNum.toInt() +
                    data.personalMessage.unReadNum +
                    data.systemMessage.unReadNum
            return MessageInfo(0, 0, messageCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return MessageInfo(0, 0, 0)
    }

    @Throws(BusinessException::class)
    override fun getNetworkDeviceListBySite(params: DeviceParams): List<CareDevice> {
        val deviceList = ArrayList<CareDevice>()
        // Builds the same kind of CareDevice as getDeviceListBySite. It also carries channel
        // pictures and unit types, the device's own channel fields, Wi-Fi data and a copied
        // SiteSharePermissionVO. Each device's siteId comes from params, while each channel's
        // siteId comes from the response.
        val getNetworkDeviceListBySiteParam = GetNetworkDeviceListBySiteParam()
        getNetworkDeviceListBySiteParam.pageNum = params.page
        getNetworkDeviceListBySiteParam.pageSize = params.pageSize
        getNetworkDeviceListBySiteParam.siteId = params.siteId
        getNetworkDeviceListBySiteParam.catalog = params.catalog
        val execute =
            NetClient.execute { it.getNetworkDeviceListBySite(getNetworkDeviceListBySiteParam) }
                    as GetNetworkDeviceListBySiteResp
        val pageDataBeans =
            execute.data.pageData
        pageDataBeans.forEach {
            val channelInfoList = mutableListOf<ChannelInfo>()
            // As in getDeviceListBySite, channels are built only for non-ARC devices with a
            // non-empty list.
            if (!it.channels.isNullOrEmpty() && "ARC" != it.deviceCatalog) {
                it.channels.forEach { channelsBean ->
                    channelInfoList.add(ChannelInfo(channelsBean.id.safety(),
                        channelsBean.channelName.safety()).apply {
                        ip = channelsBean.channelIp.safety()
                        mac = channelsBean.channelMac.safety()
                        onlineStatus = channelsBean.onlineStatus
                        channelAbility = channelsBean.channelAbility.safety()
                        channelId = channelsBean.channelId.safety()
                        deviceId = channelsBean.deviceId.safety()
                        deviceAbility = it.ability.safety()
                        channelSn = channelsBean.channelSn.safety()
                        channelPicUrl = channelsBean.channelPicUrl.safety()
                        // Channels without a catalog are treated as IPC
                        channelCatalog = if (!channelsBean.channelCatalog.isNullOrEmpty()) {
                            channelsBean.channelCatalog!!
                        } else {
                            "IPC"
                        }
                        channelModel = channelsBean.channelModel.safety()
                        unitType = channelsBean.unitType
                        deviceCatalog = it.deviceCatalog.safety()
                        siteId = it.siteId.safety()
                        access = channelsBean.access.safety()
                        devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                            it.customerType,
                            it.deviceStatus,
                            it.devSource
                        )
                    })
                }
            }
            // The share permission is copied only when the response has one. A null
            // siteOptPermissions stays null inside the new VO.
            var sitePermission: SiteSharePermissionVO? = null
            it.siteSharePermissionVO?.let { permission ->
                sitePermission = SiteSharePermissionVO(
                    permission.shareEndTime,
                    permission.sharePeriod,
                    permission.shareStartTime,
                    permission.siteOptPermissions?.map { itm ->
                        SiteOptPermission(
                            itm.duration,
                            itm.endTime,
                            itm.permissionType,
                            itm.remainTime,
                            itm.startTime,
                        )
                    }
                )
            }
            deviceList.add(CareDevice(it.deviceId, it.name.safety()).apply {
                ability = it.ability.safety()
                devIp = it.devIp.safety()
                devMac = it.devMac.safety()
                playToken = it.playToken.safety()
                devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                    it.customerType,
                    it.deviceStatus,
                    it.devSource
                )
                deviceStatus = it.deviceStatus
                customerType = it.customerType
                deviceCatalog = it.deviceCatalog.safety()
                deviceSubCatalog = it.deviceSubCatalog.safety()
                deviceModel = it.deviceModel.safety()
                sid = it.sid.safety()
                status = it.status
                siteId = params.siteId.safety()
                abnormalCode = it.abnormalCode.safety()
                depositStartTime = it.depositStartTime
                depositPeriod = it.depositPeriod
                shareStartTime = it.shareStartTime
                shareEndTime = it.shareEndTime
                sharePeriod = it.sharePeriod
                share2CEmail = it.share2CEmail.safety()
                ownerTel = it.ownerTel.safety()
                productId = ""
                isRootIot = it.isRootIot
                linkEnable = it.linkEnable
                siteName = params.siteName.safety()
                channels = channelInfoList
                streamPort = it.streamPort
                platForm = it.platForm
                timeZone = it.timeZoneDesc.safety()
                beginSunTime = it.beginSunTime.safety()
                beginWeekSunTime = it.beginWeekSunTime.safety()
                endSunTime = it.endSunTime.safety()
                endWeekSunTime = it.endWeekSunTime.safety()
                sourceType = it.sourceType.safety()
                playTokenInfo =
                    covertPlayTokenInfo(it.playToken.safety(), it.deviceId,
                        it.playInfo.safety(), it.sourceType.safety())

                staStatus = it.staStatus
                channelId = it.channelId.safety()
                channelName = it.channelName.safety()
                channelMac = it.channelMac.safety()
                siteSharePermissionVO = sitePermission
                channelIp = it.channelIp.safety()
                channelModel = it.channelModel.safety()
                channelCatalog = it.channelCatalog.safety()
                sharingStatus = it.sharingStatus
                deviceMacs = it.deviceMacs
                version = it.version.safety()
                areaIndex = it.areaIndex
                wifiName = it.wifiName.safety()
                workMode = it.workMode
                maxChannelNum = it.maxChannelNum
            })
        }
        return deviceList
    }

    @Throws(BusinessException::class)
    override fun getNoticeData(
        versionName: String,
        areaCodeE: String,
        countryCodeE: String,
        zoneOffsetE: String,
        accountTypeE: Int,
    ): GetAppNoticeInfoResp.DataBean? {
        val getAppNoticeInfoParam = GetAppNoticeInfoParam()
        // clientType, productType and matchModel are fixed strings, and account comes from
        // getUsername(3). The language is the suitable locale's language tag, and accountTypeE is
        // sent as decimal text.
        getAppNoticeInfoParam.clientType = "1"
        getAppNoticeInfoParam.clientVersion = versionName
        getAppNoticeInfoParam.account =
            ProviderManager.getAccountCustomProvider().getUsername(3)
        getAppNoticeInfoParam.areaCode = areaCodeE
        getAppNoticeInfoParam.countryCode = countryCodeE
        val suitableLocale = ConfigurationUtil.getSuitableLocale()
        getAppNoticeInfoParam.language = suitableLocale.toLanguageTag()
        getAppNoticeInfoParam.zoneOffset = zoneOffsetE
        getAppNoticeInfoParam.productType = "10"
        getAppNoticeInfoParam.accountType = accountTypeE.toString()
        getAppNoticeInfoParam.matchModel = "1"
        val getAppNoticeInfoResp =
            NetClient.execute { it.getAppNoticeInfo(getAppNoticeInfoParam) } as GetAppNoticeInfoResp
        // Returns the notice data on success, null otherwise; exceptions propagate.
        if (getAppNoticeInfoResp.success) {
            return getAppNoticeInfoResp.data
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getOpsSiteDevicePage(params: DeviceParams): List<CareDevice> {
        val param = GetOpsSiteDevicePageParam().apply {
            pageNum = params.page
            pageSize = params.pageSize
            siteId = params.siteId
            keyword = params.keyword
            // Catalog names map to numeric type strings. For example, "vto" becomes "5" and "bsc"
            // becomes "8". Any other catalog, including null, sends an empty deviceType.
            deviceType = when (params.catalog) {
                "camera" -> "1"
                "videoRecorder" -> "2"
                "ARC" -> "3"
                "TS" -> "4"
                "vto" -> "5"
                "other" -> "6"
                "bsc" -> "8"
                else -> ""
            }
            // Filter lists are assigned only when supplied, so null leaves the param's own
            // default.
            params.onlineStatusList?.let { onlineStatusList = it }
            params.authorizationStatusList?.let { authorizationStatusList = it }
            params.defenceStatusList?.let { defenceStatusList = it }
        }
        val resp = NetClient.execute { it.getOpsSiteDevicePage(param) }
        return resp.data.pageData.map { deviceInfo ->
            val subChannelInfoList = deviceInfo.subDeviceList ?: listOf()
            // Maps each sub-device's channelId to its channelAbility. It is looked up below by
            // channelSn, so a channel gets a subChannelAbility only when its channelSn equals some
            // sub-device's channelId; otherwise it gets "".
            val previewMap = mutableMapOf<String, String>()
            subChannelInfoList.forEach {
                previewMap[safety(it.channelId)] = safety(it.channelAbility)
            }

            val channels =
                if (!deviceInfo.channels.isNullOrEmpty() && "ARC" != deviceInfo.deviceCatalog) {
                    deviceInfo.channels.map { channelInfoBean ->
                        ChannelInfo(
                            safety(channelInfoBean.id), safety(channelInfoBean.channelName)
                        ).apply {
                            ip = safety(channelInfoBean.channelIp)
                            mac = safety(channelInfoBean.channelMac)
                            onlineStatus = channelInfoBean.onlineStatus
                            channelAbility = safety(channelInfoBean.channelAbility)
                            channelId = safety(channelInfoBean.channelId)
                            channelSn = safety(channelInfoBean.channelSn)
                            subChannelAbility = safety(previewMap[channelSn])
                            deviceId = safety(channelInfoBean.deviceId)
                            deviceAbility = safety(deviceInfo.ability)
                            channelPicUrl = safety(channelInfoBean.channelPicUrl)
                            channelCatalog = if (channelInfoBean.channelCatalog?.isNotEmpty() == true) channelInfoBean.channelCatalog else "IPC"
                            channelModel = safety(channelInfoBean.channelModel)
                            isLast = deviceInfo.channels.indexOf(channelInfoBean) ==
                                    deviceInfo.channels.size - 1
                            // resolutions is stored as the list's toString() text, and left unset
                            // when the response has none.
                            channelInfoBean.resolutions?.let { resolutions = it.toString() }
                            unitType = channelInfoBean.unitType
                            deviceCatalog = safety(deviceInfo.deviceCatalog)
                            siteId = safety(deviceInfo.siteId)
                            access = safety(channelInfoBean.access)
                            poE = channelInfoBean.poE
                            devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                                deviceInfo.customerType,
                                deviceInfo.deviceStatus,
                                deviceInfo.devSource
                            )
                        }
                    }
                } else {
                    mutableListOf()
                }


            // The device permission is copied only when present. A null permissionTypeList stays
            // null inside the new VO.
            val devicePermissionVo =
                deviceInfo.devicePermissionVO?.let { permissionVOSBean ->
                    DevicePermissionVO(
                        permissionVOSBean.deviceAuthType,
                        permissionVOSBean.shareEndTime,
                        permissionVOSBean.sharePeriod,
                        permissionVOSBean.shareStartTime,
                        permissionVOSBean.permissionTypeList?.map {
                            PermissionType(
                                it.permissionType,
                                it.remainTime
                            )
                        },
                    )
                }

            val siteSharePermissionVo =
                deviceInfo.siteSharePermissionVO?.let { siteShareBean ->
                    SiteSharePermissionVO(
                        siteShareBean.shareEndTime,
                        siteShareBean.sharePeriod,
                        siteShareBean.shareStartTime,
                        siteShareBean.siteOptPermissions?.map {
                            SiteOptPermission(
                                it.duration, it.endTime,
                                it.permissionType, it.remainTime,
                                it.startTime
                            )
                        },
                    )
                }

            //接收到设备引导图信息，存入RemoteServiceImageManager
            deviceInfo.deviceGuideImageList?.forEach {
                // Listing a device also registers each guide image with RemoteServiceImageManager
                // under the device id and image name. The list itself is kept on the CareDevice.
                RemoteServiceImageManager.putImage(
                    deviceInfo.deviceId,
                    it.imageName,
                    it.imageUrl
                )
            }

            CareDevice(deviceInfo.deviceId, safety(deviceInfo.name)).apply {
                ability = safety(deviceInfo.ability)
                devIp = safety(deviceInfo.devIp)
                devMac = safety(deviceInfo.devMac)
                playToken = safety(deviceInfo.playToken)
                devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                    deviceInfo.customerType,
                    deviceInfo.deviceStatus,
                    deviceInfo.devSource
                )
                deviceStatus = deviceInfo.deviceStatus
                customerType = deviceInfo.customerType
                deviceCatalog = safety(deviceInfo.deviceCatalog)
                deviceSubCatalog = safety(deviceInfo.deviceSubCatalog)
                deviceModel = safety(deviceInfo.deviceModel)
                sid = safety(deviceInfo.sid)
                wifiConfigMode = safety(deviceInfo.wifiConfigMode)
                status = deviceInfo.status
                siteId = safety(deviceInfo.siteId)
                abnormalCode = safety(deviceInfo.abnormalCode)
                depositStartTime = deviceInfo.depositStartTime
                depositPeriod = deviceInfo.depositPeriod
                shareStartTime = deviceInfo.shareStartTime
                shareEndTime = deviceInfo.shareEndTime
                sharePeriod = deviceInfo.sharePeriod
                share2CEmail = safety(deviceInfo.share2CEmail)
                ownerTel = safety(deviceInfo.ownerTel)
                ownerAreaCode = safety(deviceInfo.ownerAreaCode)
                productId = ""
                isRootIot = deviceInfo.isRootIot
                linkEnable = deviceInfo.linkEnable
                siteName = safety(params.siteName)
                this.channels = channels
                streamPort = deviceInfo.streamPort
                platForm = deviceInfo.platForm
                timeZone = safety(deviceInfo.timeZoneDesc)
                beginSunTime = safety(deviceInfo.beginSunTime)
                beginWeekSunTime = safety(deviceInfo.beginWeekSunTime)
                endSunTime = safety(deviceInfo.endSunTime)
                endWeekSunTime = safety(deviceInfo.endWeekSunTime)
                playTokenInfo = (
                    covertPlayTokenInfo(
                        safety(deviceInfo.playToken),
                        deviceInfo.deviceId,
                        safety(deviceInfo.playInfo),
                        safety(deviceInfo.sourceType)
                    )
                )
                sourceType = safety(deviceInfo.sourceType)
                playInfo = safety(deviceInfo.playInfo)
                // siteName was set from params above. This line overwrites it with the response's
                // siteName, so the response value wins.
                siteName = safety(deviceInfo.siteName)
                version = safety(deviceInfo.version)
                areaIndex = deviceInfo.areaIndex
                sharingStatus = deviceInfo.sharingStatus
                ownerEmail = safety(deviceInfo.ownerEmail)
                canBeUpgrade = deviceInfo.canBeUpgrade
                devicePermissionVO = devicePermissionVo
                siteSharePermissionVO = siteSharePermissionVo
                doorNum = deviceInfo.accessControlChannels
                maxChannelNum = deviceInfo.maxChannelNum
                tlsEnable = safety(deviceInfo.tlsEnable)
                partDic = PartDIc(
                    deviceInfo.partDic?.backUrl,
                    deviceInfo.partDic?.frontUrl,
                    deviceInfo.partDic?.wiredUrl,
                )
                ownerName = safety(deviceInfo.ownerName)
                detectionStatus = deviceInfo.detectionStatus
                deviceGuideImageList = deviceInfo.deviceGuideImageList
                supportSip = deviceInfo.supportSip
                // Missing defence and operation states are stored as -1.
                defenceStatus = deviceInfo.defenceStatus ?: -1
                operationStatus = deviceInfo.operationStatus ?: -1
                hasArcPermission = deviceInfo.hasArcPermission
                thirdAkTargetCompanyId = safety(deviceInfo.thirdAkTargetCompanyId)
                thirdAkProductName = safety(deviceInfo.thirdAkProductName)
                thirdAkRemark = safety(deviceInfo.thirdAkRemark)
            }
        }
    }




    @Throws(BusinessException::class)
    override fun getP2pServerInfos(phoneId: String): List<P2PServerInfo>? {
        // Sends the phone id as clientId. On success each entry becomes P2PServerInfo(host, port,
        // type, username, p2pAuthId); otherwise the result is null.
        val param = GetP2PInfoParam()
        param.clientId = phoneId
        val resp = NetClient.execute { it.getP2PInfo(param) }
        if (resp.success) {
            return resp.data.map {
                P2PServerInfo(it.host, it.port, it.type, it.username, it.p2pAuthId)
            }
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getPageSiteList(
        searchKey: String,
        pageIndex: Int,
        pageSize: Int
    ): GetSiteListResp {
        // Sends the search key and paging values and returns the response unchanged; exceptions
        // propagate.
        val param = GetSiteListParam().apply {
            this.searchKey = searchKey
            this.pageNum = pageIndex
            this.pageSize = pageSize
        }

        return NetClient.execute { it.getSiteList(param) }
    }

    @Throws(BusinessException::class)
    override fun getPlayTokenKey(): String {
        try {
            val param = GetPlayTokenKeyParam()
            val resp = NetClient.execute { it.getPlayTokenKey(param) }
            // The key is read from resp.result, not from the response itself. A null response or
            // result, a failed result, or a missing key all give "". Exceptions are logged when
            // they are a BusinessException and then rethrown.
            return resp?.result?.let {
                if (it.success) {
                    return@let it.data?.playTokenKey ?: ""
                } else {
                    return@let ""
                }
            } ?: ""

        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getLcTokenWithToken: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun getPoster(countryCode: String): GetPosterResp {
        // The country code is the only argument, and the response is returned as is.
        return NetClient.execute { it.getPoster(countryCode) }
    }

    override fun getPresetList(
        deviceId: String,
        channelId: Int,
        page: Int,
        pageSize: Int
    ): GetPresetListResp? {
        return try {
            // Requests one page of presets for the channel. Any exception gives null.
            val param = GetPresetListParam(deviceId, channelId, page, pageSize)
            NetClient.execute { it.getPresetList(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * Used by both local-record methods. "normal", "human" and "videomotion" match exactly and
     * case-sensitively; anything else, such as "Human" or "", becomes SaasDeviceAll.
     */
    fun getRecordEventType(type: String): RecordEventType {
        return when (type) {
            "normal" -> RecordEventType.DeviceNormal
            "human" -> RecordEventType.DeviceHuman
            "videomotion" -> RecordEventType.DeviceDetect
            else -> RecordEventType.SaasDeviceAll
        }
    }

    @Throws(BusinessException::class)
    override fun getResolution(
        deviceId: String,
        channelId: String,
    ): GetResolutionResp? {
        try {
            // Failures are printed, a BusinessException has its code logged, and the exception is
            // rethrown, so null is never returned from the catch.
            val param = GetResolutionParam().apply {
                this.deviceId = deviceId
                this.channelId = channelId
            }
            return NetClient.execute { it.getResolution(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getResolution: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取安防告警中心配置
     */
    @Throws(BusinessException::class)
    override fun getSIAAlarmCenter(deviceId: String): List<ArcSIAProtocolBean> {
        // Maps every result to an ArcSIAProtocolBean with the same fourteen fields that
        // setSIAAlarmCenter sends back. This call goes through NetClient.apiService() inside the
        // execute lambda.
        val param = GetSIAAlarmCenterParam().apply {
            data = GetSIAAlarmCenterParam.DataBean().apply { this.deviceId = deviceId }
        }
        val data = NetClient.execute { NetClient.apiService().getSIAAlarmCenter(param) }.data
        return data.results.map { it ->
            ArcSIAProtocolBean().apply {
                enable = it.enable
                ip = it.ip
                port = it.port
                key = it.key
                heart = it.heart
                encryption = it.encryption
                account = it.account
                reportEvents = it.reportEvents
                connectType = it.connectType
                retransmissionDeadline = it.retransmissionDeadline
                eventVerification = it.eventVerification
                periodicTestEnable = it.periodicTestEnable
                periodicTestPeriod = it.periodicTestPeriod
                protocolType = it.protocolType
            }
        }
    }

    @Throws(BusinessException::class)
    override fun getSecurityCodeFromDesigner(): GetSecurityCodeFromDesignerResp {
        // The account's tokenUsername is the only argument sent.
        val tokenUsername = ProviderManager.getAccountProvider().tokenUsername
        return NetClient.execute {
            NetClient.apiService().getSecurityCodeFromDesigner(tokenUsername)
        }
    }

    /**
     *根据关键词查询简要站点列表
     */
    @Throws(BusinessException::class)
    override fun getSimpleSiteList(searchKey: String, companyId: String, scene: String?): List<SiteEntity> {
        // Each entry passes through convertRespToSiteEntity. The !! requires the service to send
        // no null entries, and exceptions propagate.
        val param = GetSimpleSiteListParam().apply {
            keyword = searchKey
            this.scene = scene
            this.companyId = companyId
        }
        return NetClient.execute { NetClient.apiService().getSimpleSiteList(param) }.data.map {
            convertRespToSiteEntity(it!!)
        }
    }

    /**
     *根据siteId查询站点
     */
    override fun getSiteBySiteId(siteId: String) : SiteEntity? {
        // Uses the private site-by-id overload of convertRespToSiteEntity. A missing data block
        // throws through !!, so it and every other failure come back as null.
        return try {
            val param = GetSiteBySiteIdParam().apply {
                this.siteId = siteId
            }
            NetClient.execute { NetClient.apiService().getSiteBySiteId(param) }.data!!.let {
                convertRespToSiteEntity(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getSiteWorkbenchEnable(mSiteId: String, modelType: Int?) : GetSiteEnableResp? {
        return try {
            val param = GetSiteEnableParam().apply {
                this.siteId = mSiteId
                this.modelType = modelType
            }
            NetClient.execute { NetClient.apiService().getSiteEnable(param) }.let {
                // The return inside let leaves the method directly with the response on success or
                // null otherwise.
                return if (it.success) it else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Throws(BusinessException::class)
    override fun getSpecificIpcInfo(
        deviceId: String,
        sn: String,
        exChannel: Int,
        alarmType: String,
        devType: String
    ): String? {
        // On success only data.deviceId is returned; otherwise the result is null.
        val param = GetSpecificIpcInfoParam().apply {
            this.deviceId = deviceId
            this.sn = sn
            this.exChannel = exChannel
            this.alarmType = alarmType
            this.devType = devType
        }
        return NetClient.execute { NetClient.apiService().getSpecificIpcInfo(param) }.let {
            if (it.success) it.data.deviceId else null
        }
    }

    @Throws(BusinessException::class)
    override fun getTrainVideoList(countryCode: String, videoClassify: String): List<TrainVideoBean> {
        // videoType and videoLabel are fixed to "2" and "0". On success the return inside let
        // exits with the mapped list. Otherwise emptyList() becomes the let result and is
        // returned.
        val param = GetVideosParam().apply {
            videoType = "2"
            this.videoClassify = videoClassify
            videoLabel = "0"
        }
        return NetClient.execute { NetClient.apiService().getVideos(countryCode, param) }.let {
            if (it.success) {
                return it.data.map { videoInfo ->
                    TrainVideoBean(
                        videoName = videoInfo.videoName,
                        videoUrl = videoInfo.videoUrl,
                        picUrl = videoInfo.picUrl,
                        videoType = videoInfo.videoType,
                        videoClassify = videoInfo.videoClassify,
                        videLabel = videoInfo.videoLabel,
                    )
                }
            }
            emptyList()
        }
    }

    @Throws(BusinessException::class)
    override fun getWBDeviceListBySite(params: DeviceParams): List<CareDevice> {
        val device = mutableListOf<CareDevice>()
        // Only siteId goes into the request. Devices are collected into the device list as a side
        // effect of map, and each is flagged isFromBridgeList.
        val param = GetBridgesDeviceListBySiteParam().apply {
            siteId = params.siteId
        }
        NetClient.execute { NetClient.apiService().getBridgesDeviceListBySite(param) }.data.pageData.map {
            val channelList = mutableListOf<ChannelInfo>()
            if (!it.channels.isNullOrEmpty() && "ARC" != it.deviceCatalog) {
                it.channels.map { cha ->
                    val channel = ChannelInfo(
                        _id = safety(cha.id),
                        channelName = safety(cha.channelName)
                    ).apply {
                        ip = safety(cha.channelIp)
                        mac = safety(cha.channelMac)
                        onlineStatus = cha.onlineStatus
                        channelAbility = safety(cha.channelAbility)
                        channelId = safety(cha.channelId)
                        deviceId = safety(cha.deviceId)
                        channelCatalog = if (cha.channelCatalog.isNullOrEmpty()) {
                            "IPC"
                        } else {
                            cha.channelCatalog!!
                        }
                        channelModel = safety(cha.channelModel)
                        channelSn = safety(cha.channelSn)
                        devSource = cha.devSource
                        unitType = cha.unitType
                        siteId = safety(it.siteId)
                        access = safety(cha.access)
                        // devSource is assigned twice for each channel. This later line, holding
                        // the device-level mapped status, is the value that remains.
                        devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                            it.customerType,
                            it.deviceStatus,
                            it.devSource
                        )
                    }
                    channelList.add(channel)
                }
            }
            device.add(
                CareDevice(
                    _id = it.deviceId,
                    _name = safety(it.name)
                ).apply {
                    ability = safety(it.ability)
                    devIp = safety(it.devIp)
                    devMac = safety(it.devMac)
                    playToken = safety(it.playToken)
                    devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                        it.customerType,
                        it.deviceStatus,
                        it.devSource
                    )
                    deviceStatus = it.deviceStatus
                    customerType = it.customerType
                    deviceCatalog = safety(it.deviceCatalog)
                    deviceSubCatalog = safety(it.deviceSubCatalog)
                    deviceModel = safety(it.deviceModel)
                    sid = safety(it.sid)
                    status = it.status
                    siteId = safety(params.siteId)
                    abnormalCode = safety(it.abnormalCode)

                    depositStartTime = it.depositStartTime
                    depositPeriod = it.depositPeriod
                    shareStartTime = it.shareStartTime
                    shareEndTime = it.shareEndTime
                    sharePeriod = it.sharePeriod
                    share2CEmail = safety(it.share2CEmail)
                    ownerTel = safety(it.ownerTel)
                    productId = ""

                    isRootIot = it.isRootIot
                    linkEnable = it.linkEnable
                    siteName = safety(params.siteName)
                    channels = channelList
                    streamPort = it.streamPort
                    platForm = it.platForm

                    timeZone = safety(it.timeZoneDesc)
                    beginSunTime = safety(it.beginSunTime)
                    beginWeekSunTime = safety(it.beginWeekSunTime)
                    endSunTime = safety(it.endSunTime)
                    endWeekSunTime = safety(it.endWeekSunTime)

                    sourceType = safety(it.sourceType)
                    playTokenInfo = covertPlayTokenInfo(safety(it.playToken), it.deviceId, safety(it.playInfo), safety(it.sourceType))
                    staStatus = it.staStatus

                    channelId = safety(it.channelId)
                    channelName = safety(it.channelName)
                    channelMac = safety(it.channelMac)
                    channelIp = safety(it.channelIp)
                    channelModel = safety(it.channelModel)
                    channelCatalog = safety(it.channelCatalog)

                    deviceMacs = it.deviceMacs
                    version = safety(it.version)
                    areaIndex = it.areaIndex
                    wifiName = safety(it.wifiName)
                    workMode = it.workMode

                    isFromBridgeList = true
                }
            )
        }
        return device
    }


    /**
     * ARC新增区域接口
     */
    @Throws(BusinessException::class)
    override fun hybridArcAddArea(param:ArcAddAreaParam): ArcAddAreaResp {
        // An unsuccessful response becomes a BusinessException with the dispatched code and
        // data.desc as its message. checkDeviceSource passes errMsg instead.
        val data = NetClient.execute {
            NetClient.apiService().arcAddArea(param)
        }
        if (!data.success) {
            val dispatchDCloudErrCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(data.code, data.desc)
            throw BusinessException(dispatchDCloudErrCode, data.desc)
        }
        return data
    }

    /**
     * 标记消息为已读
     */
    override fun markNoticeRead(noticeId: String): NoticeMarkReadResp? {
        return try {
            val param = NoticeMarkReadParam()
            param.noticeId = noticeId
            // productType "10" is the same value getNoticeData sends. Only a successful response
            // is returned; anything else gives null.
            param.productType = "10"
            val data = NetClient.execute {
                NetClient.apiService().noticeMarkRead(param)
            }
            if (data.success) {
                data
            }else{
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }



    /**
     * 查询设备能力
     */
    override fun queryDeviceAbility(deviceId: String, channelId: String,type: String): QueryDeviceAbilityResp? {
        return try {
            // Uses the same device or channel split as configDeviceAbility. An empty or
            // non-numeric channelId queries at device level with a single type. A numeric one
            // wraps type in a one-element list for that channel.
            val param = QueryDeviceAbilityParam()
            param.deviceId = deviceId
            if (channelId.isEmpty() || channelId.toIntOrNull() == null) {
                param.device = listOf(QueryDeviceAbilityParam.DeviceBean()
                    .apply {
                        this.type = type
                    })
            }else{
                param.channels = listOf(QueryDeviceAbilityParam.ChannelsBean()
                    .apply {
                        this.channelId = channelId.toInt()
                        this.type = listOf(type)
                    })
            }
            val data = NetClient.execute {
                NetClient.apiService().queryDeviceAbility(param)
            }
            if (data.success) {
                data
            }else{
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 查询设备重置密码信息
     */
    override fun queryDevicePwdResetTime(type: Int): QueryDevicePwdResetTimeResp {
        val param = QueryDevicePwdResetTimeParam().apply {
            this.type = type
        }
        // The response is returned through also, after an unsuccessful one has been turned into a
        // BusinessException from the dispatched code and errMsg.
        return NetClient.execute { NetClient.apiService().queryDevicePwdResetTime(param) }.also {
            if (!it.success) {
                val errorCode = ServiceErrCodeDispatcher.getInstance()
                    .dispatchDCloudErrCode(it.code, it.errMsg)
                throw BusinessException(errorCode, it.errMsg)
            }
        }
    }

    /**
     * 查询SASS设备解绑授权码
     */
    @Throws(BusinessException::class)
    override fun queryDeviceUnbindAuthCode(deviceId: String): DeviceUnbindAuthCodeResp {
        val param = DeviceUnbindAuthCodeParam().apply {
            this.deviceId = deviceId
        }
        // Returns the unbind authorisation response as is; exceptions propagate.
        return NetClient.execute { NetClient.apiService().deviceUnbindAuthCode(param) }
    }

    /**
     * 查询灰度表
     */
    override fun queryGreyList(functionCodes: List<String>):QueryGreyListResp? {
        return try {
            val param = QueryGreyListParam()
            param.functionCodes = functionCodes
            //区分不同的产品
            param.productType = "19"
            // The request also describes the phone: SDK version, ROM model and network operator
            // name. The user's country, or "" when unknown, is sent as a separate argument.
            param.clientOSVersion = OSHelper.getSDKVersion().toString()
            param.phoneModel = OSHelper.getRomModel()
            param.telecomOperator =
                NetWorkUtility.getOperatorName(ProviderManager.getAppProvider().appContext)
            val countryCode = ProviderManager.getAccountProvider().userInfo?.country ?: ""
            val data = NetClient.execute {
                NetClient.apiService().queryGreyList(countryCode, param)
            }
            if (data.success) {
                data
            }else{
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * 查询当前重置密码状态
     */
    @Throws(BusinessException::class)
    override fun queryResetPwdStatus(deviceId: String): ResetPwdStatus {
        val param = SonResetPwdRecordStatusParam().apply { this.deviceId = deviceId }
        val it = NetClient.execute { NetClient.apiService().sonResetPwdRecordStatus(param) }
        // An unsuccessful response is thrown as a BusinessException. Otherwise recordStatus,
        // securityCode and bindAccount are copied into ResetPwdStatus.
        if (!it.success) {
            val errorCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(it.code, it.errMsg)
            throw BusinessException(errorCode, it.errMsg)
        }
        return it.data.run{
            ResetPwdStatus(
                recordStatus= this.recordStatus,
                securityCode= this.securityCode,
                bindAccount = this.bindAccount,
            )
        }
    }


    /**
     * 根据siteId查询站点信息
     */
    suspend fun querySiteInfoById(siteId: String): SiteEntity = suspendCancellableCoroutine { continuation ->
        val call = NetClient.apiService().getSimpleSiteList(GetSimpleSiteListParam().apply {
            this.siteId = siteId
        })
        // The cancellation handler is registered before enqueue, so cancelling the coroutine at
        // any point also cancels the call.
        continuation.invokeOnCancellation { call.cancel() }
        // Enqueues the call directly instead of going through NetClient.execute, and suspends
        // until one of the two callbacks resumes the continuation.
        call.enqueue(object : Callback<GetSimpleSiteListResp> {
            override fun onResponse(call: Call<GetSimpleSiteListResp>, response: Response<GetSimpleSiteListResp>) {
                try {
                    // Resumes with the first entry of the site list. A null body, which Retrofit
                    // gives for an HTTP error, missing data or an empty list throws inside the try
                    // and resumes with that exception.
                    continuation.resume(convertRespToSiteEntity(response.body()!!.data.first()))
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            // Network or conversion failures resume the coroutine with the Throwable as is.
            override fun onFailure(call: Call<GetSimpleSiteListResp>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }

    override fun queryUnBindDeviceInfo(
        deviceId: String, deviceCodeModel: String, deviceModelName: String, ncCode: String,
        productId: String, url: String, sid: String
    ): QueryUnBindDeviceInfoResp? {
        return try {
            // All seven strings go into the param unchanged. Any exception gives null, and a
            // response is returned whatever its success flag.
            val param = QueryUnBindDeviceInfoParam().apply {
                this.deviceId = deviceId
                this.deviceCodeModel = deviceCodeModel
                this.deviceModelName = deviceModelName
                this.ncCode = ncCode
                this.productId = productId
                this.url = url
                this.sid = sid
            }
            val result: QueryUnBindDeviceInfoResp? = NetClient.execute {
                it.queryUnBindDeviceInfo(param)
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun queryUserAttributeConfig(configKey: String): QueryUserAttributeConfigResp? {
        return try {
            // Reads one user attribute by key. Any exception gives null.
            val param = QueryUserAttributeConfigParam().apply {
                this.configKey = configKey
            }
            NetClient.execute {
                it.queryUserAttributeConfig(param)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Throws(BusinessException::class)
    override fun reUpdateWlan(deviceId: String, timeout: Int): Boolean {
        // On success this returns data.results; an unsuccessful response gives false and
        // exceptions propagate.
        val param = ReUpdateWlanParam()
        val data = ReUpdateWlanParam.DataBean()
        data.deviceId = deviceId
        param.data = data
        val result: ReUpdateWlanResp = NetClient.execute {
            it.reUpdateWlan(param)
        }
        if (result.success) {
            return result.data.results
        }
        return false
    }

    @Throws(BusinessException::class)
    override fun receiveFreeChargeService(servicePackageId: String): String {
        // Returns the response code text whatever the outcome, leaving callers to interpret it.
        val param = ReceiveFreeChargeServiceParam()
        param.id = servicePackageId
        val result: ReceiveFreeChargeServiceResp = NetClient.execute {
            ReceiveFreeChargeServiceRequest(param).invoke(it)
        }
        return result.code
    }

    @Throws(BusinessException::class)
    override fun revokeSiteApproval(siteId: String, operateType: String): RevokeSiteApprovalResp {
        return try {
            // Failures are printed, a BusinessException has its code logged, and the exception is
            // rethrown.
            val param = RevokeSiteApprovalParam()
            param.siteId = siteId
            param.operateType = operateType
            val resp: RevokeSiteApprovalResp = NetClient.execute {
                RevokeSiteApprovalRequest(param).invoke(it)
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("revokeSiteApproval: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun saveResetPwdStatus(deviceId: String, resetPwdStatus: Boolean): Boolean {
        // Records the reset result for the device and returns the response's success flag.
        val param = SonSaveResetPwdRecordParam()
        param.deviceId = deviceId
        param.result = resetPwdStatus
        val result: SonSaveResetPwdRecordResp = NetClient.execute {
            SaveResetPwdStatusRequest(param).invoke(it)
        }
        return result.success
    }

    @Throws(BusinessException::class)
    override fun sendCreateIotTunnelMsg(deviceId: String,channelName : String): SendCreateIotTunnelMsgResp.DataBean? {
        return try {
            // Returns only the data block, which may be null. Failures are logged and rethrown.
            val param = SendCreateIotTunnelMsgParam()
            param.deviceId = deviceId
            param.channelName = channelName
            val resp: SendCreateIotTunnelMsgResp = NetClient.execute {
                SendCreateIotTunnelMsgRequest(param).invoke(it)
            }
            resp.data
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("sendCreateIotTunnelMsg: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    override fun setAlarmOut(
        deviceId: String,
        alarmOutId: String,
        mode: Int,
        subDeviceId: String?
    ): SetAlarmOutResp? {
        return try {
            // SetAlarmOutRequest takes subDeviceId before mode, the reverse of this method's
            // parameters. Any exception gives null.
            NetClient.execute {
                SetAlarmOutRequest(deviceId, alarmOutId, subDeviceId, mode).invoke(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Throws(BusinessException::class)
    override fun setAttenuationMode(deviceId: String, enable: Boolean): Boolean {
        // Wraps the flag and deviceId in a DataBean and returns the response's success flag.
        val param = SetAttenuationModeParam()
        val data = SetAttenuationModeParam.DataBean()
        data.deviceId = deviceId
        data.attenuationMode = enable
        param.data = data
        val result: SetAttenuationModeResp = NetClient.execute {
            SetAttenuationModeRequest(param).invoke(it)
        }
        return result.success
    }

    override fun setDetectionRegion(deviceId: String, channelId: String, type: String, regionInfo: List<SetDetectionRegionParam.RegionInfoBean>, color: List<Int>?, encodeBlend: List<Boolean>?): SetDetectionRegionResp? {
        try {
            // color and encodeBlend may be null and are assigned as is. Only a successful response
            // is returned; anything else gives null.
            val param = SetDetectionRegionParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.type = type
            param.regionInfo = regionInfo
            param.color = color
            param.encodeBlend = encodeBlend

            val result: SetDetectionRegionResp = NetClient.execute {
                SetDetectionRegionRequest(param).invoke(it)
            }
            if (result.success) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun setDeviceCameraStatus(deviceId: String, channelId: String, enableType: String, enable: Boolean): SetDeviceCameraStatusResp? {
        // Returns the response whatever its success flag; exceptions propagate.
        val param = SetDeviceCameraStatusParam().apply {
            this.deviceId = deviceId
            this.channelId = channelId
            this.enableType = enableType
            this.enable = enable
        }
        return NetClient.execute {
            SetDeviceCameraStatusRequest(param).invoke(it)
        }
    }

    @Throws(BusinessException::class)
    override fun setDeviceResolution(deviceId: String, channelId: String, mode: String): Boolean {

        // Returns true whenever the call yields a non-null response, whatever its success flag. A
        // null response is raised as BusinessException(9), which the catch logs and rethrows.
        return try {
            val param = SetDeviceResolutionParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.mode = mode

            val response: SetDeviceResolutionResp? = NetClient.execute {
                SetDeviceResolutionRequest(param).invoke(it)
            }
            if (response == null) {
                throw BusinessException(9)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("updateDoubleChannelName: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun setDeviceSirenStart(deviceId: String, channelIds: Array<String>, clientLocalTime: String): SetDeviceSirenStartResp? {
        // The channel array is sent as a list, and clientLocalTime is passed through as given.
        val param = SetDeviceSirenStartParam().apply {
            this.deviceId = deviceId
            this.channels = channelIds.toList()
            this.clientLocalTime = clientLocalTime
        }
        return NetClient.execute {
            SetDeviceSirenStartRequest(param).invoke(it)
        }
    }

    @Throws(BusinessException::class)
    override fun setDeviceSirenStop(deviceId: String, channelIds: Array<String>): SetDeviceSirenStopResp? {
        // The channel array is sent as a list, and the response is returned as is.
        val param = SetDeviceSirenStopParam().apply {
            this.deviceId = deviceId
            this.channels = channelIds.toList()
        }
        return NetClient.execute {
            SetDeviceSirenStopRequest(param).invoke(it)
        }
    }

    @Throws(BusinessException::class)
    override fun setNewWGStartPair(
        deviceId: String, devUser: String, devPassword: String,
        partSN: String, type: String, senseMethod: String, model: String, roomBean: AreaRoomBean,
        deviceName: String, deviceIdentification: String,
        timeout: Int
    ): Boolean {
        // Unlike setWGStartPair, this request carries roomNo, taken from roomBean.id, and
        // deviceIdentification, but not the device user and password.
        val param = AddSmartDevParam()
        val data = AddSmartDevParam.DataBean()
        data.deviceId = deviceId
        data.sn = partSN
        data.type = type
        data.senseMethod = senseMethod
        data.model = model
        data.deviceName = deviceName
        data.roomNo = roomBean.id.toString()
        data.deviceIdentification = deviceIdentification

        param.data = data

        val result: AddSmartDevResp = NetClient.execute {
            SetNewWGStartPairRequest(param).invoke(it)
        }
        val resultData = result.data
        // A null data block is treated the same as a failed response. On success the result is
        // data.results.
        if (resultData == null || !result.success) {
            // Let the shared handler process the server code before failing
            BaseErrorHandler.filtration(result.code)
            throw BusinessException(1)
        }
        return resultData.results
    }

    @Throws(BusinessException::class)
    override fun setSIAAlarmCenter(
        deviceId: String,
        arcSIAProtocolBeans: List<ArcSIAProtocolBean>
    ): Boolean {
        // Expects at least two entries. Exactly the first two are copied field by field, in order,
        // and any later entries are not sent. A list with fewer than two throws
        // IndexOutOfBoundsException.
        val param = SetSIAAlarmCenterParam()
        val data = SetSIAAlarmCenterParam.DataBean()
        data.deviceId = deviceId
        val firstBean = SetSIAAlarmCenterParam.DataBean.SiaAlarmCenterListBean()
        firstBean.enable = arcSIAProtocolBeans[0].enable
        firstBean.ip = arcSIAProtocolBeans[0].ip
        firstBean.port = arcSIAProtocolBeans[0].port
        firstBean.account = arcSIAProtocolBeans[0].account
        firstBean.heart = arcSIAProtocolBeans[0].heart
        firstBean.encryption = arcSIAProtocolBeans[0].encryption
        firstBean.key = arcSIAProtocolBeans[0].key
        firstBean.connectType = arcSIAProtocolBeans[0].connectType
        firstBean.reportEvents = arcSIAProtocolBeans[0].reportEvents
        firstBean.retransmissionDeadline = arcSIAProtocolBeans[0].retransmissionDeadline
        firstBean.eventVerification = arcSIAProtocolBeans[0].eventVerification
        firstBean.periodicTestEnable = arcSIAProtocolBeans[0].periodicTestEnable
        firstBean.periodicTestPeriod = arcSIAProtocolBeans[0].periodicTestPeriod
        firstBean.protocolType = arcSIAProtocolBeans[0].protocolType
        val secondBean = SetSIAAlarmCenterParam.DataBean.SiaAlarmCenterListBean()
        secondBean.enable = arcSIAProtocolBeans[1].enable
        secondBean.ip = arcSIAProtocolBeans[1].ip
        secondBean.port = arcSIAProtocolBeans[1].port
        secondBean.account = arcSIAProtocolBeans[1].account
        secondBean.heart = arcSIAProtocolBeans[1].heart
        secondBean.encryption = arcSIAProtocolBeans[1].encryption
        secondBean.key = arcSIAProtocolBeans[1].key
        secondBean.connectType = arcSIAProtocolBeans[1].connectType
        secondBean.reportEvents = arcSIAProtocolBeans[1].reportEvents
        secondBean.retransmissionDeadline = arcSIAProtocolBeans[1].retransmissionDeadline
        secondBean.eventVerification = arcSIAProtocolBeans[1].eventVerification
        secondBean.periodicTestEnable = arcSIAProtocolBeans[1].periodicTestEnable
        secondBean.periodicTestPeriod = arcSIAProtocolBeans[1].periodicTestPeriod
        secondBean.protocolType = arcSIAProtocolBeans[1].protocolType
        val listAlarm = ArrayList<SetSIAAlarmCenterParam.DataBean.SiaAlarmCenterListBean>()
        listAlarm.add(firstBean)
        listAlarm.add(secondBean)
        data.siaAlarmCenterList = listAlarm
        param.data = data
        val result: SetSIAAlarmCenterResp = NetClient.execute {
            SetSIAAlarmCenterRequest(param).invoke(it)
        }
        return result.success
    }

    @Throws(BusinessException::class)
    override fun setTalkMode(
        mTalkBackMode: String,
        mChannel: Int,
        mDeviceId: String,
        mCallType: String
    ): Boolean {
        // Nests the channel in ToBean, inside OverSeasCloudBean, inside VideoTalkBean, which also
        // carries the talk-back mode and call type. The data bean adds the device id.
        val toBean = SetTalkModeParam.ToBean()
        toBean.channel = mChannel
        val overSeasCloudBean = SetTalkModeParam.OverSeasCloudBean()
        overSeasCloudBean.to = toBean
        val videoTalkBean = SetTalkModeParam.VideoTalkBean()
        videoTalkBean.talkBackMode = mTalkBackMode
        videoTalkBean.callType = mCallType
        videoTalkBean.overSeasCloud = overSeasCloudBean
        val dataBean = SetTalkModeParam.DataBean()
        dataBean.videoTalk = videoTalkBean
        dataBean.deviceId = mDeviceId

        val param = SetTalkModeParam().apply {
            this.data = dataBean
        }

        val result: SetTalkModeResp = NetClient.execute {
            SetTalkModeRequest(param).invoke(it)
        }
        return result.success
    }

    override fun setUserAttributeConfig(configKey: String, configValue: String): SetUserAttributeConfigResp? {
        return try {
            // Stores one user attribute and returns the response. Any exception gives null.
            val param = SetUserAttributeConfigParam().apply {
                this.configKey = configKey
                this.configValue = configValue
            }
            NetClient.execute {
                SetUserAttributeConfigRequest(param).invoke(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Throws(BusinessException::class)
    override fun setWGStartPair(
        deviceId: String, deviceName: String, devUser: String, devPassword: String,
        partSN: String, type: String, senseMethod: String, model: String, timeout: Int
    ): Boolean {
        // Sends the device user and password with the serial, type, sense method and model. A null
        // data block or failed response is handled as in setNewWGStartPair.
        val param = AddSmartDevParam()
        val data = AddSmartDevParam.DataBean()
        data.deviceId = deviceId
        data.deviceName = deviceName
        data.devUser = devUser
        data.devPassword = devPassword
        data.sn = partSN
        data.type = type
        data.senseMethod = senseMethod
        data.model = model

        param.data = data

        val result: AddSmartDevResp = NetClient.execute {
            SetWGStartPairRequest(param).invoke(it)
        }
        val resultData = result.data
        if (resultData == null || !result.success) {
            // Let the shared handler process the server code before failing
            BaseErrorHandler.filtration(result.code)
            throw BusinessException(1)
        }
        return resultData.results
    }

    override fun startSearchDevice(mDeviceId: String): StartSearchDeviceResp? {
        try {
            // Only a successful response is returned; anything else gives null.
            val param = StartSearchDeviceParam().apply {
                this.deviceId = mDeviceId
            }
            val result: StartSearchDeviceResp = NetClient.execute {
                StartSearchDeviceRequest(param).invoke(it)
            }
            if (result.success) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 请求开始搜索站点设备
     *
     * @param mSiteId 站点ID
     */
    @Throws(BusinessException::class)
    override fun startSiteSearchDevice(mSiteId: String): StartSiteSearchDeviceResp {

        val param = StartSiteSearchDeviceParam().apply {
            this.siteId = mSiteId
        }
        // Returns the response as is; exceptions propagate.
        return NetClient.execute { it.startSiteSearchDevice(param) }
    }

    /**
     * 转动预置点
     */
    override fun turnPresetPoint(deviceId: String, channelId: Int, index: Int): PresetPointTurnResp? {
        try {
            // A response is returned whatever its success flag, and any exception gives null.
            val param = PresetPointTurnParam(deviceId, channelId, index)
            return NetClient.execute { it.presetPointTurn(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 解绑设备（平台api）
     */
    override fun unbindDevices(deviceCodes: List<String>): Boolean {
        // An empty list returns false without calling the service. Otherwise the codes are copied
        // to a mutable list and the response's success flag is returned.
        return if (deviceCodes.isEmpty()) {
            false
        } else {
            val param = UnbindDevicesParam()
            param.deviceCodes = deviceCodes.toMutableList()
            return (NetClient.execute { it.unbindDevices(param) } as UnbindDevicesResp).success
        }
    }

    /**
     * 更新防区模式（平台api）
     */
    @Throws(BusinessException::class)
    override fun updateAreaArmMode(deviceId: String, enable: Boolean): Boolean {
        val dataBean = UpdateAreaArmModeParam.DataBean()
        dataBean.deviceId = deviceId//设备Deviceid
        dataBean.systemStatusCheckEnable = enable//系统状态检查开关
        val param = UpdateAreaArmModeParam()
        param.data = dataBean
        // Returns the response's success flag; exceptions propagate.
        return (NetClient.execute { it.updateAreaArmMode(param) } as UpdateAreaArmModeResp).success
    }

    /**
     * 设置CMS配置信息（平台api）
     */
    @Throws(BusinessException::class)
    override fun updateCMSInfo(deviceId: String, cmsInfo: CMSInfo): Boolean {
        // The caller's deviceId is the target device, while the CMSInfo's own device id goes to
        // serverDeviceId. These are the four values getCMSInfo reads back.
        val param = UpdateCMSInfoParam()
        val dataBean = UpdateCMSInfoParam.DataBean()
        dataBean.deviceId = deviceId
        dataBean.address = cmsInfo.getAddress()
        dataBean.port = cmsInfo.getPort()
        dataBean.serverDeviceId = cmsInfo.getDeviceID()
        dataBean.enable = cmsInfo.getEnable()
        param.data = dataBean
        return (NetClient.execute { it.updateCMSInfo(param) } as UpdateCMSInfoResp).success
    }

    /**
     * 设置设备入侵配置（平台api）
     */
    @Throws(BusinessException::class)
    override fun updateChassisIntrusion(
        deviceId: String,
        enable: Boolean,
        disarmLinkageAlarmBellEnable: Boolean
    ): Boolean {
        val param = UpdateChassisIntrusionParam()
        val dataBean = UpdateChassisIntrusionParam.DataBean()
        dataBean.deviceId = deviceId//设备Deviceid
        dataBean.alarmBellEnable = enable//使能
        dataBean.disarmLinkageAlarmBellEnable = disarmLinkageAlarmBellEnable//防拆布防联动报警
        param.data = dataBean
        // Returns the response's success flag; exceptions propagate.
        return (NetClient.execute { it.updateChassisIntrusion(param) } as UpdateChassisIntrusionResp).success
    }

    /**
     * 更新故障报警配置（平台api）
     */
    @Throws(BusinessException::class)
    override fun updateFaultDetCfg(
        deviceId: String?,
        faultCfgCatalog: String,
        enable: Boolean?,
        delayTime: Int?
    ): Boolean {
        val param = UpdateFaultDetCfgParam()
        val dataBean = UpdateFaultDetCfgParam.DataBean()
        dataBean.deviceId = deviceId
        dataBean.faultCfgCatalog = faultCfgCatalog
        // A null enable is sent as false.
        dataBean.enable = enable ?: false
        // 延迟时间只对电源故障生效
        if (delayTime != null && "powerFault" == faultCfgCatalog) {
            dataBean.delayTime = delayTime
        }
        param.data = dataBean
        // Returns data.result, or false when execute yields null. For example, delayTime 30 for
        // any catalog other than "powerFault" is not sent.
        return NetClient.execute { it.updateFaultDetCfg(param) }?.let { it.data.result } ?: false
    }

    /**
     * 灯效全局开关（平台api）
     */
    @Throws(BusinessException::class)
    override fun updateMpLightGlobal(deviceId: String, enable: Boolean): Boolean {
        val param = UpdateLightGlobalParam()
        val dataBean = UpdateLightGlobalParam.DataBean().apply {
            this.deviceId = deviceId
            // The single flag is wrapped in a one-element enables list.
            this.enables = mutableListOf(enable)
        }
        param.data = dataBean
        return (NetClient.execute { it.updateLightGlobal(param) } as UpdateLightGlobalResp).success
    }

    /**
     * 更新预置点（平台api）
     */
    override fun updatePresetInfo(
        deviceId: String,
        channelId: Int,
        index: Int,
        name: String,
        url: String,
        dormant: Boolean,
        supportDormant: Boolean
    ): UpdatePresetInfoResp? {
        // Has the same shape as addPresetInfo plus the preset index. Any exception is printed and
        // gives null.
        try {
            val param = UpdatePresetInfoParam()
            param.deviceId = deviceId//摄像机的Device ID。
            param.chan = channelId//摄像机的通道号。
            param.index = index//预置点的编号。
            param.name = name//预置点的名称。
            param.url = url//预置点的URL。
            if (supportDormant) {
                //预置点的休眠位标志位
                param.dormantLocation = dormant
            }
            return NetClient.execute { it.updatePresetInfo(param) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     *操作事件上报（平台api）
     */
    override fun uploadEventTracking(
        content: String,
        protocolFunction: String,
        protocolNonce: String
    ): EventTrackingResp? {
        try {
            val param = EventTrackingParam().apply {
                this.content = content
                this.protocolFunction = protocolFunction
                this.protocolNonce = protocolNonce
            }

            // Runs through NetClient.dosExecute like getEventTrackConfig. Only a successful
            // response is returned.
            val resp = NetClient.dosExecute { it.eventTracking(param) } as EventTrackingResp
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     *操作日志上报（平台api）
     */
    override fun uploadOperateLog(
        companyId: String,
        siteId: String,
        deviceId: String,
        deviceName: String,
        deviceCatalog: String,
        userName: String,
        account: String,
        operateClass: String,
        operateResult: String
    ): UploadOperateLogResp? {
        try {
            // platType is fixed to "Mobile"; every other field comes from the caller. Only a
            // successful response is returned.
            val param = UploadOperateLogParam().apply {
                this.companyId = companyId
                this.siteId = siteId
                this.platType = "Mobile"
                this.deviceId = deviceId
                this.deviceName = deviceName
                this.deviceCatalog = deviceCatalog
                this.userName = userName
                this.account = account
                this.operateClass = operateClass
                this.operateResult = operateResult
            }
            val resp: UploadOperateLogResp = NetClient.execute { it.uploadOperateLog(param) }
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 唤醒设备
     * @param deviceId 设备ID
     */
    override fun wakeUpDevice(deviceId: String): WakeUpDeviceResp? {
        try {
            // Only a successful response is returned; an unsuccessful response or any exception
            // gives null.
            val param = WakeUpDeviceParam().apply {
                this.deviceId = deviceId
            }
            val resp: WakeUpDeviceResp = NetClient.execute { it.wakeUpDevice(param) }
            if (resp.success) {
                return resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A field-for-field twin of the internal overload for the site-by-id response type. A change
     * to SiteEntity's constructor has to be made in both.
     */
    private fun convertRespToSiteEntity(siteData: GetSiteBySiteIdResp.DataBean): SiteEntity {

        return SiteEntity(
            siteData.id.safety(),
            siteData.name.safety(),
            siteData.siteOwnerEmail,
            siteData.siteOwnerName.safety(),
            siteData.siteOwnerType,
            siteData.areaDesc,
            siteData.areaIndex,
            siteData.deviceCount,
            siteData.networkDeviceCount,
            siteData.alarmDeviceCount,
            siteData.maintenanceDeviceCount,

            if (siteData.dstEnable) 1 else 0,
            if (siteData.hasAbnormal) 1 else 0,
            if (siteData.recentOperatedSite) 1 else 0,
            siteData.customerType,
            siteData.networkDeviceOnlineCount,
            siteData.alarmDeviceOnlineCount,
            siteData.deviceCameraCount,
            siteData.deviceCameraOnlineCount,
            siteData.videoRecorderCount,
            siteData.videoRecorderOnlineCount,
            
            siteData.totalOnlineCount,
            siteData.accessControlCount,
            siteData.accessControlOnlineCount,
            siteData.ownerTel,
            siteData.ownerAreaCode,
            siteData.videoIntercomCount,
            siteData.videoIntercomOnlineCount,
            siteData.beginSunTime,
            siteData.endSunTime,
            siteData.beginWeekSunTime,
            siteData.endWeekSunTime,
            siteData.orgStatus,
            siteData.customerUserId,
            siteData.customerCompanyId,
            siteData.customerCompanyName,
            siteData.customerPhotoUrl,
            siteData.sceneDesc,
            siteData.scene,
            siteData.siteArea,
            JsonUtil.toJson(siteData.organizationPermissionVO),
            siteData.siteStatus
        )
    }

    /**
     * 搜索并添加无线设备
     * @param deviceId 设备ID
     * @param deviceIdentification 设备标识
     * @param model 设备标识，model
     * @param deviceName 设备名称
     * @param sn 设备SN
     * @param areaId 防区ID
     * @param deviceNumber 设备编号
     */
    @Throws(BusinessException::class)
    override fun addWirelessDevice(
        deviceId: String,
        deviceIdentification: String,
        model: String,
        deviceName: String,
        sn: String,
        areaId: String,
        deviceNumber: Int,
    ): ArcAddWirelessDeviceResp {
        // Delegates to the eight-argument version with action fixed at 1. That version prints and
        // rethrows any failure.
        return addWirelessDevice(
            deviceId,
            1,
            deviceIdentification,
            model,
            deviceName,
            sn,
            areaId,
            deviceNumber
        )
    }

    /**
     * Reports that the data-migration intro dialog was shown (DataMigrationIntroDialogFragment). The
     * tree gives no request for it (IMobileApi has no migration call), so it fails as the calls the
     * platform has no request for do: BusinessException 12002, "method not supported".
     */
    @Throws(BusinessException::class)
    fun dataMigrationHavePopUp() {
        throw BusinessException(12002, "The SaaS platform has no dataMigrationHavePopUp call")
    }

    /**
     * Holds the singleton reference and static area, accessory and search calls that need no
     * instance, marked JvmStatic for Java callers.
     */
    companion object {
        private var sInstance: NetworkAdapter? = null

        @JvmStatic
        fun getInstance(): NetworkAdapter {
            // The instance is created on the first getInstance call and reused afterwards.
            if (sInstance == null) {
                sInstance = NetworkAdapter()
            }
            return sInstance!!
        }

        private var playToken: String? = null

        /**
         * Builds, without throwing, a care.common BusinessException carrying
         * ErrorCode.COVER_DIFF_PLAYTOKEN.
         */
        private fun coverDiffPlayToken(): Throwable {
            return com.mm.android.care.common.exception.BusinessException(ErrorCode.COVER_DIFF_PLAYTOKEN)
        }

        /**
         * 查询区域与防区下的配件
         * @param deviceId 设备ID
         */
        @JvmStatic
        @Throws(BusinessException::class)
        fun getAllAreaRoomInfo(deviceId: String): GetAllAreaRoomInfoResp {
            // The method is static so getArcAreaRoomInfo and Java callers can reach it without an
            // instance. Failures are printed, a BusinessException has its code logged, and the
            // exception is rethrown.
            return try {
                val param = GetAllAreaRoomInfoParam().apply {
                    this.data = GetAllAreaRoomInfoParam.DataBean(deviceId)
                }
                NetClient.execute(
                    { it.getAllAreaRoomInfo(param) }
                ) as GetAllAreaRoomInfoResp
            } catch (e: Exception) {
                e.printStackTrace()
                (e as? BusinessException)?.let {
                    LogUtil.i("getAllAreaRoomInfo: code = ${it.errorCode}, message = ${it.errorDescription}")
                }
                throw e
            }
        }


        /**
         * 初始化配件并添加
         */
        @JvmStatic
        fun initAndAddAccessory(
            needInit: Boolean,
            mac: String,
            password: String,
            name: String,
            deviceType: String,
            serialNo: String,
            ip: String,
            port: Int,
            deviceId: String,
            type: String,
            roomNo: String,
        ): InitAndAddAccessoryResp {
            return try {
                // The eleven arguments go into DataBean by position in declaration order, so the
                // two lists must stay aligned. Failures are logged and rethrown.
                val param = InitAndAddAccessoryParam().apply {
                    this.data =
                        InitAndAddAccessoryParam.DataBean(
                            needInit,
                            mac,
                            password,
                            name,
                            deviceType,
                            serialNo,
                            ip,
                            port,
                            deviceId,
                            type,
                            roomNo,
                        )
                }
                NetClient.execute(
                    { it.initAndAddAccessory(param) }
                ) as InitAndAddAccessoryResp
            } catch (e: Exception) {
                e.printStackTrace()
                (e as? BusinessException)?.let {
                    LogUtil.i("initAndAddAccessory: code = ${it.errorCode}, message = ${it.errorDescription}")
                }
                throw e
            }
        }

        /**
         * 指定设备搜索
         *
         * @param deviceId 设备
         * @param sn
         */
        @JvmStatic
        @Throws(BusinessException::class)
        fun searchSpecificDevice(deviceId: String, sn: String): ArcSearchSpecificDeviceResp {
            return try {
                // Wraps deviceId and sn in the DataBean; failures are logged and rethrown.
                val param = ArcSearchSpecificDeviceParam().apply {
                    this.data = ArcSearchSpecificDeviceParam.DataBean(deviceId, sn)
                }
                NetClient.execute(
                    { it.arcSearchSpecificDevice(param) }
                ) as ArcSearchSpecificDeviceResp
            } catch (e: Exception) {
                e.printStackTrace()
                (e as? BusinessException)?.let {
                    LogUtil.i("searchSpecificDevice: code = ${it.errorCode}, message = ${it.errorDescription}")
                }
                throw e
            }
        }

        @JvmStatic
        @Throws(BusinessException::class)
        fun searchSpecificDeviceNew(deviceId: String, sn: String, instance: String): ArcSearchSpecificDeviceNewResp {
            return try {
                // Sends the same deviceId and sn pair as searchSpecificDevice plus the instance
                // string; failures are logged and rethrown.
                val param = ArcSearchSpecificDeviceNewParam().apply {
                    this.data = ArcSearchSpecificDeviceNewParam.DataBean(deviceId, sn, instance)
                }
                NetClient.execute(
                    { it.arcSearchSpecificDeviceNew(param) }
                ) as ArcSearchSpecificDeviceNewResp
            } catch (e: Exception) {
                e.printStackTrace()
                (e as? BusinessException)?.let {
                    LogUtil.i("searchSpecificDeviceNew: code = ${it.errorCode}, message = ${it.errorDescription}")
                }
                throw e
            }
        }

        /**
         * 开始搜索设备
         *
         * @param deviceId 设备ID
         */
        @JvmStatic
        @Throws(BusinessException::class)
        fun startSearchSpecificDevice(deviceId: String): ArcStartSearchSpecificDeviceResp {
            return try {
                // Takes only deviceId, unlike stopSearchSpecificDevice, which also needs the
                // instance string. Failures are logged and rethrown.
                val param = ArcStartSearchSpecificDeviceParam().apply {
                    this.data = ArcStartSearchSpecificDeviceParam.DataBean(deviceId)
                }
                NetClient.execute(
                    { it.arcStartSearchSpecificDevice(param) }
                ) as ArcStartSearchSpecificDeviceResp
            } catch (e: Exception) {
                e.printStackTrace()
                (e as? BusinessException)?.let {
                    LogUtil.i("startSearchSpecificDevice: code = ${it.errorCode}, message = ${it.errorDescription}")
                }
                throw e
            }
        }

        /**
         * 停止搜索设备
         *
         * @param deviceId 设备ID
         */
        @JvmStatic
        @Throws(BusinessException::class)
        fun stopSearchSpecificDevice(deviceId: String, instance: String): ArcStopSearchSpecificDeviceResp {
            return try {
                // Sends deviceId together with the instance string; failures are logged and
                // rethrown.
                val param = ArcStopSearchSpecificDeviceParam().apply {
                    this.data = ArcStopSearchSpecificDeviceParam.DataBean(deviceId, instance)
                }
                NetClient.execute(
                    { it.arcStopSearchSpecificDevice(param) }
                ) as ArcStopSearchSpecificDeviceResp
            } catch (e: Exception) {
                e.printStackTrace()
                (e as? BusinessException)?.let {
                    LogUtil.i("stopSearchSpecificDevice: code = ${it.errorCode}, message = ${it.errorDescription}")
                }
                throw e
            }
        }
    }
}
