package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaResp
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetBridgesDeviceListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSIAAlarmCenterParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSecurityCodeFromDesignerParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSecurityCodeFromDesignerResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListResp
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
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.ServiceErrCodeDispatcher
import com.mm.android.care.common.entity.alarmbox.ArcSIAProtocolBean
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.utils.DeviceStatusCode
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

/**
 * Maps service responses into app entities. Methods either throw BusinessException on failure or
 * catch everything and return null, as noted on each.
 */
class NetworkAdapter : INetworkAdapter {


    /**
     * 获取安防告警中心配置
     */
    @Throws(BusinessException::class)
    override fun getSIAAlarmCenter(deviceId: String): List<ArcSIAProtocolBean> {
        val param = GetSIAAlarmCenterParam().apply {
            data = GetSIAAlarmCenterParam.DataBean().apply { this.deviceId = deviceId }
        }
        // Each result entry is copied field by field into a new ArcSIAProtocolBean, keeping the
        // order of the results.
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
        // The user name is read from the account provider at call time, not cached.
        val tokenUsername = ProviderManager.getAccountProvider().tokenUsername
        return NetClient.execute {
            NetClient.apiService().getSecurityCodeFromDesigner(GetSecurityCodeFromDesignerParam().apply { userName = tokenUsername })
        }
    }

    /**
     *根据关键词查询简要站点列表
     */
    @Throws(BusinessException::class)
    override fun getSimpleSiteList(searchKey: String, companyId: String, scene: String?): List<SiteEntity> {
        val param = GetSimpleSiteListParam().apply {
            keyword = searchKey
            this.scene = scene
            this.companyId = companyId
        }
        return NetClient.execute { NetClient.apiService().getSimpleSiteList(param) }.data.map {
            // A null element in the returned list throws NullPointerException out of this method.
            // It is not caught here.
            convertRespToSiteEntity(it!!)
        }
    }

    /**
     *根据siteId查询站点
     */
    override fun getSiteBySiteId(siteId: String) : SiteEntity? {
        // Any exception, including a BusinessException or a null data, is printed and turned into
        // a null result.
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
            NetClient.execute { NetClient.apiService().getSiteWorkbenchEnable(param) }.let {
                // This return exits the whole function, not just the let block. A non-success
                // response yields null, and any thrown exception also yields null below.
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
        val param = GetSpecificIpcInfoParam().apply {
            this.deviceId = deviceId
            this.sn = sn
            this.exChannel = exChannel
            this.alarmType = alarmType
            this.devType = devType
        }
        return NetClient.execute { NetClient.apiService().getSpecificIpcInfo(param) }.let {
            // A successful response yields data.deviceId, and a non-success response yields null.
            if (it.success) it.data.deviceId else null
        }
    }

    @Throws(BusinessException::class)
    override fun getTrainVideoList(countryCode: String, videoClassify: String): List<TrainVideoBean> {
        val param = GetVideosParam().apply {
            // videoType and videoLabel are fixed values, independent of the arguments.
            videoType = "2"
            this.videoClassify = videoClassify
            videoLabel = "0"
        }
        return NetClient.execute { NetClient.apiService().getTrainVideoList(countryCode, param) }.let {
            if (it.success) {
                // This return leaves the function from inside let, so the emptyList below is
                // reached only when success is false.
                return it.data.map { videoInfo ->
                    TrainVideoBean(
                        videoName = videoInfo.videoName,
                        videoUrl = videoInfo.videoUrl,
                        picUrl = videoInfo.picUrl,
                        videoType = videoInfo.videoType,
                        videoClassify = videoInfo.videoClassify,
                        videoLabel = videoInfo.videoLabel,
                    )
                }
            }
            emptyList()
        }
    }

    @Throws(BusinessException::class)
    override fun getWBDeviceListBySite(params: DeviceParams): List<CareDevice> {
        val device = mutableListOf<CareDevice>()
        val param = GetBridgesDeviceListBySiteParam().apply {
            siteId = params.siteId
        }
        // map is used only for its side effect of filling device, and its result is discarded.
        // Devices keep the order of pageData.
        NetClient.execute { NetClient.apiService().getWBDeviceListBySite(param) }.data.pageData.map {
            val channelList = mutableListOf<ChannelInfo>()
            // ARC devices always get an empty channel list, even if the response carries channels.
            // Null or empty channels give an empty list too.
            if (!it.channels.isNullOrEmpty() && "ARC" != it.deviceCatalog) {
                it.channels.map { cha ->
                    val channel = ChannelInfo(
                        id = safety(cha.id),
                        channelName = safety(cha.channelName)
                    ).apply {
                        ip = safety(cha.channelIp)
                        mac = safety(cha.channelMac)
                        onlineStatus = cha.onlineStatus
                        channelAbility = safety(cha.channelAbility)
                        channelId = safety(cha.channelId)
                        deviceId = safety(cha.deviceId)
                        // A null or empty channel catalog defaults to "IPC", so the assertion in
                        // the else branch only runs on a non-empty value.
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
                        // Assigned after cha.devSource above, so a channel ends up with its parent
                        // device's mapped status and not its own devSource.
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
                    id = it.deviceId,
                    deviceName = safety(it.name)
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
                    // siteId and siteName come from the request params, not from the response
                    // entry.
                    siteId = safety(params.siteId)
                    abnormalCode = safety(it.abnormalCode)

                    depositStartTime = it.depositStartTime
                    depositPeriod = it.depositPeriod
                    shareStartTime = it.shareStartTime
                    shareEndTime = it.shareEndTime
                    sharePeriod = it.sharePeriod
                    share2CEmail = safety(it.share2CEmail)
                    ownerTel = safety(it.ownerTel)
                    // productId is always set to an empty string for devices from this list.
                    productId = ""

                    rootIot = it.isRootIot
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

                    // Flags every device built here as coming from the bridge device list.
                    fromBridgeList = true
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
        val data = NetClient.execute {
            NetClient.apiService().hybridArcAddArea(param)
        }
        // Unlike the null-returning methods, a non-success response here throws a
        // BusinessException whose code is mapped through ServiceErrCodeDispatcher.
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
        // Network or mapping failures are printed and reported as null, the same as a non-success
        // response.
        return try {
            val param = NoticeMarkReadParam()
            param.noticeId = noticeId
            // Fixed product type sent with every mark-read request.
            param.productType = "10"
            val data = NetClient.execute {
                NetClient.apiService().markNoticeRead(param)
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
        // Failures and non-success responses both return null, so callers cannot tell them apart.
        return try {
            val param = QueryDeviceAbilityParam()
            param.deviceId = deviceId
            // Empty or non-numeric channel ids query at device level. A numeric id queries that
            // channel: "3" sends channelId 3, while "A1" falls back to a device query.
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
        // The response is returned only when success is true. Otherwise the mapped error code is
        // thrown and errMsg is kept as the message.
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
        // Returned as-is whether or not success is set. Callers must check the flag themselves.
        return NetClient.execute { NetClient.apiService().queryDeviceUnbindAuthCode(param) }
    }

    /**
     * 查询灰度表
     */
    override fun queryGreyList(functionCodes: List<String>):QueryGreyListResp? {
        // Any failure while collecting device details or calling the service returns null.
        return try {
            val param = QueryGreyListParam()
            param.functionCodes = functionCodes
            //区分不同的产品
            param.productType = "19"
            // Sent as a string, for example SDK level 33 becomes "33".
            param.clientOSVersion = OSHelper.getSDKVersion().toString()
            param.phoneModel = OSHelper.getRomModel()
            param.telecomOperator =
                NetWorkUtility.getOperatorName(ProviderManager.getAppProvider().appContext)
            // With no user info, an empty country code is passed to the request.
            val countryCode = ProviderManager.getAccountProvider().userInfo?.countryCode ?: ""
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
        val it = NetClient.execute { NetClient.apiService().queryResetPwdStatus(param) }
        // The success check must precede reading data, so ResetPwdStatus is built only from a
        // successful response.
        if (!it.success) {
            val errorCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(it.code, it.errMsg)
            throw BusinessException(errorCode, it.errMsg)
        }
        return it.data.run{
            ResetPwdStatus(
                status= this.recordStatus,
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
        // Registered before enqueue so that cancelling the coroutine also cancels the in-flight
        // Retrofit call instead of leaving it running.
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback<GetSimpleSiteListResp> {
            override fun onResponse(call: Call<GetSimpleSiteListResp>, response: Response<GetSimpleSiteListResp>) {
                try {
                    // A null body, for example on a non-2xx response, and an empty data list both
                    // throw here. The catch turns them into a resumed exception, so the caller
                    // never receives null.
                    continuation.resume(convertRespToSiteEntity(response.body()!!.data.first()))
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onFailure(call: Call<GetSimpleSiteListResp>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }

}
