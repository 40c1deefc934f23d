/*
 * Turns device-settings actions into requests on ProtocolJsonClient and turns the replies into
 * values the settings screens use: Booleans, strings, reply data beans, AbilityStatusInfo,
 * LightTimeSectionInfo, RecordModeCaps and lists of LinkedChanelEntity. Each public function fills
 * a request param from its arguments, makes one client call and maps the reply. A null reply, and
 * for most reads a null data field, becomes BusinessException("1"). Every function catches any
 * exception, prints it, logs code and message under the "device_set" tag if it is a
 * BusinessException, and rethrows it. No state is kept between calls, and each query/config pair
 * takes and returns the same bean types, so one's output fits the other's input.
 */
package device.settings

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
import com.galtedex.protocol.projson.ProtocolJsonClient
import logger.TraceLogger

object DeviceSettingsApi {

    /**
     * Asks the device to check the storage disk of one channel and returns the reply's success
     * flag. Because the inner return leaves the function at once, only a throw ever reaches the
     * catch.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun checkStorageDisk(
        deviceId: String?,
        channelId: String?
    ): Boolean {
        return try {
            val param = CheckStorageDiskParam().also {
                it.deviceId = deviceId
                it.channelId = channelId
                // operateType is fixed at 0; callers have no way to send another value through
                // this function.
                it.operateType = 0
            }
            val resp = ProtocolJsonClient.checkStorageDisk(param)
                ?: throw BusinessException("1")
            return resp.success
        } catch (e: Exception) {
            // The same catch shape is used by every function below: nothing is swallowed or
            // wrapped, so callers receive the original exception, and only BusinessException adds
            // a trace line with its code and message.
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "checkStorageDisk: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Writes ability switches for either the whole device or its channels and returns true once
     * the client gives a non-null reply. A null info returns false before any request is made. The
     * channelId argument only picks the branch: the channel ids actually sent come from the keys
     * of info.channelArray. For example, a channelArray holding key 2 with map {"typeA" -> "true"}
     * sends channels = [{channelId = 2, detail = [{type = typeA, enable = true}]}].
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun configDeviceAbilityEnable(
        deviceId: String?,
        channelId: String?,
        info: AbilityStatusInfo?
    ): Boolean {
        info ?: return false
        return try {
            /**
             * 当channelId为空或-1时，device数组代表设备能力
             */
            val param = ConfigDeviceAbilityEnableParam().also {
                it.deviceId = deviceId
                // In the device branch info.channelArray is ignored, and in the channel branch
                // info.deviceMap is ignored, so the caller must fill the part that matches
                // channelId.
                if (TextUtils.isEmpty(channelId) || channelId == "-1") {
                    val deviceBeans = mutableListOf<ConfigDeviceAbilityEnableParam.DeviceBean>()
                    // With a null deviceMap the request still carries device as an empty list
                    // rather than leaving it unset.
                    info.deviceMap?.let { deviceMap ->
                        deviceMap.keys.forEach { bean ->
                            val deviceBean = ConfigDeviceAbilityEnableParam.DeviceBean().also { d ->
                                d.type = bean
                                d.enable = deviceMap[bean]
                            }
                            deviceBeans.add(deviceBean)
                        }
                    }
                    it.device = deviceBeans
                } else {
                    val channels = mutableListOf<ConfigDeviceAbilityEnableParam.ChannelsBean>()
                    // one bean is built per channel; this default bean is sent only when none is built
                    val channelBean = ConfigDeviceAbilityEnableParam.ChannelsBean()
                    info.channelArray?.let { channelArray ->
                        for (i in 0 until channelArray.size()) {
                            val chanId = channelArray.keyAt(i)
                            val detailMap = channelArray.valueAt(i)
                            val detailBeans = mutableListOf<ConfigDeviceAbilityEnableParam.ChannelsBean.DetailBean>()
                            detailMap.keys.forEach { bean ->
                                val detailBean = ConfigDeviceAbilityEnableParam.ChannelsBean.DetailBean().also { d ->
                                    d.type = bean
                                    d.enable = detailMap[bean]
                                }
                                detailBeans.add(detailBean)
                            }
                            channels.add(ConfigDeviceAbilityEnableParam.ChannelsBean().also { c ->
                                c.channelId = chanId
                                // A channel whose map is empty is sent with detail set to null
                                // instead of an empty list.
                                c.detail = detailBeans.ifEmpty { null }
                            })
                        }
                    }
                    if (channels.isEmpty()) channels.add(channelBean)
                    it.channels = channels
                }
            }
            // Only the nullness of the reply is checked; its content is discarded and success is
            // reported as true.
            ProtocolJsonClient.configDeviceAbilityEnable(param, true)
                ?: throw BusinessException("1")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "configDeviceAbilityEnable: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Writes the local record plan for one channel and returns true once the reply is non-null.
     * Rules from every element of lightTimeSectionInfo.channels are flattened into one list, but
     * they are all sent under the first element's channel id: channels with id 1 (two rules) and
     * id 2 (one rule) give channelId "1" with three rules.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun configLocalRecordPlanRules(
        deviceId: String?,
        lightTimeSectionInfo: LightTimeSectionInfo?
    ): Boolean {
        return try {
            // A null info or null channels list falls back to channel 0; an empty channels list
            // makes get(0) throw IndexOutOfBoundsException, which passes through the catch
            // unchanged.
            val channelId = lightTimeSectionInfo?.channels?.get(0)?.channelId ?: 0
            val rulesBeans = arrayListOf<ConfigLocalRecordPlanRulesParam.RulesBean>()
            // Rules keep the order of channels first and then each channel's own rule order; a
            // channel with null rules adds nothing.
            lightTimeSectionInfo?.channels?.forEach { dev ->
                dev.rules?.forEach { rule ->
                    val bean = ConfigLocalRecordPlanRulesParam.RulesBean().also { rb ->
                        rb.period = rule.period
                        rb.beginTime = rule.beginTime
                        rb.endTime = rule.endTime
                    }
                    rulesBeans.add(bean)
                }
            }
            val param = ConfigLocalRecordPlanRulesParam().also {
                it.deviceId = deviceId
                // The id is turned into a string for the request, so the default 0 is sent as "0".
                it.channelId = channelId.toString()
                it.rules = rulesBeans
            }
            ProtocolJsonClient.setLocalRecordPlanRules(param)
                ?: throw BusinessException("1")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "configLocalRecordPlanRules: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Writes the storage record plan for several channels at once and returns true once the reply
     * is non-null. Unlike configLocalRecordPlanRules, each channel keeps its own PlanListBean with
     * its own rules and platformPlanType, so this is the writer for the shape
     * queryStorageRecordPlan returns.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun configStorageRecordPlan(
        deviceId: String?,
        isModeSwitching: Boolean,
        lightTimeSectionInfo: LightTimeSectionInfo?
    ): Boolean {
        return try {
            val planList = arrayListOf<ConfigStorageRecordPlanParam.PlanListBean>()
            // A null info or channels list still sends the request, with an empty planList.
            lightTimeSectionInfo?.channels?.forEach { dev ->
                val rulesBeans = arrayListOf<ConfigStorageRecordPlanParam.PlanListBean.RulesBean>()
                dev.rules?.forEach { rule ->
                    val bean = ConfigStorageRecordPlanParam.PlanListBean.RulesBean().also { rb ->
                        rb.period = rule.period
                        rb.beginTime = rule.beginTime
                        rb.endTime = rule.endTime
                    }
                    rulesBeans.add(bean)
                }
                val bean = ConfigStorageRecordPlanParam.PlanListBean().also { pb ->
                    pb.platformPlanType = dev.platformPlanType
                    // Channel ids go out as strings; queryStorageRecordPlan matches reply plans
                    // against the same string form.
                    pb.channelId = dev.channelId.toString()
                    pb.rules = rulesBeans
                }
                planList.add(bean)
            }
            val param = ConfigStorageRecordPlanParam().also {
                it.deviceId = deviceId
                it.isModeSwitching = isModeSwitching
                it.planList = planList
            }
            ProtocolJsonClient.configStorageRecordPlan(param, true)
                ?: throw BusinessException("1")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "configStorageRecordPlan: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Flattens NVR device entries into one LinkedChanelEntity per inner channel, copying the
     * device-level fields into each: two devices with three and one channels give four entities. A
     * null receiver gives an empty list. Both getSmbNormalNvrChannelList and
     * getSmbWifiNvrChannelList rely on this mapping.
     */
    private fun List<SmbWifiChannelBean>?.toLinkedChannelEntities(): MutableList<LinkedChanelEntity> {
        val list = mutableListOf<LinkedChanelEntity>()
        this?.forEach { nvrWifiChannel ->
            val channels = nvrWifiChannel.channels
            channels.forEach { channel ->
                val entity = LinkedChanelEntity().also { chanelEntity ->
                    chanelEntity.connectMode = nvrWifiChannel.connectMode.orEmpty()
                    chanelEntity.errorMessage = channel.errorMessage.orEmpty()
                    chanelEntity.Type = channel.type.orEmpty()
                    chanelEntity.connectionState = channel.connectionState.orEmpty()
                    // Numeric text is parsed and anything else becomes 0: "12" gives 12, while ""
                    // or "ch1" give 0, so two unparsable channels end up with the same Channel
                    // value.
                    chanelEntity.Channel = channel.channel.orEmpty().toIntOrNull() ?: 0
                    chanelEntity.UniqueChannel = channel.uniqueChannel.orEmpty().toIntOrNull() ?: 0
                    // Every channel produced here is marked enabled, regardless of what the reply
                    // says.
                    chanelEntity.Enable = true
                    chanelEntity.sn = nvrWifiChannel.channelSn.orEmpty()
                }
                val deviceEntity = LinkedChanelEntity.DeviceInfoInfo().also { device ->
                    device.Enable = true
                    device.DeviceType = nvrWifiChannel.deviceType.orEmpty()
                    device.Address = nvrWifiChannel.address.orEmpty()
                    device.DeviceClass = nvrWifiChannel.deviceClass
                    device.sid = nvrWifiChannel.sid
                    // The display name comes from the inner channel, while the other device fields
                    // come from the outer NVR entry.
                    device.Name = channel.name.orEmpty()
                    // Only the exact lowercase string "true" counts; "True" or "1" give false.
                    device.PoE = nvrWifiChannel.poE == "true"
                    device.Port = nvrWifiChannel.port.orEmpty().toIntOrNull() ?: 0
                    device.UserName = nvrWifiChannel.userName.orEmpty()
                    // When several MAC addresses are reported only the first is kept; with none,
                    // Mac keeps the bean's default.
                    if (nvrWifiChannel.macs?.isNotEmpty() == true) {
                        /**
                         * 使用第一个数据
                         */
                        device.Mac = nvrWifiChannel.macs[0]
                    }
                }
                entity.DeviceInfo = deviceEntity
                list.add(entity)
            }
        }
        return list
    }

    /**
     * Reads disk totals and health for a device and returns them as a DeviceStorageBean. index is
     * only written when given, so the param's default stays otherwise. Unlike most reads here, a
     * reply whose data is null does not throw: it yields a bean with zero space, zero life and
     * vendor, and an empty status.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun deviceStorage(deviceId: String?, index: String? = null, healthAlarmFlag: Boolean = false): DeviceStorageBean {
        return try {
            val param = DeviceStorageParam().also {
                it.deviceId = deviceId
                if (index != null) {
                    it.index = index
                }
                it.healthAlarmFlag = healthAlarmFlag
            }
            val resp = ProtocolJsonClient.getDeviceStorage(param, true)
                ?: throw BusinessException("1")
            val result = DeviceStorageBean().also {
                it.totalSpace = resp.data?.totalBytes ?: 0
                it.usedSpace = resp.data?.usedBytes ?: 0
                it.status = resp.data?.type ?: ""
                it.remainLifeTime = resp.data?.remainLifeTime ?: 0
                it.vendor = resp.data?.vendor ?: 0
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "deviceStorage: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Lists a device's channels straight from channelList, one entity per entry with no flattening
     * of inner channels. Type, connectMode, Address, Name and UserName are copied as they are,
     * without the orEmpty defaults toLinkedChannelEntities applies, and the entity's own Enable is
     * not set here, only DeviceInfo.Enable. A null channelList gives an empty list.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceChannelList(deviceId: String?): MutableList<LinkedChanelEntity> {
        return try {
            val param = GetDeviceChannelListParam().also {
                it.deviceId = deviceId
            }
            val resp = ProtocolJsonClient.getDeviceChannelList(param)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            val list = mutableListOf<LinkedChanelEntity>()
            resp.data.channelList?.forEach { channel ->
                val entity = LinkedChanelEntity().also { c ->
                    c.Type = channel.type
                    c.connectionState = channel.connectionState
                    c.sn = channel.channelSn.orEmpty()
                    c.Channel = channel.channel.orEmpty().toIntOrNull() ?: 0
                    c.connectMode = channel.connectMode
                    c.UniqueChannel = channel.uniqueChannel.orEmpty().toIntOrNull() ?: 0
                }
                val deviceEntity = LinkedChanelEntity.DeviceInfoInfo().also { device ->
                    device.Enable = true
                    device.Address = channel.address
                    device.Name = channel.name
                    device.sid = channel.sid.orEmpty()
                    device.PoE = channel.poE == "true"
                    device.Port = channel.port.orEmpty().toIntOrNull() ?: 0
                    device.UserName = channel.userName
                    if (channel.macs?.isNotEmpty() == true) {
                        /**
                         * 使用第一个数据
                         */
                        device.Mac = channel.macs[0]
                    }
                }
                entity.DeviceInfo = deviceEntity
                list.add(entity)
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "getDeviceChannelList: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Reads the intelligence settings named in type for one channel and returns the reply data
     * bean unchanged; null reply or null data throws BusinessException("1").
     */
    @JvmStatic
    fun getDeviceIntelligence(
        deviceId: String?,
        channelId: String?,
        type: List<String>
    ): GetDeviceIntelligenceResp.DataBean {
        return try {
            val param = GetDeviceIntelligenceParam().also {
                it.deviceId = deviceId
                it.channelId = channelId
                it.type = type
            }
            val resp = ProtocolJsonClient.getDeviceIntelligence(param)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            return resp.data
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "getSoundVolumeSize: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Reads what intelligence features the device supports and returns the reply data bean; null
     * reply or null data throws BusinessException("1").
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceIntelligenceCaps(deviceId: String?): GetDeviceIntelligenceCapsResp.DataBean {
        return try {
            val param = GetDeviceIntelligenceCapsParam().also {
                it.deviceId = deviceId
            }
            val resp = ProtocolJsonClient.getDeviceIntelligenceCaps(param)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            return resp.data
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "getDeviceIntelligenceCaps: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Polls SD card initialisation progress. The whole reply is returned rather than its data, but
     * data is checked first, so callers can read resp.data without a null check. index is only
     * written when non-null.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSdCardInitProgress(deviceId: String?, index: String?): GetSDCardInitProgressResp {
        return try {
            val param = GetSDCardInitProgressParam().also {
                it.deviceId = deviceId
                if (index != null) {
                    it.index = index
                }
            }
            val resp = ProtocolJsonClient.getSdCardInitProgress(param)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            return resp
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "getSdCardInitProgress: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Reads the channel list of a normal NVR: each entry is reduced to its device and passed
     * through toLinkedChannelEntities. A null deviceChannelList gives a null list, which the
     * extension turns into an empty result.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSmbNormalNvrChannelList(deviceId: String?): MutableList<LinkedChanelEntity> {
        return try {
            val param = GetSmbNormalNvrChannelListParam().also {
                it.deviceId = deviceId
            }
            val resp = ProtocolJsonClient.getSmbNormalNvrChannelList(param)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            val list = resp.data!!
                .deviceChannelList
                ?.map { it.device }
            return list.toLinkedChannelEntities()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "getSmbWifiNvrChannelList: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Reads resolutions for the given channels. types always holds exactly one element, so a null
     * type is sent as a one-element list containing null; channelIdList is passed through as
     * given.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSmbResolutions(
        deviceId: String?,
        channelIdList: List<Int>,
        type: String?
    ): GetSmbResolutionsResp.DataBean {
        return try {
            val param = GetSmbResolutionsParam().also {
                it.deviceId = deviceId
                it.channelIds = channelIdList
                it.types = mutableListOf(type)
            }
            val resp = ProtocolJsonClient.getSmbResolutions(param)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            return resp.data
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "getSmbResolutions: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Same flow as getSmbNormalNvrChannelList but for Wi-Fi NVRs: a different param class and
     * client call, with the reply mapped by toLinkedChannelEntities.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSmbWifiNvrChannelList(deviceId: String?): MutableList<LinkedChanelEntity> {
        return try {
            val param = GetSmbWifiNvrChannelListParam().also {
                it.deviceId = deviceId
            }
            val resp = ProtocolJsonClient.getSmbWifiNvrChannelList(param)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            val list = resp.data!!
                .deviceChannelList
                ?.map { it.device }
            return list.toLinkedChannelEntities()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "getSmbWifiNvrChannelList: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Reads one volume value as text; a null value in non-null data is returned as "".
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSoundVolumeSize(deviceId: String?, channelId: String?, type: String?): String {
        return try {
            val param = GetSoundVolumeSizeParam().also {
                it.deviceId = deviceId
                it.channelId = channelId
                it.type = type
            }
            val resp = ProtocolJsonClient.getSoundVolumeSize(param)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            return resp.data.value.orEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "getSoundVolumeSize: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Asks which abilities are switched on and returns them in the AbilityStatusInfo shape
     * configDeviceAbilityEnable writes. Device types go in device; channelTypeMap keys are channel
     * ids as text with the ability types per channel. Either part is left unset in the request
     * when its input is null or empty.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun queryDeviceAbilityEnable(
        deviceId: String?,
        deviceTypeList: List<String>?,
        channelTypeMap: Map<String, List<String>>?
    ): AbilityStatusInfo {
        return try {
            val param = QueryDeviceAbilityEnableParam().also {
                it.deviceId = deviceId
                if (!deviceTypeList.isNullOrEmpty()) {
                    val deviceBeans = mutableListOf<QueryDeviceAbilityEnableParam.DeviceBean>()
                    deviceTypeList.forEach { bean ->
                        val deviceBean = QueryDeviceAbilityEnableParam.DeviceBean().also { d ->
                            d.type = bean
                        }
                        deviceBeans.add(deviceBean)
                    }
                    it.device = deviceBeans
                }
                if (!channelTypeMap.isNullOrEmpty()) {
                    val channelsBeans = mutableListOf<QueryDeviceAbilityEnableParam.ChannelsBean>()
                    channelTypeMap.keys.forEach { key ->
                        val channelBean = QueryDeviceAbilityEnableParam.ChannelsBean().also { c ->
                            c.channelId = key.toIntOrNull() ?: 0
                            c.type = channelTypeMap[key] ?: mutableListOf()
                        }
                        channelsBeans.add(channelBean)
                    }
                    it.channels = channelsBeans
                }
            }
            val resp = ProtocolJsonClient.queryDeviceAbilityEnable(param, true)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            val abilityStatus: AbilityStatusInfo = AbilityStatusInfo().also {
                // deviceMap stays unset when the reply has no device list; if the same type
                // appears twice, the later enable value wins.
                if (resp.data.device != null) {
                    val deviceMap = hashMapOf<String, String>()
                    resp.data.device?.forEach { bean ->
                        deviceMap[bean.type] = bean.enable
                    }
                    it.deviceMap = deviceMap
                }
                if (resp.data.channels != null) {
                    // Channels are keyed by id, so a repeated channelId keeps only the last entry;
                    // a channel with null detail still gets an empty map.
                    val array = SparseArray<HashMap<String, String>>()
                    resp.data.channels?.forEach { bean ->
                        val detailBeans = hashMapOf<String, String>()
                        bean.detail?.forEach { b ->
                            detailBeans[b.type] = b.enable
                        }
                        array.put(bean.channelId, detailBeans)
                    }
                    it.channelArray = array
                }
            }
            return abilityStatus
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "queryDeviceAbilityEnable: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Reads the local record plan of one channel and wraps it as a LightTimeSectionInfo with
     * exactly one ChannelsElement, the shape configLocalRecordPlanRules reads back via
     * channels[0]. The element's id is parsed from the channelId argument, so null or non-numeric
     * text gives 0.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun queryLocalRecordPlan(deviceId: String?, channelId: String?): LightTimeSectionInfo {
        return try {
            val param = QueryLocalRecordPlanParam().also {
                it.deviceId = deviceId
                it.channelId = channelId
            }
            val resp = ProtocolJsonClient.queryLocalRecordPlan(param)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            val lightTimeSectionInfo = LightTimeSectionInfo()
            val channelsElement = ChannelsElement()
            channelsElement.channelId = channelId.orEmpty().toIntOrNull() ?: 0
            val rules = mutableListOf<TimeSlice>()
            // A null entry in the reply's rules still adds a TimeSlice, with all three fields
            // null.
            resp.data.rules?.forEach { r ->
                val rule = TimeSlice(r?.period, r?.beginTime, r?.endTime)
                rules.add(rule)
            }
            channelsElement.rules = rules
            val channelsElements = mutableListOf<ChannelsElement>()
            channelsElements.add(channelsElement)
            lightTimeSectionInfo.channels = channelsElements
            return lightTimeSectionInfo
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "queryLocalRecordPlan: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Reads storage recording capabilities and copies them field by field into RecordModeCaps.
     * When caps is null every support field is null.
     */
    @JvmStatic
    fun queryStorageRecordCaps(deviceId: String?): RecordModeCaps {
        return try {
            val param = QueryStorageRecordCapsParam().also {
                it.deviceId = deviceId
            }
            val resp = ProtocolJsonClient.queryStorageRecordCaps(param, true)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            val caps = resp.data.caps
            val recordModeCaps = RecordModeCaps()
            recordModeCaps.supportPlatformPlanType = caps?.supportPlatformPlanType
            recordModeCaps.supportRecordType = caps?.supportRecordType
            recordModeCaps.supportTimeSectionSetting = caps?.supportTimeSectionSetting
            recordModeCaps.supportRecordMode = caps?.supportRecordMode
            recordModeCaps.supportRecordStreamType = caps?.supportRecordStreamType
            // TimeSectionCaps gets -1 whenever caps, its timeSectionCaps or totalCountPerDay is
            // missing.
            recordModeCaps.timeSectionCaps = TimeSectionCaps(
                caps?.timeSectionCaps?.totalCountPerDay ?: -1
            )
            return recordModeCaps
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "queryStorageRecordCaps: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Reads storage record plans for the listed channels and returns one ChannelsElement per
     * channel that the reply covers. Result order follows channelIdList, not the reply: asking for
     * [1, 2, 3] when the reply holds plans for 3 and 1 gives elements for 1 then 3, and channel 2
     * is skipped. A null channelIdList sends null channelIds and returns an empty channels list.
     */
    @JvmStatic
    fun queryStorageRecordPlan(deviceId: String?, channelIdList: List<Int>?): LightTimeSectionInfo {
        return try {
            val param = QueryStorageRecordPlanParam().also {
                it.deviceId = deviceId
                it.channelIds = channelIdList?.map { c -> c.toString() }
            }
            val resp = ProtocolJsonClient.queryStorageRecordPlan(param, true)
                ?: throw BusinessException("1")
            if (resp.data == null) {
                throw BusinessException("1")
            }
            val channelsElements = mutableListOf<ChannelsElement>()
            channelIdList?.forEach { channelId ->
                val planBean = resp.data.planList?.find { it.channelId == channelId.toString() } ?: return@forEach
                val channelsElement = ChannelsElement().also { c ->
                    val slice = mutableListOf<TimeSlice>()
                    planBean.rules?.forEach { r ->
                        val rule = TimeSlice(r?.period, r?.beginTime, r?.endTime)
                        slice.add(rule)
                    }
                    c.platformPlanType = planBean.platformPlanType
                    c.rules = slice
                    c.channelId = channelId
                }
                channelsElements.add(channelsElement)
            }
            return LightTimeSectionInfo().also { l ->
                l.channels = channelsElements
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "queryStorageRecordPlan: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Starts SD card recovery and returns the reply's result text. channelId is sent only when
     * non-empty. A null data field does not throw here: the function returns null instead.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun recoverSDCard(deviceId: String?, channelId: String?): String? {
        return try {
            val param = RecoverSDCardParam().also {
                it.deviceId = deviceId
                if (!TextUtils.isEmpty(channelId)) {
                    it.channelId = channelId
                }
            }
            val resp = ProtocolJsonClient.recoverSdCard(param)
                ?: throw BusinessException("1")
            return resp.data?.result
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "recoverSDCard: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Switches one intelligence feature for one channel by sending a single ParamsBean, and
     * returns the result code of the first entry in the reply. A null reply does not throw here;
     * it falls through to the default below.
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
            val paramsBeans = mutableListOf<SetDeviceIntelligenceParam.ParamsBean>()
            val paramsBean = SetDeviceIntelligenceParam.ParamsBean().also {
                it.enable = enable
                it.type = type
                it.channelId = channelId
                it.media = media
            }
            paramsBeans.add(paramsBean)
            val param = SetDeviceIntelligenceParam().also {
                it.deviceId = deviceId
                it.params = paramsBeans
            }
            val resp = ProtocolJsonClient.setDeviceIntelligence(param, true)
            // and binds tighter than the elvis operator, so the fallback is (-1) masked to its low
            // 16 bits: 0xFFFF…FFFF and 0xFFFF = 65535. A null reply, data, result list or first
            // result returns 65535, while an empty result list makes get(0) throw.
            return resp?.data?.result?.get(0)?.result ?: (-1).toLong() and 0xFFFF
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "setDeviceIntelligence: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Sends a caller-built resolution param as it is and returns true once the reply is non-null.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setSmbResolutions(params: SetSmbResolutionsParam): Boolean {
        return try {
            ProtocolJsonClient.setSmbResolutions(params)
                ?: throw BusinessException("1")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "setSmbResolutions: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }

    /**
     * Writes one volume value, passed as text, and returns true once the reply is non-null; the
     * reply's content is not read.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setSoundVolumeSize(deviceId: String?, channelId: String?, type: String?, value: String?): Boolean {
        return try {
            val param = SetSoundVolumeSizeParam().also {
                it.deviceId = deviceId
                it.channelId = channelId
                it.type = type
                it.value = value
            }
            ProtocolJsonClient.setSoundVolumeSize(param)
                ?: throw BusinessException("1")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                TraceLogger.instance
                    .info("device_set", "setSoundVolumeSize: code = ${e.errorCode}, message = ${e.errorMessage}")
            }
            throw e
        }
    }
}
