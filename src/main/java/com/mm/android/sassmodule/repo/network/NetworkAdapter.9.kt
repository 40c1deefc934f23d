package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceResp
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
import com.talberel.frame.autonet.mobilecommon2.bean.ValneVexTurnParam
import com.talberel.frame.autonet.mobilecommon2.bean.ValneVexTurnResp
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
import com.mm.android.care.common.entity.CMSInfo
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.utils.JsonUtil
import com.mm.android.care.common.utils.LogUtil

class NetworkAdapter : INetworkAdapter {

    /**
     * 请求开始搜索站点设备
     *
     * @param mSiteId 站点ID
     */
    @Throws(BusinessException::class)
    override fun startSiteSearchDevice(mSiteId: String): StartSiteSearchDeviceResp {

        // No catch here, so any BusinessException from the request reaches the caller.
        val param = StartSiteSearchDeviceParam().apply {
            this.siteId = mSiteId
        }
        return NetClient.execute { it.startSiteSearchDevice(param) }
    }

    /**
     * 转动预置点
     */
    override fun turnValneVex(deviceId: String, channelId: Int, index: Int): ValneVexTurnResp? {
        // Any exception, business or otherwise, is printed and turned into null, so callers only
        // see success or null.
        try {
            val param = ValneVexTurnParam(deviceId, channelId, index)
            return NetClient.execute { it.turnValneVex(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 解绑设备（平台api）
     */
    override fun unbindDevices(deviceCodes: List<String>): Boolean {
        // An empty list returns false without sending any request, so callers cannot tell it apart
        // from a failed unbind.
        return if (deviceCodes.isEmpty()) {
            false
        } else {
            val param = UnbindDevicesParam()
            // toMutableList gives the request its own copy, so later changes to the caller's list
            // do not affect it.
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
        // The enable argument is sent as systemStatusCheckEnable.
        dataBean.systemStatusCheckEnable = enable//系统状态检查开关
        val param = UpdateAreaArmModeParam()
        param.data = dataBean
        // Unlike the catching methods, failures propagate, and the result is the response's
        // success flag.
        return (NetClient.execute { it.updateAreaArmMode(param) } as UpdateAreaArmModeResp).success
    }

    /**
     * 设置CMS配置信息（平台api）
     */
    @Throws(BusinessException::class)
    override fun updateCMSInfo(deviceId: String, cmsInfo: CMSInfo): Boolean {
        val param = UpdateCMSInfoParam()
        val dataBean = UpdateCMSInfoParam.DataBean()
        dataBean.deviceId = deviceId
        dataBean.address = cmsInfo.getAddress()
        dataBean.port = cmsInfo.getPort()
        dataBean.serverDeviceId = cmsInfo.getDeviceID()
        dataBean.enable = cmsInfo.getEnable()
        param.data = dataBean
        // The CMS address, port, server device ID and enable flag are copied from cmsInfo as they
        // are. Failures propagate to the caller.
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
        // The enable argument sets alarmBellEnable; the linkage flag is passed through separately.
        dataBean.alarmBellEnable = enable//使能
        dataBean.disarmLinkageAlarmBellEnable = disarmLinkageAlarmBellEnable//防拆布防联动报警
        param.data = dataBean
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
        // A null enable is sent as false, not left out, so the server always receives an explicit
        // value.
        dataBean.enable = enable ?: false
        // 延迟时间只对电源故障生效
        if (delayTime != null && "powerFault" == faultCfgCatalog) {
            dataBean.delayTime = delayTime
        }
        param.data = dataBean
        // A null response gives false. Otherwise the result comes from data.result, not from the
        // top-level success flag that the other update methods return.
        return (NetClient.execute { it.updateFaultDetCfg(param) } as UpdateFaultDetCfgResp?)?.let { it.data.result } ?: false
    }

    /**
     * 灯效全局开关（平台api）
     */
    @Throws(BusinessException::class)
    override fun updateMpLightGlobal(deviceId: String, enable: Boolean): Boolean {
        val param = UpdateLightGlobalParam()
        val dataBean = UpdateLightGlobalParam.DataBean().apply {
            this.deviceId = deviceId
            // The single flag is sent as a one-element list, for example true becomes [true].
            this.enables = mutableListOf(enable)
        }
        param.data = dataBean
        return (NetClient.execute { it.updateMpLightGlobal(param) } as UpdateLightGlobalResp).success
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
        // Exceptions are printed and swallowed, so a null return covers both a thrown error and a
        // missing response.
        try {
            val param = UpdatePresetInfoParam()
            param.deviceId = deviceId//摄像机的Device ID。
            param.chan = channelId//摄像机的通道号。
            param.index = index//预置点的编号。
            param.name = name//预置点的名称。
            param.url = url//预置点的URL。
            // When supportDormant is false, the dormant argument is ignored and dormantLocation is
            // left at the param's default.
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

            // This is the only request here sent through dosExecute instead of execute. A thrown
            // exception and a response with success false both come back as null.
            val resp = NetClient.dosExecute { it.uploadEventTracking(param) } as EventTrackingResp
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
            val param = UploadOperateLogParam().apply {
                this.companyId = companyId
                this.siteId = siteId
                // Every log from this adapter is tagged with the fixed platform type "Mobile",
                // whatever the caller passes.
                this.platType = "Mobile"
                this.deviceId = deviceId
                this.deviceName = deviceName
                this.deviceCatalog = deviceCatalog
                this.userName = userName
                this.account = account
                this.operateClass = operateClass
                this.operateResult = operateResult
            }
            // Returns the response only when success is true. Both a false flag and any exception
            // give null.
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
            val param = WakeUpDeviceParam().apply {
                this.deviceId = deviceId
            }
            // Same pattern as the log upload: null means either a thrown exception or success
            // false, with no way to tell which.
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
     * Arguments are positional and must follow the SiteEntity constructor order exactly. Only id,
     * name and siteOwnerName go through safety(); the other nullable fields pass through
     * unchanged.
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
        // Delegates to the overload that takes an extra Int right after deviceId, always passing
        // 1. The other arguments keep their order.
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

    companion object {

        /**
         * Holds the single adapter returned by getInstance; it stays null until the first call.
         */
        private var sInstance: NetworkAdapter? = null

        @JvmStatic
        fun getInstance(): NetworkAdapter {
            // Created on the first call and reused on every later call.
            if (sInstance == null) {
                sInstance = NetworkAdapter()
            }
            return sInstance!!
        }

        /**
         * 查询区域与防区下的配件
         * @param deviceId 设备ID
         */
        @JvmStatic
        @Throws(BusinessException::class)
        fun getAllAreaRoomInfo(deviceId: String): GetAllAreaRoomInfoResp {
            // A BusinessException is logged with its code and description, then rethrown. Other
            // exceptions are only printed before being rethrown, so callers always see the
            // original exception.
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
            // Same log-and-rethrow handling as getAllAreaRoomInfo. All eleven arguments go into
            // the DataBean in this order.
            return try {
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
            // The device ID and sn go into the request body together. Failures are logged and
            // rethrown, not turned into null.
            return try {
                val param = ArcSearchSpecificDeviceParam().apply {
                    this.data = ArcSearchSpecificDeviceParam.DataBean(deviceId, sn)
                }
                NetClient.execute(
                    { it.searchSpecificDevice(param) }
                ) as ArcSearchSpecificDeviceResp
            } catch (e: Exception) {
                e.printStackTrace()
                (e as? BusinessException)?.let {
                    LogUtil.i("searchSpecificDevice: code = ${it.errorCode}, message = ${it.errorDescription}")
                }
                throw e
            }
        }

        /**
         * Same as searchSpecificDevice, with an added instance value in the request body.
         */
        @JvmStatic
        @Throws(BusinessException::class)
        fun searchSpecificDeviceNew(deviceId: String, sn: String, instance: String): ArcSearchSpecificDeviceNewResp {
            return try {
                val param = ArcSearchSpecificDeviceNewParam().apply {
                    this.data = ArcSearchSpecificDeviceNewParam.DataBean(deviceId, sn, instance)
                }
                NetClient.execute(
                    { it.searchSpecificDeviceNew(param) }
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
            // Only the device ID is sent. A BusinessException is logged and rethrown to the
            // caller.
            return try {
                val param = ArcStartSearchSpecificDeviceParam().apply {
                    this.data = ArcStartSearchSpecificDeviceParam.DataBean(deviceId)
                }
                NetClient.execute(
                    { it.startSearchSpecificDevice(param) }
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
            // Takes instance as well as deviceId, and both go into the request body. Errors are
            // logged and rethrown.
            return try {
                val param = ArcStopSearchSpecificDeviceParam().apply {
                    this.data = ArcStopSearchSpecificDeviceParam.DataBean(deviceId, instance)
                }
                NetClient.execute(
                    { it.stopSearchSpecificDevice(param) }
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
