/*
 * Wraps calls to SmbCommonApiFacade for reading and changing settings on a device or one of its
 * channels: ringtones, gear levels, ring counts, video standard, zoom and focus, ability switches,
 * white light and alarm plans, sensitivity, noise reduction and SD card state. Each method copies
 * its arguments into a fresh param bean, makes one facade call, and then either returns true or
 * maps the reply's data into app entities such as LightTimeSectionInfo, AbilityStatusInfo or
 * LinkedChanelBeans. A missing reply, or missing data for most readers, becomes
 * BusinessException(9). Every caught exception is printed and rethrown. The object holds no state,
 * so calls can come in any order. Several pairs share a shape, so one method's output can be fed
 * to another: queryDeviceAbilityEnable fills the deviceMap and channelArray that
 * configDeviceAbilityEnable reads back, and the alarm plan getters return a single-channel
 * LightTimeSectionInfo that the matching setters flatten back into a rules list.
 */
package config2

import android.text.TextUtils
import android.util.SparseArray
import android.widget.Toast

import com.talberel.autonet.smbcommonandroid.bean.AddDeviceRingtonParam
import com.talberel.autonet.smbcommonandroid.bean.ConfigDeviceAbilityEnableParam
import com.talberel.autonet.smbcommonandroid.bean.ConfigWhiteLightPlanParam
import com.talberel.autonet.smbcommonandroid.bean.DeleteDeviceRingtonParam
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionParam
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceAlarmParamParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceAlarmPlanParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceChannelListParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceCommonSensitivityParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceRemoteAlarmPlanParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceRingtonListParam
import com.talberel.autonet.smbcommonandroid.bean.GetGearConfigParam
import com.talberel.autonet.smbcommonandroid.bean.GetRingPlayTimesParam
import com.talberel.autonet.smbcommonandroid.bean.GetSDCardInitProgressParam
import com.talberel.autonet.smbcommonandroid.bean.GetSDCardInitProgressResp
import com.talberel.autonet.smbcommonandroid.bean.GetVideoFrameRateParam
import com.talberel.autonet.smbcommonandroid.bean.GetZoomFocusParam
import com.talberel.autonet.smbcommonandroid.bean.ModifyDeviceAlarmPlanParam
import com.talberel.autonet.smbcommonandroid.bean.ModifyDeviceRemoteAlarmPlanParam
import com.talberel.autonet.smbcommonandroid.bean.QueryDeviceAbilityEnableParam
import com.talberel.autonet.smbcommonandroid.bean.QueryWhiteLightPlanParam
import com.talberel.autonet.smbcommonandroid.bean.RecoverSDCardParam
import com.talberel.autonet.smbcommonandroid.bean.SetAudioNoiseReductionParam
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceAlarmSensitivityParam
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceCommonSensitivityParam
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceRingtonParam
import com.talberel.autonet.smbcommonandroid.bean.SetGearConfigParam
import com.talberel.autonet.smbcommonandroid.bean.SetRingPlayTimesParam
import com.talberel.autonet.smbcommonandroid.bean.SetVideoFrameRateParam
import com.talberel.autonet.smbcommonandroid.bean.SetZoomFocusParam
import com.mm.android.mobilecommon.entity.ChannelsElement
import com.mm.android.mobilecommon.entity.GearInfo
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.TimeSlice
import com.mm.android.mobilecommon.entity.UploadRingRequest
import com.mm.android.mobilecommon.entity.device.DeviceLanguageInfo
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.bean.LinkedChanelEntity
import com.galtedex.protocol.projson.SmbCommonApiFacade

object DeviceApi {
    /**
     * 设置某个声源的铃声
     * @param deviceId 设备 Id
     * @param channelId 通道 Id
     * @param relateType 声源类型
     * @param index 所选铃声的索引
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setDeviceRingtone(deviceId: String?, channelId: String?, relateType: String?, index: Int): Boolean {
        // The write methods in this object share one shape: fill a new param bean, call the facade
        // once, and return true if a reply object came back; nothing is cached between calls.
        try {
            val param = SetDeviceRingtonParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.relateType = relateType
            param.index = index
            // Only the presence of a reply is checked; none of its fields are read, so any
            // non-null reply is taken as success whatever it contains.
            if (SmbCommonApiFacade.setDeviceRingtone(param) == null) {
                // Error code 9 is the one code this object raises itself, always for a missing
                // reply or missing data, so callers get the same code from every method for that
                // case.
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setDeviceRington: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 设置挡位
     * @param deviceId 设备 Id
     * @param channelId 通道 Id
     * @param type 设置类型
     * @param value 挡位值
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setGearConfig(deviceId: String?, channelId: String?, type: String?, value: String?): Boolean {
        try {
            val param = SetGearConfigParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // type and value are passed through as strings with no checking, so the facade
            // receives exactly what the caller gave, null included.
            param.type = type
            param.value = value
            if (SmbCommonApiFacade.setGearConfig(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getGearConfig: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 配置铃声播放次数
     * @param deviceId 设备id
     * @param timesNumber  配置播放铃声次数
     * @param remoteChannel 远程设备通道ID
     * @param relateType 通道类型
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setRingPlayTimes(deviceId: String?, timesNumber: String?, remoteChannel: String, relateType: String?): Boolean {
        try {
            val param = SetRingPlayTimesParam()
            param.deviceId = deviceId
            param.timesNumber = timesNumber
            // remoteChannel is the only non-null parameter of this method, so Kotlin callers
            // cannot pass null for it; the count stays a string such as "3".
            param.remoteChannel = remoteChannel
            param.relateType = relateType
            if (SmbCommonApiFacade.setRingPlayTimes(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setRingPlayTimesPaas: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 设置视频制式
     * @param deviceId 设备id
     * @param channelId 通道id
     * @param videoStandard 制式参数
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setVideoFrameRate(deviceId: String?, channelId: Int, videoStandard: String?): Boolean {
        try {
            // The per-channel bean is built on every call but is attached to the request only when
            // a real channel number is given.
            val remoteChannelsBeans = mutableListOf<SetVideoFrameRateParam.RemoteChannelsBean>()
            val bean = SetVideoFrameRateParam.RemoteChannelsBean().apply {
                remoteChan = channelId
                this.standard = videoStandard
            }
            remoteChannelsBeans.add(bean)
            val param = SetVideoFrameRateParam()
            param.deviceId = deviceId
            // -1 selects the device-wide standard field. Any other number goes in remoteChannels
            // as a one-element list: channelId 2 sends [{remoteChan=2, standard=videoStandard}]
            // and leaves param.standard unset.
            if (channelId == -1) {
                param.standard = videoStandard
            } else {
                param.remoteChannels = remoteChannelsBeans
            }
            if (SmbCommonApiFacade.setVideoFrameRate(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setVideoFrameRate: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 设置镜头变焦聚焦
     * @param deviceId 设备id
     * @param channelId 通道id
     * @param type 变焦聚焦类型
     * @param zoomFocus 变焦聚焦值
     */
    @JvmStatic
    @Throws(com.talberel.base.business.BusinessException::class, BusinessException::class)
    fun setZoomFocus(deviceId: String?, channelId: String?, type: String?, zoomFocus: String?): Boolean {
        try {
            val param = SetZoomFocusParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.type = type
            param.zoomFocus = zoomFocus
            // The reply is kept here, unlike in most setters, because its success flag and msg are
            // read below.
            val resp = SmbCommonApiFacade.setZoomFocus(param)
            if (resp == null) {
                throw BusinessException(9)
            }
            // A reply with success false does not throw. If it carries a non-empty msg, that text
            // is shown in a long Toast, and the method still returns true below.
            if (!resp.success) {
                if (resp.msg.isNotEmpty()) {
                    // Toast.makeText needs a thread with a Looper, so this branch expects to run
                    // where the platform allows a Toast; otherwise the platform's exception goes
                    // through the catch below and is rethrown.
                    Toast.makeText(ProviderManager.getAppProvider().appContext, resp.msg ?: "", Toast.LENGTH_LONG).show()
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setZoomFocusPaas: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 添加某个声源的铃声
     * @param deviceId 设备 Id
     * @param channelId 通道 Id
     * @param request 添加铃声的请求信息
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun addDeviceRingtone(deviceId: String?, channelId: String?, request: UploadRingRequest?): Boolean {
        try {
            val param = AddDeviceRingtonParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // A null request is not rejected: name, type, relateType and url all become null and
            // the facade is still called.
            param.name = request?.name
            param.type = request?.ringType
            // relateType is sent as the string from its name property, not as the object itself.
            param.relateType = request?.relateType?.name
            param.url = request?.url ?: null
            if (SmbCommonApiFacade.addDeviceRingtone(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("addDeviceRington: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 配置设备能力集使能
     * @param deviceId 设备id
     * @param channelId 设备id通道id,若不配置则修改的是设备能力，否则修改的是通道能力
     * @param info 能力集列表
     */
    @JvmStatic
    @Throws(com.talberel.base.business.BusinessException::class, BusinessException::class)
    fun configDeviceAbilityEnable(deviceId: String?, channelId: String?, info: AbilityStatusInfo?): Boolean {
        // With no ability info there is nothing to send, so the method returns false without
        // contacting the device; no other write method in this object returns false.
        info ?: return false
        try {
            val param = ConfigDeviceAbilityEnableParam().apply {
                this.deviceId = deviceId
            }
            // An empty channelId or "-1" selects the device-level map. Any other value is taken as
            // a channel number and must parse as an Int; otherwise toInt throws
            // NumberFormatException, which the catch rethrows.
            if (!TextUtils.isEmpty(channelId) && channelId != "-1") {
                val channelsBeans = mutableListOf<ConfigDeviceAbilityEnableParam.ChannelsBean>()
                ConfigDeviceAbilityEnableParam.ChannelsBean().apply {
                    this.channelId = channelId!!.toInt()
                    // The channel's map is looked up in channelArray by the parsed id. A missing
                    // array or missing channel leaves detail null, so the channel is sent with no
                    // entries. Otherwise each map entry becomes one DetailBean: {"a" to "1"} for
                    // channel 1 gives channels=[{channelId=1, detail=[{type=a, enable=1}]}].
                    detail = info.channelArray?.get(this.channelId)?.map { (key, value) ->
                        ConfigDeviceAbilityEnableParam.ChannelsBean.DetailBean().apply { type = key; enable = value }
                    }
                    channelsBeans.add(this)
                }
                param.channels = channelsBeans
            } else {
                val deviceBean = mutableListOf<ConfigDeviceAbilityEnableParam.DeviceBean>()
                // Each deviceMap entry becomes one DeviceBean. A null map sends an empty device
                // list; the field is not left unset.
                info.deviceMap?.forEach {
                    ConfigDeviceAbilityEnableParam.DeviceBean().apply {
                        type = it.key
                        enable = it.value
                        deviceBean.add(this)
                    }
                }
                param.device = deviceBean
            }
            if (SmbCommonApiFacade.configDeviceAbilityEnable(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("configDeviceAbilityEnable: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 配置白光灯计划
     * @param deviceId 设备id
     * @param channelId 设备id通道id
     * @param type 白光灯类型
     * @param lightTimeSectionInfo 灯光时间段
     */
    @JvmStatic
    @Throws(com.talberel.base.business.BusinessException::class, BusinessException::class)
    fun configWhiteLightPlan(deviceId: String?, channelId: String?, type: String?, lightTimeSectionInfo: LightTimeSectionInfo?): Boolean {
        try {
            // Rules from every channel in the info are flattened into one list in channel order.
            // The channels' own ids are not used; only the channelId argument addresses the
            // request.
            val rulesBean = mutableListOf<ConfigWhiteLightPlanParam.PlansBean.RulesBean>()
            if (lightTimeSectionInfo != null) {
                lightTimeSectionInfo.channels?.forEach { channel ->
                    channel.rules.forEach {
                        ConfigWhiteLightPlanParam.PlansBean.RulesBean().apply {
                            period = it.period
                            beginTime = it.beginTime
                            endTime = it.endTime
                            rulesBean.add(this)
                        }
                    }
                }
            }
            val plans = mutableListOf<ConfigWhiteLightPlanParam.PlansBean>()
            // Exactly one plan is sent, tagged with the given type. A null info still sends that
            // plan, with an empty rules list.
            ConfigWhiteLightPlanParam.PlansBean().apply {
                this.type = type
                rules = rulesBean
                plans.add(this)
            }
            val param = ConfigWhiteLightPlanParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.plans = plans
            if (SmbCommonApiFacade.configWhiteLightPlan(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("configWhiteLightPlan: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 删除某个声源的铃声
     * @param deviceId 设备 Id
     * @param channelId 通道 Id
     * @param index 删除铃声索引
     * @param relateType 声源类型
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun deleteDeviceRingtone(deviceId: String?, channelId: String?, relateType: String?, index: Int): Boolean {
        try {
            val param = DeleteDeviceRingtonParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.relateType = relateType
            // index is passed as given; it is not checked here against the list that
            // getDeviceRingtoneList returns.
            param.index = index
            if (SmbCommonApiFacade.deleteDeviceRingtone(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setDeviceRington: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 升级设备语言，当前不做任何处理，直接返回 true
     * @param deviceId 设备 Id
     * @param channelId 通道 Id
     * @param language 语言名
     * @param name 语言类型名称
     * @param type 声源类型
     * @param url  下载地址
     * @param version  语言版本号
     * @param relateType 设备类型
     */
    @JvmStatic
    fun upgradeDeviceLanguage(deviceId: String?, channelId: String?, language: String?, name: String?, type: String?, url: String?, version: String?, relateType: String?): Boolean {
        // No facade call is made and the arguments are not read, so every call reports success at
        // once.
        return true
    }

    /**
     * 获取语音降噪信息
     * @param deviceId 设备id
     * @param channelId 通道id
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getAudioNoiseReduction(deviceId: String?, channelId: String?): GetAudioNoiseReductionResp? {
        try {
            val param = GetAudioNoiseReductionParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // The whole reply, wrapper included, is returned, but only after checking that its
            // data part is present; a reply with null data is handled the same as no reply at all.
            val resp = SmbCommonApiFacade.getAudioNoiseReduction(param)
            if (resp?.data == null) {
                throw BusinessException(9)
            }
            return resp
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getAudioNoiseReduction: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取报警参数
     * @param deviceId 设备id
     * @param channelId 通道id
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceAlarmParam(deviceId: String?, channelId: String?): MotionRegionInfo? {
        try {
            val param = GetDeviceAlarmParamParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // The elvis throw turns a missing reply or missing data into error 9 before run
            // starts, so inside run the receiver is the non-null data object.
            return (SmbCommonApiFacade.getDeviceAlarmParam(param)?.data ?: throw BusinessException(9)).run {
                MotionRegionInfo().apply {
                    // Inside apply, plain names refer to the new MotionRegionInfo, so the this@run
                    // label is needed to read the response; without it each field would be
                    // assigned to itself.
                    column = this@run.column
                    region = this@run.region
                    row = this@run.row
                    // sensitive and threshold arrive as strings and are parsed: "5" gives 5, while
                    // a null or non-numeric value gives 0, the same as a real 0.
                    sensitive = this@run.sensitive?.toIntOrNull() ?: 0
                    stall = this@run.stall
                    threshold = this@run.threshold?.toIntOrNull() ?: 0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getDeviceAlarmParam: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取报警计划
     * @param deviceId 设备id
     * @param channelId 通道id
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceAlarmPlan(deviceId: String?, channelId: String?): LightTimeSectionInfo? {
        try {
            val param = GetDeviceAlarmPlanParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // The reply describes a single channel, so the result always holds exactly one
            // ChannelsElement; setDeviceAlarmPlan can flatten this structure back into a rules
            // list.
            return (SmbCommonApiFacade.getDeviceAlarmPlan(param)?.data ?: throw BusinessException(9)).run {
                LightTimeSectionInfo().apply {
                    val column = ChannelsElement().apply {
                        // The response's channelId string is parsed, so "3" gives 3, and null or
                        // non-numeric gives 0.
                        this.channelId = this@run.channelId?.toIntOrNull() ?: 0
                        val rules = mutableListOf<TimeSlice>()
                        this@run.rules?.forEach {
                            // Null entries in the reply's rules are kept as TimeSlice objects with
                            // all three fields null, so there is always one slice per entry.
                            rules.add(TimeSlice(it?.period, it?.beginTime, it?.endTime))
                        }
                        this.rules = rules
                    }
                    channels = arrayListOf(column)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getDeviceAlarmPlan: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取设备通道列表
     * @param deviceId 设备id
     */
    @JvmStatic
    @Throws(com.talberel.base.business.BusinessException::class, BusinessException::class)
    fun getDeviceChannelList(deviceId: String?): ArrayList<LinkedChanelBeans>? {
        try {
            val param = GetDeviceChannelListParam()
            param.deviceId = deviceId
            // The device id alone is enough here; the reply lists every channel linked to the
            // device.
            val resp = SmbCommonApiFacade.getDeviceChannelList(param)?.data ?: throw BusinessException(9)
            val linkedChanelBeans = ArrayList<LinkedChanelBeans>()
            // A null channelList yields an empty list. The method never returns null; when the
            // reply or its data is missing it throws.
            resp.channelList?.forEach {
                val bean = LinkedChanelBeans().apply {
                    Type = it.type
                    connectionState = it.connectionState
                    // Numeric fields arrive as strings: a missing serial becomes "", and Channel
                    // and UniqueChannel fall back to 0 when missing or not numeric.
                    sn = it.channelSn ?: ""
                    Channel = it.channel?.toIntOrNull() ?: 0
                    connectMode = it.connectMode
                    UniqueChannel = it.uniqueChannel?.toIntOrNull() ?: 0
                    DeviceInfo = LinkedChanelEntity.DeviceInfoInfo().apply {
                        // Enable is forced to true for every entry, whatever the reply says.
                        Enable = true
                        Address = it.address
                        Name = it.name
                        // PoE is true only for the exact lowercase string "true"; "True" or "1"
                        // give false.
                        PoE = it.poE == "true"
                        Port = it.port?.toIntOrNull() ?: 0
                        UserName = it.userName
                        // Only the first MAC address is kept. With no MACs, Mac keeps whatever
                        // default a new DeviceInfoInfo has.
                        if (!it.macs.isNullOrEmpty()) {
                            Mac = it.macs[0]
                        }
                    }
                }

                linkedChanelBeans.add(bean)

            }
            return linkedChanelBeans
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getDeviceChannelList: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取通用灵敏度
     * @param deviceId 设备id
     * @param channelId 通道id
     * @param type 灵敏度类型
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceCommonSensitivity(deviceId: String?, channelId: String?, type: String?): Int {
        try {
            val param = GetDeviceCommonSensitivityParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.type = type
            val resp = SmbCommonApiFacade.getDeviceCommonSensitivity(param)?.data ?: throw BusinessException(9)
            // A present reply with a null level returns 0, which cannot be told apart from a real
            // level of 0; only a missing reply or missing data throws.
            return resp.sensitiveLevel ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getDeviceCommonSensitivity: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取远程报警计划
     * @param deviceId 设备id
     * @param channelId 通道id
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceRemoteAlarmPlan(deviceId: String?, channelId: String?): LightTimeSectionInfo? {
        try {
            val param = GetDeviceRemoteAlarmPlanParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // This builds the same single-channel shape as getDeviceAlarmPlan, but from the remote
            // alarm plan call. modifyDeviceRemoteAlarmPlan flattens the result back, so the two
            // must stay in step.
            return (SmbCommonApiFacade.getDeviceRemoteAlarmPlan(param)?.data ?: throw BusinessException(9)).run {
                LightTimeSectionInfo().apply {
                    val column = ChannelsElement().apply {
                        this.channelId = this@run.channelId?.toIntOrNull() ?: 0
                        val rules = mutableListOf<TimeSlice>()
                        this@run.rules?.forEach {
                            rules.add(TimeSlice(it?.period, it?.beginTime, it?.endTime))
                        }
                        this.rules = rules
                    }
                    channels = arrayListOf(column)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getDeviceRemoteAlarmPlan: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取铃声列表
     * @param deviceId 设备 Id
     * @param channelId 播放声源数组ChannelId
     * @param relateType 播放声源数组type
     * @return 铃声配置
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceRingtoneList(deviceId: String?, channelId: String?, relateType: String?): RingstoneConfig? {
        try {
            val param = GetDeviceRingtonListParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.relateType = relateType
            val resp = SmbCommonApiFacade.getDeviceRingtoneList(param)?.data ?: throw BusinessException(9)
            // ringIndex is copied as is. Each list entry becomes one RingBean with the same five
            // fields, in reply order, and a null list gives an empty one.
            val ringtoneConfig = RingstoneConfig().apply {
                ringIndex = resp.ringIndex
                val ringBeans = ArrayList<RingstoneConfig.RingBean>()
                resp.list?.forEach {
                    RingstoneConfig.RingBean().apply {
                        index = it.index
                        name = it.name
                        type = it.type
                        state = it.state
                        ringMode = it.ringMode
                        ringBeans.add(this)
                    }
                }
                list = ringBeans
            }
            return ringtoneConfig
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getDeviceRingtonList: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取挡位
     * @param deviceId 设备 Id
     * @param channelId 通道 Id
     * @param types  挡位类型列表
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getGearConfig(deviceId: String?, channelId: String?, types: MutableList<String>?): MutableList<GearInfo>? {
        try {
            val param = GetGearConfigParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // The whole list of types goes in one request, and the reply's data is itself a list
            // with one entry per returned gear.
            param.type = types
            val resp = SmbCommonApiFacade.getGearConfig(param)?.data ?: throw BusinessException(9)
            val gearInfos = ArrayList<GearInfo>()
            resp.forEach {
                GearInfo().apply {
                    this.type = it.type
                    // Gear values are parsed from strings, so "2" gives 2, and a null or
                    // non-numeric value gives 0.
                    value = it.value?.toIntOrNull() ?: 0
                    gearInfos.add(this)
                }
            }
            return gearInfos
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getGearConfig: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取当前设备的语言列表，当前返回空列表
     * @param deviceId 设备 Id
     * @param deviceType 设备类型
     */
    @JvmStatic
    fun getDeviceLanguageList(deviceId: String?, deviceType: String?): List<DeviceLanguageInfo> {
        // No facade call is made: the result is always an empty list.
        return emptyList()
    }

    /**
     * 获取铃声播放次数
     * @param deviceId 设备id
     * @param channelId 远程设备通道ID
     * @param relateType 通道类型
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getRingPlayTimes(deviceId: String?, channelId: String?, relateType: String?): String? {
        try {
            val param = GetRingPlayTimesParam()
            param.deviceId = deviceId
            // The channel argument goes into remoteChannel, the same field setRingPlayTimes fills,
            // so reads and writes address the channel the same way.
            param.remoteChannel = channelId
            param.relateType = relateType
            val resp = SmbCommonApiFacade.getRingPlayTimes(param)?.data ?: throw BusinessException(9)
            // The count is returned as the device's string and can be null even when data is
            // present.
            return resp.timesNumber
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getRingPlayTimesPaas: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取SD格式化进度
     * @param deviceId 设备 Id
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getSdCardInitProgress(deviceId: String?): GetSDCardInitProgressResp? {
        try {
            val param = GetSDCardInitProgressParam()
            param.deviceId = deviceId
            val resp = SmbCommonApiFacade.getSdCardInitProgress(param)
            // As with noise reduction, the full reply is returned, but only once its data is
            // confirmed non-null.
            if (resp?.data == null) {
                throw BusinessException(9)
            }
            return resp
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getSdCardInitProgress: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取视频制式
     * @param deviceId 设备Id
     * @param channelId 设备通道Id
     * @return 视频制式
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getVideoFrameRate(deviceId: String?, channelId: Int): String {
        try {
            // frameRate starts as "" so that a channel missing from the reply returns an empty
            // string instead of throwing.
            var frameRate = ""
            val remoteChannels = mutableListOf<String>()

            val param = GetVideoFrameRateParam()
            param.deviceId = deviceId
            // -1 asks for the device-wide standard and sends no channel list. Any other value is
            // sent as a one-element list of its decimal string, so 4 sends ["4"].
            if (channelId != -1) {
                remoteChannels.add(channelId.toString())
                param.remoteChannels = remoteChannels
            }

            val resp = SmbCommonApiFacade.getVideoFrameRate(param)?.data ?: throw BusinessException(9)
            if (channelId == -1) {
                frameRate = resp.standard
            } else {
                // Channels are matched by number against remoteChan. If several entries match, the
                // last one wins; if none match, "" is returned.
                resp.remoteChannels?.forEach {
                    if (it.remoteChan == channelId) {
                        frameRate = it.standard
                    }
                }
            }
            return frameRate
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getVideoFrameRate: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取镜头变焦聚焦值
     * @param deviceId 设备id
     * @param channelId  通道id
     */
    @JvmStatic
    @Throws(com.talberel.base.business.BusinessException::class, BusinessException::class)
    fun getZoomFocus(deviceId: String?, channelId: String?): Int {
        try {
            val param = GetZoomFocusParam()
            param.deviceId = deviceId
            // Only the device id is sent. The reply lists the device's channels, and the wanted
            // one is picked out below.
            val resp = SmbCommonApiFacade.getZoomFocus(param)?.data ?: throw BusinessException(9)
            var result = 0f
            resp.channels?.forEach {
                // Matching is plain string equality, so "01" does not match "1". If several
                // entries match, the last one wins.
                if (it.channelId == channelId) {
                    result = it.zoomFocus?.toFloatOrNull() ?: 0.0f
                }
            }
            // The value is multiplied by 100 and truncated toward zero: "0.5" gives 50 and "0.257"
            // gives 25, and a missing, unmatched or unparsable value gives 0.
            return (result * 100).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getZoomFocusPaas: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 设置报警计划
     * @param deviceId 设备id
     * @param channelId 通道id
     * @param lightTimeSectionInfo 灯光时间段
     */
    @JvmStatic
    @Throws(com.talberel.base.business.BusinessException::class, BusinessException::class)
    fun setDeviceAlarmPlan(deviceId: String?, channelId: String?, lightTimeSectionInfo: LightTimeSectionInfo?): Boolean {
        try {
            // Slices from all channels are merged into one rules list in channel order. A null
            // info, or one with no channels, sends an empty list.
            val rules = mutableListOf<ModifyDeviceAlarmPlanParam.RulesBean>()
            if (lightTimeSectionInfo != null) {
                lightTimeSectionInfo.channels?.forEach {
                    it.rules.forEach { slice ->
                        ModifyDeviceAlarmPlanParam.RulesBean().apply {
                            period = slice.period
                            beginTime = slice.beginTime
                            endTime = slice.endTime
                            rules.add(this)
                        }
                    }
                }
            }
            val param = ModifyDeviceAlarmPlanParam()
            param.deviceId = deviceId
            // The request is addressed only by this argument; the ChannelsElement ids inside the
            // info are not read.
            param.channelId = channelId
            param.rules = rules
            if (SmbCommonApiFacade.modifyDeviceAlarmPlan(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setDeviceAlarmPlan: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }
    /**
     * 设置远程动检和遮挡计划
     * @param deviceId 设备id
     * @param channelId 通道id
     * @param lightTimeSectionInfo 灯光时间段
     */
    @JvmStatic
    @Throws(com.talberel.base.business.BusinessException::class, BusinessException::class)
    fun modifyDeviceRemoteAlarmPlan(deviceId: String?, channelId: String?, lightTimeSectionInfo: LightTimeSectionInfo?): Boolean {
        try {
            // This builds the remote plan's RulesBean type in the same way. The round trip works
            // because getDeviceRemoteAlarmPlan wraps the rules in a single ChannelsElement, which
            // this loop flattens back.
            val rulesBean = mutableListOf<ModifyDeviceRemoteAlarmPlanParam.RulesBean>()
            if (lightTimeSectionInfo != null) {
                lightTimeSectionInfo.channels?.forEach {
                    it.rules.forEach { timeSector ->
                        ModifyDeviceRemoteAlarmPlanParam.RulesBean().apply {
                            period = timeSector.period
                            beginTime = timeSector.beginTime
                            endTime = timeSector.endTime
                            rulesBean.add(this)
                        }
                    }
                }
            }
            val param = ModifyDeviceRemoteAlarmPlanParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.rules = rulesBean
            if (SmbCommonApiFacade.modifyDeviceRemoteAlarmPlan(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("modifyDeviceRemoteAlarmPlan: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取设备能力集
     * @param deviceId 设备Id
     * @param deviceTypeList    设备能力类型
     * @param channelTypeMap 通道id;通道能力类型
     * @return 能力集
     */
    @JvmStatic
    @Throws(com.talberel.base.business.BusinessException::class, BusinessException::class)
    fun queryDeviceAbilityEnable(deviceId: String?, deviceTypeList: MutableList<String>?, channelTypeMap: Map<String, List<String>>?): AbilityStatusInfo? {
        try {
            val param = QueryDeviceAbilityEnableParam()
            param.deviceId = deviceId
            // The device and channel sections are attached only when non-empty, so a null or empty
            // filter leaves that field unset rather than sending an empty list.
            if (deviceTypeList != null && deviceTypeList.isNotEmpty()) {
                val deviceBean = mutableListOf<QueryDeviceAbilityEnableParam.DeviceBean>()
                deviceTypeList.forEach {
                    QueryDeviceAbilityEnableParam.DeviceBean().apply {
                        type = it
                        deviceBean.add(this)
                    }
                }
                param.device = deviceBean
            }
            if (channelTypeMap != null && channelTypeMap.keys.isNotEmpty()) {
                val channelBean = mutableListOf<QueryDeviceAbilityEnableParam.ChannelsBean>()
                channelTypeMap.keys.forEach {
                    QueryDeviceAbilityEnableParam.ChannelsBean().apply {
                        // Channel keys are parsed to Int. A non-numeric key becomes 0, and keys
                        // such as "1" and "01" both become channel 1, sending two entries with the
                        // same id.
                        channelId = it?.toIntOrNull() ?: 0
                        // A key mapped to null sends an empty type list for that channel.
                        type = channelTypeMap[it] ?: mutableListOf()
                        channelBean.add(this)
                    }
                }
                param.channels = channelBean
            }

            val resp = SmbCommonApiFacade.queryDeviceAbilityEnable(param)?.data ?: throw BusinessException(9)

            val result = AbilityStatusInfo()
            // deviceMap is set only when the reply has a device list; if a type appears twice, the
            // later enable value replaces the earlier one.
            resp.device?.let {
                val deviceArray = hashMapOf<String, String?>()
                resp.device?.forEach {
                    val type = it.type
                    val enable = it.enable
                    deviceArray[type] = enable
                }
                result.deviceMap = deviceArray
            }
            resp.channels?.let {
                // Channel results are keyed by integer id in a SparseArray, the shape that
                // configDeviceAbilityEnable reads back through channelArray.get. A repeated id
                // replaces the earlier map, since put overwrites.
                val channelArray = SparseArray<HashMap<String, String?>>()
                resp.channels?.forEach {
                    val temp = hashMapOf<String, String?>().apply {
                        val channelId = it.channelId
                        val detail = it?.detail
                        detail?.forEach {
                            val type = it.type
                            val enable = it.enable
                            this[type] = enable
                        }
                        channelArray.put(channelId, this)
                    }
                }
                result.channelArray = channelArray
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("queryDeviceAbilityEnable: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 查询白光灯计划
     * @param deviceId 设备id
     * @param channelId 设备id通道id
     * @param type  白光灯类型
     */
    @JvmStatic
    @Throws(com.talberel.base.business.BusinessException::class, BusinessException::class)
    fun queryWhiteLightPlan(deviceId: String?, channelId: String?, type: String?): LightTimeSectionInfo? {
        try {
            // One plan with the requested type is sent, yet the reply may still contain several
            // plans; their rules are merged below.
            val plans = mutableListOf<QueryWhiteLightPlanParam.PlansBean>()
            QueryWhiteLightPlanParam.PlansBean().apply {
                this.type = type
                plans.add(this)
            }
            val param = QueryWhiteLightPlanParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.plans = plans

            val resp = SmbCommonApiFacade.queryWhiteLightPlan(param)?.data ?: throw BusinessException(9)
            val lightTimeSectionInfo = LightTimeSectionInfo()
            val channelsElement = ChannelsElement().apply {
                // The returned element takes the caller's channelId, parsed to Int with 0 for null
                // or non-numeric, not an id from the reply.
                this.channelId = channelId?.toIntOrNull() ?: 0
                val list = mutableListOf<TimeSlice>()
                // rules is set before the loop so that a reply with no plans still gives an empty
                // list. Rules from every returned plan are appended to that one list in reply
                // order.
                this.rules = list
                resp.plans?.forEach {
                    it.rules?.forEach {
                        list.add(TimeSlice(it?.period, it?.beginTime, it?.endTime))
                    }
                    this.rules = list
                }
            }
            lightTimeSectionInfo.channels = arrayListOf(channelsElement)

            return lightTimeSectionInfo
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("queryWhiteLightPlan: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 恢复SD卡
     * @param deviceId 设备id
     * @param channelId 通道id
     * @return String 结果
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun recoverSdCard(deviceId: String?, channelId: String?): String? {
        try {
            val param = RecoverSDCardParam()
            param.deviceId = deviceId
            // A null or empty channel id leaves channelId unset, so the request carries only the
            // device id.
            if (channelId != null && channelId != "") {
                param.channelId = channelId
            }
            // Here only a missing reply throws; a reply without data returns null instead.
            val resp = SmbCommonApiFacade.recoverSdCard(param) ?: throw BusinessException(9)
            return resp.data?.result

        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("recoverSDCard: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 设置噪声消除
     * @param deviceId 设备Id
     * @param channelId 通道Id
     * @param enable 开关
     * @param gear 噪声消除等级
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setAudioNoiseReduction(deviceId: String?, channelId: String?, enable: String?, gear: String?): Boolean {
        try {
            val param = SetAudioNoiseReductionParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // enable and gear stay strings and are sent without checking.
            param.enable = enable
            param.gear = gear
            if (SmbCommonApiFacade.setAudioNoiseReduction(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setAudioNoiseReduction: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 设置报警灵敏度
     * @param deviceId 设备Id
     * @param channelId 通道id
     * @param sensitive 灵敏度
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setDeviceAlarmSensitivity(deviceId: String?, channelId: String?, sensitive: Int): Boolean {
        try {
            val param = SetDeviceAlarmSensitivityParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // The level is sent as the caller's Int with no range check.
            param.sensitive = sensitive
            if (SmbCommonApiFacade.setDeviceAlarmSensitivity(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setDeviceAlarmSensitivity: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 设置通用灵敏度
     * @param deviceId 设备Id
     * @param channelId 通道Id
     * @param sensitive 灵敏度
     * @param type  灵敏度类型
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun setDeviceCommonSensitivity(deviceId: String?, channelId: String?, sensitive: Int, type: String?): Boolean {
        try {
            val param = SetDeviceCommonSensitivityParam()
            param.deviceId = deviceId
            param.channelId = channelId
            // The Int goes into sensitiveLevel, the same field name that
            // getDeviceCommonSensitivity reads back, paired with the same type string.
            param.sensitiveLevel = sensitive
            param.type = type
            if (SmbCommonApiFacade.setDeviceCommonSensitivity(param) == null) {
                throw BusinessException(9)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setDeviceCommonSensitivity: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }
}
