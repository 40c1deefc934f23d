/*
 * Sends device and service requests through a Retrofit-built DeviceApi proxy and returns what
 * ApiCallExecutor.executeWithHandler makes of each call. One shared proxy, set by initApi, is read
 * by every other method, so initApi has to run first; running it again swaps the proxy for all
 * later requests. Each request method builds its call from the matching DeviceApi method and the
 * caller's parameter object, then hands that call to executeWithHandler. The methods differ only
 * in three ways: which DeviceApi method they use, whether they pass a throwSmbException value, and
 * whether they turn a null result into an exception with !!.
 */
package com.galtedex.protocol.projson

import com.talberel.autonet.smbcommonandroid.bean.AddDeviceRingtonParam
import com.talberel.autonet.smbcommonandroid.bean.AddDeviceRingtonResp
import com.talberel.autonet.smbcommonandroid.bean.CheckStorageDiskParam
import com.talberel.autonet.smbcommonandroid.bean.CheckStorageDiskResp
import com.talberel.autonet.smbcommonandroid.bean.CommonResp
import com.talberel.autonet.smbcommonandroid.bean.ConfigDeviceAbilityEnableParam
import com.talberel.autonet.smbcommonandroid.bean.ConfigDeviceAbilityEnableResp
import com.talberel.autonet.smbcommonandroid.bean.ConfigLocalRecordPlanRulesParam
import com.talberel.autonet.smbcommonandroid.bean.ConfigLocalRecordPlanRulesResp
import com.talberel.autonet.smbcommonandroid.bean.ConfigStorageRecordPlanParam
import com.talberel.autonet.smbcommonandroid.bean.ConfigStorageRecordPlanResp
import com.talberel.autonet.smbcommonandroid.bean.ConfigWhiteLightPlanParam
import com.talberel.autonet.smbcommonandroid.bean.ConfigWhiteLightPlanResp
import com.talberel.autonet.smbcommonandroid.bean.DeleteDeviceRingtonParam
import com.talberel.autonet.smbcommonandroid.bean.DeleteDeviceRingtonResp
import com.talberel.autonet.smbcommonandroid.bean.DeviceStorageParam
import com.talberel.autonet.smbcommonandroid.bean.DeviceStorageResp
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionParam
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionResp
import com.talberel.autonet.smbcommonandroid.bean.GetCloudStorageEnableParam
import com.talberel.autonet.smbcommonandroid.bean.GetCloudStorageEnableResp
import com.talberel.autonet.smbcommonandroid.bean.GetDevCloudStrategyListParam
import com.talberel.autonet.smbcommonandroid.bean.GetDevCloudStrategyListResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceAlarmParamParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceAlarmParamResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceAlarmPlanParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceAlarmPlanResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceChannelListParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceChannelListResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceCommonSensitivityParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceCommonSensitivityResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceCapsParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceCapsResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceNetWorkBySyncParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceNetWorkBySyncResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceRemoteAlarmPlanParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceRemoteAlarmPlanResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceRingtonListParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceRingtonListResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceStaticWifiInfoParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceStaticWifiInfoResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Param
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Resp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUpStreamWithDelayParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUpStreamWithDelayResp
import com.talberel.autonet.smbcommonandroid.bean.GetGearConfigParam
import com.talberel.autonet.smbcommonandroid.bean.GetGearConfigResp
import com.talberel.autonet.smbcommonandroid.bean.GetIccCardByDeviceIdParam
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionParam
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionResp
import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoParam
import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoResp
import com.talberel.autonet.smbcommonandroid.bean.GetRingPlayTimesParam
import com.talberel.autonet.smbcommonandroid.bean.GetRingPlayTimesResp
import com.talberel.autonet.smbcommonandroid.bean.GetSDCardInitProgressParam
import com.talberel.autonet.smbcommonandroid.bean.GetSDCardInitProgressResp
import com.talberel.autonet.smbcommonandroid.bean.GetSmbNormalNvrChannelListParam
import com.talberel.autonet.smbcommonandroid.bean.GetSmbResolutionsParam
import com.talberel.autonet.smbcommonandroid.bean.GetSmbResolutionsResp
import com.talberel.autonet.smbcommonandroid.bean.GetSmbWifiNvrChannelListParam
import com.talberel.autonet.smbcommonandroid.bean.GetSoundVolumeSizeParam
import com.talberel.autonet.smbcommonandroid.bean.GetSoundVolumeSizeResp
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateParam
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateResp
import com.talberel.autonet.smbcommonandroid.bean.GetVideoFrameRateParam
import com.talberel.autonet.smbcommonandroid.bean.GetVideoFrameRateResp
import com.talberel.autonet.smbcommonandroid.bean.GetZoomFocusParam
import com.talberel.autonet.smbcommonandroid.bean.GetZoomFocusResp
import com.talberel.autonet.smbcommonandroid.bean.GreyListParam
import com.talberel.autonet.smbcommonandroid.bean.GreyListResp
import com.talberel.autonet.smbcommonandroid.bean.IccCardByDeviceIdDto
import com.talberel.autonet.smbcommonandroid.bean.ModifyDeviceAlarmPlanParam
import com.talberel.autonet.smbcommonandroid.bean.ModifyDeviceAlarmPlanResp
import com.talberel.autonet.smbcommonandroid.bean.ModifyDeviceRemoteAlarmPlanParam
import com.talberel.autonet.smbcommonandroid.bean.ModifyDeviceRemoteAlarmPlanResp
import com.talberel.autonet.smbcommonandroid.bean.PageParam
import com.talberel.autonet.smbcommonandroid.bean.PageResp
import com.talberel.autonet.smbcommonandroid.bean.PullImageDetectParam
import com.talberel.autonet.smbcommonandroid.bean.PullImageDetectResp
import com.talberel.autonet.smbcommonandroid.bean.PullImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.PullImageSearchResp
import com.talberel.autonet.smbcommonandroid.bean.PullTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.PullTextSearchResp
import com.talberel.autonet.smbcommonandroid.bean.QueryDeviceAbilityEnableParam
import com.talberel.autonet.smbcommonandroid.bean.QueryDeviceAbilityEnableResp
import com.talberel.autonet.smbcommonandroid.bean.QueryImageDetectParam
import com.talberel.autonet.smbcommonandroid.bean.QueryImageDetectResp
import com.talberel.autonet.smbcommonandroid.bean.QueryImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.QueryImageSearchResp
import com.talberel.autonet.smbcommonandroid.bean.QueryLocalRecordPlanParam
import com.talberel.autonet.smbcommonandroid.bean.QueryLocalRecordPlanResp
import com.talberel.autonet.smbcommonandroid.bean.QueryStorageRecordCapsParam
import com.talberel.autonet.smbcommonandroid.bean.QueryStorageRecordCapsResp
import com.talberel.autonet.smbcommonandroid.bean.QueryStorageRecordPlanParam
import com.talberel.autonet.smbcommonandroid.bean.QueryStorageRecordPlanResp
import com.talberel.autonet.smbcommonandroid.bean.QueryTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.QueryTextSearchResp
import com.talberel.autonet.smbcommonandroid.bean.QueryWhiteLightPlanParam
import com.talberel.autonet.smbcommonandroid.bean.QueryWhiteLightPlanResp
import com.talberel.autonet.smbcommonandroid.bean.RecoverSDCardParam
import com.talberel.autonet.smbcommonandroid.bean.RecoverSDCardResp
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionParam
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionProcessParam
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionProcessResp
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionResp
import com.talberel.autonet.smbcommonandroid.bean.SetArmPlanParam
import com.talberel.autonet.smbcommonandroid.bean.SetArmPlanResp
import com.talberel.autonet.smbcommonandroid.bean.SetAudioNoiseReductionParam
import com.talberel.autonet.smbcommonandroid.bean.SetAudioNoiseReductionResp
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceAlarmSensitivityParam
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceAlarmSensitivityResp
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceCameraStatusParam
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceCameraStatusResp
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceCommonSensitivityParam
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceCommonSensitivityResp
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceIntelligenceParam
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceIntelligenceResp
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceRingtonParam
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceRingtonResp
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceUTCTimezoneV2Param
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceUTCTimezoneV2Resp
import com.talberel.autonet.smbcommonandroid.bean.SetGearConfigParam
import com.talberel.autonet.smbcommonandroid.bean.SetGearConfigResp
import com.talberel.autonet.smbcommonandroid.bean.SetOcclusionRegionParam
import com.talberel.autonet.smbcommonandroid.bean.SetOcclusionRegionResp
import com.talberel.autonet.smbcommonandroid.bean.SetRingPlayTimesParam
import com.talberel.autonet.smbcommonandroid.bean.SetRingPlayTimesResp
import com.talberel.autonet.smbcommonandroid.bean.SetSmbResolutionsParam
import com.talberel.autonet.smbcommonandroid.bean.SetSmbResolutionsResp
import com.talberel.autonet.smbcommonandroid.bean.SetSoundVolumeSizeParam
import com.talberel.autonet.smbcommonandroid.bean.SetSoundVolumeSizeResp
import com.talberel.autonet.smbcommonandroid.bean.SetVideoFrameRateParam
import com.talberel.autonet.smbcommonandroid.bean.SetVideoFrameRateResp
import com.talberel.autonet.smbcommonandroid.bean.SetZoomFocusParam
import com.talberel.autonet.smbcommonandroid.bean.SetZoomFocusResp
import com.talberel.autonet.smbcommonandroid.bean.SmbWifiChannelList
import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchResp
import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchResp
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.ApiCallExecutor
import com.talberel.retrofitlib.api.RetrofitClient
import device.api3.DeviceApi

internal object SmbCommonApiFacade {
    /**
     * Assigned only in initApi. Each request method reads it while building the argument for
     * executeWithHandler, so an early call throws UninitializedPropertyAccessException before
     * executeWithHandler is entered.
     */
    private lateinit var smbCommonApi: DeviceApi

    // Must run before any request; the other calls fail while smbCommonApi is uninitialized.
    fun initApi() {
        // Retrofit.create returns a proxy bound to the Retrofit instance RetrofitClient returns at
        // this moment. If RetrofitClient later hands out a different instance, requests keep using
        // this one until initApi runs again.
        smbCommonApi =
            RetrofitClient.getInstance().retrofit.create(DeviceApi::class.java)
    }

    /**
     * No throwSmbException argument, so executeWithHandler's own default applies. The nullable
     * result comes back unchanged, and callers must handle null themselves.
     */
    @JvmStatic
    fun getGearConfig(param: GetGearConfigParam): GetGearConfigResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getGearConfig(param)
        )
    }

    /**
     * The !! turns a null result from executeWithHandler into a NullPointerException thrown here.
     * Callers therefore get a non-null GreyListResp or an exception, never a null value.
     */
    @JvmStatic
    fun getGreyList(param: GreyListParam): GreyListResp {
        return ApiCallExecutor.executeWithHandler<GreyListResp>(
            smbCommonApi.getGreyList(param)
        )!!
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun getIccCardByDeviceId(param: GetIccCardByDeviceIdParam): CommonResp<IccCardByDeviceIdDto?>? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getIccCardByDeviceId(param),
            throwSmbException = true
        )
    }

    /**
     * Same pass-through shape as getGearConfig: the flag is left at its default and the result is
     * nullable.
     */
    @JvmStatic
    fun getOcclusionRegion(param: GetOcclusionRegionParam): GetOcclusionRegionResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getOcclusionRegion(param)
        )
    }

    @JvmStatic
    fun getOssInfo(getOssInfoParam: GetOssInfoParam): GetOssInfoResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getOssInfo(getOssInfoParam),
            throwSmbException = true
        )
    }

    /**
     * Named get here, but the call goes to DeviceApi.queryRingPlayTimes. Look for that name when
     * tracing the endpoint.
     */
    @JvmStatic
    fun getRingPlayTimes(param: GetRingPlayTimesParam): GetRingPlayTimesResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.queryRingPlayTimes(param)
        )
    }

    /**
     * Forwards to DeviceApi.getSDCardInitProgress; the flag is left at its default and the result
     * is nullable.
     */
    @JvmStatic
    fun getSdCardInitProgress(param: GetSDCardInitProgressParam): GetSDCardInitProgressResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getSDCardInitProgress(param)
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun getSmbNormalNvrChannelList(param: GetSmbNormalNvrChannelListParam): CommonResp<SmbWifiChannelList?>? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceChannelTree(param)
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun getSmbResolutions(param: GetSmbResolutionsParam): GetSmbResolutionsResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getSmbResolutions(param)
        )
    }

    /**
     * Forwards to DeviceApi.getWifiNvrChannelList. As with getSmbNormalNvrChannelList, either the
     * response or its channel list can be null.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSmbWifiNvrChannelList(param: GetSmbWifiNvrChannelListParam): CommonResp<SmbWifiChannelList?>? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getWifiNvrChannelList(param)
        )
    }

    /**
     * Plain pass-through with the default flag and a nullable result.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSoundVolumeSize(param: GetSoundVolumeSizeParam): GetSoundVolumeSizeResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getSoundVolumeSize(param)
        )
    }

    /**
     * Like getGreyList, the !! makes a null from executeWithHandler surface as a
     * NullPointerException in the caller rather than as a null return.
     */
    @JvmStatic
    fun getUserMessageDate(param: GetUserMessageDateParam): GetUserMessageDateResp {
        return ApiCallExecutor.executeWithHandler<GetUserMessageDateResp>(
            smbCommonApi.getUserMessageDate(param)
        )!!
    }

    /**
     * Plain pass-through, default flag, nullable result.
     */
    @JvmStatic
    fun getVideoFrameRate(param: GetVideoFrameRateParam): GetVideoFrameRateResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getVideoFrameRate(param)
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun getZoomFocus(param: GetZoomFocusParam): GetZoomFocusResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getZoomFocus(param)
        )
    }

    /**
     * Sends the whole ModifyDeviceAlarmPlanParam unchanged. Any field validation has to happen
     * before this call, because nothing here inspects the parameter.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun modifyDeviceAlarmPlan(param: ModifyDeviceAlarmPlanParam): ModifyDeviceAlarmPlanResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.modifyDeviceAlarmPlan(param)
        )
    }

    /**
     * Same shape as modifyDeviceAlarmPlan but uses DeviceApi.modifyDeviceRemoteAlarmPlan with its
     * own parameter and response types.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun modifyDeviceRemoteAlarmPlan(param: ModifyDeviceRemoteAlarmPlanParam): ModifyDeviceRemoteAlarmPlanResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.modifyDeviceRemoteAlarmPlan(param)
        )
    }

    /**
     * Uses the generic PageParam and PageResp types rather than a request-specific pair.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getGoodsPage(param: PageParam): PageResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getGoodsPage(param)
        )
    }

    /**
     * Passes throwSmbException = true. The other pull and query search calls do the same, while
     * stopImageSearch and stopTextSearch leave the flag at its default.
     */
    @JvmStatic
    fun pullImageDetect(param: PullImageDetectParam): PullImageDetectResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.pullImageDetect(param),
            throwSmbException = true
        )
    }

    /**
     * Same flag handling as pullImageDetect, applied to DeviceApi.pullImageSearch.
     */
    @JvmStatic
    fun pullImageSearch(param: PullImageSearchParam): PullImageSearchResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.pullImageSearch(param),
            throwSmbException = true
        )
    }

    /**
     * Same flag handling as pullImageDetect, applied to DeviceApi.pullTextSearch.
     */
    @JvmStatic
    fun pullTextSearch(param: PullTextSearchParam): PullTextSearchResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.pullTextSearch(param),
            throwSmbException = true
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun queryDeviceAbilityEnable(
        param: QueryDeviceAbilityEnableParam,
        throwSmbException: Boolean = false
    ): QueryDeviceAbilityEnableResp? {
        // The flag is passed by name, so its meaning here does not depend on where
        // executeWithHandler places that parameter.
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.queryDeviceAbility(param),
            throwSmbException = throwSmbException
        )
    }

    /**
     * Fixed throwSmbException = true, as with the other image-detect call, pullImageDetect.
     */
    @JvmStatic
    fun queryImageDetect(param: QueryImageDetectParam): QueryImageDetectResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.queryImageDetect(param),
            throwSmbException = true
        )
    }

    /**
     * Fixed throwSmbException = true, matching pullImageSearch.
     */
    @JvmStatic
    fun queryImageSearch(param: QueryImageSearchParam): QueryImageSearchResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.queryImageSearch(param),
            throwSmbException = true
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun queryLocalRecordPlan(param: QueryLocalRecordPlanParam): QueryLocalRecordPlanResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.queryLocalRecordPlan(param)
        )
    }

    /**
     * Takes AddDeviceRingtonParam as given and leaves the flag at its default.
     */
    @JvmStatic
    fun addDeviceRingtone(param: AddDeviceRingtonParam): AddDeviceRingtonResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.addDeviceRingtone(param)
        )
    }

    /**
     * throwSmbException has no default here, so every caller, Kotlin included, has to choose it
     * explicitly.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun queryStorageRecordCaps(
        param: QueryStorageRecordCapsParam,
        throwSmbException: Boolean
    ): QueryStorageRecordCapsResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.queryStorageRecordCaps(param),
            throwSmbException = throwSmbException
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun checkStorageDisk(param: CheckStorageDiskParam): CheckStorageDiskResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.checkStorageDisk(param)
        )
    }

    /**
     * Like queryStorageRecordCaps, the caller must supply the flag, and it is forwarded by name.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun queryStorageRecordPlan(
        param: QueryStorageRecordPlanParam,
        throwSmbException: Boolean
    ): QueryStorageRecordPlanResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.queryStorageRecordPlan(param),
            throwSmbException = throwSmbException
        )
    }

    /**
     * Forwards to DeviceApi.configDeviceAbility. The flag defaults to false for Kotlin callers
     * only, so Java callers pass both arguments.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun configDeviceAbilityEnable(
        param: ConfigDeviceAbilityEnableParam,
        throwSmbException: Boolean = false
    ): ConfigDeviceAbilityEnableResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.configDeviceAbility(param),
            throwSmbException = throwSmbException
        )
    }

    /**
     * Fixed throwSmbException = true, matching pullTextSearch.
     */
    @JvmStatic
    fun queryTextSearch(param: QueryTextSearchParam): QueryTextSearchResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.queryTextSearch(param),
            throwSmbException = true
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun queryWhiteLightPlan(param: QueryWhiteLightPlanParam): QueryWhiteLightPlanResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.queryWhiteLightPlan(param)
        )
    }

    /**
     * Named set, but it takes ConfigLocalRecordPlanRulesParam and returns
     * ConfigLocalRecordPlanRulesResp.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setLocalRecordPlanRules(param: ConfigLocalRecordPlanRulesParam): ConfigLocalRecordPlanRulesResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setLocalRecordPlanRules(param)
        )
    }

    @JvmStatic
    fun recoverSdCard(param: RecoverSDCardParam): RecoverSDCardResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.recoverSDCard(param)
        )
    }

    /**
     * The caller supplies the flag, which is forwarded by name, as in queryStorageRecordPlan.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun configStorageRecordPlan(
        param: ConfigStorageRecordPlanParam,
        throwSmbException: Boolean
    ): ConfigStorageRecordPlanResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.configStorageRecordPlan(param),
            throwSmbException = throwSmbException
        )
    }

    /**
     * Fixed throwSmbException = true, as in serviceDetectionProcess.
     */
    @JvmStatic
    fun serviceDetection(param: ServiceDetectionParam): ServiceDetectionResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.serviceDetection(param),
            throwSmbException = true
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun configWhiteLightPlan(param: ConfigWhiteLightPlanParam): ConfigWhiteLightPlanResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.configWhiteLightPlan(param)
        )
    }

    /**
     * Fixed throwSmbException = true, as in serviceDetection.
     */
    @JvmStatic
    fun serviceDetectionProcess(param: ServiceDetectionProcessParam): ServiceDetectionProcessResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.serviceDetectionProcess(param),
            throwSmbException = true
        )
    }

    /**
     * Takes DeleteDeviceRingtonParam as given and leaves the flag at its default.
     */
    @JvmStatic
    fun deleteDeviceRingtone(param: DeleteDeviceRingtonParam): DeleteDeviceRingtonResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.deleteDeviceRingtone(param)
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun setArmPlan(param: SetArmPlanParam): SetArmPlanResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setArmPlan(param)
        )
    }

    /**
     * This is the one method that passes extra arguments to executeWithHandler by position rather
     * than by name.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceStorage(
        param: DeviceStorageParam,
        throwSmbException: Boolean
    ): DeviceStorageResp? {
        // The second argument is fixed at true and the third is the caller's flag, both matched by
        // position. Reordering executeWithHandler's parameters would change what these values mean
        // here, while the named-argument calls elsewhere would keep their meaning.
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceStorage(param),
            true,
            throwSmbException
        )
    }

    /**
     * Plain pass-through, default flag, nullable result.
     */
    @JvmStatic
    fun setAudioNoiseReduction(param: SetAudioNoiseReductionParam): SetAudioNoiseReductionResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setAudioNoiseReduction(param)
        )
    }

    /**
     * Plain pass-through, default flag, nullable result.
     */
    @JvmStatic
    fun getAudioNoiseReduction(param: GetAudioNoiseReductionParam): GetAudioNoiseReductionResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getAudioNoiseReduction(param)
        )
    }

    /**
     * Plain pass-through with SetDeviceAlarmSensitivityParam and the default flag.
     */
    @JvmStatic
    fun setDeviceAlarmSensitivity(param: SetDeviceAlarmSensitivityParam): SetDeviceAlarmSensitivityResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setDeviceAlarmSensitivity(param)
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun getCloudStorageEnable(param: GetCloudStorageEnableParam): GetCloudStorageEnableResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getCloudStorageEnable(param)
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun setDeviceCameraStatus(param: SetDeviceCameraStatusParam): SetDeviceCameraStatusResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setDeviceCameraStatus(param)
        )
    }

    @JvmStatic
    fun setDeviceCommonSensitivity(param: SetDeviceCommonSensitivityParam): SetDeviceCommonSensitivityResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setDeviceCommonSensitivity(param)
        )
    }

    /**
     * Plain pass-through with GetDeviceAlarmParamParam and the default flag.
     */
    @JvmStatic
    fun getDeviceAlarmParam(param: GetDeviceAlarmParamParam): GetDeviceAlarmParamResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceAlarmParam(param)
        )
    }

    /**
     * The flag is required and forwarded by name. By contrast, getDeviceIntelligence and
     * getDeviceIntelligenceCaps give it a default of false.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setDeviceIntelligence(
        param: SetDeviceIntelligenceParam,
        throwSmbException: Boolean
    ): SetDeviceIntelligenceResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setDeviceIntelligence(param),
            throwSmbException = throwSmbException
        )
    }

    /**
     * Plain pass-through, default flag, nullable result.
     */
    @JvmStatic
    fun getDeviceAlarmPlan(param: GetDeviceAlarmPlanParam): GetDeviceAlarmPlanResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceAlarmPlan(param)
        )
    }

    /**
     * Takes SetDeviceRingtonParam as given and leaves the flag at its default.
     */
    @JvmStatic
    fun setDeviceRingtone(param: SetDeviceRingtonParam): SetDeviceRingtonResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setDeviceRingtone(param)
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceChannelList(param: GetDeviceChannelListParam): GetDeviceChannelListResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceChannelList(param)
        )
    }

    /**
     * Fixed throwSmbException = true, whereas getDeviceUtcTimezoneV2 passes no flag at all.
     * Forwards to DeviceApi.setDeviceUTCTimezoneV2.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setDeviceUtcTimezoneV2(param: SetDeviceUTCTimezoneV2Param): SetDeviceUTCTimezoneV2Resp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setDeviceUTCTimezoneV2(param),
            throwSmbException = true
        )
    }

    /**
     * Plain pass-through, default flag, nullable result.
     */
    @JvmStatic
    fun getDeviceCommonSensitivity(param: GetDeviceCommonSensitivityParam): GetDeviceCommonSensitivityResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceCommonSensitivity(param)
        )
    }

    @JvmStatic
    fun setGearConfig(param: SetGearConfigParam): SetGearConfigResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setGearConfig(param)
        )
    }

    /**
     * Defaults the flag to false for Kotlin callers; Java callers must pass it.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceIntelligence(
        param: GetDeviceIntelligenceParam,
        throwSmbException: Boolean = false
    ): GetDeviceIntelligenceResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceIntelligence(param),
            throwSmbException = throwSmbException
        )
    }

    @JvmStatic
    fun setOcclusionRegion(param: SetOcclusionRegionParam): SetOcclusionRegionResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setOcclusionRegion(param)
        )
    }

    @JvmStatic
    fun setRingPlayTimes(param: SetRingPlayTimesParam): SetRingPlayTimesResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setRingPlayTimes(param)
        )
    }

    /**
     * Defaults the flag to false for Kotlin callers; Java callers must pass it. The flag is
     * forwarded by name.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceIntelligenceCaps(
        param: GetDeviceIntelligenceCapsParam,
        throwSmbException: Boolean = false
    ): GetDeviceIntelligenceCapsResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceIntelligenceCaps(param),
            throwSmbException = throwSmbException
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun setSmbResolutions(param: SetSmbResolutionsParam): SetSmbResolutionsResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setSmbResolutions(param)
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun setSoundVolumeSize(param: SetSoundVolumeSizeParam): SetSoundVolumeSizeResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setSoundVolumeSize(param)
        )
    }

    /**
     * Takes a bare deviceId and wraps it in GetDeviceNetWorkBySyncParam itself. The !! turns a
     * null result into a NullPointerException instead of returning null.
     */
    @JvmStatic
    fun getDeviceNetWorkBySync(deviceId: String): GetDeviceNetWorkBySyncResp {
        return ApiCallExecutor.executeWithHandler<GetDeviceNetWorkBySyncResp>(
            smbCommonApi.getDeviceNetWorkBySync(GetDeviceNetWorkBySyncParam(deviceId))
        )!!
    }

    /**
     * Plain pass-through, default flag, nullable result.
     */
    @JvmStatic
    fun setVideoFrameRate(param: SetVideoFrameRateParam): SetVideoFrameRateResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setVideoFrameRate(param)
        )
    }

    /**
     * Plain pass-through, default flag, nullable result.
     */
    @JvmStatic
    fun getDeviceRemoteAlarmPlan(param: GetDeviceRemoteAlarmPlanParam): GetDeviceRemoteAlarmPlanResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceRemoteAlarmPlan(param)
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun setZoomFocus(param: SetZoomFocusParam): SetZoomFocusResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.setZoomFocus(param)
        )
    }

    /**
     * Takes GetDeviceRingtonListParam as given; the result is nullable.
     */
    @JvmStatic
    fun getDeviceRingtoneList(param: GetDeviceRingtonListParam): GetDeviceRingtonListResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceRingtoneList(param)
        )
    }

    /**
     * Leaves throwSmbException at its default, unlike the pull and query search calls.
     */
    @JvmStatic
    fun stopImageSearch(param: StopImageSearchParam): StopImageSearchResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.stopImageSearch(param)
        )
    }

    /**
     * Wraps the bare deviceId in GetDeviceStaticWifiInfoParam and applies !!. Callers get a
     * non-null response or a NullPointerException.
     */
    @JvmStatic
    fun getDeviceStaticWifiInfo(deviceId: String): GetDeviceStaticWifiInfoResp {
        return ApiCallExecutor.executeWithHandler<GetDeviceStaticWifiInfoResp>(
            smbCommonApi.getDeviceStaticWifiInfo(GetDeviceStaticWifiInfoParam(deviceId))
        )!!
    }

    /**
     * Leaves throwSmbException at its default, like stopImageSearch.
     */
    @JvmStatic
    fun stopTextSearch(param: StopTextSearchParam): StopTextSearchResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.stopTextSearch(param)
        )
    }

    /**
     * Forwards to DeviceApi.getDeviceUTCTimezoneV2 with the default flag.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceUtcTimezoneV2(param: GetDeviceUTCTimezoneV2Param): GetDeviceUTCTimezoneV2Resp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDeviceUTCTimezoneV2(param)
        )
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceUpStreamWithDelay(deviceId: String): GetDeviceUpStreamWithDelayResp {
        return ApiCallExecutor.executeWithHandler<GetDeviceUpStreamWithDelayResp>(
            smbCommonApi.getDeviceUpStreamWithDelay(GetDeviceUpStreamWithDelayParam(deviceId))
        )!!
    }

    @Throws(BusinessException::class)
    fun getDevCloudStrategyList(param: GetDevCloudStrategyListParam): GetDevCloudStrategyListResp? {
        return ApiCallExecutor.executeWithHandler(
            smbCommonApi.getDevCloudStrategyList(param)
        )
    }
}
