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

import app.http.annotations.a_2;
import app.http.annotations.k_2;
import app.http.annotations.o_2;

import retrofit2.Call;

/**
 * Each method stands for one backend request: it takes a single parameter object and returns a
 * retrofit2 Call, so declaring a method here does not send anything by itself.
 */
public interface DeviceApi {
    //region 定时部署、布防 start
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/action/v1/setArmPlan")
    Call<SetArmPlanResp> setArmPlan(@a_2 SetArmPlanParam param);
    //endregion 定时部署、布防 end

    //region 首页设备列表 start


    /**
     * 获取WiFiNvr设备通道列表
     *
     * @param param
     * @return 返回约束：CommonResp<SmbWifiChannelList>
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/wifiNvr/v1/getWifiNvrChannelList")
    Call<CommonResp<SmbWifiChannelList>> getWifiNvrChannelList(@a_2 GetSmbWifiNvrChannelListParam param);


    /**
     * 获取普通NVR设备通道列表
     *
     * @param param
     * @return 返回约束：CommonResp<SmbWifiChannelList>
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/action/v1/getDeviceChannelTree")
    Call<CommonResp<SmbWifiChannelList>> getDeviceChannelTree(@a_2 GetSmbNormalNvrChannelListParam param);


    /**
     * 获取IPC设备通道列表
     *
     * @param param
     * @return 返回约束：GetDeviceChannelListResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/action/v1/getDeviceChannelList")
    Call<GetDeviceChannelListResp> getDeviceChannelList(@a_2 GetDeviceChannelListParam param);

    //endregion 首页设备列表 end

    //region 设置页 start


    /**
     * 获取设备的sd卡列表
     *
     * @param param
     * @return 返回约束：DeviceStorageResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/storage/v1/deviceStorage")
    Call<DeviceStorageResp> getDeviceStorage(@a_2 DeviceStorageParam param);


    /**
     * 格式化SD卡
     *
     * @param param
     * @return 返回约束：RecoverSDCardResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/storage/v1/recoverSDCard")
    Call<RecoverSDCardResp> recoverSDCard(@a_2 RecoverSDCardParam param);

    /**
     * 查询SD卡初始化进度
     *
     * @param param
     * @return 返回约束：GetSDCardInitProgressResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/storage/v1/getSDCardInitProgress")
    Call<GetSDCardInitProgressResp> getSDCardInitProgress(@a_2 GetSDCardInitProgressParam param);


    /**
     * 添加设备铃声
     *
     * @param param
     * @return 返回约束：AddDeviceRingtonResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/voice/v1/addDeviceRington")
    Call<AddDeviceRingtonResp> addDeviceRingtone(@a_2 AddDeviceRingtonParam param);


    /**
     * 删除设备铃声
     *
     * @param param
     * @return 返回约束：DeleteDeviceRingtonResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/voice/v1/deleteDeviceRington")
    Call<DeleteDeviceRingtonResp> deleteDeviceRingtone(@a_2 DeleteDeviceRingtonParam param);


    /**
     * 获取铃声列表
     *
     * @param param
     * @return 返回约束：GetDeviceRingtonListResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/voice/v1/getDeviceRingtonList")
    Call<GetDeviceRingtonListResp> getDeviceRingtoneList(@a_2 GetDeviceRingtonListParam param);


    /**
     * 铃声播放次数设置
     *
     * @param param
     * @return 返回约束：SetRingPlayTimesResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/voice/v1/ringPlayTimesConfig")
    Call<SetRingPlayTimesResp> setRingPlayTimes(@a_2 SetRingPlayTimesParam param);


    /**
     * 铃声播放次数查询
     *
     * @param param
     * @return 返回约束：GetRingPlayTimesResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/voice/v1/ringPlayTimesQuery")
    Call<GetRingPlayTimesResp> queryRingPlayTimes(@a_2 GetRingPlayTimesParam param);


    /**
     * 获取音量大小
     *
     * @param param
     * @return 返回约束：GetSoundVolumeSizeResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/voice/v1/getSoundVolumeSize")
    Call<GetSoundVolumeSizeResp> getSoundVolumeSize(@a_2 GetSoundVolumeSizeParam param);


    /**
     * 设置音量大小
     *
     * @param param
     * @return 返回约束：SetSoundVolumeSizeResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/voice/v1/setSoundVolumeSize")
    Call<SetSoundVolumeSizeResp> setSoundVolumeSize(@a_2 SetSoundVolumeSizeParam param);


    /**
     * 设置设备铃声
     *
     * @param param
     * @return 返回约束：SetDeviceRingtonResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/voice/v1/setDeviceRington")
    Call<SetDeviceRingtonResp> setDeviceRingtone(@a_2 SetDeviceRingtonParam param);


    /**
     * 视频帧率查询
     *
     * @param param
     * @return 返回约束：GetVideoFrameRateResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/image/v1/getVideoFrameRate")
    Call<GetVideoFrameRateResp> getVideoFrameRate(@a_2 GetVideoFrameRateParam param);


    /**
     * 视频帧率设置
     *
     * @param param
     * @return 返回约束：SetVideoFrameRateResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/image/v1/setVideoFrameRate")
    Call<SetVideoFrameRateResp> setVideoFrameRate(@a_2 SetVideoFrameRateParam param);


    /**
     * 设备录像计划配置
     *
     * @param param
     * @return 返回约束：ConfigStorageRecordPlanResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/record/v1/configStorageRecordPlan")
    Call<ConfigStorageRecordPlanResp> configStorageRecordPlan(@a_2 ConfigStorageRecordPlanParam param);

    /**
     * 设备录像计划查询
     *
     * @param param
     * @return 返回约束：QueryStorageRecordPlanResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/record/v1/queryStorageRecordPlan")
    Call<QueryStorageRecordPlanResp> queryStorageRecordPlan(@a_2 QueryStorageRecordPlanParam param);


    /**
     * 设备录像能力查询
     *
     * @param param
     * @return 返回约束：QueryStorageRecordCapsResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/record/v1/queryStorageRecordCaps")
    Call<QueryStorageRecordCapsResp> queryStorageRecordCaps(@a_2 QueryStorageRecordCapsParam param);


    /**
     * 设备本地录像计划
     *
     * @param param
     * @return 返回约束：ConfigLocalRecordPlanRulesResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/storage/v1/setLocalRecordPlanRules")
    Call<ConfigLocalRecordPlanRulesResp> setLocalRecordPlanRules(@a_2 ConfigLocalRecordPlanRulesParam param);


    /**
     * 设备本地录像计划查询
     *
     * @param param
     * @return 返回约束：QueryLocalRecordPlanResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/storage/v1/queryLocalRecordPlan")
    Call<QueryLocalRecordPlanResp> queryLocalRecordPlan(@a_2 QueryLocalRecordPlanParam param);


    /**
     * 存储盘检测
     *
     * @param param
     * @return 返回约束：CheckStorageDiskResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/storage/v1/checkStorageDisk")
    Call<CheckStorageDiskResp> checkStorageDisk(@a_2 CheckStorageDiskParam param);


    /**
     * 获取档位配置
     *
     * @param param
     * @return 返回约束：GetGearConfigResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/status/v1/getGearConfig")
    Call<GetGearConfigResp> getGearConfig(@a_2 GetGearConfigParam param);


    /**
     * 设置档位配置
     *
     * @param param
     * @return 返回约束：SetGearConfigResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/status/v1/setGearConfig")
    Call<SetGearConfigResp> setGearConfig(@a_2 SetGearConfigParam param);


    /**
     * 设置智能设置
     *
     * @param param
     * @return 返回约束：SetDeviceIntelligenceResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/intelligence/v1/setDeviceIntelligence")
    Call<SetDeviceIntelligenceResp> setDeviceIntelligence(@a_2 SetDeviceIntelligenceParam param);


    /**
     * 智能能力查询
     *
     * @param param
     * @return 返回约束：GetDeviceIntelligenceCapsResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/intelligence/v1/getDeviceIntelligenceCaps")
    Call<GetDeviceIntelligenceCapsResp> getDeviceIntelligenceCaps(@a_2 GetDeviceIntelligenceCapsParam param);


    /**
     * 查询智能设置
     *
     * @param param
     * @return 返回约束：GetDeviceIntelligenceResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/intelligence/v1/getDeviceIntelligence")
    Call<GetDeviceIntelligenceResp> getDeviceIntelligence(@a_2 GetDeviceIntelligenceParam param);


    /**
     * 视频区域屏蔽检测数据获取
     *
     * @param param
     * @return 返回约束：GetOcclusionRegionResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/alarm/v1/getDetectionRegion")
    Call<GetOcclusionRegionResp> getOcclusionRegion(@a_2 GetOcclusionRegionParam param);


    /**
     * 视频区域屏蔽检测数据设置
     *
     * @param param
     * @return 返回约束：SetOcclusionRegionResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/alarm/v1/setDetectionRegion")
    Call<SetOcclusionRegionResp> setOcclusionRegion(@a_2 SetOcclusionRegionParam param);


    /**
     * 获取设备通用的告警灵敏度参数
     *
     * @param param
     * @return 返回约束：GetDeviceCommonSensitivityResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/alarm/v1/getDeviceCommonSensitivity")
    Call<GetDeviceCommonSensitivityResp> getDeviceCommonSensitivity(@a_2 GetDeviceCommonSensitivityParam param);


    /**
     * 设置设备通用的告警灵敏度参数
     *
     * @param param
     * @return 返回约束：SetDeviceCommonSensitivityResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/alarm/v1/setDeviceCommonSensitivity")
    Call<SetDeviceCommonSensitivityResp> setDeviceCommonSensitivity(@a_2 SetDeviceCommonSensitivityParam param);


    /**
     * 告警灵敏度设置
     *
     * @param param
     * @return 返回约束：SetDeviceAlarmSensitivityResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/alarm/v1/setDeviceAlarmSensitivity")
    Call<SetDeviceAlarmSensitivityResp> setDeviceAlarmSensitivity(@a_2 SetDeviceAlarmSensitivityParam param);


    /**
     * 设置设备摄像头状态
     *
     * @param param
     * @return 返回约束：SetDeviceCameraStatusResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/status/v1/setDeviceCameraStatus")
    Call<SetDeviceCameraStatusResp> setDeviceCameraStatus(@a_2 SetDeviceCameraStatusParam param);


    /**
     * 查询设备告警参数
     *
     * @param param
     * @return 返回约束：GetDeviceAlarmParamResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/alarm/v1/getDeviceAlarmParam")
    Call<GetDeviceAlarmParamResp> getDeviceAlarmParam(@a_2 GetDeviceAlarmParamParam param);


    /**
     * 获取分辨率
     *
     * @param param
     * @return 返回约束：GetSmbResolutionsResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/action/v1/getResolutions")
    Call<GetSmbResolutionsResp> getSmbResolutions(@a_2 GetSmbResolutionsParam param);


    /**
     * 设置分辨率
     *
     * @param param
     * @return 返回约束：SetSmbResolutionsResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/action/v1/setResolutions")
    Call<SetSmbResolutionsResp> setSmbResolutions(@a_2 SetSmbResolutionsParam param);


    /**
     * 查询PTZ的视场和聚焦距离
     *
     * @param param
     * @return 返回约束：GetZoomFocusResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/image/v1/getZoomFocus")
    Call<GetZoomFocusResp> getZoomFocus(@a_2 GetZoomFocusParam param);


    /**
     * 设置PTZ的视场和聚焦距离
     *
     * @param param
     * @return 返回约束：SetZoomFocusResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/image/v1/setZoomFocus")
    Call<SetZoomFocusResp> setZoomFocus(@a_2 SetZoomFocusParam param);


    /**
     * 声音降噪查询
     *
     * @param param
     * @return 返回约束：GetAudioNoiseReductionResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/status/v1/getAudioNoiseReduction")
    Call<GetAudioNoiseReductionResp> getAudioNoiseReduction(@a_2 GetAudioNoiseReductionParam param);


    /**
     * 声音降噪设置
     *
     * @param param
     * @return 返回约束：SetAudioNoiseReductionResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/status/v1/setAudioNoiseReduction")
    Call<SetAudioNoiseReductionResp> setAudioNoiseReduction(@a_2 SetAudioNoiseReductionParam param);


    /**
     * 设备云存储策略列表查询
     *
     * @param param
     * @return 返回约束：GetDevCloudStrategyListResp
     */
    @k_2({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @o_2("dcloud-cloudstorage/cloudStorage/v1/getDevCloudStrategyList")
    Call<GetDevCloudStrategyListResp> getDevCloudStrategyList(@a_2 GetDevCloudStrategyListParam param);


    /**
     * 根据deviceID获取绑定的卡列表
     *
     * @param param
     * @return 返回约束：CommonResp<IccCardByDeviceIdDto>
     */
    @k_2({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @o_2("/gateway/dcloud-ics/v1/deviceIcc/getIccCardByDeviceId")
    Call<CommonResp<IccCardByDeviceIdDto>> getIccCardByDeviceId(@a_2 GetIccCardByDeviceIdParam param);


    /**
     * 配置设备能力开关
     *
     * @param param
     * @return 返回约束：ConfigDeviceAbilityEnableResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/status/v1/configDeviceAbility")
    Call<ConfigDeviceAbilityEnableResp> configDeviceAbility(@a_2 ConfigDeviceAbilityEnableParam param);


    /**
     * 查询设备能力开关
     *
     * @param param
     * @return 返回约束：QueryDeviceAbilityEnableResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/status/v1/queryDeviceAbility")
    Call<QueryDeviceAbilityEnableResp> queryDeviceAbility(@a_2 QueryDeviceAbilityEnableParam param);


    /**
     * 设备定时白光灯配置
     *
     * @param param
     * @return 返回约束：ConfigWhiteLightPlanResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/whitelight/v1/planConfig")
    Call<ConfigWhiteLightPlanResp> configWhiteLightPlan(@a_2 ConfigWhiteLightPlanParam param);


    /**
     * 设备定时白光灯配置查询
     *
     * @param param
     * @return 返回约束：QueryWhiteLightPlanResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/whitelight/v1/planQuery")
    Call<QueryWhiteLightPlanResp> queryWhiteLightPlan(@a_2 QueryWhiteLightPlanParam param);


    /**
     * 业务是否开通检测
     *
     * @param param
     * @return 返回约束：ServiceDetectionResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-cloudstorage/cloudStorage/v1/serviceDetection")
    Call<ServiceDetectionResp> serviceDetection(@a_2 ServiceDetectionParam param);


    /**
     * 开通业务流程检查
     *
     * @param param
     * @return 返回约束：ServiceDetectionProcessResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-cloudstorage/cloudStorage/v1/serviceDetectionProcess")
    Call<ServiceDetectionProcessResp> serviceDetectionProcess(@a_2 ServiceDetectionProcessParam param);


    /**
     * 是否可以使用云存储
     *
     * @param param
     * @return 返回约束：GetCloudStorageEnableResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-cloudstorage/cloudStorage/v1/getCloudStorageEnable")
    Call<GetCloudStorageEnableResp> getCloudStorageEnable(@a_2 GetCloudStorageEnableParam param);

    /**
     * 录像封面图片地址
     *
     * @param param
     * @return 返回约束：RecordCoverPicAddrResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-media/media/getRecordCoverPicAddr")
    Call<RecordCoverPicAddrResp> getRecordCoverPicAddr(@a_2 RecordCoverPicAddrParam param);

    /**
     * 远程布防查询
     *
     * @param param
     * @return 返回约束：GetDeviceRemoteAlarmPlanResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/alarm/v1/getDeviceRemoteAlarmPlan")
    Call<GetDeviceRemoteAlarmPlanResp> getDeviceRemoteAlarmPlan(@a_2 GetDeviceRemoteAlarmPlanParam param);


    /**
     * 修改远程布防计划
     *
     * @param param
     * @return 返回约束：ModifyDeviceRemoteAlarmPlanResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/alarm/v1/modifyDeviceRemoteAlarmPlan")
    Call<ModifyDeviceRemoteAlarmPlanResp> modifyDeviceRemoteAlarmPlan(@a_2 ModifyDeviceRemoteAlarmPlanParam param);


    /**
     * 获取设备告警计划
     *
     * @param param
     * @return 返回约束：GetDeviceAlarmPlanResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/alarm/v1/getDeviceAlarmPlan")
    Call<GetDeviceAlarmPlanResp> getDeviceAlarmPlan(@a_2 GetDeviceAlarmPlanParam param);


    /**
     * 修改设备告警计划
     *
     * @param param
     * @return 返回约束：ModifyDeviceAlarmPlanResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/alarm/v1/modifyDeviceAlarmPlan")
    Call<ModifyDeviceAlarmPlanResp> modifyDeviceAlarmPlan(@a_2 ModifyDeviceAlarmPlanParam param);


    /**
     * 获取设备网络信息
     *
     * @param param
     * @return 返回约束：GetDeviceNetWorkBySyncResp
     */
    @k_2({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @o_2("dcloud-deviceoperate/net/v1/getDeviceNetWorkBySync")
    Call<GetDeviceNetWorkBySyncResp> getDeviceNetWorkBySync(@a_2 GetDeviceNetWorkBySyncParam param);


    /**
     * 获取时区
     *
     * @param param
     * @return 返回约束：GetDeviceUTCTimezoneV2Resp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/action/v2/getDeviceUTCTimezone")
    Call<GetDeviceUTCTimezoneV2Resp> getDeviceUTCTimezoneV2(@a_2 GetDeviceUTCTimezoneV2Param param);


    /**
     * 配置时区
     *
     * @param param
     * @return 返回约束：SetDeviceUTCTimezoneV2Resp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-deviceoperate/action/v2/setDeviceUTCTimezone")
    Call<SetDeviceUTCTimezoneV2Resp> setDeviceUTCTimezoneV2(@a_2 SetDeviceUTCTimezoneV2Param param);
    //endregion 设置页 end


    /**
     * 查询-上行接口
     *
     * @param param
     * @return 返回约束：GetDeviceUpStreamWithDelayResp
     */
    @k_2({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @o_2("dcloud-deviceoperate/net/v1/getDeviceUpStreamWithDelay")
    Call<GetDeviceUpStreamWithDelayResp> getDeviceUpStreamWithDelay(@a_2 GetDeviceUpStreamWithDelayParam param);


    /**
     * 查询-Wi-Fi信息
     *
     * @param param
     * @return 返回约束：GetDeviceStaticWifiInfoResp
     */
    @k_2({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @o_2("dcloud-deviceoperate/net/v1/getDeviceStaticWifiInfo")
    Call<GetDeviceStaticWifiInfoResp> getDeviceStaticWifiInfo(@a_2 GetDeviceStaticWifiInfoParam param);


    /**
     * 以文搜图-发起搜索
     *
     * @param param
     * @return 返回约束：QueryTextSearchResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-devicebusiness/videoIntelli/v1/queryTextSearch")
    Call<QueryTextSearchResp> queryTextSearch(@a_2 QueryTextSearchParam param);


    /**
     * 以文搜图 停止搜索
     *
     * @param param
     * @return 返回约束：StopTextSearchResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-devicebusiness/videoIntelli/v1/stopTextSearch")
    Call<StopTextSearchResp> stopTextSearch(@a_2 StopTextSearchParam param);


    /**
     * 以文搜图-拉取搜索
     *
     * @param param
     * @return 返回约束：PullTextSearchResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-devicebusiness/videoIntelli/v1/pullTextSearch")
    Call<PullTextSearchResp> pullTextSearch(@a_2 PullTextSearchParam param);


    /**
     * 以图搜图-发起搜索
     *
     * @param param
     * @return 返回约束：QueryImageSearchResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-devicebusiness/videoIntelli/v1/queryImageSearch")
    Call<QueryImageSearchResp> queryImageSearch(@a_2 QueryImageSearchParam param);


    /**
     * 以图搜图 停止搜索
     *
     * @param param
     * @return 返回约束：StopImageSearchResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-devicebusiness/videoIntelli/v1/stopImageSearch")
    Call<StopImageSearchResp> stopImageSearch(@a_2 StopImageSearchParam param);


    /**
     * 以图搜图-拉取搜索
     *
     * @param param
     * @return 返回约束：PullImageSearchResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-devicebusiness/videoIntelli/v1/pullImageSearch")
    Call<PullImageSearchResp> pullImageSearch(@a_2 PullImageSearchParam param);


    /**
     * 以图搜图-发起检索
     *
     * @param param
     * @return 返回约束：QueryImageDetectResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-devicebusiness/videoIntelli/v1/queryImageDetect")
    Call<QueryImageDetectResp> queryImageDetect(@a_2 QueryImageDetectParam param);


    /**
     * 以图搜图-拉取检索
     *
     * @param param
     * @return 返回约束：PullImageDetectResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-devicebusiness/videoIntelli/v1/pullImageDetect")
    Call<PullImageDetectResp> pullImageDetect(@a_2 PullImageDetectParam param);


    /**
     * oss信息获取
     *
     * @param param
     * @return 返回约束：GetOssInfoResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-devicebusiness/videoIntelli/v1/getOssInfo")
    Call<GetOssInfoResp> getOssInfo(@a_2 GetOssInfoParam param);


    /**
     * 获取配置列表
     *
     * @param param
     * @return 返回约束：GreyListResp
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/us/app/v1/config/list")
    Call<GreyListResp> getGreyList(@a_2 GreyListParam param);


    /**
     * 获取事件配置
     *
     * @param param
     * @return 返回约束：GetEventConfigResp
     */
    @k_2("Content-Type:application/json")
    @o_2("dos-event-api/v1/event/getConfig")
    Call<GetEventConfigResp> getEventConfig(@a_2 GetEventConfigParam param);


    /**
     * 事件追踪上报--公共接口
     *
     * @param param
     * @return 返回约束：EventTrackingResp
     */
    @k_2("Content-Type:application/json")
    @o_2("dos-event-api/v1/event/tracking")
    Call<EventTrackingResp> eventTracking(@a_2 EventTrackingParam param);


    /**
     * This method and getGoodsPage carry no doc comment; like most entries here they send a single
     * Content-Type header string and use a path under "/gateway/".
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/messagequery/message/v1/getUserMessageDate")
    Call<GetUserMessageDateResp> getUserMessageDate(@a_2 GetUserMessageDateParam param);


    /**
     * PageParam and PageResp have general names rather than a pair named after this endpoint, so a
     * change to either type applies here and to every other place that uses it.
     */
    @k_2("Content-Type:application/json")
    @o_2("/gateway/dcloud-trade/v1/goods/page")
    Call<PageResp> getGoodsPage(@a_2 PageParam param);


}
