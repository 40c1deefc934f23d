/*
 * Declares the cloud HTTP endpoints the mobile client calls, as one Retrofit service interface.
 * Retrofit builds its implementation at runtime, and each method becomes one request. Each request
 * is a POST except getNewMessageCount, which is a GET. Where a method takes a bean parameter, that
 * bean is serialized as the request body by whatever converter the Retrofit instance was built
 * with, and the reply is decoded into the matching response bean. Each call comes back as an
 * unexecuted Call, so nothing reaches the network until the caller runs execute or enqueue on it.
 * A Call can run only once; a retry needs clone.
 */
package com.talberel.frame.autonet.mobilecommon2;

import com.talberel.frame.autonet.mobilecommon2.bean.AddPresetInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.AddPresetInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.AddSmartDevParam;
import com.talberel.frame.autonet.mobilecommon2.bean.AddSmartDevResp;
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeParam;
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStartSearchSpecificDeviceParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStartSearchSpecificDeviceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStopSearchSpecificDeviceParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStopSearchSpecificDeviceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.BindDeviceV2Param;
import com.talberel.frame.autonet.mobilecommon2.bean.BindDeviceV2Resp;
import com.talberel.frame.autonet.mobilecommon2.bean.CancelShareParam;
import com.talberel.frame.autonet.mobilecommon2.bean.CancelShareResp;
import com.talberel.frame.autonet.mobilecommon2.bean.CancelShareV1Param;
import com.talberel.frame.autonet.mobilecommon2.bean.CancelShareV1Resp;
import com.talberel.frame.autonet.mobilecommon2.bean.CancelThirdLendParam;
import com.talberel.frame.autonet.mobilecommon2.bean.CancelThirdLendResp;
import com.talberel.frame.autonet.mobilecommon2.bean.CancelTrusteeshipParam;
import com.talberel.frame.autonet.mobilecommon2.bean.CancelTrusteeshipResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPartDicParam;
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPartDicResp;
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPresetNameParam;
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPresetNameResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigDeviceAbilityParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigDeviceAbilityResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigSceneCorrectionParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigSceneCorrectionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigZoomFocusParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigZoomFocusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ControlMovePtzParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ControlMovePtzResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ControlPtzParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ControlPtzResp;
import com.talberel.frame.autonet.mobilecommon2.bean.CreateIotTunnelParam;
import com.talberel.frame.autonet.mobilecommon2.bean.CreateIotTunnelResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteAreaParam;
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteAreaResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteSiteParam;
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteSiteResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceCountBySiteIdParam;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceCountBySiteIdResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeParam;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineParam;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineResp;
import com.talberel.frame.autonet.mobilecommon2.bean.EventGetConfigParam;
import com.talberel.frame.autonet.mobilecommon2.bean.EventGetConfigResp;
import com.talberel.frame.autonet.mobilecommon2.bean.EventTrackingParam;
import com.talberel.frame.autonet.mobilecommon2.bean.EventTrackingResp;
import com.talberel.frame.autonet.mobilecommon2.bean.FindSonSearchedDeviceListParam;
import com.talberel.frame.autonet.mobilecommon2.bean.FindSonSearchedDeviceListResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAbnormalMessageCountParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAbnormalMessageCountResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAlarmhubListBySiteParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAlarmhubListBySiteResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAllAlarmHubDeviceParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAllAlarmHubDeviceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAllAreaRoomInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAllAreaRoomInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppUpgradeParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppUpgradeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetBridgesDeviceListBySiteParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetBridgesDeviceListBySiteResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCMSInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCMSInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCanUpgradeDeviceListParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCanUpgradeDeviceListResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetChannelListPicParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetChannelListPicResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetChassisIntrusionParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetChassisIntrusionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCountryCodeByIPResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDetectionRegionParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDetectionRegionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDevPersonalMessageListParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDevPersonalMessageListResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceListBySiteParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceListBySiteResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceQuantityStatisticsParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceQuantityStatisticsResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeNumBySiteParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeNumBySiteResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetFaultDetCfgParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetFaultDetCfgResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetGreyListParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetGreyListResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetItAuthCodeParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetItAuthCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetLcTokenWithLoginResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetLightGlobalInfoAttenuationModeAreaArmModeParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetLightGlobalInfoAttenuationModeAreaArmModeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetLimitFreeServicePackageInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsByUtcTimeParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsByUtcTimeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetNetworkDeviceListBySiteParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetNetworkDeviceListBySiteResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetNewMessageCountResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetOpsSiteDevicePageParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetOpsSiteDevicePageResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetP2PInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetP2PInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetPlayTokenKeyParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetPlayTokenKeyResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetPosterResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetPresetListParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetPresetListResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSIAAlarmCenterParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSIAAlarmCenterResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSecurityCodeFromDesignerResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteBySiteIdParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteBySiteIdResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteEnableParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteEnableResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteListParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteListResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSmartDevInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSmartDevInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSpecificIpcInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetSpecificIpcInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetVideosParam;
import com.talberel.frame.autonet.mobilecommon2.bean.GetVideosResp;
import com.talberel.frame.autonet.mobilecommon2.bean.InitAndAddAccessoryParam;
import com.talberel.frame.autonet.mobilecommon2.bean.InitAndAddAccessoryResp;
import com.talberel.frame.autonet.mobilecommon2.bean.NoticeMarkReadParam;
import com.talberel.frame.autonet.mobilecommon2.bean.NoticeMarkReadResp;
import com.talberel.frame.autonet.mobilecommon2.bean.PresetPointTurnParam;
import com.talberel.frame.autonet.mobilecommon2.bean.PresetPointTurnResp;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDeviceAbilityParam;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDeviceAbilityResp;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDevicePwdResetTimeParam;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDevicePwdResetTimeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryGreyListParam;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryGreyListResp;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUserAttributeConfigParam;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUserAttributeConfigResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ReUpdateWlanParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ReUpdateWlanResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ReceiveFreeChargeServiceParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ReceiveFreeChargeServiceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalParam;
import com.talberel.frame.autonet.mobilecommon2.bean.RevokeSiteApprovalResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SendCreateIotTunnelMsgParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SendCreateIotTunnelMsgResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetAttenuationModeParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SetAttenuationModeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceResolutionParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceResolutionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetSIAAlarmCenterParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SetSIAAlarmCenterResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetTalkModeParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SetTalkModeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetUserAttributeConfigParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SetUserAttributeConfigResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SonCheckDeviceSouceParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SonCheckDeviceSouceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SonResetPwdRecordStatusParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SonResetPwdRecordStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SonSaveResetPwdRecordParam;
import com.talberel.frame.autonet.mobilecommon2.bean.SonSaveResetPwdRecordResp;
import com.talberel.frame.autonet.mobilecommon2.bean.StartSearchDeviceParam;
import com.talberel.frame.autonet.mobilecommon2.bean.StartSearchDeviceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.StartSiteSearchDeviceParam;
import com.talberel.frame.autonet.mobilecommon2.bean.StartSiteSearchDeviceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.UnbindDevicesParam;
import com.talberel.frame.autonet.mobilecommon2.bean.UnbindDevicesResp;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateAreaArmModeParam;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateAreaArmModeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateCMSInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateCMSInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateChassisIntrusionParam;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateChassisIntrusionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateFaultDetCfgParam;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateFaultDetCfgResp;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateLightGlobalParam;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateLightGlobalResp;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdatePresetInfoParam;
import com.talberel.frame.autonet.mobilecommon2.bean.UpdatePresetInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.UploadOperateLogParam;
import com.talberel.frame.autonet.mobilecommon2.bean.UploadOperateLogResp;
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorParam;
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorResp;
import com.talberel.frame.autonet.mobilecommon2.bean.WakeUpDeviceParam;
import com.talberel.frame.autonet.mobilecommon2.bean.WakeUpDeviceResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IMobileApi {

    /**
     * 添加预置位
     */
    @POST("dcloud-deviceoperate/preset/v2/addPreset")
    Call<AddPresetInfoResp> addPresetInfo(@Body AddPresetInfoParam params);

    /**
     * 添加智能设备
     */
    @POST("alarmhub/deviceOperate/addSmartDev")
    Call<AddSmartDevResp> addSmartDev(@Body AddSmartDevParam params);

    /**
     * 解析二维码
     */
    @POST("device/device/analysisDeviceQrCode")
    Call<AnalysisDeviceQrCodeResp> analysisDeviceQrCode(@Body AnalysisDeviceQrCodeParam params);

    /**
     * 添加防区
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/areaOperate/addArea")
    Call<ArcAddAreaResp> arcAddArea(@Body ArcAddAreaParam params);

    /**
     * 添加无线设备接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/accessory/addWirelessDevice")
    Call<ArcAddWirelessDeviceResp> arcAddWirelessDevice(@Body ArcAddWirelessDeviceParam params);

    /**
     * 获取可用设备接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/accessory/getAvailableDevices")
    Call<ArcGetAvailableDevicesResp> arcGetAvailableDevices(@Body ArcGetAvailableDevicesParam params);

    /**
     * 查询特定搜索设备结果接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/queryInfo/searchSpecificDevice")
    Call<ArcSearchSpecificDeviceResp> arcSearchSpecificDevice(@Body ArcSearchSpecificDeviceParam params);

    /**
     * 查询特定搜索设备结果Plus接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/queryInfo/searchSpecificDeviceNew")
    Call<ArcSearchSpecificDeviceNewResp> arcSearchSpecificDeviceNew(@Body ArcSearchSpecificDeviceNewParam params);

    /**
     * 开始搜索特定设备接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/queryInfo/startSearchSpecificDevice")
    Call<ArcStartSearchSpecificDeviceResp> arcStartSearchSpecificDevice(@Body ArcStartSearchSpecificDeviceParam params);

    /**
     * 停止搜索特定设备接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/queryInfo/stopSearchSpecificDevice")
    Call<ArcStopSearchSpecificDeviceResp> arcStopSearchSpecificDevice(@Body ArcStopSearchSpecificDeviceParam params);

    /**
     * 绑定设备到用户
     */
    @POST("device/openapi/bindDeviceV2")
    Call<BindDeviceV2Resp> bindDeviceV2(@Body BindDeviceV2Param params);

    /**
     * 取消共享设备
     */
    @POST("device/b2c/cancelShareArcFromB")
    Call<CancelShareResp> cancelShare(@Body CancelShareParam params);

    /**
     * 取消共享给指定用户
     */
    @POST("device/shareDevice/v1/cancelLendDeviceReverse")
    Call<CancelShareV1Resp> cancelShareV1(@Body CancelShareV1Param params);

    /**
     * 根据设备deviceId取消借出
     */
    @POST("device/thirdService/deviceShare/v1/cancelLendByDeviceId")
    Call<CancelThirdLendResp> cancelThirdLend(@Body CancelThirdLendParam params);

    /**
     * 取消站点托管
     */
    @POST("dcloud-deviceShare/site/approval/cancel")
    Call<CancelTrusteeshipResp> cancelTrusteeship(@Body CancelTrusteeshipParam params);

    /**
     * 统一修改通道名称
     */
    @POST("dcloud-device/action/modifyDeviceName")
    Call<ChangeChannelNameUnionResp> changeChannelNameUnion(@Body ChangeChannelNameUnionParam params);

    /**
     * 检查部件状态接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/queryInfo/checkPartDic")
    Call<CheckPartDicResp> checkPartDic(@Body CheckPartDicParam params);

    /**
     * 验证预置点名称可用性
     */
    @POST("dcloud-deviceoperate/preset/v2/checkName")
    Call<CheckPresetNameResp> checkPresetName(@Body CheckPresetNameParam params);

    /**
     * 配置设备能力
     */
    @Headers("Content-Type:application/json")
    @POST("dcloud-deviceoperate/status/v1/configDeviceAbility")
    Call<ConfigDeviceAbilityResp> configDeviceAbility(@Body ConfigDeviceAbilityParam params);

    /**
     * 配置场景校正
     */
    @Headers("Content-Type:application/json")
    @POST("dcloud-deviceoperate/image/v1/configSceneCorrection")
    Call<ConfigSceneCorrectionResp> configSceneCorrection(@Body ConfigSceneCorrectionParam params);

    /**
     * 配置变焦/聚焦
     */
    @Headers("Content-Type:application/json")
    @POST("dcloud-deviceoperate/image/v1/setZoomFocus")
    Call<ConfigZoomFocusResp> configZoomFocus(@Body ConfigZoomFocusParam params);

    /**
     * 移动控制云台
     */
    @POST("dcloud-deviceoperate/ptz/v1/controlMovePTZ")
    Call<ControlMovePtzResp> controlMovePtz(@Body ControlMovePtzParam params);

    /**
     * 云台位置复位 (the reset request of the tree's ControlResetPTZParam, beside the move's path)
     */
    @POST("dcloud-deviceoperate/ptz/v1/controlResetPTZ")
    Call<ControlMovePtzResp> controlResetPtz(@Body com.talberel.autonet.smbcommonandroid.bean.ControlResetPTZParam params);

    /**
     * 云台步长 (the step level of a device, of the tree's GetPTZStepLevelConfigParam and
     * SetPTZStepLevelConfigParam, beside the move's path)
     */
    @POST("dcloud-deviceoperate/ptz/v1/getPTZStepLevelConfig")
    Call<com.talberel.autonet.dhcorecommon.bean.GetPTZStepLevelConfigResp> getPTZStepLevelConfig(@Body com.talberel.autonet.dhcorecommon.bean.GetPTZStepLevelConfigParam params);

    /**
     * Writes the PTZ step level that getPTZStepLevelConfig reads. It takes its parameter bean from
     * a separate bean package. Its reply is decoded with ControlMovePtzResp, the same response
     * type used by controlMovePtz and controlResetPtz, so a change to that class alters how all
     * three replies are parsed.
     */
    @POST("dcloud-deviceoperate/ptz/v1/setPTZStepLevelConfig")
    Call<ControlMovePtzResp> setPTZStepLevelConfig(@Body com.talberel.autonet.dhcorecommon.bean.SetPTZStepLevelConfigParam params);

    /**
     * 云台操作
     */
    @POST("device/lorreno/controlPTZ")
    Call<ControlPtzResp> controlPtz(@Body ControlPtzParam params);

    /**
     * 创建IOT通道
     */
    @POST("dcloud-device/deviceConfig/v1/createIotTunnelServer")
    Call<CreateIotTunnelResp> createIotTunnel(@Body CreateIotTunnelParam params);

    /**
     * 删除防区
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/areaOperate/deleteArea")
    Call<DeleteAreaResp> deleteArea(@Body DeleteAreaParam params);

    /**
     * 删除站点
     */
    @POST("/gateway/device/site/deleteSite")
    Call<DeleteSiteResp> deleteSite(@Body DeleteSiteParam params);

    /**
     * 根据站点Id获取设备数量
     */
    @POST("device/device/deviceCountBySiteId")
    Call<DeviceCountBySiteIdResp> deviceCountBySiteId(@Body DeviceCountBySiteIdParam params);

    /**
     * 设备申诉获取授权码
     */
    @POST("device/v1/device/appealUnbind/authorizationCode")
    Call<DeviceUnbindAuthCodeResp> deviceUnbindAuthCode(@Body DeviceUnbindAuthCodeParam params);

    /**
     * 设备申诉，设备在线
     */
    @POST("device/v1/device/appealUnbind/deviceOnline")
    Call<DeviceUnbindOnlineResp> deviceUnbindOnline(@Body DeviceUnbindOnlineParam params);

    /**
     * 获取事件配置
     */
    @Headers("Content-Type:application/json")
    @POST("dos-event-api/v1/event/getConfig")
    Call<EventGetConfigResp> eventGetConfig(@Body EventGetConfigParam params);

    /**
     * 事件追踪
     */
    @Headers("Content-Type:application/json")
    @POST("dos-event-api/v1/event/tracking")
    Call<EventTrackingResp> eventTracking(@Body EventTrackingParam params);

    /**
     * 查询已搜索到的设备列表
     */
    @Headers("Content-Type:application/json")
    @POST("switch/iot/batchAddDevice/care/findSearchedDeviceList")
    Call<FindSonSearchedDeviceListResp> findSonSearchedDeviceList(@Body FindSonSearchedDeviceListParam params);

    /**
     * 获取异常消息数量
     */
    @POST("device/abnormal/abnormalStatistic")
    Call<GetAbnormalMessageCountResp> getAbnormalMessageCount(@Body GetAbnormalMessageCountParam params);

    /**
     * 根据站点Id查询AlarmHub设备列表
     */
    @POST("device/site/getDeviceListBySiteIdForAlarmHub")
    Call<GetAlarmhubListBySiteResp> getAlarmhubListBySite(@Body GetAlarmhubListBySiteParam params);

    /**
     * 查询AlarmHub设备列表
     */
    @POST("dcloud-device/action/getAlarmHubDeviceList")
    Call<GetAllAlarmHubDeviceResp> getAllAlarmHubDevice(@Body GetAllAlarmHubDeviceParam params);

    /**
     * 返回所有的防区信息
     */
    @POST("alarmhub/queryInfo/getAllAreaRoomInfo")
    Call<GetAllAreaRoomInfoResp> getAllAreaRoomInfo(@Body GetAllAreaRoomInfoParam params);

    /**
     * 查询系统公告
     */
    @POST("us/systemNotice/v1/getNotice")
    Call<GetAppNoticeInfoResp> getAppNoticeInfo(@Body GetAppNoticeInfoParam params);

    /**
     * 根据账户查询App升级信息
     */
    @POST("us/app/v1/getUpgradeByAccount")
    Call<GetAppUpgradeResp> getAppUpgrade(@Body GetAppUpgradeParam params);

    /**
     * 网桥根据站点ID查询网桥设备
     */
    @POST("switch/site/getBridgesListBySiteId")
    Call<GetBridgesDeviceListBySiteResp> getBridgesDeviceListBySite(@Body GetBridgesDeviceListBySiteParam params);

    /**
     * 查询中心管理系统配置
     */
    @POST("alarmhub/queryInfo/getMpCMSInfo")
    Call<GetCMSInfoResp> getCMSInfo(@Body GetCMSInfoParam params);

    /**
     * 查询可升级设备列表
     */
    @POST("device/deviceStatus/v2/getCanUpgradeDeviceList")
    Call<GetCanUpgradeDeviceListResp> getCanUpgradeDeviceList(@Body GetCanUpgradeDeviceListParam params);

    /**
     * 查询通道列表的pic字段
     */
    @POST("device/device/getChannelPicList")
    Call<GetChannelListPicResp> getChannelListPic(@Body GetChannelListPicParam params);

    /**
     * 查询防拆状态
     */
    @POST("alarmhub/queryInfo/getMpChassisIntrusion")
    Call<GetChassisIntrusionResp> getChassisIntrusion(@Body GetChassisIntrusionParam params);

    /**
     * 查询组合报警输出状态
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/getCombinedAlarmOutState")
    Call<GetCombinedAlarmOutStateResp> getCombinedAlarmOutState(@Body GetCombinedAlarmOutStateParam params);

    /**
     * 根据IP获取国家码
     */
    @POST("membership/v1/regist/getCountryCodeByIP")
    Call<GetCountryCodeByIPResp> getCountryCodeByIP();

    /**
     * 查询侦测区域
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/getDetectionRegion")
    Call<GetDetectionRegionResp> getDetectionRegion(@Body GetDetectionRegionParam params);

    /**
     * 获取设备人员消息列表
     */
    @POST("device/devPersonnelMessage/getDevPersonalMessageList")
    Call<GetDevPersonalMessageListResp> getDevPersonalMessageList(@Body GetDevPersonalMessageListParam params);

    /**
     * 根据设备SN的设备信息
     */
    @POST("device/device/getDeviceInfo")
    Call<GetDeviceBySnResp> getDeviceBySn(@Body GetDeviceBySnParam params);

    /**
     * 获取设备摄像头状态
     */
    @POST("device/ability/getDeviceCameraStatus")
    Call<GetDeviceCameraStatusResp> getDeviceCameraStatus(@Body GetDeviceCameraStatusParam params);

    /**
     * 根据站点Id查询设备列表
     */
    @POST("device/site/v1/getDeviceListBySiteId")
    Call<GetDeviceListBySiteResp> getDeviceListBySite(@Body GetDeviceListBySiteParam params);

    /**
     * 获取设备操作权限
     */
    @POST("/gateway/device/device/getDeviceOperatePermissionList")
    Call<GetDeviceOperatePermissionResp> getDeviceOperatePermission(@Body GetDeviceOperatePermissionParam params);

    /**
     * 查询设备数量统计
     */
    @Headers("Content-Type:application/json")
    @POST("device/v1/device/query/getDeviceQuantityStatistics")
    Call<GetDeviceQuantityStatisticsResp> getDeviceQuantityStatistics(@Body GetDeviceQuantityStatisticsParam params);

    /**
     * 查询设备待升级详情
     */
    @POST("device/deviceStatus/deviceVersion")
    Call<GetDeviceUpgradeInfoResp> getDeviceUpgradeInfo(@Body GetDeviceUpgradeInfoParam params);

    /**
     * 查询站点批量升级中设备数量
     */
    @POST("device/deviceStatus/v1/queryUpgradingDeviceNum")
    Call<GetDeviceUpgradeNumBySiteResp> getDeviceUpgradeNumBySite(@Body GetDeviceUpgradeNumBySiteParam params);

    /**
     * 查询故障侦测配置
     */
    @POST("alarmhub/queryInfo/getMpFaultDetCfg")
    Call<GetFaultDetCfgResp> getFaultDetCfg(@Body GetFaultDetCfgParam params);

    /**
     * 查询灰度列表
     */
    @POST("us/app/v1/greyList")
    Call<GetGreyListResp> getGreyList(@Body GetGreyListParam params);

    /**
     * 获取个人授权码
     */
    @Headers("Content-Type:application/json")
    @POST("membership/member/getItAuthCode")
    Call<GetItAuthCodeResp> getItAuthCode(@Body GetItAuthCodeParam params);

    /**
     * 获取令牌
     */
    @POST("device/lorreno/getToken")
    Call<GetLcTokenWithLoginResp> getLcTokenWithLogin();

    /**
     * 查询灯控信息、衰减模式及防区布撤防模式
     */
    @POST("alarmhub/queryInfo/getLightGlobalInfoAttenuationModeAreaArmMode")
    Call<GetLightGlobalInfoAttenuationModeAreaArmModeResp> getLightGlobalInfoAttenuationModeAreaArmMode(@Body GetLightGlobalInfoAttenuationModeAreaArmModeParam params);

    /**
     * 获取限时免费套餐
     */
    @POST("messagecenter/system/getLimitFreeServicePackageMessage")
    Call<GetLimitFreeServicePackageInfoResp> getLimitFreeServicePackageInfo();

    /**
     * 根据设备deviceId获取本地回放录像文件
     */
    @POST("device/lorreno/pageVideotapeRecords")
    Call<GetLocalRecordsResp> getLocalRecords(@Body GetLocalRecordsParam params);

    /**
     * 按UTC时间查询设备本地录像
     */
    @POST("dcloud-deviceoperate/record/v1/queryLocalRecords")
    Call<GetLocalRecordsByUtcTimeResp> getLocalRecordsByUtcTime(@Body GetLocalRecordsByUtcTimeParam params);

    /**
     * 根据站点Id查询对应设备列表
     */
    @POST("switch/site/getNetworkDeviceListBySiteId")
    Call<GetNetworkDeviceListBySiteResp> getNetworkDeviceListBySite(@Body GetNetworkDeviceListBySiteParam params);

    /**
     * 获取未读消息数
     */
    @GET("messagecenter/message/getAllMessage/v3")
    Call<GetNewMessageCountResp> getNewMessageCount();

    /**
     * 分页获取站点设备
     */
    @POST("device/v1/device/query/getOpsSiteDevicePage")
    Call<GetOpsSiteDevicePageResp> getOpsSiteDevicePage(@Body GetOpsSiteDevicePageParam params);

    /**
     * 获取设备P2P信息
     */
    @POST("dcloud-device/action/p2p/info")
    Call<GetP2PInfoResp> getP2PInfo(@Body GetP2PInfoParam params);

    /**
     * 请求播放参数
     */
    @POST("openapi/getPlayTokenKey")
    Call<GetPlayTokenKeyResp> getPlayTokenKey(@Body GetPlayTokenKeyParam params);

    /**
     * 获取海报
     */
    @POST("device/dataUser/getPoster")
    Call<GetPosterResp> getPoster(@Header("country") String country);

    /**
     * 获取预置位列表
     */
    @POST("dcloud-deviceoperate/preset/v2/getPresetList")
    Call<GetPresetListResp> getPresetList(@Body GetPresetListParam params);

    /**
     * 获取设备分辨率
     */
    @Headers("Content-Type:application/json")
    @POST("dcloud-deviceoperate/action/v1/getPaaSResolution")
    Call<GetResolutionResp> getResolution(@Body GetResolutionParam params);

    /**
     * 查询siaAlarmCenter配置
     */
    @POST("alarmhub/queryInfo/getMpSIAAlarmCenter")
    Call<GetSIAAlarmCenterResp> getSIAAlarmCenter(@Body GetSIAAlarmCenterParam params);

    /**
     * 从设计器中获取安全码
     */
    @Headers("Content-Type:application/json")
    @POST("auth/v1/oauth/getSecurityCodeFromDesigner")
    Call<GetSecurityCodeFromDesignerResp> getSecurityCodeFromDesigner(@Header("username") String username);

    /**
     * 获取站点简要列表
     */
    @POST("device/site/v2/getSimpleSiteList")
    Call<GetSimpleSiteListResp> getSimpleSiteList(@Body GetSimpleSiteListParam params);

    /**
     * 根据站点Id返回站点信息
     */
    @POST("device/site/getSiteBySiteId")
    Call<GetSiteBySiteIdResp> getSiteBySiteId(@Body GetSiteBySiteIdParam params);

    /**
     * 查询站点能力
     */
    @POST("device/site/v1/getSiteAbility")
    Call<GetSiteEnableResp> getSiteEnable(@Body GetSiteEnableParam params);

    /**
     * 站点列表
     */
    @POST("device/site/v2/getSiteList")
    Call<GetSiteListResp> getSiteList(@Body GetSiteListParam params);

    /**
     * 获取智能设备信息
     */
    @POST("alarmhub/deviceOperate/getSmartDevInfo")
    Call<GetSmartDevInfoResp> getSmartDevInfo(@Body GetSmartDevInfoParam params);

    /**
     * 查询指定IPC信息
     */
    @POST("device/site/getSpecificIpcInfo")
    Call<GetSpecificIpcInfoResp> getSpecificIpcInfo(@Body GetSpecificIpcInfoParam params);

    /**
     * 按国家查询视频
     */
    @POST("device/dataUser/getVideos")
    Call<GetVideosResp> getVideos(@Header("country") String country, @Body GetVideosParam params);

    /**
     * 初始化并添加配件接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/deviceOperate/initAndAddAccessory")
    Call<InitAndAddAccessoryResp> initAndAddAccessory(@Body InitAndAddAccessoryParam params);

    /**
     * 设置消息为已读
     */
    @POST("us/systemNotice/v1/markRead")
    Call<NoticeMarkReadResp> noticeMarkRead(@Body NoticeMarkReadParam params);

    /**
     * 转到预置点
     */
    @POST("dcloud-deviceoperate/preset/v2/turn")
    Call<PresetPointTurnResp> presetPointTurn(@Body PresetPointTurnParam params);

    /**
     * 查询设备能力
     */
    @Headers("Content-Type:application/json")
    @POST("dcloud-deviceoperate/status/v1/queryDeviceAbility")
    Call<QueryDeviceAbilityResp> queryDeviceAbility(@Body QueryDeviceAbilityParam params);

    /**
     * 查询设备密码重置次数
     */
    @POST("device/operation/queryDevicePasswordResetTimes")
    Call<QueryDevicePwdResetTimeResp> queryDevicePwdResetTime(@Body QueryDevicePwdResetTimeParam params);

    /**
     * 查询灰度配置列表
     */
    @POST("/gateway/us/app/v1/config/list")
    Call<QueryGreyListResp> queryGreyList(@Header("X-DD-Country") String xDDcountry, @Body QueryGreyListParam params);

    /**
     * 查询设备绑定信息
     */
    @Headers("Content-Type:application/json")
    @POST("dcloud-device/device/unBindDeviceInfo")
    Call<QueryUnBindDeviceInfoResp> queryUnBindDeviceInfo(@Body QueryUnBindDeviceInfoParam params);

    /**
     * 查询用户配置
     */
    @POST("membership/userAttributeConfig/query")
    Call<QueryUserAttributeConfigResp> queryUserAttributeConfig(@Body QueryUserAttributeConfigParam params);

    /**
     * 重试更新网络配置接口
     */
    @POST("alarmhub/deviceOperate/reUpdateWlan")
    Call<ReUpdateWlanResp> reUpdateWlan(@Body ReUpdateWlanParam params);

    /**
     * 领取免费服务
     */
    @POST("trade/owner/receiveFreeChargeService")
    Call<ReceiveFreeChargeServiceResp> receiveFreeChargeService(@Body ReceiveFreeChargeServiceParam params);

    /**
     * 撤销站点托管审批
     */
    @POST("dcloud-deviceShare/site/approval/revoke")
    Call<RevokeSiteApprovalResp> revokeSiteApproval(@Body RevokeSiteApprovalParam params);

    /**
     * 发送创建IOT通道消息
     */
    @POST("dcloud-device/deviceConfig/v1/sendCreateIotTunnelMsg")
    Call<SendCreateIotTunnelMsgResp> sendCreateIotTunnelMsg(@Body SendCreateIotTunnelMsgParam params);

    /**
     * 设置报警输出
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/setAlarmOut")
    Call<SetAlarmOutResp> setAlarmOut(@Body SetAlarmOutParam params);

    /**
     * 修改衰减模式接口
     */
    @POST("alarmhub/deviceOperate/setMpAttenuationMode")
    Call<SetAttenuationModeResp> setAttenuationMode(@Body SetAttenuationModeParam params);

    /**
     * 设置侦测区域
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/setDetectionRegion")
    Call<SetDetectionRegionResp> setDetectionRegion(@Body SetDetectionRegionParam params);

    /**
     * 设置设备摄像头状态
     */
    @POST("device/ability/setDeviceCameraStatus")
    Call<SetDeviceCameraStatusResp> setDeviceCameraStatus(@Body SetDeviceCameraStatusParam params);

    /**
     * 设置设备分辨率
     */
    @Headers("Content-Type:application/json")
    @POST("dcloud-deviceoperate/action/v1/setResolution")
    Call<SetDeviceResolutionResp> setDeviceResolution(@Body SetDeviceResolutionParam params);

    /**
     * 设备鸣笛启动
     */
    @POST("dcloud-deviceoperate/siren/v1/setDeviceSirenStart")
    Call<SetDeviceSirenStartResp> setDeviceSirenStart(@Body SetDeviceSirenStartParam params);

    /**
     * 设备鸣笛停止
     */
    @POST("dcloud-deviceoperate/siren/v1/setDeviceSirenStop")
    Call<SetDeviceSirenStopResp> setDeviceSirenStop(@Body SetDeviceSirenStopParam params);

    /**
     * 配置siaAlarmCenter
     */
    @POST("alarmhub/deviceOperate/setMpSIAAlarmCenter")
    Call<SetSIAAlarmCenterResp> setSIAAlarmCenter(@Body SetSIAAlarmCenterParam params);

    /**
     * 设置对讲模式
     */
    @POST("alarmhub/deviceOperate/setTalkBackMode")
    Call<SetTalkModeResp> setTalkMode(@Body SetTalkModeParam params);

    /**
     * 添加或更新用户属性配置
     */
    @POST("membership/userAttributeConfig/updateOrAdd")
    Call<SetUserAttributeConfigResp> setUserAttributeConfig(@Body SetUserAttributeConfigParam params);

    /**
     * 检查设备来源
     */
    @POST("device/v1/son/checkDeviceSource")
    Call<SonCheckDeviceSouceResp> sonCheckDeviceSouce(@Body SonCheckDeviceSouceParam params);

    /**
     * 查询设备重置密码记录状态
     */
    @POST("device/v1/son/queryResetPasswordRecordStatus")
    Call<SonResetPwdRecordStatusResp> sonResetPwdRecordStatus(@Body SonResetPwdRecordStatusParam params);

    /**
     * 保存设备重置密码记录
     */
    @POST("device/v1/son/saveResetPasswordRecord")
    Call<SonSaveResetPwdRecordResp> sonSaveResetPwdRecord(@Body SonSaveResetPwdRecordParam params);

    /**
     * 开始搜索设备
     */
    @Headers("Content-Type:application/json")
    @POST("switch/iot/batchAddDevice/care/startSearchDevice")
    Call<StartSearchDeviceResp> startSearchDevice(@Body StartSearchDeviceParam params);

    /**
     * 根据站点进行设备搜索
     */
    @Headers("Content-Type:application/json")
    @POST("switch/iot/batchAddDevice/care/startSiteSearchDevice")
    Call<StartSiteSearchDeviceResp> startSiteSearchDevice(@Body StartSiteSearchDeviceParam params);

    /**
     * 解绑设备接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmopt/device/unbindDevices")
    Call<UnbindDevicesResp> unbindDevices(@Body UnbindDevicesParam params);

    /**
     * 设置区域布防模式接口
     */
    @POST("alarmhub/deviceOperate/updateMpAreaArmMode")
    Call<UpdateAreaArmModeResp> updateAreaArmMode(@Body UpdateAreaArmModeParam params);

    /**
     * 更新中心管理系统配置接口
     */
    @POST("alarmhub/deviceOperate/updateMpCMSInfo")
    Call<UpdateCMSInfoResp> updateCMSInfo(@Body UpdateCMSInfoParam params);

    /**
     * 设置防拆状态
     */
    @POST("alarmhub/deviceOperate/updateMpChassisIntrusion")
    Call<UpdateChassisIntrusionResp> updateChassisIntrusion(@Body UpdateChassisIntrusionParam params);

    /**
     * 设置故障侦测配置
     */
    @POST("alarmhub/deviceOperate/updateMpFaultDetCfg")
    Call<UpdateFaultDetCfgResp> updateFaultDetCfg(@Body UpdateFaultDetCfgParam params);

    /**
     * 设置灯控全局配置
     */
    @POST("alarmhub/deviceOperate/updateMpLightGlobal")
    Call<UpdateLightGlobalResp> updateLightGlobal(@Body UpdateLightGlobalParam params);

    /**
     * 编辑预置位
     */
    @POST("dcloud-deviceoperate/preset/v2/updatePreset")
    Call<UpdatePresetInfoResp> updatePresetInfo(@Body UpdatePresetInfoParam params);

    /**
     * 记录操作日志接口
     */
    @POST("/gateway/dcloud-audit/log-manage/log-insert")
    Call<UploadOperateLogResp> uploadOperateLog(@Body UploadOperateLogParam params);

    /**
     * VTO开门
     */
    @POST("/gateway/dcloud-intercom/device/config/openDoor")
    Call<VtoOpenDoorResp> vtoOpenDoor(@Body VtoOpenDoorParam params);

    /**
     * 唤醒设备
     */
    @Headers("Content-Type:application/json")
    @POST("dcloud-deviceoperate/action/v1/activeDevice")
    Call<WakeUpDeviceResp> wakeUpDevice(@Body WakeUpDeviceParam params);

}
