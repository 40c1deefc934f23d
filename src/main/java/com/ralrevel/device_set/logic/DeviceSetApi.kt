/*
 * Wraps SmbCommonApiFacade requests for device settings: storage, recording plans, ability
 * switches, smart detection, channel lists, stream resolutions and volume. Each function follows
 * the same path. It fills the facade's parameter bean from its arguments, calls the facade, uses
 * the returned value directly, and maps the response into app beans (AbilityStatusInfo,
 * LightTimeSectionInfo, LinkedChanelEntity, DeviceStorageBean, RecordModeCaps) or a plain result.
 * Most functions turn a null response or null data into a BusinessException. Every catch block
 * prints the stack trace, logs code and message to TraceLogger under "device_set" when the
 * exception is a BusinessException, and rethrows it. The object holds no fields, so calls share no
 * state and need no setup order. Query and config pairs use the same app beans, so a caller can
 * read a setting, edit it and write it back.
 */
package com.ralrevel.device_set.logic

import android.text.TextUtils
import android.util.SparseArray
import com.talberel.autonet.smbcommonandroid.bean.CheckStorageDiskParam
import com.talberel.autonet.smbcommonandroid.bean.ConfigDeviceAbilityEnableParam
import com.talberel.autonet.smbcommonandroid.bean.ConfigLocalRecordPlanRulesParam
import com.talberel.autonet.smbcommonandroid.bean.ConfigStorageRecordPlanParam
import com.talberel.autonet.smbcommonandroid.bean.DeviceStorageParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceChannelListParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceCapsParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceCapsResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceResp
import com.talberel.autonet.smbcommonandroid.bean.GetSDCardInitProgressParam
import com.talberel.autonet.smbcommonandroid.bean.GetSDCardInitProgressResp
import com.talberel.autonet.smbcommonandroid.bean.GetSmbNormalNvrChannelListParam
import com.talberel.autonet.smbcommonandroid.bean.GetSmbResolutionsParam
import com.talberel.autonet.smbcommonandroid.bean.GetSmbResolutionsResp
import com.talberel.autonet.smbcommonandroid.bean.GetSmbWifiNvrChannelListParam
import com.talberel.autonet.smbcommonandroid.bean.GetSoundVolumeSizeParam
import com.talberel.autonet.smbcommonandroid.bean.QueryDeviceAbilityEnableParam
import com.talberel.autonet.smbcommonandroid.bean.QueryLocalRecordPlanParam
import com.talberel.autonet.smbcommonandroid.bean.QueryStorageRecordCapsParam
import com.talberel.autonet.smbcommonandroid.bean.QueryStorageRecordPlanParam
import com.talberel.autonet.smbcommonandroid.bean.RecoverSDCardParam
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceIntelligenceParam
import com.talberel.autonet.smbcommonandroid.bean.SetSmbResolutionsParam
import com.talberel.autonet.smbcommonandroid.bean.SetSoundVolumeSizeParam
import com.talberel.autonet.smbcommonandroid.bean.SmbWifiChannelBean
import com.talberel.base.business.BusinessException
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.device_set.bean.AbilityStatusInfo
import com.ralrevel.device_set.bean.DeviceStorageBean
import com.ralrevel.device_set.ui.activity.schedule.ChannelsElement
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.ralrevel.device_set.ui.activity.schedule.TimeSlice
import com.ralrevel.device_set.ui.activity.storage.RecordModeCaps
import com.ralrevel.device_set.ui.activity.storage.TimeSectionCaps
import com.galtedex.protocol.projson.SmbCommonApiFacade
import logger2.TraceLogger

object DeviceSetApi {

    /**
     * 查询存储盘是否存在
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun checkStorageDisk(deviceId: String?, channelId: String?): Boolean {
        // The result is the response's success flag, so a device answer of false returns false
        // rather than throwing; only a null response becomes a BusinessException.
        return try {
            val param = CheckStorageDiskParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // operateType is always sent as 0; callers cannot pass another value through this
            // function.
            param.operateType = 0
            // The let block's value becomes the try value, and the elvis throw fires only when the
            // facade itself returned null.
            SmbCommonApiFacade.checkStorageDisk(param)?.let {
                return@let it.success
            } ?: throw BusinessException("1")
        }catch (e: Exception) {
            // Every exception is printed, but only a BusinessException carries errorCode and
            // errorMessage, so other exception types reach the caller without a TraceLogger entry.
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "checkStorageDisk: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            // Rethrowing the same instance keeps its type and error code, so callers can branch on
            // BusinessException fields; every function in this object ends its catch block the
            // same way.
            throw e
        }
    }

    /**
     * 配置设备功能开关
     * @param info 需要配置的设备功能及通道功能开关
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun configDeviceAbilityEnable(deviceId: String?, channelId: String?, info: AbilityStatusInfo?): Boolean {
        // A null info returns false before any request is built, so false here means nothing was
        // sent, while a failed request throws instead.
        val abilityStatusInfo = info ?: return false
        return try {
            val param = ConfigDeviceAbilityEnableParam()
            param.deviceId = deviceId
            // The channel branch runs when channelId is non-empty and not "-1". For example, "3"
            // takes it, while null, "" or "-1" send deviceMap instead. The channelId argument is
            // never written into the param; channel ids come only from the keys of channelArray.
            if (!TextUtils.isEmpty(channelId) && channelId != "-1") {
                val channels = mutableListOf<ConfigDeviceAbilityEnableParam.ChannelsBean>()
                // 只生成一个 ChannelsBean，多个通道时保留最后一个通道的配置
                val channelsBean = ConfigDeviceAbilityEnableParam.ChannelsBean()
                abilityStatusInfo.channelArray?.let { channelArray ->
                    for (i in 0 until channelArray.size()) {
                        // SparseArray is walked by index. keyAt gives the channel id and valueAt
                        // gives its ability-type to enable-string map.
                        val currentChannelId = channelArray.keyAt(i)
                        val channelAbility: HashMap<String, String> = channelArray.valueAt(i)
                        // Each map entry becomes one DetailBean holding the ability type as key
                        // and its enable string as value, in the map's iteration order.
                        val channelAbilityBeanList = mutableListOf<ConfigDeviceAbilityEnableParam.ChannelsBean.DetailBean>()
                        channelAbility.keys.forEach { key ->
                            channelAbilityBeanList.add(ConfigDeviceAbilityEnableParam.ChannelsBean.DetailBean().apply {
                                type = key
                                enable = channelAbility[key]
                            })
                        }
                        // These two assignments overwrite the shared bean on each pass. With
                        // channels 1 and 4 in the array, the request carries only channel 4 and
                        // its details.
                        channelsBean.channelId = currentChannelId
                        // An empty ability map sends detail as null rather than as an empty list.
                        channelsBean.detail = if (channelAbilityBeanList.isEmpty()) null else channelAbilityBeanList
                    }
                }
                // The bean is added even when channelArray is null or empty. In that case it
                // carries the bean's default channelId and no detail.
                channels.add(channelsBean)
                param.channels = channels
            } else {
                // Device branch: each deviceMap entry becomes a DeviceBean. A null deviceMap still
                // assigns an empty list, so the request goes out with no device switches.
                val device = mutableListOf<ConfigDeviceAbilityEnableParam.DeviceBean>()
                abilityStatusInfo.deviceMap?.let { deviceMap ->
                    deviceMap.keys?.forEach { key ->
                        device.add(ConfigDeviceAbilityEnableParam.DeviceBean().apply {
                            type = key
                            enable = deviceMap[key]
                        })
                    }
                }
                param.device = device
            }
            // Success is judged only by a non-null response; its contents are not read.
            SmbCommonApiFacade.configDeviceAbilityEnable(param, true)?.let {
                return@let true
            } ?: throw BusinessException("1")
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "configDeviceAbilityEnable: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 设置WiFi免供电录像计划
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun configLocalRecordPlanRules(
        deviceId: String?,
        lightTimeSectionInfo: LightTimeSectionInfo?
    ): Boolean {
        return try {
            // Only the first ChannelsElement supplies the channel id, falling back to 0 when info
            // or its channels are null. An empty channels list makes get(0) throw
            // IndexOutOfBoundsException, which is rethrown without a trace log because it is not a
            // BusinessException.
            val channelId: Int = lightTimeSectionInfo?.channels?.get(0)?.channelId ?: 0
            // Time slices from every ChannelsElement are flattened into one list. For example,
            // elements with 2 and 3 slices send 5 rules under the first element's channel id.
            val rulesBeanList: List<ConfigLocalRecordPlanRulesParam.RulesBean> = mutableListOf<ConfigLocalRecordPlanRulesParam.RulesBean>().apply {
                lightTimeSectionInfo?.channels?.forEach { element: ChannelsElement ->
                    element.rules?.forEach { timeSlice: TimeSlice ->
                        add(ConfigLocalRecordPlanRulesParam.RulesBean().apply {
                            this.period = timeSlice.period
                            this.beginTime = timeSlice.beginTime
                            this.endTime = timeSlice.endTime
                        })
                    }
                }
            }
            // The param is built inside apply and handed to setLocalRecordPlanRules through let. A
            // non-null response yields true.
            ConfigLocalRecordPlanRulesParam().apply {
                this.deviceId = deviceId
                // The Int channel id is sent as its decimal string, e.g. 0 becomes "0".
                this.channelId = channelId.toString()
                this.rules = rulesBeanList
            }.let { param: ConfigLocalRecordPlanRulesParam ->
                return@let SmbCommonApiFacade.setLocalRecordPlanRules(param)?.let {
                    return@let true
                } ?: throw BusinessException("1")
            }
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "configLocalRecordPlanRules: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 配置设备存储录像计划以及录像模式
     * @param deviceId  [in]设备云sdk
     * @param isModeSwitching [in]是否需要进行录像模式切换，true-当模式切换时需要重启设备，false-直接后台配置，不需要重启
     * @param lightTimeSectionInfo [in]所有通道的时间段配置参数
     * @return Boolean 录像计划配置结果
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun configStorageRecordPlan(
        deviceId: String?,
        isModeSwitching: Boolean, // 是否切换录像模式
        lightTimeSectionInfo: LightTimeSectionInfo?
    ): Boolean {
        return try {
            // Unlike configLocalRecordPlanRules, this keeps one plan per channel, so each
            // ChannelsElement's rules stay attached to its own channel id.
            val planList = mutableListOf<ConfigStorageRecordPlanParam.PlanListBean>()
            // Each ChannelsElement becomes one PlanListBean with its platformPlanType, its channel
            // id as a string and copies of its time slices. An element with null rules gets an
            // empty rules list, not null.
            lightTimeSectionInfo?.channels?.forEach {
                val rules = mutableListOf<ConfigStorageRecordPlanParam.PlanListBean.RulesBean>()
                it.rules?.run {
                    forEach {
                        val rulesBean = ConfigStorageRecordPlanParam.PlanListBean.RulesBean()
                        rulesBean.period = it.period
                        rulesBean.beginTime = it.beginTime
                        rulesBean.endTime = it.endTime
                        rules.add(rulesBean)
                    }
                }
                val planListBean = ConfigStorageRecordPlanParam.PlanListBean()
                planListBean.platformPlanType = it.platformPlanType
                planListBean.channelId = it.channelId.toString()
                planListBean.rules = rules
                planList.add(planListBean)
            }
            // With a null info the planList is empty, yet the request is still sent with the
            // mode-switch flag.
            val param = ConfigStorageRecordPlanParam()
            param.deviceId = deviceId
            param.isModeSwitching = isModeSwitching
            param.planList = planList
            // Any non-null response counts as success; its body is not read.
            SmbCommonApiFacade.configStorageRecordPlan(param, true)?.let {
                return@let true
            } ?: throw BusinessException("1")
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "configStorageRecordPlan: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 获取设备存储信息
     * @exception com.talberel.base.business.BusinessException
     *
     * type   //硬盘的健康状态:
     *        // ("Unknown") : 未知状态
     *        // ("Good") : 健康良好
     *        // ("Fault") : 故障
     *        // ("Warning"):即将失效
     *        // ("Error") : 错误
     *        // ("Initializing"):未初始化
     *        // ("Initialized"):已经初始化
     *        // ("Initializing Process"):正在初始化
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun deviceStorage(
        deviceId: String?,
        index: String? = null, // 查询硬盘索引组，不传则查询所有硬盘
        healthAlarmFlag: Boolean = false // 否查询硬盘健康告警信息
    ): DeviceStorageBean? {
        return try {
            val param = DeviceStorageParam()
            param.deviceId = deviceId
            // index is assigned only when given, so a null argument leaves DeviceStorageParam's
            // own default in place instead of writing null over it.
            if (index != null) {
                param.index = index
            }
            param.healthAlarmFlag = healthAlarmFlag
            // Only a null response throws. A response with null data still yields a
            // DeviceStorageBean whose sizes, life time and vendor are 0 and whose status is an
            // empty string.
            SmbCommonApiFacade.getDeviceStorage(param, true)?.let {
                DeviceStorageBean().apply {
                    totalSpace = it.data?.totalBytes ?: 0
                    usedSpace = it.data?.usedBytes ?: 0
                    // status receives the health-state string listed in the header, or "" when
                    // absent.
                    status = it.data?.type ?: ""
                    remainLifeTime = it.data?.remainLifeTime ?: 0
                    vendor = it.data?.vendor ?: 0
                }
            } ?: throw BusinessException("1")
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "deviceStorage: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 获取设备通道列表
     * @return List<LinkedChanelEntity>?
     * @exception com.talberel.base.business.BusinessException
     *
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceChannelList(
        deviceId: String?
    ): List<LinkedChanelEntity>? {
        return try {
            val param = GetDeviceChannelListParam()
            param.deviceId = deviceId
            // A null response or null data throws. A null channelList inside valid data returns an
            // empty list.
            SmbCommonApiFacade.getDeviceChannelList(param)?.data?.let {
                val deviceChannelList = ArrayList<LinkedChanelEntity>()
                it.channelList?.forEach {
                    val deviceInfoInfo = LinkedChanelEntity.DeviceInfoInfo().apply {
                        // Enable is set to true for every channel, whatever its connectionState
                        // says.
                        Enable = true
                        Address = it.address
                        Name = it.name
                        // sid and sn fall back to "" so later string use does not meet null, while
                        // Address, Name and UserName are copied as they arrive.
                        sid = it.sid ?: ""
                        // PoE is true only for the exact string "true"; "True", "1" or null give
                        // false.
                        PoE = it.poE == "true"
                        // Port parsing is lenient: "8000" gives 8000, while "", "abc" or null give
                        // 0. Channel and UniqueChannel below follow the same rule.
                        Port = it.port?.toIntOrNull() ?: 0
                        UserName = it.userName
                        if (it.macs?.isNotEmpty() == true) {
                            // 只获取第一个
                            Mac = it.macs[0]
                        }
                    }
                    // Fields from the channel entry fill the outer entity, and the DeviceInfoInfo
                    // built above is attached to it.
                    LinkedChanelEntity().apply {
                        Type = it.type
                        connectionState = it.connectionState
                        sn = it.channelSn ?: ""
                        Channel = it.channel?.toIntOrNull() ?: 0
                        connectMode = it.connectMode
                        UniqueChannel = it.uniqueChannel?.toIntOrNull() ?: 0
                        DeviceInfo = deviceInfoInfo
                    }.apply {
                        // Entities are appended in the order of channelList, so the result keeps
                        // the device's ordering.
                        deviceChannelList.add(this)
                    }
                }
                return@let deviceChannelList
            } ?: throw BusinessException("1")
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "getDeviceChannelList: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 获取设备智能化配置
     * @param deviceId  [in]设备云sdk
     * @param channelId [in]查询设备时置空
     * @param type      [in]如果类型不是 “SMDTypeBody”, 则返回值不会出现 "Detail" 字段
     *                  智能检测类型
     *                (“ASR” : 包围侦测;“IVS” : 智能侦测 ;“SOR” : 离岗侦测 ;)
     *                (“ASR” : Around the SR;“IVS” : Smart motion detection;“SOR” : Outbound detection;)
     *                ("PPMDType" : 区域入侵侦测;"PPMDTypeInvasion" : 越界入侵侦测;"SMDTypeBody" : 人体检测;"SMDTypeVehicle" : 车辆检测;"StateOfCell"：小区状态变化侦测;"SMDTypeFace"：人脸检测)
     *                ("PPMDType" : Area intrusion detection;"PPMDTypeInvasion" : Cross border intrusion detection;"SMDTypeBody" : Human body detection;"SMDTypeVehicle" : Vehicle detection;"StateOfCell":Small region status change detection"SMDTypeFace":face detection;)
     * @return GetDeviceIntelligenceResp.DataBean?
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    fun getDeviceIntelligence(
        deviceId: String?,
        channelId: String?,
        type: List<String>
    ): GetDeviceIntelligenceResp.DataBean {
        // The response's data bean is returned as is; a null response or null data throws. With no
        // @Throws annotation, Java callers are not made to catch the exception, though it is still
        // rethrown.
        try {
            val param = GetDeviceIntelligenceParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // The type list is forwarded unchanged; per the header, only "SMDTypeBody" brings back
            // the Detail field.
            param.type = type
            SmbCommonApiFacade.getDeviceIntelligence(param).let {
                return it?.data ?: throw BusinessException("1")
            }
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "getSoundVolumeSize: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 获取设备AI能力
     * @param deviceId  [in]设备云sdk
     * @return GetDeviceIntelligenceCapsResp.DataBean?
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceIntelligenceCaps(
        deviceId: String?
    ): GetDeviceIntelligenceCapsResp.DataBean {
        // Same pattern as getDeviceIntelligence: data is returned directly, and a null response or
        // data throws.
        try {
            val param = GetDeviceIntelligenceCapsParam()
            param.deviceId = deviceId
            SmbCommonApiFacade.getDeviceIntelligenceCaps(param).let {
                return it?.data ?: throw BusinessException("1")
            }
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "getDeviceIntelligenceCaps: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 获取SD卡格式化进度
     * @param deviceId  [in]设备云sdk
     * @param index     [in]Bit0-SD卡的Bit0位表示，具体格式化SD卡编号索引，支持批量格式化
     * @return GetSDCardInitProgressResp?
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSdCardInitProgress(
        deviceId: String?,
        index: String?
    ): GetSDCardInitProgressResp? {
        // Unlike most readers here, this returns the whole response rather than its data, though a
        // null data field still throws.
        try {
            val param = GetSDCardInitProgressParam()
            param.deviceId = deviceId
            // index is set only when non-null, leaving the param's default otherwise.
            if (index != null) {
                param.index = index
            }
            // The let value is used only for the check, and the non-local return leaves the
            // function with the response itself.
            SmbCommonApiFacade.getSdCardInitProgress(param).let {
                return if (it?.data == null) throw BusinessException("1") else it
            }
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "getSdCardInitProgress: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 获取SMB终端接入普通设备（NVR）通道接口
     * @param deviceId  [in]设备云sdk
     * @return List<LinkedChanelEntity>?
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSmbNormalNvrChannelList(
        deviceId: String?
    ): List<LinkedChanelEntity?>? {
        try {
            val param = GetSmbNormalNvrChannelListParam()
            param.deviceId = deviceId
            // Each deviceChannelList entry's device is extracted and passed to
            // toLinkedChanelEntities. A null deviceChannelList gives an empty list, while a null
            // response or data throws.
            SmbCommonApiFacade.getSmbNormalNvrChannelList(param)?.data?.let {
                val deviceList: List<SmbWifiChannelBean>? = it.deviceChannelList?.map { it.device }
                // The non-local return leaves the function from inside let, so the elvis throw is
                // reached only when the let did not run.
                return toLinkedChanelEntities(deviceList)
            } ?: throw BusinessException("1")
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "getSmbWifiNvrChannelList: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 获取设备能力支持的码流参数接口
     * @param deviceId      [in]NVR设备id
     * @param channelIdList [in]通道id
     * @param type          [in]调整码流类型："main","extra1"
     * @return GetSmbResolutionsResp.DataBean?
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSmbResolutions(
        deviceId: String?,
        channelIdList: List<Int>,
        type: String?
    ): GetSmbResolutionsResp.DataBean? {
        try {
            val param = GetSmbResolutionsParam()
            param.deviceId = deviceId
            param.channelIds = channelIdList
            // The single type is wrapped in a one-element list, so a null type sends a list
            // holding null.
            param.types = mutableListOf(type)
            // Returns the response's data, or throws when the response or its data is null.
            SmbCommonApiFacade.getSmbResolutions(param).let {
                return it?.data ?: throw BusinessException("1")
            }
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "getSmbResolutions: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 获取chanel的实体转换成List<LinkedChanelEntity>?
     */
    private fun toLinkedChanelEntities(channelBeanList: List<SmbWifiChannelBean>?) = mutableListOf<LinkedChanelEntity>().apply {
        // Flattens devices into one entity per channel. For example, a device with 3 channels
        // yields 3 entities that share the device-level fields (DeviceType, Address, DeviceClass,
        // sid, PoE, Port, UserName, first MAC, connectMode, sn) and take name, type, state, error
        // message and channel numbers from each channel. Null input gives an empty list.
        channelBeanList?.forEach { deviceBean ->
            deviceBean.channels.forEach { channelBean ->
                val deviceInfoInfo = LinkedChanelEntity.DeviceInfoInfo().apply {
                    // Enable is true on both the DeviceInfoInfo and the entity, whatever the
                    // reported connection state.
                    Enable = true
                    DeviceType = deviceBean.deviceType ?: ""
                    Address = deviceBean.address ?: ""
                    DeviceClass = deviceBean.deviceClass
                    sid = deviceBean.sid
                    // Name comes from the channel, not the device, so channels of one device can
                    // differ here.
                    Name = channelBean.name ?: ""
                    // PoE and Port use the same rules as getDeviceChannelList: exact "true" only,
                    // and unparseable ports become 0.
                    PoE = deviceBean.poE == "true"
                    Port = deviceBean.port?.toIntOrNull() ?: 0
                    UserName = deviceBean.userName ?: ""
                    // Only the first MAC of a non-empty list is kept; a null or empty list leaves
                    // Mac unset.
                    if (deviceBean.macs?.isNotEmpty() == true) {
                        // 只获取第一个
                        Mac = deviceBean.macs[0]
                    }
                }
                LinkedChanelEntity().apply {
                    connectMode = deviceBean.connectMode ?: ""
                    errorMessage = channelBean.errorMessage ?: ""
                    Type = channelBean.type ?: ""
                    connectionState = channelBean.connectionState ?: ""
                    // Non-numeric or missing channel numbers both become 0, so such channels
                    // cannot be told apart by Channel or UniqueChannel.
                    Channel = channelBean.channel?.toIntOrNull() ?: 0
                    UniqueChannel = channelBean.uniqueChannel?.toIntOrNull() ?: 0
                    Enable = true
                    // sn is read from the device bean, so every channel of a device carries the
                    // same sn.
                    sn = deviceBean.channelSn ?: ""
                    DeviceInfo = deviceInfoInfo
                }.apply {
                    // Inside this apply, this is the new entity; it is appended to the list built
                    // by the outer apply, keeping device order and then channel order.
                    add(this)
                }
            }
        }
    }

    /**
     * 获取NVR 通道列表
     * @param deviceId  [in]NVR设备id
     * @return List<LinkedChanelEntity>?
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSmbWifiNvrChannelList(
        deviceId: String?
    ): List<LinkedChanelEntity?>? {
        try {
            val param = GetSmbWifiNvrChannelListParam()
            param.deviceId = deviceId
            // Same shape as getSmbNormalNvrChannelList, with a different facade call and param
            // type. Both share toLinkedChanelEntities, so callers get the same entity layout from
            // either source.
            SmbCommonApiFacade.getSmbWifiNvrChannelList(param)?.data?.let {
                val deviceList: List<SmbWifiChannelBean>? = it.deviceChannelList?.map { it.device }
                return toLinkedChanelEntities(deviceList)
            } ?: throw BusinessException("1")
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "getSmbWifiNvrChannelList: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 获取SMB版本音量大小
     * @param deviceId  [in]NVR设备id
     * @param channelId [in]通道id
     * @param type      [in]通道类型
     * @return String
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSoundVolumeSize(
        deviceId: String?,
        channelId: String?,
        type: String?
    ): String {
        try {
            val param = GetSoundVolumeSizeParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.type = type
            // The response is read through let so that a null response and a null data field both
            // fail the same check.
            SmbCommonApiFacade.getSoundVolumeSize(param).let {
                // Null data throws, but non-null data with a null value returns "" rather than
                // throwing.
                if (it?.data == null) throw BusinessException("1")
                return it?.data?.value ?: ""
            }
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "getSoundVolumeSize: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 查询设备功能、以及通道功能
     * 参数deviceTypeList和参数channelTypeMap是AbilityStatusInfo结构里的deviceMap以及channelArray的批量参数
     * 若没有多通道（DVR/NVR）类型设备，可以不用理channelTypeMap。若有多通道，且需要查询多个通道，传入的map的key是获取该通道能力集合value
     *
     * @param deviceId         [in]设备ID
     * @param deviceTypeList   [in]需要查询的设备端能力，如 "childLock"、"modeSwitch" 等
     * @param channelTypeMap   [in]key=channelId, value=需要查询的能力id
     * @return AbilityStatusInfo?
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun queryDeviceAbilityEnable(
        deviceId: String?,
        deviceTypeList: List<String>?,
        channelTypeMap: Map<String, List<String>>?
    ): AbilityStatusInfo {
        try {
            val param = QueryDeviceAbilityEnableParam()
            param.deviceId = deviceId
            // Device abilities are added only when the list has entries; null or empty leaves
            // param.device unset.
            if (!deviceTypeList.isNullOrEmpty()) {
                val device = mutableListOf<QueryDeviceAbilityEnableParam.DeviceBean>()
                deviceTypeList.forEach {
                    device.add(QueryDeviceAbilityEnableParam.DeviceBean().apply {
                        type = it
                    })
                }
                param.device = device
            }
            // Each map key becomes a ChannelsBean with its key parsed as Int. For example, "2"
            // gives 2 and "abc" gives 0, so two unparseable keys both become channel 0 in the
            // request.
            if (!channelTypeMap.isNullOrEmpty()) {
                val channels = mutableListOf<QueryDeviceAbilityEnableParam.ChannelsBean>()
                val channelKeys = channelTypeMap.keys
                channelKeys.forEach {
                    val bean = QueryDeviceAbilityEnableParam.ChannelsBean()
                    bean.channelId = it.toIntOrNull() ?: 0
                    bean.type = channelTypeMap[it] ?: mutableListOf()
                    channels.add(bean)
                }
                param.channels = channels
            }
            // Response data is rebuilt into AbilityStatusInfo, the shape configDeviceAbilityEnable
            // reads back. deviceMap or channelArray stays unset when the response leaves that part
            // null, and null data throws.
            SmbCommonApiFacade.queryDeviceAbilityEnable(param, true).let {
                return it?.data?.let {
                    AbilityStatusInfo().apply {
                        // 设备能力
                        if (it.device != null) {
                            val deviceMap = HashMap<String, String>().apply {
                                // Device abilities become a type-to-enable map; if the response
                                // repeats a type, the later entry overwrites the earlier.
                                it.device?.forEach {
                                    this[it.type] = it.enable
                                }
                            }
                            this.deviceMap = deviceMap
                        }

                        // 有通道
                        if (it.channels != null) {
                            val channelArray = SparseArray<HashMap<String, String>>()
                            it.channels?.forEach { channelInfo ->
                                val channelMap = HashMap<String, String>()
                                // The channel id from the response is the SparseArray key, so a
                                // repeated id replaces the earlier channel's map.
                                val channelId = channelInfo.channelId
                                // A channel with null detail still gets an empty map in
                                // channelArray, so its presence shows even without abilities.
                                channelInfo.detail?.let { detail ->
                                    detail.forEach { typeAbility ->
                                        channelMap[typeAbility.type] = typeAbility.enable
                                    }
                                }
                                channelArray.put(channelId, channelMap)
                            }
                            this.channelArray = channelArray
                        }
                    }
                } ?: throw BusinessException("1")
            }
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "queryDeviceAbilityEnable: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 查询WiFi免供电录像计划
     * @param deviceId  [in]设备ID
     * @param channelId [in]通道号
     * @return LightTimeSectionInfo
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun queryLocalRecordPlan(
        deviceId: String?,
        channelId: String?
    ): LightTimeSectionInfo {
        return try {
            val param = QueryLocalRecordPlanParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // The result wraps the response's rules in a single ChannelsElement. Its id is parsed
            // from the channelId argument (null or non-numeric gives 0), not taken from the
            // response, and platformPlanType is left unset.
            SmbCommonApiFacade.queryLocalRecordPlan(param).let {
                return it?.data?.let {
                    val element = ChannelsElement()
                    element.channelId = channelId?.toIntOrNull() ?: 0
                    val rules = mutableListOf<TimeSlice>()
                    // A null rules list gives an empty rules list, so the returned element never
                    // has null rules.
                    it.rules?.forEach {
                        // A null rule entry still becomes a TimeSlice, with null period, beginTime
                        // and endTime.
                        rules.add(TimeSlice(it?.period, it?.beginTime, it?.endTime))
                    }
                    element.rules = rules
                    val channels = mutableListOf<ChannelsElement>().apply {
                        add(element)
                    }
                    LightTimeSectionInfo().apply {
                        this.channels = channels
                    }
                } ?: throw BusinessException("1")
            }
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "queryLocalRecordPlan: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 查询存储录像模式能力
     * @param deviceId  [in]设备云sdk
     * @return RecordModeCaps?
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    fun queryStorageRecordCaps(
        deviceId: String?
    ): RecordModeCaps? {
        try {
            val param = QueryStorageRecordCapsParam()
            param.deviceId = deviceId
            SmbCommonApiFacade.queryStorageRecordCaps(param, true).let {
                // Copies caps into RecordModeCaps. If caps is null, a RecordModeCaps with null
                // fields is returned instead of throwing; only a null response or data throws.
                return it?.data?.run {
                    caps.let {
                        RecordModeCaps().apply {
                            this.supportPlatformPlanType = it?.supportPlatformPlanType
                            this.supportRecordType = it?.supportRecordType
                            this.supportTimeSectionSetting = it?.supportTimeSectionSetting
                            this.supportRecordMode = it?.supportRecordMode
                            this.supportRecordStreamType = it?.supportRecordStreamType
                            // When timeSectionCaps or its count is absent, totalCountPerDay is set
                            // to -1.
                            this.timeSectionCaps = TimeSectionCaps(it?.timeSectionCaps?.totalCountPerDay
                                ?: -1)
                        }
                    }
                } ?: throw BusinessException("1")
            }
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "queryStorageRecordCaps: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 查询设备存储录像计划
     * @param deviceId      [in]设备云sdk
     * @param channelIdList [in]通道号
     * @return LightTimeSectionInfo?
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    fun queryStorageRecordPlan(
        deviceId: String?,
        channelIdList: List<Int>?
    ): LightTimeSectionInfo {
        try {
            val param = QueryStorageRecordPlanParam()
            param.deviceId = deviceId
            // Channel ids go out as strings; a null list sends null and is passed to the facade as
            // is.
            param.channelIds = channelIdList?.map { it.toString() }
            SmbCommonApiFacade.queryStorageRecordPlan(param, true).let {
                return it?.data?.run {
                    val channelsElements = mutableListOf<ChannelsElement>()
                    // Output follows the requested order, not the response order. Each id is
                    // matched by string against planList; for example, a request for [2, 0]
                    // against plans "0", "1", "2" yields elements for 2 then 0. Requested ids
                    // absent from the response are skipped, and a null channelIdList returns an
                    // empty channels list even if plans came back.
                    channelIdList?.run {
                        this.forEach { channelIdValue ->
                            planList?.run {
                                // find takes the first plan whose channelId matches, so a repeated
                                // channel in the response uses only its first entry.
                                find {
                                    it.channelId == channelIdValue.toString()
                                }?.run {
                                    // As in queryLocalRecordPlan, null rules give an empty list
                                    // and a null rule becomes a TimeSlice with null fields.
                                    val rulesList = mutableListOf<TimeSlice>()
                                    rules?.forEach {
                                        rulesList.add(TimeSlice(it?.period, it?.beginTime, it?.endTime))
                                    }
                                    channelsElements.add(ChannelsElement().apply {
                                        // The this@run label names the matched plan; inside apply
                                        // a bare platformPlanType would resolve to the new
                                        // ChannelsElement's own property.
                                        platformPlanType = this@run.platformPlanType
                                        rules = rulesList
                                        // channelId comes from the requested Int, not from parsing
                                        // the plan's string id.
                                        channelId = channelIdValue
                                    })
                                }
                            }
                        }
                    }
                    LightTimeSectionInfo().apply {
                        channels = channelsElements
                    }
                } ?: throw BusinessException("1")
            }
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "queryStorageRecordPlan: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 恢复SD卡
     * @param deviceId  [in]设备云sdk
     * @param channelId [in]查询设备时置空
     *
     * @return 返回值：
     *      -3 //指定的预览连接不存在
     *      -2 //没有备份盘像
     *      -1 //没有正在恢复的盘像
     *      0 //开始恢复
     *      1 //不支持设备恢复功能
     *
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun recoverSdCard(
        deviceId: String?,
        channelId: String?
    ): String? {
        try {
            val param = RecoverSDCardParam()
            param.deviceId = deviceId
            // channelId is set only when non-empty, so null and "" both leave the param's default.
            if (!TextUtils.isEmpty(channelId)) {
                param.channelId = channelId
            }
            // Returns data.result, one of the codes in the header. Null data returns null rather
            // than throwing, and only a null response throws.
            SmbCommonApiFacade.recoverSdCard(param)?.let {
                return it.data?.result
            } ?: throw BusinessException("1")
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "recoverSDCard: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 配置设备智能化
     * @param deviceId  [in]设备云sdk
     * @param channelId [in]通道号，查询设备时置空
     * @param enable    [in]true-开启，false-关闭
     * @param type      [in]智能检测类型 SMDTypeAcousticsAudioAbn(异响检测):如果配置异响检测，则需要传对应的media字段
     *                ("ASR" : 包围侦测;"IVS" : 智能侦测 ;"SOR" : 离岗侦测 ;)
     *                ("ASR" : Around the SR;"IVS" : Smart motion detection;"SOR" : Outbound detection;)
     *                ("PPMDType" : 区域入侵侦测;"PPMDTypeInvasion" : 越界入侵侦测;"SMDTypeBody" : 人体检测;"SMDTypeVehicle" : 车辆检测;"StateOfCell"：小区状态变化侦测;"SMDTypeFace"：人脸检测;"AudioAbnormityCheck":声音异常侦测;"IntelliSmrtMotion":视频智能侦测;"IntelliSmrtVehileMotion":车辆智能侦测;"IntelliSmrtSmartAlarm":智能报警)
     *                ("PPMDType" : Area intrusion detection;"PPMDTypeInvasion" : Cross border intrusion detection;"SMDTypeBody" : Human body detection;"SMDTypeVehicle" : Vehicle detection;"StateOfCell":Small region status change detection;"SMDTypeFace":face detection;"AudioAbnormityCheck": ;"IntelliSmrtMotion":IntelliSmrtMotion detection,"VehicleMotion": motor vehicle motion detection; "IntelliSmrtSmartAlarm":Smart Alarm detection;)
     * @param media     [in]异响检测属性，查询设备时置空
     *                ("All":全能力级,"Audio":音频级,"AudioOnly":纯音频)
     *                ("All": Full capability level,"Audio":audio level,"AudioOnly":Audio only)
     * @return Long     0成功，无结果时为65535
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setDeviceIntelligence(
        deviceId: String?,
        channelId: String?,
        enable: Boolean,
        type: String?,
        media: String?
    ): Long {
        return try {
            // Exactly one ParamsBean is sent per call, so each request switches a single detection
            // type on one channel.
            val paramsBeanList: MutableList<SetDeviceIntelligenceParam.ParamsBean> = ArrayList()
            val paramsBean = SetDeviceIntelligenceParam.ParamsBean()
            paramsBean.enable = enable
            paramsBean.type = type
            paramsBean.channelId = channelId
            // media is forwarded as given, including null when the type is not the abnormal-sound
            // check.
            paramsBean.media = media
            paramsBeanList.add(paramsBean)
            val param = SetDeviceIntelligenceParam()
            param.deviceId = deviceId
            param.params = paramsBeanList
            // Unlike the other setters, a null response does not throw; it returns 65535.
            SmbCommonApiFacade.setDeviceIntelligence(param, true)?.let {
                // Takes the first per-item result. 65535 is returned when data, its result list or
                // that first item's result is null. An empty result list makes get(0) throw
                // IndexOutOfBoundsException, which is rethrown.
                return@let it.data?.result?.get(0)?.result ?: 65535L
            } ?: 65535L
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "setDeviceIntelligence: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 设置设备能力支持的码流参数接口
     * @param params      [in]具体NVR设备能力查询组
     * @return 返回码:    //其他不支持的通道号及对应码流类型
     *                   "result": 900012 or 1
     *                  // 设备返回数据实体
     *                   "resultEntity": {
     *                        "resultCode": 900014,//错误码 对应名称
     *                         //对应的通道号
     *                         "channelIds": [0,1],
     *                         //对应的码流类型
     *                         "types": [
     *                                  "main",
     *                                  "extra1"
     *                                  ]
     *                        }
     *  @return Boolean     true-成功
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setSmbResolutions(
        params: SetSmbResolutionsParam
    ): Boolean {
        return try {
            // params go to the facade unchanged, and any non-null response returns true whatever
            // result codes it carries; a null response throws.
            SmbCommonApiFacade.setSmbResolutions(params)?.let {
                return@let true
            } ?: throw BusinessException("1")
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "setSmbResolutions: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * 设置SMB版本音量大小
     * @param deviceId  [in]NVR设备id
     * @param channelId [in]通道id
     * @param type      [in]通道类型
     * @param value     [in]0~100
     * @return Boolean
     * @exception com.talberel.base.business.BusinessException
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setSoundVolumeSize(
        deviceId: String?,
        channelId: String?,
        type: String?,
        value: String?
    ): Boolean {
        try {
            val param = SetSoundVolumeSizeParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.type = type
            // value is forwarded as the caller's string, with no parsing here.
            param.value = value
            // The non-local return exits the function with true for any non-null response, so the
            // elvis throw runs only when the response is null.
            SmbCommonApiFacade.setSoundVolumeSize(param)?.let {
                return true
            } ?: throw BusinessException("1")
        }catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.info("device_set", "setSoundVolumeSize: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }
}
