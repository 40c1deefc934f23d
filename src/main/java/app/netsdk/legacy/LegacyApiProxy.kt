package app.netsdk.legacy

import app.netdevice.config.DevConfigUtil
import com.company.NetSDK.CFG_ALARM_SUBSYSTEM_INFO
import com.company.NetSDK.CFG_CAP_ANALYSE_INFO
import com.company.NetSDK.CFG_CAP_SPEAK
import com.company.NetSDK.CFG_CROSSLINE_INFO
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_CFG_NORTALIX_INFO
import com.company.NetSDK.NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY
import com.company.NetSDK.NET_IN_GET_IOT_DEVICE_INFO
import com.company.NetSDK.NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO
import com.company.NetSDK.NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO
import com.company.NetSDK.NET_IN_REMOVE_DEVICE
import com.company.NetSDK.NET_IN_SET_DEVICE_INFO
import com.company.NetSDK.NET_OUT_EVENT_LINK
import com.company.NetSDK.NET_OUT_GET_IOT_DEVICE_INFO
import com.company.NetSDK.NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO
import com.company.NetSDK.NET_OUT_NORTALIX_GET_CAPS
import com.company.NetSDK.SDK_IN_LIST_REMOTE_FILE
import com.company.NetSDK.SDK_OUT_LIST_REMOTE_FILE
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.CallResult
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.ProxyBase
import request.AlarmLightLinkageCapsRequest
import request.AudioLinkageFilePathParam
import request.AudioLinkageFilePathQuery
import request.AudioLinkageRemoteFileInfoRequest
import request.CommonVideoRuleCapsRequest
import request.TripwireRuleParam
import request.TripwireRuleQuery
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.AudioLinkageFilePathInfoMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.TripwireRuleInfoMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.renterex.fromModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgRenteRexInfoPartialMapper
import renterex.SetRenteRexParam

/**
 * The v2 device APIs' entry to the device SDK: each call fills the SDK's in/out structures,
 * runs the SDK call and reports it as a [CallResult] holding the raw out structure, which the
 * API's mapper converts. A failed call carries the SDK's last error code. Configs are read and
 * written by name (GetNewDevConfig/SetNewDevConfig), caps are queried by method
 * (QueryNewSystemInfo), and the other requests are packed and passed through (TransmitInfoForWeb);
 * the SDK's ParseData fills the out structures.
 */
class LegacyApiProxy private constructor() : ProxyBase<Unit>(Unit, "LegacyApiProxy") {

    /** Lists the files of the request's directory on the device. */
    fun getAudioLinkageRemoteFileInfo(param: AudioLinkageRemoteFileInfoRequest): CallResult<Any> =
        call("getAudioLinkageRemoteFileInfo") {
            val out = SDK_OUT_LIST_REMOTE_FILE(MAX_REMOTE_FILES)
            val input = SDK_IN_LIST_REMOTE_FILE().apply { pszPath = param.path }
            if (INetSDK.ListRemoteFile(param.loginHandle, input, out, WAIT_TIME)) out else null
        }

    /** A channel's tripwire (cross line) rule. */
    fun getTripwireRuleInfo(param: TripwireRuleQuery): CallResult<Any> =
        call("getTripwireRuleInfo") { config(CROSS_LINE, param.loginHandle, param.channel, CFG_CROSSLINE_INFO()) }

    /** Writes the rule over the one the channel holds, so fields the model has not are kept. */
    fun setTripwireRuleInfo(param: TripwireRuleParam): CallResult<Any> = call("setTripwireRuleInfo") {
        config(CROSS_LINE, param.loginHandle, param.channel, CFG_CROSSLINE_INFO())?.let { current ->
            val rule = TripwireRuleInfoMapper.fromModel(param.config, TripwireRuleInfoMapper.toPartial(current))
            setConfig(CROSS_LINE, param.loginHandle, param.channel, TripwireRuleInfoMapper.toSdk(rule))
        }
    }

    /** The folders of a channel's speaker that hold the audio files an alarm may play. */
    fun getAudioLinkageFilePathInfo(param: AudioLinkageFilePathQuery): CallResult<Any> =
        call("getAudioLinkageFilePathInfo") { config(SPEAK, param.loginHandle, param.channel, CFG_CAP_SPEAK()) }

    fun setAudioLinkageFilePathInfo(param: AudioLinkageFilePathParam): CallResult<Any> = call("setAudioLinkageFilePathInfo") {
        config(SPEAK, param.loginHandle, param.channel, CFG_CAP_SPEAK())?.let { current ->
            val caps = AudioLinkageFilePathInfoMapper.toSdk(param.config, AudioLinkageFilePathInfoMapper.toPartial(current))
            setConfig(SPEAK, param.loginHandle, param.channel, caps)
        }
    }

    /** The video analysis scenes and rules that a channel supports. */
    fun getCommonVideoRuleCaps(param: CommonVideoRuleCapsRequest): CallResult<Any> =
        call("getCommonVideoRuleCaps") { query(ANALYSE_CAPS, param.loginHandle, param.channel, CFG_CAP_ANALYSE_INFO()) }

    /** The linkages that the device's events can trigger. */
    fun getAlarmLightLinkageCaps(param: AlarmLightLinkageCapsRequest): CallResult<Any> =
        call("getAlarmLightLinkageCaps") { query(EVENT_CAPS, param.loginHandle, 0, NET_OUT_EVENT_LINK()) }

    /** An alarm subsystem's settings. */
    fun getAlarmSubsystem(loginHandle: Long, channel: Int): CallResult<Any> =
        call("getAlarmSubsystem") { config(ALARM_SUBSYSTEM, loginHandle, channel, CFG_ALARM_SUBSYSTEM_INFO()) }

    /** Writes the subsystem's model over its current config, so fields the model has not are kept. */
    fun setAlarmSubsystem(param: SetRenteRexParam): CallResult<Any> = call("setAlarmSubsystem") {
        config(ALARM_SUBSYSTEM, param.loginHandle, param.channelID, CFG_ALARM_SUBSYSTEM_INFO())?.let { current ->
            val merged = CfgRenteRexInfoPartialMapper.fromModel(param.config, CfgRenteRexInfoPartialMapper.fromSdk(current))
            setConfig(ALARM_SUBSYSTEM, param.loginHandle, param.channelID, CfgRenteRexInfoPartialMapper.toSdk(merged))
        }
    }

    /** How many IP speakers the device takes. */
    fun getNortaLixCaps(loginHandle: Long): CallResult<Any> =
        call("getNortaLixCaps") { query(NORTALIX_CAPS, loginHandle, 0, NET_OUT_NORTALIX_GET_CAPS()) }

    /** The IP speakers of a channel and whether each is enabled. */
    fun getNortaLixInfo(loginHandle: Long, channel: Int): CallResult<Any> =
        call("getNortaLixInfo") { config(NORTALIX, loginHandle, channel, NET_CFG_NORTALIX_INFO(MAX_NORTALIX)) }

    fun setNortaLixInfo(loginHandle: Long, channel: Int, config: NET_CFG_NORTALIX_INFO): CallResult<Any> =
        call("setNortaLixInfo") { setConfig(NORTALIX, loginHandle, channel, config) }

    /** The video channels that each IP speaker is bound to. */
    fun getNortaLixBindChannels(loginHandle: Long, input: NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO): CallResult<Any> =
        call("getNortaLixBindChannels") { transmit(NORTALIX_GET_BIND, loginHandle, input, NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO()) }

    fun setNortaLixBindChannels(loginHandle: Long, input: NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO): CallResult<Any> =
        call("setNortaLixBindChannels") { transmit(NORTALIX_SET_BIND, loginHandle, input, Unit) }

    /** Adds devices (IP speakers) to the device by their address and account. */
    fun addDevices(loginHandle: Long, input: NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY): CallResult<Any> =
        call("addDevices") { transmit(ADD_DEVICE, loginHandle, input, Unit) }

    fun removeDevices(loginHandle: Long, input: NET_IN_REMOVE_DEVICE): CallResult<Any> =
        call("removeDevices") { transmit(REMOVE_DEVICE, loginHandle, input, Unit) }

    /** The added devices' information, by their ids. */
    fun getDeviceInfo(loginHandle: Long, input: NET_IN_GET_IOT_DEVICE_INFO): CallResult<Any> =
        call("getDeviceInfo") {
            transmit(GET_DEVICE_INFO, loginHandle, input, NET_OUT_GET_IOT_DEVICE_INFO(input.nCount.coerceAtLeast(1)))
        }

    fun setDeviceInfo(loginHandle: Long, input: NET_IN_SET_DEVICE_INFO): CallResult<Any> =
        call("setDeviceInfo") { transmit(SET_DEVICE_INFO, loginHandle, input, Unit) }

    private fun <T : Any> config(name: String, loginHandle: Long, channel: Int, config: T): T? =
        if (DevConfigUtil.getDevConfig(name, config, loginHandle, channel, BUFFER_SIZE)) config else null

    private fun setConfig(name: String, loginHandle: Long, channel: Int, config: Any): Unit? =
        if (DevConfigUtil.setDevConfig(name, config, loginHandle, channel, BUFFER_SIZE)) Unit else null

    private fun <T : Any> query(method: String, loginHandle: Long, channel: Int, out: T): T? {
        val buffer = CharArray(BUFFER_SIZE)
        return if (INetSDK.QueryNewSystemInfo(loginHandle, method, channel, buffer, 0, WAIT_TIME) &&
            INetSDK.ParseData(method, buffer, out, null)) out else null
    }

    /** Packs the in structure, passes it to the device and parses the answer into [out]. */
    private fun <T : Any> transmit(method: String, loginHandle: Long, input: Any, out: T): T? {
        val packed = CharArray(BUFFER_SIZE)
        if (!INetSDK.PacketData(method, input, packed, BUFFER_SIZE)) return null
        val answer = ByteArray(BUFFER_SIZE)
        val request = String(packed).substringBefore('\u0000').toByteArray()
        if (!INetSDK.TransmitInfoForWeb(loginHandle, request, answer, WAIT_TIME)) return null
        if (out == Unit) return out
        val text = String(answer).substringBefore('\u0000').toCharArray()
        return if (INetSDK.ParseData(method, text, out, null)) out else null
    }

    private fun call(method: String, block: () -> Any?): CallResult<Any> {
        val start = System.currentTimeMillis()
        val result = try {
            val data = block()
            val time = (System.currentTimeMillis() - start).toInt()
            if (data != null) CallResult.success(data, time)
            else CallResult(errorCode = INetSDK.GetLastError(), errorMsg = "$method failed", apiCallTime = time)
        } catch (e: Exception) {
            logError(method, e)
            CallResult(errorCode = -1, errorMsg = e.message ?: "$method failed")
        }
        return postProcess(result).also {
            if (it.success) logSuccess(method, it.apiCallTime) else logFailure(method, it.errorCode, it.errorMsg)
        }
    }

    override fun <R> postProcess(result: CallResult<R>): CallResult<R> = result

    companion object {
        private const val WAIT_TIME = 5000
        private const val MAX_REMOTE_FILES = 64
        private const val MAX_NORTALIX = 128
        private const val BUFFER_SIZE = 1024 * 64

        // The config and method names of these calls: the tree names only the rule ("CrossLineDetection")
        // and the event caps method; the others are named after their SDK structures.
        private const val CROSS_LINE = "CrossLineDetection"
        private const val SPEAK = "Speak"
        private const val ANALYSE_CAPS = "devVideoAnalyse.getCaps"
        private const val EVENT_CAPS = "eventManager.getCaps"
        private const val ALARM_SUBSYSTEM = "AlarmSubSystem"
        private const val NORTALIX = "NortaLix"
        private const val NORTALIX_CAPS = "nortaLix.getCaps"
        private const val NORTALIX_GET_BIND = "nortaLix.getBindChannels"
        private const val NORTALIX_SET_BIND = "nortaLix.setBindChannels"
        private const val ADD_DEVICE = "devManager.asyncAddDevice"
        private const val REMOVE_DEVICE = "devManager.removeDevice"
        private const val GET_DEVICE_INFO = "devManager.getDeviceInfo"
        private const val SET_DEVICE_INFO = "devManager.setDeviceInfo"
        private val proxy: LegacyApiProxy by lazy { LegacyApiProxy() }

        fun getInstance(): LegacyApiProxy = proxy
    }
}
