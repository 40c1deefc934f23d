/*
 * Declares the Retrofit service that a phone client uses to reach a cloud gateway for camera and
 * recorder devices: channel lists, storage and SD card care, ringtones and volume, video, alarm
 * and arming plans, timezone, network info, cloud storage checks, text and image search over
 * video, and event or goods lookups. Each method maps one POST endpoint, sends its parameter
 * object as the JSON request body and returns an unexecuted Retrofit Call typed to that endpoint's
 * response bean. Methods share no state and need no call order, though some come in pairs (a query
 * and a matching set or config call) or in start, pull and stop groups for one search. Most paths
 * begin with a slash and so resolve from the host root, while a few are written without one and
 * resolve under the base URL's own path.
 */
package device.api3;

import com.talberel.autonet.smbcommonandroid.bean.AddDeviceRingtonParam;
import com.talberel.autonet.smbcommonandroid.bean.AddDeviceRingtonResp;
import com.talberel.autonet.smbcommonandroid.bean.CheckStorageDiskParam;
import com.talberel.autonet.smbcommonandroid.bean.CheckStorageDiskResp;
import com.talberel.autonet.smbcommonandroid.bean.CommonResp;
import com.talberel.autonet.smbcommonandroid.bean.ConfigDeviceAbilityEnableParam;
import com.talberel.autonet.smbcommonandroid.bean.ConfigDeviceAbilityEnableResp;
import com.talberel.autonet.smbcommonandroid.bean.ConfigLocalRecordPlanRulesParam;
import com.talberel.autonet.smbcommonandroid.bean.ConfigLocalRecordPlanRulesResp;
import com.talberel.autonet.smbcommonandroid.bean.ConfigStorageRecordPlanParam;
import com.talberel.autonet.smbcommonandroid.bean.ConfigStorageRecordPlanResp;
import com.talberel.autonet.smbcommonandroid.bean.ConfigWhiteLightPlanParam;
import com.talberel.autonet.smbcommonandroid.bean.ConfigWhiteLightPlanResp;
import com.talberel.autonet.smbcommonandroid.bean.DeleteDeviceRingtonParam;
import com.talberel.autonet.smbcommonandroid.bean.DeleteDeviceRingtonResp;
import com.talberel.autonet.smbcommonandroid.bean.DeviceStorageParam;
import com.talberel.autonet.smbcommonandroid.bean.DeviceStorageResp;
import com.talberel.autonet.smbcommonandroid.bean.EventTrackingParam;
import com.talberel.autonet.smbcommonandroid.bean.EventTrackingResp;
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionParam;
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionResp;
import com.talberel.autonet.smbcommonandroid.bean.GetCloudStorageEnableParam;
import com.talberel.autonet.smbcommonandroid.bean.GetCloudStorageEnableResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDevCloudStrategyListParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDevCloudStrategyListResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceAlarmParamParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceAlarmParamResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceAlarmPlanParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceAlarmPlanResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceChannelListParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceChannelListResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceCommonSensitivityParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceCommonSensitivityResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceCapsParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceCapsResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceNetWorkBySyncParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceNetWorkBySyncResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceRemoteAlarmPlanParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceRemoteAlarmPlanResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceRingtonListParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceRingtonListResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceStaticWifiInfoParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceStaticWifiInfoResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Param;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Resp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUpStreamWithDelayParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUpStreamWithDelayResp;
import com.talberel.autonet.smbcommonandroid.bean.GetEventConfigParam;
import com.talberel.autonet.smbcommonandroid.bean.GetEventConfigResp;
import com.talberel.autonet.smbcommonandroid.bean.GetGearConfigParam;
import com.talberel.autonet.smbcommonandroid.bean.GetGearConfigResp;
import com.talberel.autonet.smbcommonandroid.bean.GetIccCardByDeviceIdParam;
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionParam;
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionResp;
import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoParam;
import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoResp;
import com.talberel.autonet.smbcommonandroid.bean.GetRingPlayTimesParam;
import com.talberel.autonet.smbcommonandroid.bean.GetRingPlayTimesResp;
import com.talberel.autonet.smbcommonandroid.bean.GetSDCardInitProgressParam;
import com.talberel.autonet.smbcommonandroid.bean.GetSDCardInitProgressResp;
import com.talberel.autonet.smbcommonandroid.bean.GetSmbNormalNvrChannelListParam;
import com.talberel.autonet.smbcommonandroid.bean.GetSmbResolutionsParam;
import com.talberel.autonet.smbcommonandroid.bean.GetSmbResolutionsResp;
import com.talberel.autonet.smbcommonandroid.bean.GetSmbWifiNvrChannelListParam;
import com.talberel.autonet.smbcommonandroid.bean.GetSoundVolumeSizeParam;
import com.talberel.autonet.smbcommonandroid.bean.GetSoundVolumeSizeResp;
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateParam;
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateResp;
import com.talberel.autonet.smbcommonandroid.bean.GetVideoFrameRateParam;
import com.talberel.autonet.smbcommonandroid.bean.GetVideoFrameRateResp;
import com.talberel.autonet.smbcommonandroid.bean.GetZoomFocusParam;
import com.talberel.autonet.smbcommonandroid.bean.GetZoomFocusResp;
import com.talberel.autonet.smbcommonandroid.bean.GreyListParam;
import com.talberel.autonet.smbcommonandroid.bean.GreyListResp;
import com.talberel.autonet.smbcommonandroid.bean.IccCardByDeviceIdDto;
import com.talberel.autonet.smbcommonandroid.bean.ModifyDeviceAlarmPlanParam;
import com.talberel.autonet.smbcommonandroid.bean.ModifyDeviceAlarmPlanResp;
import com.talberel.autonet.smbcommonandroid.bean.ModifyDeviceRemoteAlarmPlanParam;
import com.talberel.autonet.smbcommonandroid.bean.ModifyDeviceRemoteAlarmPlanResp;
import com.talberel.autonet.smbcommonandroid.bean.PageParam;
import com.talberel.autonet.smbcommonandroid.bean.PageResp;
import com.talberel.autonet.smbcommonandroid.bean.PullImageDetectParam;
import com.talberel.autonet.smbcommonandroid.bean.PullImageDetectResp;
import com.talberel.autonet.smbcommonandroid.bean.PullImageSearchParam;
import com.talberel.autonet.smbcommonandroid.bean.PullImageSearchResp;
import com.talberel.autonet.smbcommonandroid.bean.PullTextSearchParam;
import com.talberel.autonet.smbcommonandroid.bean.PullTextSearchResp;
import com.talberel.autonet.smbcommonandroid.bean.QueryDeviceAbilityEnableParam;
import com.talberel.autonet.smbcommonandroid.bean.QueryDeviceAbilityEnableResp;
import com.talberel.autonet.smbcommonandroid.bean.QueryImageDetectParam;
import com.talberel.autonet.smbcommonandroid.bean.QueryImageDetectResp;
import com.talberel.autonet.smbcommonandroid.bean.QueryImageSearchParam;
import com.talberel.autonet.smbcommonandroid.bean.QueryImageSearchResp;
import com.talberel.autonet.smbcommonandroid.bean.QueryLocalRecordPlanParam;
import com.talberel.autonet.smbcommonandroid.bean.QueryLocalRecordPlanResp;
import com.talberel.autonet.smbcommonandroid.bean.QueryStorageRecordCapsParam;
import com.talberel.autonet.smbcommonandroid.bean.QueryStorageRecordCapsResp;
import com.talberel.autonet.smbcommonandroid.bean.QueryStorageRecordPlanParam;
import com.talberel.autonet.smbcommonandroid.bean.QueryStorageRecordPlanResp;
import com.talberel.autonet.smbcommonandroid.bean.QueryTextSearchParam;
import com.talberel.autonet.smbcommonandroid.bean.QueryTextSearchResp;
import com.talberel.autonet.smbcommonandroid.bean.QueryWhiteLightPlanParam;
import com.talberel.autonet.smbcommonandroid.bean.QueryWhiteLightPlanResp;
import com.talberel.autonet.smbcommonandroid.bean.RecordCoverPicAddrParam;
import com.talberel.autonet.smbcommonandroid.bean.RecordCoverPicAddrResp;
import com.talberel.autonet.smbcommonandroid.bean.RecoverSDCardParam;
import com.talberel.autonet.smbcommonandroid.bean.RecoverSDCardResp;
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionParam;
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionProcessParam;
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionProcessResp;
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionResp;
import com.talberel.autonet.smbcommonandroid.bean.SetArmPlanParam;
import com.talberel.autonet.smbcommonandroid.bean.SetArmPlanResp;
import com.talberel.autonet.smbcommonandroid.bean.SetAudioNoiseReductionParam;
import com.talberel.autonet.smbcommonandroid.bean.SetAudioNoiseReductionResp;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceAlarmSensitivityParam;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceAlarmSensitivityResp;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceCameraStatusParam;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceCameraStatusResp;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceCommonSensitivityParam;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceCommonSensitivityResp;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceIntelligenceParam;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceIntelligenceResp;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceRingtonParam;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceRingtonResp;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceUTCTimezoneV2Param;
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceUTCTimezoneV2Resp;
import com.talberel.autonet.smbcommonandroid.bean.SetGearConfigParam;
import com.talberel.autonet.smbcommonandroid.bean.SetGearConfigResp;
import com.talberel.autonet.smbcommonandroid.bean.SetOcclusionRegionParam;
import com.talberel.autonet.smbcommonandroid.bean.SetOcclusionRegionResp;
import com.talberel.autonet.smbcommonandroid.bean.SetRingPlayTimesParam;
import com.talberel.autonet.smbcommonandroid.bean.SetRingPlayTimesResp;
import com.talberel.autonet.smbcommonandroid.bean.SetSmbResolutionsParam;
import com.talberel.autonet.smbcommonandroid.bean.SetSmbResolutionsResp;
import com.talberel.autonet.smbcommonandroid.bean.SetSoundVolumeSizeParam;
import com.talberel.autonet.smbcommonandroid.bean.SetSoundVolumeSizeResp;
import com.talberel.autonet.smbcommonandroid.bean.SetVideoFrameRateParam;
import com.talberel.autonet.smbcommonandroid.bean.SetVideoFrameRateResp;
import com.talberel.autonet.smbcommonandroid.bean.SetZoomFocusParam;
import com.talberel.autonet.smbcommonandroid.bean.SetZoomFocusResp;
import com.talberel.autonet.smbcommonandroid.bean.SmbWifiChannelList;
import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchParam;
import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchResp;
import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchParam;
import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchResp;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface DeviceApi {
    //region 定时部署、布防 start
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/setArmPlan")
    Call<SetArmPlanResp> setArmPlan(@Body SetArmPlanParam param);
    //endregion 定时部署、布防 end

    //region 首页设备列表 start


    /**
     * 获取WiFiNvr设备通道列表
     *
     * @param param
     * @return 返回约束：CommonResp<SmbWifiChannelList>
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/wifiNvr/v1/getWifiNvrChannelList")
    Call<CommonResp<SmbWifiChannelList>> getWifiNvrChannelList(@Body GetSmbWifiNvrChannelListParam param);


    /**
     * 获取普通NVR设备通道列表
     *
     * @param param
     * @return 返回约束：CommonResp<SmbWifiChannelList>
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/getDeviceChannelTree")
    Call<CommonResp<SmbWifiChannelList>> getDeviceChannelTree(@Body GetSmbNormalNvrChannelListParam param);


    /**
     * 获取IPC设备通道列表
     *
     * @param param
     * @return 返回约束：GetDeviceChannelListResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/getDeviceChannelList")
    Call<GetDeviceChannelListResp> getDeviceChannelList(@Body GetDeviceChannelListParam param);

    //endregion 首页设备列表 end

    //region 设置页 start


    /**
     * 获取设备的sd卡列表
     *
     * @param param
     * @return 返回约束：DeviceStorageResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/storage/v1/deviceStorage")
    Call<DeviceStorageResp> getDeviceStorage(@Body DeviceStorageParam param);


    /**
     * 格式化SD卡
     *
     * @param param
     * @return 返回约束：RecoverSDCardResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/storage/v1/recoverSDCard")
    Call<RecoverSDCardResp> recoverSDCard(@Body RecoverSDCardParam param);

    /**
     * 查询SD卡初始化进度
     *
     * @param param
     * @return 返回约束：GetSDCardInitProgressResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/storage/v1/getSDCardInitProgress")
    Call<GetSDCardInitProgressResp> getSDCardInitProgress(@Body GetSDCardInitProgressParam param);


    /**
     * 添加设备铃声
     *
     * @param param
     * @return 返回约束：AddDeviceRingtonResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/addDeviceRington")
    Call<AddDeviceRingtonResp> addDeviceRingtone(@Body AddDeviceRingtonParam param);


    /**
     * 删除设备铃声
     *
     * @param param
     * @return 返回约束：DeleteDeviceRingtonResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/deleteDeviceRington")
    Call<DeleteDeviceRingtonResp> deleteDeviceRingtone(@Body DeleteDeviceRingtonParam param);


    /**
     * 获取铃声列表
     *
     * @param param
     * @return 返回约束：GetDeviceRingtonListResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/getDeviceRingtonList")
    Call<GetDeviceRingtonListResp> getDeviceRingtoneList(@Body GetDeviceRingtonListParam param);


    /**
     * 铃声播放次数设置
     *
     * @param param
     * @return 返回约束：SetRingPlayTimesResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/ringPlayTimesConfig")
    Call<SetRingPlayTimesResp> setRingPlayTimes(@Body SetRingPlayTimesParam param);


    /**
     * 铃声播放次数查询
     *
     * @param param
     * @return 返回约束：GetRingPlayTimesResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/ringPlayTimesQuery")
    Call<GetRingPlayTimesResp> queryRingPlayTimes(@Body GetRingPlayTimesParam param);


    /**
     * 获取音量大小
     *
     * @param param
     * @return 返回约束：GetSoundVolumeSizeResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/getSoundVolumeSize")
    Call<GetSoundVolumeSizeResp> getSoundVolumeSize(@Body GetSoundVolumeSizeParam param);


    /**
     * 设置音量大小
     *
     * @param param
     * @return 返回约束：SetSoundVolumeSizeResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/setSoundVolumeSize")
    Call<SetSoundVolumeSizeResp> setSoundVolumeSize(@Body SetSoundVolumeSizeParam param);


    /**
     * 设置设备铃声
     *
     * @param param
     * @return 返回约束：SetDeviceRingtonResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/voice/v1/setDeviceRington")
    Call<SetDeviceRingtonResp> setDeviceRingtone(@Body SetDeviceRingtonParam param);


    /**
     * 视频帧率查询
     *
     * @param param
     * @return 返回约束：GetVideoFrameRateResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/image/v1/getVideoFrameRate")
    Call<GetVideoFrameRateResp> getVideoFrameRate(@Body GetVideoFrameRateParam param);


    /**
     * 视频帧率设置
     *
     * @param param
     * @return 返回约束：SetVideoFrameRateResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/image/v1/setVideoFrameRate")
    Call<SetVideoFrameRateResp> setVideoFrameRate(@Body SetVideoFrameRateParam param);


    /**
     * 设备录像计划配置
     *
     * @param param
     * @return 返回约束：ConfigStorageRecordPlanResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/record/v1/configStorageRecordPlan")
    Call<ConfigStorageRecordPlanResp> configStorageRecordPlan(@Body ConfigStorageRecordPlanParam param);

    /**
     * 设备录像计划查询
     *
     * @param param
     * @return 返回约束：QueryStorageRecordPlanResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/record/v1/queryStorageRecordPlan")
    Call<QueryStorageRecordPlanResp> queryStorageRecordPlan(@Body QueryStorageRecordPlanParam param);


    /**
     * 设备录像能力查询
     *
     * @param param
     * @return 返回约束：QueryStorageRecordCapsResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/record/v1/queryStorageRecordCaps")
    Call<QueryStorageRecordCapsResp> queryStorageRecordCaps(@Body QueryStorageRecordCapsParam param);


    /**
     * 设备本地录像计划
     *
     * @param param
     * @return 返回约束：ConfigLocalRecordPlanRulesResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/storage/v1/setLocalRecordPlanRules")
    Call<ConfigLocalRecordPlanRulesResp> setLocalRecordPlanRules(@Body ConfigLocalRecordPlanRulesParam param);


    /**
     * 设备本地录像计划查询
     *
     * @param param
     * @return 返回约束：QueryLocalRecordPlanResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/storage/v1/queryLocalRecordPlan")
    Call<QueryLocalRecordPlanResp> queryLocalRecordPlan(@Body QueryLocalRecordPlanParam param);


    /**
     * 存储盘检测
     *
     * @param param
     * @return 返回约束：CheckStorageDiskResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/storage/v1/checkStorageDisk")
    Call<CheckStorageDiskResp> checkStorageDisk(@Body CheckStorageDiskParam param);


    /**
     * 获取档位配置
     *
     * @param param
     * @return 返回约束：GetGearConfigResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/getGearConfig")
    Call<GetGearConfigResp> getGearConfig(@Body GetGearConfigParam param);


    /**
     * 设置档位配置
     *
     * @param param
     * @return 返回约束：SetGearConfigResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/setGearConfig")
    Call<SetGearConfigResp> setGearConfig(@Body SetGearConfigParam param);


    /**
     * 设置智能设置
     *
     * @param param
     * @return 返回约束：SetDeviceIntelligenceResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/intelligence/v1/setDeviceIntelligence")
    Call<SetDeviceIntelligenceResp> setDeviceIntelligence(@Body SetDeviceIntelligenceParam param);


    /**
     * 智能能力查询
     *
     * @param param
     * @return 返回约束：GetDeviceIntelligenceCapsResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/intelligence/v1/getDeviceIntelligenceCaps")
    Call<GetDeviceIntelligenceCapsResp> getDeviceIntelligenceCaps(@Body GetDeviceIntelligenceCapsParam param);


    /**
     * 查询智能设置
     *
     * @param param
     * @return 返回约束：GetDeviceIntelligenceResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/intelligence/v1/getDeviceIntelligence")
    Call<GetDeviceIntelligenceResp> getDeviceIntelligence(@Body GetDeviceIntelligenceParam param);


    /**
     * 视频区域屏蔽检测数据获取
     *
     * @param param
     * @return 返回约束：GetOcclusionRegionResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/getDetectionRegion")
    Call<GetOcclusionRegionResp> getOcclusionRegion(@Body GetOcclusionRegionParam param);


    /**
     * 视频区域屏蔽检测数据设置
     *
     * @param param
     * @return 返回约束：SetOcclusionRegionResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/setDetectionRegion")
    Call<SetOcclusionRegionResp> setOcclusionRegion(@Body SetOcclusionRegionParam param);


    /**
     * 获取设备通用的告警灵敏度参数
     *
     * @param param
     * @return 返回约束：GetDeviceCommonSensitivityResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/getDeviceCommonSensitivity")
    Call<GetDeviceCommonSensitivityResp> getDeviceCommonSensitivity(@Body GetDeviceCommonSensitivityParam param);


    /**
     * 设置设备通用的告警灵敏度参数
     *
     * @param param
     * @return 返回约束：SetDeviceCommonSensitivityResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/setDeviceCommonSensitivity")
    Call<SetDeviceCommonSensitivityResp> setDeviceCommonSensitivity(@Body SetDeviceCommonSensitivityParam param);


    /**
     * 告警灵敏度设置
     *
     * @param param
     * @return 返回约束：SetDeviceAlarmSensitivityResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/setDeviceAlarmSensitivity")
    Call<SetDeviceAlarmSensitivityResp> setDeviceAlarmSensitivity(@Body SetDeviceAlarmSensitivityParam param);


    /**
     * 设置设备摄像头状态
     *
     * @param param
     * @return 返回约束：SetDeviceCameraStatusResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/setDeviceCameraStatus")
    Call<SetDeviceCameraStatusResp> setDeviceCameraStatus(@Body SetDeviceCameraStatusParam param);


    /**
     * 查询设备告警参数
     *
     * @param param
     * @return 返回约束：GetDeviceAlarmParamResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/getDeviceAlarmParam")
    Call<GetDeviceAlarmParamResp> getDeviceAlarmParam(@Body GetDeviceAlarmParamParam param);


    /**
     * 获取分辨率
     *
     * @param param
     * @return 返回约束：GetSmbResolutionsResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/getResolutions")
    Call<GetSmbResolutionsResp> getSmbResolutions(@Body GetSmbResolutionsParam param);


    /**
     * 设置分辨率
     *
     * @param param
     * @return 返回约束：SetSmbResolutionsResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v1/setResolutions")
    Call<SetSmbResolutionsResp> setSmbResolutions(@Body SetSmbResolutionsParam param);


    /**
     * 查询PTZ的视场和聚焦距离
     *
     * @param param
     * @return 返回约束：GetZoomFocusResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/image/v1/getZoomFocus")
    Call<GetZoomFocusResp> getZoomFocus(@Body GetZoomFocusParam param);


    /**
     * 设置PTZ的视场和聚焦距离
     *
     * @param param
     * @return 返回约束：SetZoomFocusResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/image/v1/setZoomFocus")
    Call<SetZoomFocusResp> setZoomFocus(@Body SetZoomFocusParam param);


    /**
     * 声音降噪查询
     *
     * @param param
     * @return 返回约束：GetAudioNoiseReductionResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/getAudioNoiseReduction")
    Call<GetAudioNoiseReductionResp> getAudioNoiseReduction(@Body GetAudioNoiseReductionParam param);


    /**
     * 声音降噪设置
     *
     * @param param
     * @return 返回约束：SetAudioNoiseReductionResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/setAudioNoiseReduction")
    Call<SetAudioNoiseReductionResp> setAudioNoiseReduction(@Body SetAudioNoiseReductionParam param);


    /**
     * 设备云存储策略列表查询
     *
     * @param param
     * @return 返回约束：GetDevCloudStrategyListResp
     */
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @POST("dcloud-cloudstorage/cloudStorage/v1/getDevCloudStrategyList")
    Call<GetDevCloudStrategyListResp> getDevCloudStrategyList(@Body GetDevCloudStrategyListParam param);


    /**
     * 根据deviceID获取绑定的卡列表
     *
     * @param param
     * @return 返回约束：CommonResp<IccCardByDeviceIdDto>
     */
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST("/gateway/dcloud-ics/v1/deviceIcc/getIccCardByDeviceId")
    Call<CommonResp<IccCardByDeviceIdDto>> getIccCardByDeviceId(@Body GetIccCardByDeviceIdParam param);


    /**
     * 配置设备能力开关
     *
     * @param param
     * @return 返回约束：ConfigDeviceAbilityEnableResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/configDeviceAbility")
    Call<ConfigDeviceAbilityEnableResp> configDeviceAbility(@Body ConfigDeviceAbilityEnableParam param);


    /**
     * 查询设备能力开关
     *
     * @param param
     * @return 返回约束：QueryDeviceAbilityEnableResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/status/v1/queryDeviceAbility")
    Call<QueryDeviceAbilityEnableResp> queryDeviceAbility(@Body QueryDeviceAbilityEnableParam param);


    /**
     * 设备定时白光灯配置
     *
     * @param param
     * @return 返回约束：ConfigWhiteLightPlanResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/whitelight/v1/planConfig")
    Call<ConfigWhiteLightPlanResp> configWhiteLightPlan(@Body ConfigWhiteLightPlanParam param);


    /**
     * 设备定时白光灯配置查询
     *
     * @param param
     * @return 返回约束：QueryWhiteLightPlanResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/whitelight/v1/planQuery")
    Call<QueryWhiteLightPlanResp> queryWhiteLightPlan(@Body QueryWhiteLightPlanParam param);


    /**
     * 业务是否开通检测
     *
     * @param param
     * @return 返回约束：ServiceDetectionResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-cloudstorage/cloudStorage/v1/serviceDetection")
    Call<ServiceDetectionResp> serviceDetection(@Body ServiceDetectionParam param);


    /**
     * 开通业务流程检查
     *
     * @param param
     * @return 返回约束：ServiceDetectionProcessResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-cloudstorage/cloudStorage/v1/serviceDetectionProcess")
    Call<ServiceDetectionProcessResp> serviceDetectionProcess(@Body ServiceDetectionProcessParam param);


    /**
     * 是否可以使用云存储
     *
     * @param param
     * @return 返回约束：GetCloudStorageEnableResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-cloudstorage/cloudStorage/v1/getCloudStorageEnable")
    Call<GetCloudStorageEnableResp> getCloudStorageEnable(@Body GetCloudStorageEnableParam param);

    /**
     * 录像封面图片地址
     *
     * @param param
     * @return 返回约束：RecordCoverPicAddrResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-media/media/getRecordCoverPicAddr")
    Call<RecordCoverPicAddrResp> getRecordCoverPicAddr(@Body RecordCoverPicAddrParam param);

    /**
     * 远程布防查询
     *
     * @param param
     * @return 返回约束：GetDeviceRemoteAlarmPlanResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/getDeviceRemoteAlarmPlan")
    Call<GetDeviceRemoteAlarmPlanResp> getDeviceRemoteAlarmPlan(@Body GetDeviceRemoteAlarmPlanParam param);


    /**
     * 修改远程布防计划
     *
     * @param param
     * @return 返回约束：ModifyDeviceRemoteAlarmPlanResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/modifyDeviceRemoteAlarmPlan")
    Call<ModifyDeviceRemoteAlarmPlanResp> modifyDeviceRemoteAlarmPlan(@Body ModifyDeviceRemoteAlarmPlanParam param);


    /**
     * 获取设备告警计划
     *
     * @param param
     * @return 返回约束：GetDeviceAlarmPlanResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/getDeviceAlarmPlan")
    Call<GetDeviceAlarmPlanResp> getDeviceAlarmPlan(@Body GetDeviceAlarmPlanParam param);


    /**
     * 修改设备告警计划
     *
     * @param param
     * @return 返回约束：ModifyDeviceAlarmPlanResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/alarm/v1/modifyDeviceAlarmPlan")
    Call<ModifyDeviceAlarmPlanResp> modifyDeviceAlarmPlan(@Body ModifyDeviceAlarmPlanParam param);


    /**
     * 获取设备网络信息
     *
     * @param param
     * @return 返回约束：GetDeviceNetWorkBySyncResp
     */
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @POST("dcloud-deviceoperate/net/v1/getDeviceNetWorkBySync")
    Call<GetDeviceNetWorkBySyncResp> getDeviceNetWorkBySync(@Body GetDeviceNetWorkBySyncParam param);


    /**
     * 获取时区
     *
     * @param param
     * @return 返回约束：GetDeviceUTCTimezoneV2Resp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v2/getDeviceUTCTimezone")
    Call<GetDeviceUTCTimezoneV2Resp> getDeviceUTCTimezoneV2(@Body GetDeviceUTCTimezoneV2Param param);


    /**
     * 配置时区
     *
     * @param param
     * @return 返回约束：SetDeviceUTCTimezoneV2Resp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-deviceoperate/action/v2/setDeviceUTCTimezone")
    Call<SetDeviceUTCTimezoneV2Resp> setDeviceUTCTimezoneV2(@Body SetDeviceUTCTimezoneV2Param param);
    //endregion 设置页 end


    /**
     * 查询-上行接口
     *
     * @param param
     * @return 返回约束：GetDeviceUpStreamWithDelayResp
     */
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @POST("dcloud-deviceoperate/net/v1/getDeviceUpStreamWithDelay")
    Call<GetDeviceUpStreamWithDelayResp> getDeviceUpStreamWithDelay(@Body GetDeviceUpStreamWithDelayParam param);


    /**
     * 查询-Wi-Fi信息
     *
     * @param param
     * @return 返回约束：GetDeviceStaticWifiInfoResp
     */
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @POST("dcloud-deviceoperate/net/v1/getDeviceStaticWifiInfo")
    Call<GetDeviceStaticWifiInfoResp> getDeviceStaticWifiInfo(@Body GetDeviceStaticWifiInfoParam param);


    /**
     * 以文搜图-发起搜索
     *
     * @param param
     * @return 返回约束：QueryTextSearchResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-devicebusiness/videoIntelli/v1/queryTextSearch")
    Call<QueryTextSearchResp> queryTextSearch(@Body QueryTextSearchParam param);


    /**
     * 以文搜图 停止搜索
     *
     * @param param
     * @return 返回约束：StopTextSearchResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-devicebusiness/videoIntelli/v1/stopTextSearch")
    Call<StopTextSearchResp> stopTextSearch(@Body StopTextSearchParam param);


    /**
     * 以文搜图-拉取搜索
     *
     * @param param
     * @return 返回约束：PullTextSearchResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-devicebusiness/videoIntelli/v1/pullTextSearch")
    Call<PullTextSearchResp> pullTextSearch(@Body PullTextSearchParam param);


    /**
     * 以图搜图-发起搜索
     *
     * @param param
     * @return 返回约束：QueryImageSearchResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-devicebusiness/videoIntelli/v1/queryImageSearch")
    Call<QueryImageSearchResp> queryImageSearch(@Body QueryImageSearchParam param);


    /**
     * 以图搜图 停止搜索
     *
     * @param param
     * @return 返回约束：StopImageSearchResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-devicebusiness/videoIntelli/v1/stopImageSearch")
    Call<StopImageSearchResp> stopImageSearch(@Body StopImageSearchParam param);


    /**
     * 以图搜图-拉取搜索
     *
     * @param param
     * @return 返回约束：PullImageSearchResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-devicebusiness/videoIntelli/v1/pullImageSearch")
    Call<PullImageSearchResp> pullImageSearch(@Body PullImageSearchParam param);


    /**
     * 以图搜图-发起检索
     *
     * @param param
     * @return 返回约束：QueryImageDetectResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-devicebusiness/videoIntelli/v1/queryImageDetect")
    Call<QueryImageDetectResp> queryImageDetect(@Body QueryImageDetectParam param);


    /**
     * 以图搜图-拉取检索
     *
     * @param param
     * @return 返回约束：PullImageDetectResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-devicebusiness/videoIntelli/v1/pullImageDetect")
    Call<PullImageDetectResp> pullImageDetect(@Body PullImageDetectParam param);


    /**
     * oss信息获取
     *
     * @param param
     * @return 返回约束：GetOssInfoResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-devicebusiness/videoIntelli/v1/getOssInfo")
    Call<GetOssInfoResp> getOssInfo(@Body GetOssInfoParam param);


    /**
     * 获取配置列表
     *
     * @param param
     * @return 返回约束：GreyListResp
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/us/app/v1/config/list")
    Call<GreyListResp> getGreyList(@Body GreyListParam param);


    /**
     * 获取事件配置
     *
     * @param param
     * @return 返回约束：GetEventConfigResp
     */
    @Headers("Content-Type:application/json")
    @POST("dos-event-api/v1/event/getConfig")
    Call<GetEventConfigResp> getEventConfig(@Body GetEventConfigParam param);


    /**
     * 事件追踪上报--公共接口
     *
     * @param param
     * @return 返回约束：EventTrackingResp
     */
    @Headers("Content-Type:application/json")
    @POST("dos-event-api/v1/event/tracking")
    Call<EventTrackingResp> eventTracking(@Body EventTrackingParam param);


    /**
     * Posts the parameter bean as JSON to the message query service under the gateway prefix. The
     * leading slash means any path on the base URL is dropped. The reply is read as
     * GetUserMessageDateResp, and a failed HTTP status or conversion surfaces through the Call's
     * Response or callback rather than as a thrown result here.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/messagequery/message/v1/getUserMessageDate")
    Call<GetUserMessageDateResp> getUserMessageDate(@Body GetUserMessageDateParam param);


    /**
     * Posts a PageParam to the trade service's goods paging endpoint, again from the host root
     * because of the leading slash. Unlike the channel list methods, the reply type is the plain
     * PageResp bean rather than CommonResp wrapping a payload, so callers read paging data
     * straight from that type.
     */
    @Headers("Content-Type:application/json")
    @POST("/gateway/dcloud-trade/v1/goods/page")
    Call<PageResp> getGoodsPage(@Body PageParam param);


}
