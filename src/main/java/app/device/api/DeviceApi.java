/*
 * Declares a Retrofit service whose methods each turn one device, sharing, doorbell, low-power,
 * image, subscription or account operation into an HTTP POST. The param bean is serialized as the
 * JSON body, and the reply is decoded into the paired response bean. Retrofit builds the
 * implementation from these annotations at runtime, so the methods share no state and need no call
 * order. Every method returns a Call that sends nothing until execute or enqueue runs it, and each
 * Call can run only once. The /gateway and /pcs paths set a static JSON Content-Type, while the
 * /api/device/device paths instead take a per-call companyId header.
 */
package app.device.api;

import com.talberel.autonet.dhcorecommon.bean.BatchChnShareParam;
import com.talberel.autonet.dhcorecommon.bean.BatchChnShareResp;
import com.talberel.autonet.dhcorecommon.bean.BatchDelChnShareParam;
import com.talberel.autonet.dhcorecommon.bean.BatchDelChnShareResp;
import com.talberel.autonet.dhcorecommon.bean.BatchDeviceShareParam;
import com.talberel.autonet.dhcorecommon.bean.BatchDeviceShareResp;
import com.talberel.autonet.dhcorecommon.bean.CallAnswerParam;
import com.talberel.autonet.dhcorecommon.bean.CallAnswerResp;
import com.talberel.autonet.dhcorecommon.bean.CallHangUpParam;
import com.talberel.autonet.dhcorecommon.bean.CallHangUpResp;
import com.talberel.autonet.dhcorecommon.bean.CheckAccountStateParam;
import com.talberel.autonet.dhcorecommon.bean.CheckAccountStateResp;
import com.talberel.autonet.dhcorecommon.bean.CheckStorageDiskParam;
import com.talberel.autonet.dhcorecommon.bean.CheckStorageDiskResp;
import com.talberel.autonet.dhcorecommon.bean.ConfigDeviceAbilityParam;
import com.talberel.autonet.dhcorecommon.bean.ConfigDeviceAbilityResp;
import com.talberel.autonet.dhcorecommon.bean.CreateIotTunnelServerParam;
import com.talberel.autonet.dhcorecommon.bean.CreateIotTunnelServerResp;
import com.talberel.autonet.dhcorecommon.bean.DeleteShareDeviceParam;
import com.talberel.autonet.dhcorecommon.bean.DeleteShareDeviceResp;
import com.talberel.autonet.dhcorecommon.bean.DeviceAddDeviceParam;
import com.talberel.autonet.dhcorecommon.bean.DeviceAddDeviceResp;
import com.talberel.autonet.dhcorecommon.bean.DeviceChangePwdParam;
import com.talberel.autonet.dhcorecommon.bean.DeviceChangePwdResp;
import com.talberel.autonet.dhcorecommon.bean.DeviceDeleteDeviceParam;
import com.talberel.autonet.dhcorecommon.bean.DeviceDeleteDeviceResp;
import com.talberel.autonet.dhcorecommon.bean.DeviceDeviceInfoParam;
import com.talberel.autonet.dhcorecommon.bean.DeviceDeviceInfoResp;
import com.talberel.autonet.dhcorecommon.bean.DeviceModifyNameParam;
import com.talberel.autonet.dhcorecommon.bean.DeviceModifyNameResp;
import com.talberel.autonet.dhcorecommon.bean.DeviceVerifyPasswordParam;
import com.talberel.autonet.dhcorecommon.bean.DeviceVerifyPasswordResp;
import com.talberel.autonet.dhcorecommon.bean.DeviceVoiceCanUpgradeParam;
import com.talberel.autonet.dhcorecommon.bean.DeviceVoiceCanUpgradeResp;
import com.talberel.autonet.dhcorecommon.bean.DimouAccountReportParam;
import com.talberel.autonet.dhcorecommon.bean.DimouAccountReportResp;
import com.talberel.autonet.dhcorecommon.bean.GetAntiFillLightOverExposureParam;
import com.talberel.autonet.dhcorecommon.bean.GetAntiFillLightOverExposureResp;
import com.talberel.autonet.dhcorecommon.bean.GetChnShareParam;
import com.talberel.autonet.dhcorecommon.bean.GetChnShareResp;
import com.talberel.autonet.dhcorecommon.bean.GetDeviceCellularNetInfoParam;
import com.talberel.autonet.dhcorecommon.bean.GetDeviceCellularNetInfoResp;
import com.talberel.autonet.dhcorecommon.bean.GetDeviceResolutionParam;
import com.talberel.autonet.dhcorecommon.bean.GetDeviceResolutionResp;
import com.talberel.autonet.dhcorecommon.bean.GetDeviceShareInfoParam;
import com.talberel.autonet.dhcorecommon.bean.GetDeviceShareInfoResp;
import com.talberel.autonet.dhcorecommon.bean.GetDeviceTheSharerInfoParam;
import com.talberel.autonet.dhcorecommon.bean.GetDeviceTheSharerInfoResp;
import com.talberel.autonet.dhcorecommon.bean.GetDoorBellRingVolumeSizeParam;
import com.talberel.autonet.dhcorecommon.bean.GetDoorBellRingVolumeSizeResp;
import com.talberel.autonet.dhcorecommon.bean.GetDormantTimeInfoParam;
import com.talberel.autonet.dhcorecommon.bean.GetDormantTimeInfoResp;
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoParam;
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoResp;
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceThresholdInfoParam;
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceThresholdInfoResp;
import com.talberel.autonet.dhcorecommon.bean.GetNetUPnPParam;
import com.talberel.autonet.dhcorecommon.bean.GetNetUPnPResp;
import com.talberel.autonet.dhcorecommon.bean.GetNightVisionModeParam;
import com.talberel.autonet.dhcorecommon.bean.GetNightVisionModeResp;
import com.talberel.autonet.dhcorecommon.bean.GetPirSensitivityInfoParam;
import com.talberel.autonet.dhcorecommon.bean.GetPirSensitivityInfoResp;
import com.talberel.autonet.dhcorecommon.bean.GetPublicKeyParam;
import com.talberel.autonet.dhcorecommon.bean.GetPublicKeyResp;
import com.talberel.autonet.dhcorecommon.bean.GetResolutionParam;
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;
import com.talberel.autonet.dhcorecommon.bean.GetRingPlayTimesParam;
import com.talberel.autonet.dhcorecommon.bean.GetRingPlayTimesResp;
import com.talberel.autonet.dhcorecommon.bean.GetShareDeviceListParam;
import com.talberel.autonet.dhcorecommon.bean.GetShareDeviceListResp;
import com.talberel.autonet.dhcorecommon.bean.GetSimInfoParam;
import com.talberel.autonet.dhcorecommon.bean.GetSimInfoResp;
import com.talberel.autonet.dhcorecommon.bean.GetZoomFocusParam;
import com.talberel.autonet.dhcorecommon.bean.GetZoomFocusResp;
import com.talberel.autonet.dhcorecommon.bean.QueryDetectionSensitiveParam;
import com.talberel.autonet.dhcorecommon.bean.QueryDetectionSensitiveResp;
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityParam;
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityResp;
import com.talberel.autonet.dhcorecommon.bean.QuerySleepyModeParam;
import com.talberel.autonet.dhcorecommon.bean.QuerySleepyModeResp;
import com.talberel.autonet.dhcorecommon.bean.QuerySubscriptionParam;
import com.talberel.autonet.dhcorecommon.bean.QuerySubscriptionResp;
import com.talberel.autonet.dhcorecommon.bean.SaveChnShareParam;
import com.talberel.autonet.dhcorecommon.bean.SaveChnShareResp;
import com.talberel.autonet.dhcorecommon.bean.SetAntiFillLightOverExposureParam;
import com.talberel.autonet.dhcorecommon.bean.SetAntiFillLightOverExposureResp;
import com.talberel.autonet.dhcorecommon.bean.SetCancelDeviceEnterSleepModeParam;
import com.talberel.autonet.dhcorecommon.bean.SetCancelDeviceEnterSleepModeResp;
import com.talberel.autonet.dhcorecommon.bean.SetDeviceBatteryThresholdParam;
import com.talberel.autonet.dhcorecommon.bean.SetDeviceBatteryThresholdResp;
import com.talberel.autonet.dhcorecommon.bean.SetDeviceResolutionParam;
import com.talberel.autonet.dhcorecommon.bean.SetDeviceResolutionResp;
import com.talberel.autonet.dhcorecommon.bean.SetDoorBellRingParam;
import com.talberel.autonet.dhcorecommon.bean.SetDoorBellRingResp;
import com.talberel.autonet.dhcorecommon.bean.SetDoorBellRingVolumeSizeParam;
import com.talberel.autonet.dhcorecommon.bean.SetDoorBellRingVolumeSizeResp;
import com.talberel.autonet.dhcorecommon.bean.SetDormantTimeConfigParam;
import com.talberel.autonet.dhcorecommon.bean.SetDormantTimeConfigResp;
import com.talberel.autonet.dhcorecommon.bean.SetNightVisionModeParam;
import com.talberel.autonet.dhcorecommon.bean.SetNightVisionModeResp;
import com.talberel.autonet.dhcorecommon.bean.SetPirSensitivityParam;
import com.talberel.autonet.dhcorecommon.bean.SetPirSensitivityResp;
import com.talberel.autonet.dhcorecommon.bean.SetRingPlayTimesParam;
import com.talberel.autonet.dhcorecommon.bean.SetRingPlayTimesResp;
import com.talberel.autonet.dhcorecommon.bean.SetShareDeviceParam;
import com.talberel.autonet.dhcorecommon.bean.SetShareDeviceResp;
import com.talberel.autonet.dhcorecommon.bean.SetSleepyModeParam;
import com.talberel.autonet.dhcorecommon.bean.SetSleepyModeResp;
import com.talberel.autonet.dhcorecommon.bean.SetSubscriptionParam;
import com.talberel.autonet.dhcorecommon.bean.SetSubscriptionResp;
import com.talberel.autonet.dhcorecommon.bean.UpdateDeviceTheSharerInfoParam;
import com.talberel.autonet.dhcorecommon.bean.UpdateDeviceTheSharerInfoResp;
import com.talberel.autonet.dhcorecommon.bean.UpdateDoubleChannelNameParam;
import com.talberel.autonet.dhcorecommon.bean.UpdateDoubleChannelNameResp;
import com.talberel.autonet.dhcorecommon.bean.UpdateTargetNameParam;
import com.talberel.autonet.dhcorecommon.bean.UpdateTargetNameResp;
import com.talberel.autonet.dhcorecommon.bean.UpdateTimeZoneParam;
import com.talberel.autonet.dhcorecommon.bean.UpdateTimeZoneResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Callers choose how to send each request: execute blocks on the current thread and returns a
 * Response, while enqueue delivers the Response to a callback. A used Call must be cloned before
 * it can be retried. Every path starts with a slash, so Retrofit resolves it from the root of the
 * base URL's host and drops any path segments the base URL carries. With a base URL ending in
 * /app/, the first method still posts to /gateway/deviceoperate/device/setResolution at the host
 * root.
 */
public interface DeviceApi {
    //设备相关
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/device/setResolution")
    Call<SetDeviceResolutionResp> setDeviceResolution(@Body SetDeviceResolutionParam param);

    @Headers("Content-Type:application/json")
    @POST("/gateway/user/channelShare/v1/batchDeleteChannelShare")
    Call<BatchDelChnShareResp> batchDeleteChannelShare(@Body BatchDelChnShareParam param);


    /**
     * getResolution at the end of the interface posts to this same path with different beans. The
     * server receives whatever JSON each param bean serializes to. The same reply is decoded into
     * whichever response type the called method declares, so the two methods can fill different
     * fields from one answer.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/device/getResolution")
    Call<GetDeviceResolutionResp> getDeviceResolution(@Body GetDeviceResolutionParam param);

    /**
     * There is no static Content-Type header here, so the body's media type is whatever the
     * converter of the Retrofit instance supplies. The companyId argument is sent as a header
     * named exactly companyId. A null companyId leaves the header out of the request rather than
     * sending an empty value.
     */
    @POST("/api/device/device/updateTimeZone")
    Call<UpdateTimeZoneResp> updateTimeZone(@Header("companyId") String companyId, @Body UpdateTimeZoneParam param);

    //门铃
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/setDoorBellRing")
    Call<SetDoorBellRingResp> setDoorBellRing(@Body SetDoorBellRingParam param);


    /**
     * A non-2xx HTTP status does not throw here or in any other method. Retrofit returns a
     * Response whose isSuccessful is false and whose body is null, with the error payload in
     * errorBody. Callers therefore have to check the Response before reading
     * CreateIotTunnelServerResp, in addition to any result field the bean itself carries.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/deviceConfig/v1/createIotTunnelServer")
    Call<CreateIotTunnelServerResp> createIotTunnelServer(@Body CreateIotTunnelServerParam param);


    //门铃接听
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/doorbell/callAnswer")
    Call<CallAnswerResp> callAnswer(@Body CallAnswerParam param);

    /**
     * 查询当前账号状态
     */
    @Headers("Content-Type:application/json")
    @POST("/pcs/v1/dclouduser.account.CheckAccountState")
    Call<CheckAccountStateResp> checkAccountState(@Body CheckAccountStateParam param);

    /**
     * 能力集查询
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/queryDeviceAbility")
    Call<QueryDeviceAbilityResp> queryDeviceAbility(@Body QueryDeviceAbilityParam param);

    /**
     * 修改设备名称
     */
    @POST("/api/device/device/updateDeviceName")
    Call<DeviceModifyNameResp> updateDeviceName(@Header("companyId") String companyId, @Body DeviceModifyNameParam param);


    /**
     * 删除设备
     */
    @POST("/api/device/device/deleteDevice")
    Call<DeviceDeleteDeviceResp> deleteDevice(@Header("companyId") String companyId, @Body DeviceDeleteDeviceParam param);


    /**
     * 查询设备分享设备列表
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/share/v1/getShareDeviceList")
    Call<GetShareDeviceListResp> getShareDeviceList(@Body GetShareDeviceListParam param);

    /**
     * 应答他人分享
     */
    @Headers("Content-Type:application/json")
    @POST("/pcs/v1/dclouduser.share.SetShareDevice")
    Call<SetShareDeviceResp> setShareDevice(@Body SetShareDeviceParam param);

    //低功耗设备

    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/lowePowerDevice/v1/batteryThresholdConfig")
    Call<SetDeviceBatteryThresholdResp>setDeviceBatteryThreshold(@Body SetDeviceBatteryThresholdParam param);


    /**
     * The companyId is passed at each call rather than fixed on the client, so every call site
     * must supply the value it means. The signature fixes the argument order: header first, then
     * body. Retrofit omits a null header, so a missing companyId still sends the request.
     */
    @POST("/api/device/device/addDevice")
    Call<DeviceAddDeviceResp> addDevice(@Header("companyId") String companyId, @Body DeviceAddDeviceParam param);//申请关联设备

    /**
     * This path sits under /gateway/us/app rather than the device-operate or user groups used
     * elsewhere. Unlike the /api calls, it takes no companyId header. The only header this method
     * adds itself is the JSON Content-Type. Any other headers come from the client the Retrofit
     * instance was built on.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/us/app/v1/no-auth/account/report")
    Call<DimouAccountReportResp>reportDimouAccount(@Body DimouAccountReportParam param);

    /**
     * Query the focal length adjustment interval.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/device/v1/getZoomFocus")
    Call<GetZoomFocusResp> getZoomFocus(@Body GetZoomFocusParam param);

    /**
     * 批量分享接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/channelShare/v1/batchChannelShare")
    Call<BatchChnShareResp> batchChannelShare(@Body BatchChnShareParam param);


    /**
     * 门铃音量调节
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/setDoorBellRingVolumeSize")
    Call<SetDoorBellRingVolumeSizeResp> setDoorBellRingVolumeSize(@Body SetDoorBellRingVolumeSizeParam param);

    /**
     * callHangUp and callAnswer are separate requests under /gateway/deviceoperate/doorbell.
     * Nothing in this interface links a hang-up to an earlier answer. Any connection between them
     * is whatever identifying fields the two param beans carry.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/doorbell/callHangUp")
    Call<CallHangUpResp> callHangUp(@Body CallHangUpParam param);

    /**
     * 分享者信息修改
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/share/v1/updateDeviceTheSharerInfo")
    Call<UpdateDeviceTheSharerInfoResp> updateDeviceTheSharerInfo(@Body UpdateDeviceTheSharerInfoParam param);


    /**
     * 获取设备当前实际连接的网络类型
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/net/v1/getDeviceCellularNetInfo")
    Call<GetDeviceCellularNetInfoResp> getDeviceCellularNetInfo(@Body GetDeviceCellularNetInfoParam param);

    /**
     * The /pcs/v1 endpoints name the operation in a single dotted, mixed-case final segment.
     * Retrofit sends that segment exactly as written. Because of that, the string in the
     * annotation is the only thing that selects the server operation, and it must match the server
     * character for character.
     */
    @Headers("Content-Type:application/json")
    @POST("/pcs/v1/dclouduser.share.GetDeviceSharedInfo")
    Call<GetDeviceShareInfoResp> getDeviceShareInfo(@Body GetDeviceShareInfoParam param);

    /**
     * 门铃音量查询
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/getDoorBellRingVolumeSize")
    Call<GetDoorBellRingVolumeSizeResp> getDoorBellRingVolumeSize(@Body GetDoorBellRingVolumeSizeParam param);


    /**
     * 设置红外模式
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/image/v2/setNightVisionMode")
    Call<SetNightVisionModeResp> setNightVisionMode(@Body SetNightVisionModeParam param);


    /**
     * 分享对象查询接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/channelShare/v1/getChannelShare")
    Call<GetChnShareResp> getChannelShare(@Body GetChnShareParam param);


    /**
     * This call and the other lowePowerDevice endpoints share one path prefix. They cover battery
     * threshold query and config, dormant time query and config, PIR sensitivity and device
     * activation. Retrofit has no shared prefix apart from the base URL, so moving that group
     * means editing each annotation separately.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/lowePowerDevice/v1/electricQuery")
    Call<GetLowPowerDeviceElectricInfoResp> getLowPowerDeviceElectricInfo(@Body GetLowPowerDeviceElectricInfoParam param);

    /**
     * 修改密码
     */
    @POST("/api/device/device/changeDevicePassword")
    Call<DeviceChangePwdResp> changeDevicePassword(@Header("companyId") String companyId, @Body DeviceChangePwdParam param);

    /**
     * This is the query side of setDeviceBatteryThreshold: batteryThresholdQuery here,
     * batteryThresholdConfig there. The two use distinct bean types. Values read from
     * GetLowPowerDeviceThresholdInfoResp must be copied into SetDeviceBatteryThresholdParam by the
     * caller, because nothing here converts one into the other.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/lowePowerDevice/v1/batteryThresholdQuery")
    Call<GetLowPowerDeviceThresholdInfoResp> getLowPowerDeviceThresholdInfo(@Body GetLowPowerDeviceThresholdInfoParam param);

    //低功耗设备工作节奏查询
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/lowePowerDevice/v1/dormantTimeQuery")
    Call<GetDormantTimeInfoResp> getDormantTimeInfo(@Body GetDormantTimeInfoParam param);

    /**
     * 目标端名称修改接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/channelShare/v1/updateTargetName")
    Call<UpdateTargetNameResp> updateTargetName(@Body UpdateTargetNameParam param);


    /**
     * 门铃铃声播放次数查询接口
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/device/ringPlayTimesQuery")
    Call<GetRingPlayTimesResp> getRingPlayTimes(@Body GetRingPlayTimesParam param);


    /**
     * 双通道修改设备名称
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/device/updateDoubleChannelName")
    Call<UpdateDoubleChannelNameResp> updateDoubleChannelName(@Body UpdateDoubleChannelNameParam param);

    //低功耗设备退出休眠模式

    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/lowePowerDevice/v1/activeDevice")
    Call<SetCancelDeviceEnterSleepModeResp> setCancelDeviceEnterSleepMode(@Body SetCancelDeviceEnterSleepModeParam param);


    //查询移动侦测灵敏度
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/device/v1/sensitive/query")
    Call<QueryDetectionSensitiveResp> queryDetectionSensitive(@Body QueryDetectionSensitiveParam param);


    /**
     * The anti-fill-light pair, set here and get further down, both sit under image/v1. The night
     * vision mode pair sits under image/v2. The version segment therefore differs inside the same
     * image group and has to be kept per method; it cannot be assumed from its neighbours.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/image/v1/setAntiFillLightOverExposure")
    Call<SetAntiFillLightOverExposureResp> setAntiFillLightOverExposure(@Body SetAntiFillLightOverExposureParam param);


    //低功耗设备PIR灵敏度配置
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/lowePowerDevice/v1/setPirSensitivity")
    Call<SetPirSensitivityResp> setPirSensitivity(@Body SetPirSensitivityParam param);


    /**
     * 门铃铃声播放次数配置
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/device/ringPlayTimesConfig")
    Call<SetRingPlayTimesResp> setRingPlayTimes(@Body SetRingPlayTimesParam param);

    /**
     * 修改设备分享列表
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/channelShare/v1/saveChannelShare")
    Call<SaveChnShareResp> saveChannelShare(@Body SaveChnShareParam param);

    //查询设备语音是否可升级
    @Headers("Content-Type:application/json")
    @POST("/gateway/alarmhub/queryInfo/deviceVoiceCanUpgrade")
    Call<DeviceVoiceCanUpgradeResp> queryDeviceVoiceCanUpgrade(@Body DeviceVoiceCanUpgradeParam param);

    //获取公钥
    @Headers("Content-Type:application/json")
    @POST("/pcs/v1/dclouduser.device.getPublicKey")
    Call<GetPublicKeyResp> getPublicKey(@Body GetPublicKeyParam param);

    /**
     * 查询设备接入网络UPNP配置
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/getNetUPNPConfig")
    Call<GetNetUPnPResp> getNetUPnPConfig(@Body GetNetUPnPParam param);

    /**
     * 获取sim卡信息
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/sim/v1/getSimInfo")
    Call<GetSimInfoResp> getSimInfo(@Body GetSimInfoParam param);

    /**
     * 设置睡眠模式
     */
    @Headers("Content-Type:application/json")
    @POST("/pcs/v1/deviceuseroperate.user.SetSleepyMode")
    Call<SetSleepyModeResp> setSleepyMode(@Body SetSleepyModeParam param);


    //低功耗设备工作节奏配置
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/lowePowerDevice/v1/dormantTimeConfig")
    Call<SetDormantTimeConfigResp> setDormantTimeConfig(@Body SetDormantTimeConfigParam param);

    /**
     * TF卡状态检查
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/storage/v1/checkStorageDisk")
    Call<CheckStorageDiskResp> checkStorageDisk(@Body CheckStorageDiskParam param);

    /**
     * 获取设备信息
     */
    @POST("/api/device/device/deviceInfo")
    Call<DeviceDeviceInfoResp> getDeviceInfo(@Header("companyId") String companyId, @Body DeviceDeviceInfoParam param);

    /**
     * Device sharing here sits under /gateway/user/share, while batchChannelShare,
     * batchDeleteChannelShare, getChannelShare and saveChannelShare sit under
     * /gateway/user/channelShare. The device and channel sharing calls use separate bean types and
     * paths, so one cannot be swapped for the other without changing both.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/share/v1/batchDeviceShare")
    Call<BatchDeviceShareResp> batchDeviceShare(@Body BatchDeviceShareParam param);

    /**
     * 验证设备密码
     */
    @POST("/api/device/device/verifyDevicePassword")
    Call<DeviceVerifyPasswordResp> verifyDevicePassword(@Header("companyId") String companyId, @Body DeviceVerifyPasswordParam param);


    /**
     * querySubscription and setSubscription share the msgSubscription/v1 prefix. Enqueued calls
     * may run concurrently on the HTTP client, so a query sent right after a set is not guaranteed
     * to see the new value. It does only if the caller waits for the set response before sending
     * the query.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/msgSubscription/v1/querySubscription")
    Call<QuerySubscriptionResp> querySubscription(@Body QuerySubscriptionParam param);


    /**
     * Retrofit keeps no local copy of subscription state. The Response to this call is the only
     * confirmation this interface gives that the server accepted the change.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/msgSubscription/v1/setSubscription")
    Call<SetSubscriptionResp> setSubscription(@Body SetSubscriptionParam param);

    /**
     * This is the read counterpart of setAntiFillLightOverExposure on the same image/v1 prefix. It
     * returns its own response type, so the fields a caller reads back are those declared on
     * GetAntiFillLightOverExposureResp, not on the set reply.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/image/v1/getAntiFillLightOverExposure")
    Call<GetAntiFillLightOverExposureResp> getAntiFillLightOverExposure(@Body GetAntiFillLightOverExposureParam param);


    /**
     * querySleepyMode and setSleepyMode use the deviceuseroperate.user prefix in their final
     * segment. The share and account calls on /pcs/v1 use dclouduser instead. Both parts of each
     * dotted name are sent as written, so the prefix must stay matched to the operation it belongs
     * to.
     */
    @Headers("Content-Type:application/json")
    @POST("/pcs/v1/deviceuseroperate.user.QuerySleepyMode")
    Call<QuerySleepyModeResp> querySleepyMode(@Body QuerySleepyModeParam param);


    /**
     * 配置设备能力集
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/configDeviceAbility")
    Call<ConfigDeviceAbilityResp> configDeviceAbility(@Body ConfigDeviceAbilityParam param);

    /**
     * 红外模式查询
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/image/v2/getNightVisionMode")
    Call<GetNightVisionModeResp> getNightVisionMode(@Body GetNightVisionModeParam param);




    /**
     * This call pairs with updateDeviceTheSharerInfo under /gateway/user/share/v1.
     * getDeviceShareInfo, despite its similar name, posts to a /pcs/v1 endpoint with different
     * beans. The two reads are separate endpoints whose replies decode into unrelated response
     * types.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/user/share/v1/getDeviceTheSharerInfo")
    Call<GetDeviceTheSharerInfoResp> getDeviceTheSharerInfo(@Body GetDeviceTheSharerInfoParam param);

    /**
     * 删除他人分享
     */
    @Headers("Content-Type:application/json")
    @POST("/pcs/v1/dclouduser.share.DeleteShareDevice")
    Call<DeleteShareDeviceResp> deleteShareDevice(@Body DeleteShareDeviceParam param);

    //查询PIR灵敏度信息
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/lowePowerDevice/v1/getPirSensitivity")
    Call<GetPirSensitivityInfoResp>getPirSensitivityInfo(@Body GetPirSensitivityInfoParam param);

    /**
     * 通用分辨率查询
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/deviceoperate/device/getResolution")
    Call<GetResolutionResp>getResolution(@Body GetResolutionParam param);
}
