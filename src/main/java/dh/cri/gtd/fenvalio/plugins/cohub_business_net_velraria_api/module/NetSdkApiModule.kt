/*
 * Turns each net API request into one or more INetSDK calls on the device named by a login handle,
 * and wraps the outcome in a BaseResponseDTO whose data is set only when the call succeeded. Most
 * config methods share three private helpers: getConfig reads a named config into a fresh SDK
 * struct, setConfig and setConfigResult write a struct back under the same name, and queryCaps
 * runs QueryNewSystemInfo into a 64K char buffer and parses it into a caps struct. Nearly every
 * setter reads the current struct first, changes a few fields and writes the whole struct back, so
 * fields it does not touch keep the device's values, and a failed read returns before anything is
 * written. Handles for search, upgrade, discovery, live view and picture subscriptions are handed
 * back raw, and the caller passes each one to its matching stop or detach method. The only shared
 * state is the constants and the mainThread scheduler, which every async variant uses to deliver
 * its result on the Android main looper.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.osd.OsdConfigDO
import android.graphics.RectF
import com.company.NetSDK.AV_CFG_Rect
import com.company.NetSDK.NET_OSD_USER_DEF_TITLE_UNIT
import android.os.Handler
import android.os.Looper
import app.device.search.UpgradeProgressCallback
import app.netdevice.config.DevConfigUtil
import com.company.NetSDK.AV_CFG_ChannelName
import com.company.NetSDK.AV_CFG_DSTTime
import com.company.NetSDK.AV_CFG_Language
import com.company.NetSDK.AV_CFG_Locales
import com.company.NetSDK.AV_CFG_VideoWidget
import com.company.NetSDK.CFG_ALARMIN_INFO
import com.company.NetSDK.CFG_AUDIO_DETECT_INFO
import com.company.NetSDK.CFG_CAP_CUSTOM_OSD_INFO
import com.company.NetSDK.CFG_ENCODE_INFO
import com.company.NetSDK.CFG_LIGHTING_INFO
import com.company.NetSDK.CFG_LIGHTING_V2_INFO
import com.company.NetSDK.CFG_NETAPP_WLAN
import com.company.NetSDK.CFG_NTP_INFO
import com.company.NetSDK.CFG_RECORDTOSTORAGEPOINT_INFO
import com.company.NetSDK.CFG_RECORD_INFO
import com.company.NetSDK.CFG_UPNP_INFO
import com.company.NetSDK.CFG_VSP_GAYS_INFO
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.DISKCTRL_PARAM
import com.company.NetSDK.INetSDK
import com.company.NetSDK.CFG_PTZ_PROTOCOL_CAPS_INFO
import com.company.NetSDK.NET_OUT_ENCODE_CAPS
import com.company.NetSDK.NET_OUT_GET_LENS_FUNC_CAPS
import com.company.NetSDK.NET_AUDIO_CHANNELS
import com.company.NetSDK.NET_AUDIO_INPUT_VOLUME
import com.company.NetSDK.NET_AUDIO_OUTPUT_VOLUME
import com.company.NetSDK.NET_CFG_ACCESS_CONTROL_LITE
import com.company.NetSDK.NET_CFG_ACCESS_TEXT_DISPLAY
import com.company.NetSDK.NET_CFG_FACE_ANALYSIS
import com.company.NetSDK.NET_CFG_FACE_ANTIFAKE
import com.company.NetSDK.NET_CFG_FACE_SNAPSHOT
import com.company.NetSDK.NET_CFG_HTTPS_INFO
import com.company.NetSDK.NET_CFG_MACHINE_NAME
import com.company.NetSDK.NET_CFG_MEDIA_ENCRYPT
import com.company.NetSDK.NET_CFG_MOTION_DETECT_INFO
import com.company.NetSDK.NET_CFG_REGISTER_SERVER_INFO
import com.company.NetSDK.NET_CFG_RESET_PWD_CONTACT
import com.company.NetSDK.NET_CFG_SERVICE_ENABLE
import com.company.NetSDK.NET_CFG_SIP_SERVER_INFO
import com.company.NetSDK.NET_CFG_SMART_MOTION_DETECT
import com.company.NetSDK.NET_CFG_VIDEOIN_BACKLIGHT
import com.company.NetSDK.NET_CFG_VIDEOIN_DAYNIGHT
import com.company.NetSDK.NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO
import com.company.NetSDK.NET_CFG_VIDEO_STANDARD
import com.company.NetSDK.NET_CFG_VSP_GAYS_SERVER_INFO
import com.company.NetSDK.NET_DEVICEINFO_Ex
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE
import com.company.NetSDK.NET_NETINTERFACES_DHCP
import com.company.NetSDK.NET_OSD_USER_DEF_TITLE
import com.company.NetSDK.NET_OUT_DAYNIGHT_CAPS
import com.company.NetSDK.NET_OUT_DEVICE_VENDOR
import com.company.NetSDK.NET_OUT_FACE_GROUP_INFO
import com.company.NetSDK.NET_OUT_GET_ALARM_IN_SLOTS_INFO
import com.company.NetSDK.NET_OUT_GET_MISC_ELEC_INFO
import com.company.NetSDK.NET_OUT_GET_WEB_SERVICE_CAPS
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT
import com.company.NetSDK.NET_OUT_LIGHTINGCONTROL_CAPS
import com.company.NetSDK.NET_OUT_LIGHTING_MIX_SOLUTION_CAPS
import com.company.NetSDK.NET_OUT_SOFTWARE_VERSION
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE
import com.company.NetSDK.NET_OUT_STORAGE_FORMAT_CAPS
import com.company.NetSDK.NET_OUT_STORAGE_FORMAT_PROGRESS
import com.company.NetSDK.NET_OUT_STORAGE_STATE
import com.company.NetSDK.NET_OUT_VIDEOIN_BACKLIGHT_CAPS
import com.company.NetSDK.NET_OUT_VIDEO_DETECT_CAPS
import com.company.NetSDK.NET_OUT_VIDEO_STANDARDS
import com.company.NetSDK.NET_OUT_WIFI_CAPS
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT
import com.company.NetSDK.NET_OUT_WLAN_BAND_TYPE
import com.company.NetSDK.NET_REMOTE_AUDIO_INPUT_VOLUME
import com.company.NetSDK.NET_REMOTE_AUDIO_OUTPUT_VOLUME
import com.company.NetSDK.NET_STORAGE_DEVICE_ALL_INFO
import com.company.NetSDK.NET_STORAGE_GROUP_INFO
import com.company.NetSDK.NET_TIME
import com.company.NetSDK.NET_VIDEOIN_ANTI_FILL_LIGHT_OVER_EXPOSURE
import com.company.NetSDK.NET_VIDEOIN_IMAGE_INFO
import com.company.NetSDK.SDKDEV_MULTI_DDNS_CFG
import com.company.NetSDK.SDK_OUT_MATRIX_GET_CAMERAS
import com.company.NetSDK.SDK_PRODUCTION_DEFNITION
import com.company.NetSDK.USER_INFO_NEW
import com.company.NetSDK.CFG_ACCESS_EVENT_INFO
import com.company.NetSDK.CFG_CAP_EVENTMANAGER_INFO
import com.company.NetSDK.CFG_CAP_VIDEOINPUT_INFO_EX
import com.company.NetSDK.NET_IN_ACCESS_FACEINFO_START_FIND
import com.company.NetSDK.NET_IN_CARDINFO_START_FIND
import com.company.NetSDK.NET_IN_FINGERPRINT_START_FIND_INFO
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCESS
import com.company.NetSDK.NET_IN_MODIFY_IP
import com.company.NetSDK.NET_IN_USERINFO_START_FIND
import com.company.NetSDK.NET_OUT_AC_CAPS
import com.company.NetSDK.NET_OUT_ACCESS_FACEINFO_START_FIND
import com.company.NetSDK.NET_OUT_CARDINFO_START_FIND
import com.company.NetSDK.NET_OUT_FINGERPRINT_START_FIND_INFO
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCESS
import com.company.NetSDK.NET_OUT_MODIFY_IP
import com.company.NetSDK.NET_OUT_USERINFO_START_FIND
import com.google.gson.Gson
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetNetWorkCapsDTO
import com.company.NetSDK.NET_IN_DESCRIPTION_FOR_RESET_PWD
import com.company.NetSDK.NET_IN_GET_REMOTE_WEB_SERVICE_CAPS
import com.company.NetSDK.NET_IN_INIT_PWD_AGENT_ACCOUNT_INFO
import com.company.NetSDK.NET_IN_RESET_PWD
import com.company.NetSDK.NET_OUT_DESCRIPTION_FOR_RESET_PWD
import com.company.NetSDK.NET_OUT_GET_REMOTE_WEB_SERVICE_CAPS
import com.company.NetSDK.NET_OUT_INIT_PWD_AGENT_ACCOUNT_INFO
import com.company.NetSDK.NET_OUT_RESET_PWD
import com.company.NetSDK.SDK_IN_MATRIX_SET_CAMERAS
import com.company.NetSDK.SDK_MATRIX_CAMERA_INFO
import com.company.NetSDK.SDK_OUT_MATRIX_SET_CAMERAS
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrChannelDTO
import com.company.NetSDK.NET_OUT_UPGRADER_GETSERIAL
import com.company.NetSDK.NET_CFG_HOTSPOT_NAME
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm.GetPFMHotspotNameResponseParamDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.Device
import com.company.NetSDK.NET_CFG_PTZ_ONE_CLICK_LOCK_OSD
import com.company.NetSDK.NET_OUT_PTZ_LOCK_OSD_CAPS
import com.company.NetSDK.NET_OUT_PTZ_MULTI_OSD_CAPS
import com.company.NetSDK.SDK_IN_LIST_REMOTE_FILE
import com.company.NetSDK.SDK_OUT_LIST_REMOTE_FILE
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.CommonTimeDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login.LoginResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.CommonDeviceStorageDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.CommonDiskDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.CommonPartitionDTO
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 设备 SDK 接口模块：网络设备 API 处理器经由本模块调用 INetSDK。
 * 每个调用按参数填写 SDK 结构体，调用 INetSDK，把结果转为 [BaseResponseDTO]（失败时错误码取 SDK 最近错误）
 * 或布尔值/句柄。
 */
object NetSdkApiModule {

    /**
     * Wait passed to every INetSDK call here that takes one, except the account-init and IP-change
     * calls, which take the caller's timeout; modifyIpByNvr also uses it as its default timeout.
     */
    private const val WAIT_TIME = 5000
    /**
     * 1024 * 64 = 65536 elements: the char buffer queryCaps parses, the byte buffer
     * transmitInfoForWeb reads replies into, and the buffer size handed to DevConfigUtil for every
     * config read and write.
     */
    private const val CONFIG_BUFFER_SIZE = 1024 * 64

    /** 读取设备配置（GetNewDevConfig + ParseData），成功时 data 为填好的结构体 */
    private fun <T> getConfig(loginHandle: Long, cmd: String, channel: Int, config: T): BaseResponseDTO<T> {
        // apiCallTime covers only the DevConfigUtil call, as wall-clock milliseconds between two
        // currentTimeMillis readings.
        val start = System.currentTimeMillis()
        // The caller's struct is filled in place; channel -1 is what the device-wide configs in
        // this module pass, and per-channel configs pass the channel index.
        val success = DevConfigUtil.getDevConfig(cmd, config, loginHandle, channel, CONFIG_BUFFER_SIZE)
        // The same struct instance comes back as data, so a setter can change its fields and hand
        // it straight to setConfig; on failure data is null, which lets callers write
        // getX(...).data ?: return to test and unwrap in one step.
        return BaseResponseDTO(success, if (success) config else null, apiCallTime = System.currentTimeMillis() - start)
    }

    /** 写入设备配置（PacketData + SetNewDevConfig） */
    private fun setConfig(loginHandle: Long, cmd: String, channel: Int, config: Any): Boolean =
        DevConfigUtil.setDevConfig(cmd, config, loginHandle, channel, CONFIG_BUFFER_SIZE)

    /**
     * Adds timing to setConfig; data is always a new empty BaseResponseDataDTO, even on failure,
     * so callers must read success rather than test data for null.
     */
    private fun setConfigResult(loginHandle: Long, cmd: String, channel: Int, config: Any): BaseResponseDTO<BaseResponseDataDTO> {
        val start = System.currentTimeMillis()
        val success = setConfig(loginHandle, cmd, channel, config)
        return BaseResponseDTO(success, BaseResponseDataDTO(), apiCallTime = System.currentTimeMillis() - start)
    }

    /** 查询设备能力（QueryNewSystemInfo + ParseData） */
    private fun <T> queryCaps(loginHandle: Long, cmd: String, channel: Int, caps: T): BaseResponseDTO<T> {
        // The timing covers both the query and the parse.
        val start = System.currentTimeMillis()
        // A fresh buffer for each call, so replies from earlier queries never linger in it.
        val buffer = CharArray(CONFIG_BUFFER_SIZE)
        // The && short-circuits: when QueryNewSystemInfo fails, ParseData is never run and the
        // caps struct stays as it was constructed.
        val success = INetSDK.QueryNewSystemInfo(loginHandle, cmd, channel, buffer, 0, WAIT_TIME) &&
            INetSDK.ParseData(cmd, buffer, caps, null)
        // Same rule as getConfig: data is the filled caps struct only when both steps succeeded,
        // otherwise null.
        return BaseResponseDTO(success, if (success) caps else null, apiCallTime = System.currentTimeMillis() - start)
    }

    /**
     * For SDK calls that report only a boolean; unlike the helpers above, it records no
     * apiCallTime.
     */
    private fun result(success: Boolean): BaseResponseDTO<BaseResponseDataDTO> = BaseResponseDTO(success, BaseResponseDataDTO())

    // ---- 登录 ----

    fun loginDevice(
        ip: String, username: String, password: String, port: Int, localIp: String?, deviceType: String?
    ): BaseResponseDTO<LoginResponseDataDTO> {
        // Timing starts before the login, so apiCallTime includes the whole LoginEx2 round trip.
        val start = System.currentTimeMillis()
        // LoginEx2 fills this struct with the device's details; only the channel count is kept
        // from it.
        val info = NET_DEVICEINFO_Ex()
        // LoginEx2 returns 0 for a failed login; any other value is the session handle every other
        // device call here takes.
        val handle = INetSDK.LoginEx2(ip, port, username, password, 0, null, info, 0)
        // On failure the cause is left in the SDK's last error, which
        // NetSdkErrorCode.getErrorMessage masks with 0x7fffffff and turns into text, for example
        // code 104 gives "account locked".
        if (handle == 0L) return BaseResponseDTO(false)
        // The handle travels as a decimal string in the DTO, so callers must parse it back to Long
        // before passing it to the other methods here.
        val data = LoginResponseDataDTO().apply { loginHandle = handle.toString(); deviceChannelCount = info.nChanNum }
        // Only a successful login gets an apiCallTime; the failure branch above returns without
        // one.
        return BaseResponseDTO(true, data, apiCallTime = System.currentTimeMillis() - start)
    }

    /** pfm 设备登录：固定端口（443）的 https 登录 */
    fun pfmLogin(ip: String, username: String, password: String, port: Int, localIp: String?): BaseResponseDTO<LoginResponseDataDTO> =
        loginDevice(ip, username, password, port, localIp, null)

    /**
     * Ends the session opened by loginDevice; the handle should not be used after this.
     */
    fun logout(loginHandle: Long): BaseResponseDTO<BaseResponseDataDTO> = result(INetSDK.Logout(loginHandle))

    // ---- 设备控制 ----

    /** 重启设备 */
    fun controlDevice(loginHandle: Long): BaseResponseDTO<BaseResponseDataDTO> =
        result(INetSDK.ControlDevice(loginHandle, CTRL_REBOOT, null, WAIT_TIME))

    /** 恢复默认设置（保留网络与用户） */
    fun resetSystem(loginHandle: Long): BaseResponseDTO<BaseResponseDataDTO> =
        result(INetSDK.ControlDevice(loginHandle, CTRL_RESTOREDEFAULT, null, WAIT_TIME))

    /** 恢复出厂设置 */
    fun resetSystem2(loginHandle: Long): BaseResponseDTO<BaseResponseDataDTO> =
        result(INetSDK.ControlDevice(loginHandle, CTRL_RESTORE_FACTORY, null, WAIT_TIME))

    /**
     * Control type passed to ControlDevice by controlDevice.
     */
    private const val CTRL_REBOOT = 0
    /**
     * Control type passed to ControlDevice by resetSystem.
     */
    private const val CTRL_RESTOREDEFAULT = 3
    /**
     * Control type passed to ControlDevice by resetSystem2.
     */
    private const val CTRL_RESTORE_FACTORY = 0x1A

    // ---- 搜索 ----

    /** 开始组播/广播搜索，data 为搜索句柄（0 为失败） */
    fun startSearchDevices(localIp: String): BaseResponseDTO<Long> {
        // Results come back through the callback set below, not through the return value; the
        // return holds only the search handle.
        val param = NET_IN_STARTSERACH_DEVICE()
        // Every device found during the search is delivered to DeviceSearchCallback2 on the SDK's
        // own schedule.
        param.cbSearchDevices = app.devicesearch.DeviceSearchCallback2
        // At most size - 1 bytes are copied, so the final byte of szLocalIp stays 0 and the SDK
        // sees a terminated string; for an IPv4 address the character count equals the byte count.
        localIp.toByteArray().copyInto(param.szLocalIp, endIndex = minOf(localIp.length, param.szLocalIp.size - 1))
        // The output struct is created and dropped here; only the returned handle matters.
        val handle = INetSDK.StartSearchDevicesEx(param, NET_OUT_STARTSERACH_DEVICE())
        // data holds the handle even when it is 0, so callers must read success to tell a failed
        // start from a running search.
        return BaseResponseDTO(handle != 0L, handle)
    }

    /**
     * Takes the handle from startSearchDevices; no further results reach DeviceSearchCallback2
     * through that search after this succeeds.
     */
    fun stopDeviceSearch(searchHandle: Long): BaseResponseDTO<BaseResponseDataDTO> = result(INetSDK.StopSearchDevices(searchHandle))

    // ---- 升级 ----

    /** 以升级文件开始升级，返回升级句柄（0 为失败）；进度经 [UpgradeProgressCallback] 报给升级进度的观察者 */
    fun startUpgrade(loginHandle: Long, file: String): Long = INetSDK.StartUpgrade(loginHandle, file, UpgradeProgressCallback)

    /**
     * Takes the handle that startUpgrade returned; progress is still reported through
     * UpgradeProgressCallback.
     */
    fun sendUpgrade(upgradeHandle: Long): Boolean = INetSDK.SendUpgrade(upgradeHandle)

    /**
     * Takes the handle that startUpgrade returned and ends that upgrade session.
     */
    fun stopUpgrade(upgradeHandle: Long): Boolean = INetSDK.StopUpgrade(upgradeHandle)

    // ---- 通道名称、设备名称 ----

    fun getChannelName(loginHandle: Long, channel: Int): BaseResponseDTO<AV_CFG_ChannelName> =
        getConfig(loginHandle, "ChannelTitle", channel, AV_CFG_ChannelName())

    /** 各通道的名称，按通道顺序；读取失败的通道为空串 */
    fun getChannelTitles(loginHandle: Long, channelCount: Int): List<String> =
        (0 until channelCount).map { channel ->
            getChannelName(loginHandle, channel).data?.let { bytesToText(it.szName) } ?: ""
        }

    /**
     * Writes a fresh struct with only szName set, without reading the current ChannelTitle config
     * first, so any other field of that config goes to the device with its constructed value.
     */
    fun setChannelTitle(loginHandle: Long, channel: Int, title: String): BaseResponseDTO<BaseResponseDataDTO> {
        val config = AV_CFG_ChannelName()
        // The title's UTF-8 bytes are capped at size - 1, so the last byte stays 0: with a 10-byte
        // array, a 12-byte title keeps its first 9 bytes.
        title.toByteArray().let { it.copyInto(config.szName, endIndex = minOf(it.size, config.szName.size - 1)) }
        return setConfigResult(loginHandle, "ChannelTitle", channel, config)
    }

    /**
     * Same write as the overload above with the title and channel arguments in the other order.
     */
    fun setChannelTitle(loginHandle: Long, title: String, channel: Int): BaseResponseDTO<BaseResponseDataDTO> =
        setChannelTitle(loginHandle, channel, title)

    /**
     * Boolean form for callers that only need success; the timing is dropped.
     */
    fun setEncodeChannelTitle(loginHandle: Long, channel: Int, title: String): Boolean =
        setChannelTitle(loginHandle, channel, title).success

    // ---- 时间 ----

    fun queryDeviceTime(loginHandle: Long): BaseResponseDTO<NET_TIME> {
        // Queried through the device-state call rather than the config helpers, so no buffer size
        // or config name is involved.
        val time = NET_TIME()
        // The state type constant below selects the time query; the SDK fills time in place.
        val success = INetSDK.QueryDevState(loginHandle, DEVSTATE_TIME, time, WAIT_TIME)
        // The time struct is returned only on success, otherwise data is null; no apiCallTime is
        // recorded.
        return BaseResponseDTO(success, if (success) time else null)
    }

    /**
     * Device-state type passed to QueryDevState by queryDeviceTime.
     */
    private const val DEVSTATE_TIME = 0x0125

    /**
     * Device-wide config, hence channel -1; setNtpConfig reads through this method before it
     * writes.
     */
    fun getNtpConfig(loginHandle: Long): BaseResponseDTO<CFG_NTP_INFO> = getConfig(loginHandle, "NTP", -1, CFG_NTP_INFO())

    /** 改写 NTP 配置：先读出当前配置，[change] 改动后整体写回；读取失败则不写 */
    fun setNtpConfig(loginHandle: Long, change: (CFG_NTP_INFO) -> Unit): BaseResponseDTO<BaseResponseDataDTO> {
        // A failed read returns a default-constructed response and change is never called, so
        // nothing reaches the device.
        val config = getNtpConfig(loginHandle).data ?: return BaseResponseDTO()
        // change edits the struct just read; every field it leaves alone is written back with the
        // device's current value.
        change(config)
        // The whole NTP struct is written back under the same name and channel that were read.
        return setConfigResult(loginHandle, "NTP", -1, config)
    }

    /**
     * Device-wide locale config; setLocales, setTimeFormat and setDstConfig all read through this
     * method first.
     */
    fun getLocales(loginHandle: Long): BaseResponseDTO<AV_CFG_Locales> = getConfig(loginHandle, "Locales", -1, AV_CFG_Locales())

    /**
     * Same read as getLocales.
     */
    fun getLocales2(loginHandle: Long): BaseResponseDTO<AV_CFG_Locales> = getLocales(loginHandle)

    /** 改写区域（Locales）配置：先读出当前配置，[change] 改动后整体写回；读取失败则不写 */
    fun setLocales(loginHandle: Long, change: (AV_CFG_Locales) -> Unit): BaseResponseDTO<BaseResponseDataDTO> {
        // A failed read returns a default-constructed response without calling change or writing.
        val config = getLocales(loginHandle).data ?: return BaseResponseDTO()
        // change edits the locale struct in place; fields it leaves alone keep the values just
        // read.
        change(config)
        // The whole locale struct goes back under "Locales", channel -1.
        return setConfigResult(loginHandle, "Locales", -1, config)
    }

    // ---- 图像、OSD ----

    fun getVideoImageInfo(loginHandle: Long, channel: Int): BaseResponseDTO<NET_VIDEOIN_IMAGE_INFO> =
        getConfig(loginHandle, "VideoImageControl", channel, NET_VIDEOIN_IMAGE_INFO())

    /**
     * Uses the same devVideoInput.getCapsEx command as getCustomOsdCaps and getVideoInputCapsEx;
     * each parses the reply into a different struct type.
     */
    fun getVideoImageControlCaps(loginHandle: Long, channel: Int): BaseResponseDTO<NET_VIDEOIN_IMAGE_INFO> =
        queryCaps(loginHandle, "devVideoInput.getCapsEx", channel, NET_VIDEOIN_IMAGE_INFO())

    /** 读取当前图像配置，改写翻转/镜像后写回 */
    fun setVideoFlipMirror(loginHandle: Long, channel: Int, flip: Boolean, mirror: Boolean): Boolean {
        // Read first so that only flip and mirror change; a failed read returns false without
        // writing.
        val config = getVideoImageInfo(loginHandle, channel).data ?: return false
        config.bFlip = flip
        config.bMirror = mirror
        // Writes back the whole image struct under the name it was read from.
        return setConfig(loginHandle, "VideoImageControl", channel, config)
    }

    /**
     * Read by setVideoWidgetOsd before it changes the channel and time titles.
     */
    fun getVideoWidgetConfig(loginHandle: Long, channel: Int): BaseResponseDTO<AV_CFG_VideoWidget> =
        getConfig(loginHandle, "VideoWidget", channel, AV_CFG_VideoWidget())

    /**
     * Caps parsed from devVideoInput.getCapsEx into the custom OSD caps struct.
     */
    fun getCustomOsdCaps(loginHandle: Long, channel: Int): BaseResponseDTO<CFG_CAP_CUSTOM_OSD_INFO> =
        queryCaps(loginHandle, "devVideoInput.getCapsEx", channel, CFG_CAP_CUSTOM_OSD_INFO())

    /**
     * Read by setVideoWidgetOsd before it rewrites the custom title units.
     */
    fun getOsdUserDefTitle(loginHandle: Long, channel: Int): BaseResponseDTO<NET_OSD_USER_DEF_TITLE> =
        getConfig(loginHandle, "VideoWidgetUserDefTitle", channel, NET_OSD_USER_DEF_TITLE())

    /**
     * Whether the device moves each OSD title alone rather than the titles as one block. The caps
     * that tell it are not in the tree: until they are, every device drags its titles as one block.
     */
    fun isMoveAloneSupported(loginHandle: Long): Boolean = false

    /**
     * Writes an OSD layout: the channel and time titles' display and position (fractions of the
     * picture, times [scale]) into the channel's VideoWidget config, and the custom titles into
     * its user titles (one entry each, or all in the first entry joined by "|" when the titles
     * move as one block).
     */
    fun setVideoWidgetOsd(loginHandle: Long, channel: Int, osd: OsdConfigDO, scale: Float): BaseResponseDTO<BaseResponseDataDTO> {
        // The widget config must be read first; if that fails, nothing is written and a
        // default-constructed response is returned.
        val widget = getVideoWidgetConfig(loginHandle, channel).data ?: return BaseResponseDTO()
        // bEncodeBlend is the show flag for each title; rects are changed only when the layout
        // gives one, so a null rect keeps the device's position.
        widget.stuChannelTitle.bEncodeBlend = osd.isShowChannelTitle
        osd.channelRect?.let { widget.stuChannelTitle.stuRect.setTo(it, scale) }
        widget.stuTimeTitle.bEncodeBlend = osd.isShowTimeTitle
        widget.stuTimeTitle.bShowWeek = osd.isShowWeek
        osd.timeRect?.let { widget.stuTimeTitle.stuRect.setTo(it, scale) }
        // The widget write comes before the user titles; if it fails the user titles are never
        // touched, but if the later user-title write fails, this widget change stays on the
        // device.
        if (!setConfig(loginHandle, "VideoWidget", channel, widget)) return BaseResponseDTO()
        val titles = osd.customTitleList
        // When custom titles are not supported or no list is given, the widget write alone counts
        // as success.
        if (!osd.isSupportCustomOsdTitle || titles == null) return result(true)
        // A failed user-title read returns a default-constructed response even though the widget
        // config above was already written.
        val userTitles = getOsdUserDefTitle(loginHandle, channel).data ?: return BaseResponseDTO()
        val units = userTitles.stuUserDefTitle
        // Null slots in the unit array get a fresh unit so the loop below can clear and fill every
        // slot.
        for (i in units.indices) if (units[i] == null) units[i] = NET_OSD_USER_DEF_TITLE_UNIT()
        // In block mode every title goes into one string in the first unit: titles "A" and "B"
        // become "A|B", so texts has size 1 and only unit 0 is shown.
        val texts = if (osd.bEnableDragOverall) listOf(titles.joinToString("|") { it.text }) else titles.map { it.text }
        for (i in units.indices) {
            val unit = units[i]
            // A unit is shown only when custom titles are to be shown and it has a text; with two
            // texts and four units, units 2 and 3 are hidden.
            unit.bEncodeBlend = osd.isShowCustomOsdTitle && i < texts.size
            // Clearing first means a shorter new text leaves none of the old text behind.
            java.util.Arrays.fill(unit.szText, 0.toByte())
            // Copies at most size - 1 bytes so the text stays zero-terminated; units past the end
            // of texts stay empty.
            texts.getOrNull(i)?.toByteArray()?.let { it.copyInto(unit.szText, 0, 0, minOf(it.size, unit.szText.size - 1)) }
            // Rects still follow the titles by index, so in block mode units 1 and up take later
            // titles' rects even though they are hidden.
            titles.getOrNull(i)?.rect?.let { unit.stuRect.setTo(it, scale) }
        }
        // The whole user-title struct, every unit rewritten, goes back under the name it was read
        // from.
        return setConfigResult(loginHandle, "VideoWidgetUserDefTitle", channel, userTitles)
    }

    /**
     * Turns a rect given as fractions of the picture into the device's integer coordinates.
     */
    private fun AV_CFG_Rect.setTo(rect: RectF, scale: Float) {
        // toInt truncates toward zero: left 0.1299 with scale 1000 gives 129.9 and is stored as
        // 129.
        nLeft = (rect.left * scale).toInt()
        nTop = (rect.top * scale).toInt()
        nRight = (rect.right * scale).toInt()
        nBottom = (rect.bottom * scale).toInt()
    }

    /** Writes the time format of the device's locale settings. */
    fun setTimeFormat(loginHandle: Long, timeFormat: String): BaseResponseDTO<BaseResponseDataDTO> =
        setLocales(loginHandle) { locales ->
            java.util.Arrays.fill(locales.szTimeFormat, 0.toByte())
            // The format array was zeroed just before, and at most size - 1 bytes are copied, so a
            // shorter format leaves no old characters and stays terminated.
            timeFormat.toByteArray().let { it.copyInto(locales.szTimeFormat, 0, 0, minOf(it.size, locales.szTimeFormat.size - 1)) }
        }

    // ---- 编码、录像 ----

    fun getEncodeConfig(loginHandle: Long, channel: Int): BaseResponseDTO<CFG_ENCODE_INFO> =
        getConfig(loginHandle, "Encode", channel, CFG_ENCODE_INFO())

    /** 音频采集开关：主码流与辅码流的音频一起开关，写回编码配置；成功时 data 为写入的配置 */
    fun setEncodeAudioEnable(loginHandle: Long, enable: Boolean, channel: Int): BaseResponseDTO<CFG_ENCODE_INFO> {
        // A failed read returns success false with no data and writes nothing.
        val info = getEncodeConfig(loginHandle, channel).data ?: return BaseResponseDTO(false)
        // Only the first entry of the main and extra stream arrays changes; other entries keep
        // their read values.
        info.stuMainStream[0].bAudioEnable = enable
        info.stuExtraStream[0].bAudioEnable = enable
        // The whole encode struct goes back, so every other encode setting is written unchanged.
        val success = setConfig(loginHandle, "Encode", channel, info)
        // On success data is the struct as written, so the caller sees the device's state without
        // reading again.
        return BaseResponseDTO(success, if (success) info else null)
    }

    /**
     * Default encode settings are read with channel 0, not -1.
     */
    fun getDefaultEncodeConfig(loginHandle: Long): BaseResponseDTO<CFG_ENCODE_INFO> =
        getConfig(loginHandle, "DefaultEncode", 0, CFG_ENCODE_INFO())

    /**
     * Always reads channel 0; getChannelRecordConfig reads any channel.
     */
    fun getRecordConfig(loginHandle: Long): BaseResponseDTO<CFG_RECORD_INFO> = getConfig(loginHandle, "Record", 0, CFG_RECORD_INFO())

    // ---- 智能检测 ----

    fun getAudioDetectConfig(loginHandle: Long): BaseResponseDTO<CFG_AUDIO_DETECT_INFO> =
        getConfig(loginHandle, "AudioDetect", 0, CFG_AUDIO_DETECT_INFO())

    /**
     * Writes the caller's struct as given; fields the caller did not fill are sent as they are, so
     * it is normally a struct read with getAudioDetectConfig.
     */
    fun setAudioDetectConfig(loginHandle: Long, config: CFG_AUDIO_DETECT_INFO): BaseResponseDTO<BaseResponseDataDTO> =
        setConfigResult(loginHandle, "AudioDetect", 0, config)

    /**
     * Per-channel read; observeSmartMotionDetectConfig wraps it for async use.
     */
    fun getSmartMotionDetectConfig(loginHandle: Long, channel: Int): BaseResponseDTO<NET_CFG_SMART_MOTION_DETECT> =
        getConfig(loginHandle, "SmartMotionDetect", channel, NET_CFG_SMART_MOTION_DETECT())

    /**
     * Writes the caller's whole struct for the channel, with timing.
     */
    fun setDeviceSmartMotionDetectConfig(loginHandle: Long, channel: Int, config: NET_CFG_SMART_MOTION_DETECT): BaseResponseDTO<BaseResponseDataDTO> =
        setConfigResult(loginHandle, "SmartMotionDetect", channel, config)

    /**
     * Nothing runs until the Single is subscribed; the read then runs on the io scheduler and its
     * result is delivered on the Android main looper.
     */
    fun observeSmartMotionDetectConfig(loginHandle: Long, channel: Int): Single<BaseResponseDTO<NET_CFG_SMART_MOTION_DETECT>> =
        Single.fromCallable { getSmartMotionDetectConfig(loginHandle, channel) }.subscribeOn(Schedulers.io()).observeOn(mainThread)

    /**
     * Same threading as the read above: the write runs on the io scheduler, the result arrives on
     * the main looper.
     */
    fun setSmartMotionDetectAsync(loginHandle: Long, channel: Int, config: NET_CFG_SMART_MOTION_DETECT): Single<BaseResponseDTO<BaseResponseDataDTO>> =
        Single.fromCallable { setDeviceSmartMotionDetectConfig(loginHandle, channel, config) }.subscribeOn(Schedulers.io()).observeOn(mainThread)

    // ---- 补光灯 ----

    fun getLightingMixSolutionCaps(loginHandle: Long, channel: Int): BaseResponseDTO<NET_OUT_LIGHTING_MIX_SOLUTION_CAPS> =
        queryCaps(loginHandle, "devVideoInput.getLightingMixSolutionCaps", channel, NET_OUT_LIGHTING_MIX_SOLUTION_CAPS())

    /**
     * Caps parsed from the lighting-control query for the channel.
     */
    fun getLightingControlCaps(loginHandle: Long, channel: Int): BaseResponseDTO<NET_OUT_LIGHTINGCONTROL_CAPS> =
        queryCaps(loginHandle, "devVideoInput.getLightingControlCaps", channel, NET_OUT_LIGHTINGCONTROL_CAPS())

    /**
     * Read before a caller changes lighting; setLightingConfig writes the struct back whole.
     */
    fun getLightingInfo(loginHandle: Long, channel: Int): BaseResponseDTO<CFG_LIGHTING_INFO> =
        getConfig(loginHandle, "Lighting", channel, CFG_LIGHTING_INFO())

    /**
     * Setters like this one write the caller's struct whole; fields the caller did not fill go to
     * the device as they are, so the struct normally comes from the matching getter.
     */
    fun setLightingConfig(loginHandle: Long, channel: Int, config: CFG_LIGHTING_INFO): Boolean =
        setConfig(loginHandle, "Lighting", channel, config)

    /**
     * Second lighting config, under its own name and struct type.
     */
    fun getLightingV2Config(loginHandle: Long, channel: Int): BaseResponseDTO<CFG_LIGHTING_V2_INFO> =
        getConfig(loginHandle, "Lighting_V2", channel, CFG_LIGHTING_V2_INFO())

    /**
     * Writes the caller's Lighting_V2 struct whole for the channel.
     */
    fun setLightingV2Config(loginHandle: Long, channel: Int, config: CFG_LIGHTING_V2_INFO): Boolean =
        setConfig(loginHandle, "Lighting_V2", channel, config)

    /**
     * Per-channel lighting scheme read.
     */
    fun getVideoInLightingScheme(loginHandle: Long, channel: Int): BaseResponseDTO<NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO> =
        getConfig(loginHandle, "VideoInLightingScheme", channel, NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO())

    /**
     * Writes the caller's scheme struct whole for the channel.
     */
    fun setLightingSchemeConfig(loginHandle: Long, channel: Int, config: NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO): Boolean =
        setConfig(loginHandle, "VideoInLightingScheme", channel, config)

    /**
     * Per-channel read of the anti-overexposure config.
     */
    fun getAntiFillLightOverExposure(loginHandle: Long, channel: Int): BaseResponseDTO<NET_VIDEOIN_ANTI_FILL_LIGHT_OVER_EXPOSURE> =
        getConfig(loginHandle, "VideoInAntiFillLightOverExposure", channel, NET_VIDEOIN_ANTI_FILL_LIGHT_OVER_EXPOSURE())

    /**
     * Writes the caller's anti-overexposure struct whole for the channel.
     */
    fun setAntiFillLightOverExposure(loginHandle: Long, channel: Int, config: NET_VIDEOIN_ANTI_FILL_LIGHT_OVER_EXPOSURE): Boolean =
        setConfig(loginHandle, "VideoInAntiFillLightOverExposure", channel, config)

    /**
     * Device-wide caps query, hence channel -1, even though the day/night config itself is per
     * channel.
     */
    fun getDayNightCaps(loginHandle: Long): BaseResponseDTO<NET_OUT_DAYNIGHT_CAPS> =
        queryCaps(loginHandle, "devVideoInput.getDayNightCaps", -1, NET_OUT_DAYNIGHT_CAPS())

    /**
     * Per-channel day/night config read.
     */
    fun getDayNightInfo(loginHandle: Long, channel: Int): BaseResponseDTO<NET_CFG_VIDEOIN_DAYNIGHT> =
        getConfig(loginHandle, "VideoInDayNight", channel, NET_CFG_VIDEOIN_DAYNIGHT())

    /**
     * Writes the caller's day/night struct whole for the channel.
     */
    fun setDayNightInfo(loginHandle: Long, channel: Int, config: NET_CFG_VIDEOIN_DAYNIGHT): Boolean =
        setConfig(loginHandle, "VideoInDayNight", channel, config)

    // ---- 网络服务 ----

    fun getUpnpConfig(loginHandle: Long): BaseResponseDTO<CFG_UPNP_INFO> = getConfig(loginHandle, "UPnP", -1, CFG_UPNP_INFO())

    /**
     * Writes the caller's UPnP struct whole; device-wide, channel -1.
     */
    fun setUpnpInfo(loginHandle: Long, config: CFG_UPNP_INFO): Boolean = setConfig(loginHandle, "UPnP", -1, config)

    // ---- 初始化、改 IP、密码 ----

    /** 按 MAC 组播初始化设备账户（本机 IP 为组播出口） */
    fun initDeviceAccount(mac: String, username: String, password: String, localIp: String?, timeout: Int): BaseResponseDTO<BaseResponseDataDTO> =
        initAccount(initParam(mac, username, password, "", 0), timeout) { param, out ->
            INetSDK.InitDevAccount(param, out, timeout, localIp)
        }

    /** 按 IP 单播初始化设备账户，可同时设置找回密码的联系方式 */
    fun initDeviceAccountByDeviceIp(
        mac: String, username: String, password: String, contact: String, pwdResetWay: Int,
        deviceIp: String, localIp: String?, timeout: Int
    ): BaseResponseDTO<BaseResponseDataDTO> =
        initAccount(initParam(mac, username, password, contact, pwdResetWay), timeout) { param, out ->
            INetSDK.InitDevAccountByIP(param, out, timeout, localIp, deviceIp)
        }

    /**
     * Same call as initDeviceAccountByDeviceIp with the same arguments in the same order.
     */
    fun initDeviceAccountByIp(
        mac: String, username: String, password: String, contact: String, pwdResetWay: Int,
        deviceIp: String, localIp: String?, timeout: Int
    ): BaseResponseDTO<BaseResponseDataDTO> =
        initDeviceAccountByDeviceIp(mac, username, password, contact, pwdResetWay, deviceIp, localIp, timeout)

    /** 按设备 IP 初始化（http 设备，不经组播） */
    fun initDeviceAccountHttp(mac: String, username: String, password: String, deviceIp: String, timeout: Int): BaseResponseDTO<BaseResponseDataDTO> =
        initAccount(initParam(mac, username, password, "", 0), timeout) { param, out ->
            INetSDK.InitDevAccountByIP(param, out, timeout, null, deviceIp)
        }

    /**
     * Builds the account struct shared by the three account-init paths; every text is capped by
     * copyText.
     */
    private fun initParam(mac: String, username: String, password: String, contact: String, pwdResetWay: Int) =
        NET_IN_INIT_DEVICE_ACCOUNT().apply {
            copyText(mac, szMac)
            copyText(username, szUserName)
            copyText(password, szPwd)
            // The reset way is written even when no contact is given.
            byPwdResetWay = pwdResetWay
            // A contact containing '@' goes to szMail, any other non-empty text to szCellPhone; an
            // empty contact leaves both fields untouched.
            if (contact.isNotEmpty()) copyText(contact, if (contact.contains('@')) szMail else szCellPhone)
        }

    /**
     * Runs one account-init SDK call through call and times it; the paths differ only in which SDK
     * call they make.
     */
    private fun initAccount(
        param: NET_IN_INIT_DEVICE_ACCOUNT, timeout: Int,
        call: (NET_IN_INIT_DEVICE_ACCOUNT, NET_OUT_INIT_DEVICE_ACCOUNT) -> Boolean
    ): BaseResponseDTO<BaseResponseDataDTO> {
        val start = System.currentTimeMillis()
        // call gets a fresh output struct, which is dropped after the call; only the boolean
        // result is kept.
        val success = call(param, NET_OUT_INIT_DEVICE_ACCOUNT())
        // Data is always an empty DTO; callers read success.
        return BaseResponseDTO(success, BaseResponseDataDTO(), apiCallTime = System.currentTimeMillis() - start)
    }

    /** 修改搜索到的设备的 IP（设备信息取自搜索缓存） */
    fun modifyDeviceIp(
        dhcpEnable: Boolean, destIp: String, subnetMask: String, gateway: String, username: String, password: String,
        deviceInfo: DEVICE_NET_INFO_EX, timeout: Int, localIp: String?
    ): BaseResponseDTO<BaseResponseDataDTO> {
        // Timing covers only the struct setup and ModifyDevice.
        val start = System.currentTimeMillis()
        // A fresh struct is built; from the searched device only the IP version and MAC are taken.
        val info = DEVICE_NET_INFO_EX().apply {
            bDhcpEn = dhcpEnable
            iIPVersion = deviceInfo.iIPVersion
            // Copies the whole MAC array; both structs are the same type, so the arrays have the
            // same size.
            deviceInfo.szMac.copyInto(szMac)
            // Each text is capped by copyText and the struct is fresh, so no old bytes trail
            // behind the new values.
            copyText(destIp, szIP)
            copyText(subnetMask, szSubmask)
            copyText(gateway, szGateway)
            // The same user name and password are written as both the current and the new values,
            // so the account is left as it was while the network settings change.
            copyText(username, szUserName)
            copyText(username, szNewUserName)
            copyText(password, szPassWord)
            copyText(password, szNewPassWord)
        }
        // ModifyDevice takes the caller's timeout rather than WAIT_TIME.
        val success = INetSDK.ModifyDevice(info, timeout)
        // Data is always an empty DTO; callers read success.
        return BaseResponseDTO(success, BaseResponseDataDTO(), apiCallTime = System.currentTimeMillis() - start)
    }

    /** 按 MAC 修改设备 IP：TTLV 设备不在设备缓存里，只以 MAC 定位 */
    fun modifyDeviceIpByTtlv(
        mac: String, dhcpEnable: Boolean, destIp: String, subnetMask: String, gateway: String, username: String, password: String,
        timeout: Int, localIp: String?
    ): BaseResponseDTO<BaseResponseDataDTO> =
        modifyDeviceIp(dhcpEnable, destIp, subnetMask, gateway, username, password, DEVICE_NET_INFO_EX().apply { copyText(mac, szMac) }, timeout, localIp)

    /** IPv6 网络下修改设备 IP */
    fun modifyDeviceByIp(
        dhcpEnable: Boolean, destIp: String, subnetMask: String, gateway: String, username: String, password: String,
        deviceInfo: DEVICE_NET_INFO_EX, timeout: Int, localIp: String?, deviceIp: String
    ): BaseResponseDTO<BaseResponseDataDTO> =
        modifyDeviceIp(dhcpEnable, destIp, subnetMask, gateway, username, password, deviceInfo, timeout, localIp)

    /** 修改登录用户的密码 */
    fun modifyUserPassword(loginHandle: Long, username: String, oldPassword: String, newPassword: String): BaseResponseDTO<BaseResponseDataDTO> {
        // Timing covers both struct setups and the SDK call.
        val start = System.currentTimeMillis()
        // Characters are copied with no cap, so a name or password longer than its char array
        // makes copyInto throw IndexOutOfBoundsException instead of truncating.
        val newInfo = USER_INFO_NEW().apply { username.toCharArray().copyInto(name); newPassword.toCharArray().copyInto(passWord) }
        val oldInfo = USER_INFO_NEW().apply { username.toCharArray().copyInto(name); oldPassword.toCharArray().copyInto(passWord) }
        // The new-password struct is passed before the old one; the operation type constant
        // selects a password change.
        val success = INetSDK.OperateUserInfoNew(loginHandle, USER_OPERATE_MODIFY_PASSWORD, newInfo, oldInfo, WAIT_TIME)
        // Data is always an empty DTO; callers read success.
        return BaseResponseDTO(success, BaseResponseDataDTO(), apiCallTime = System.currentTimeMillis() - start)
    }

    /**
     * Operation type passed to OperateUserInfoNew by modifyUserPassword.
     */
    private const val USER_OPERATE_MODIFY_PASSWORD = 6

    /**
     * An Executor that posts each task through a new Handler on the main looper; every async
     * method here uses it with observeOn so results reach the main thread.
     */
    private val mainThread = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }

    /** 异步修改密码：在 IO 线程调用 SDK，结果回到主线程 */
    fun modifyUserPasswordAsync(loginHandle: Long, username: String, oldPassword: String, newPassword: String): Single<BaseResponseDTO<BaseResponseDataDTO>> =
        Single.fromCallable { modifyUserPassword(loginHandle, username, oldPassword, newPassword) }
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread)

    // ---- 音频 ----

    fun getAudioInputVolume(loginHandle: Long): BaseResponseDTO<NET_AUDIO_INPUT_VOLUME> =
        getConfig(loginHandle, "AudioInputVolume", -1, NET_AUDIO_INPUT_VOLUME())

    /**
     * Device-wide read; setAudioOutputVolume reads through it first.
     */
    fun getAudioOutputVolume(loginHandle: Long): BaseResponseDTO<NET_AUDIO_OUTPUT_VOLUME> =
        getConfig(loginHandle, "AudioOutputVolume", -1, NET_AUDIO_OUTPUT_VOLUME())

    /** 读取各通道音量，改写第一个通道后写回；成功时 data 为写入的配置 */
    fun setAudioInputVolume(loginHandle: Long, volume: Int): BaseResponseDTO<NET_AUDIO_INPUT_VOLUME> {
        // A failed read returns success false with no data and writes nothing.
        val config = getAudioInputVolume(loginHandle).data ?: return BaseResponseDTO(false)
        // Only the first volume slot changes; other slots keep the read values.
        config.szAudioInputVolume[0] = volume
        // The whole volume struct is written back under the same name, channel -1.
        val success = setConfig(loginHandle, "AudioInputVolume", -1, config)
        // On success data is the struct as written.
        return BaseResponseDTO(success, if (success) config else null)
    }

    /**
     * Same read-change-write steps as setAudioInputVolume, on the output volume config.
     */
    fun setAudioOutputVolume(loginHandle: Long, volume: Int): BaseResponseDTO<NET_AUDIO_OUTPUT_VOLUME> {
        // A failed read returns success false without writing.
        val config = getAudioOutputVolume(loginHandle).data ?: return BaseResponseDTO(false)
        // Only the first output volume slot changes.
        config.szAudioOutputVolume[0] = volume
        // The whole output volume struct goes back, channel -1.
        val success = setConfig(loginHandle, "AudioOutputVolume", -1, config)
        // On success data is the struct as written, otherwise null.
        return BaseResponseDTO(success, if (success) config else null)
    }

    /** 音频输入通道数 */
    fun getChannelOfAudioInput(loginHandle: Long, deviceType: String?): BaseResponseDTO<NET_AUDIO_CHANNELS> =
        queryCaps(loginHandle, "audioInput.channels", -1, NET_AUDIO_CHANNELS())

    /** 音频输出通道数 */
    fun getChannelOfAudioOutput(loginHandle: Long, deviceType: String?): BaseResponseDTO<NET_AUDIO_CHANNELS> =
        queryCaps(loginHandle, "audioOutput.channels", -1, NET_AUDIO_CHANNELS())

    /**
     * Per-channel read of the remote audio input volume; setRemoteAudioInputVolume reads through
     * it.
     */
    fun getRemoteAudioInputVolume(loginHandle: Long, channel: Int): BaseResponseDTO<NET_REMOTE_AUDIO_INPUT_VOLUME> =
        getConfig(loginHandle, "RemoteAudioInputVolume", channel, NET_REMOTE_AUDIO_INPUT_VOLUME())

    /**
     * Same read as getRemoteAudioInputVolume.
     */
    fun getRemoteAudioInputVolume2(loginHandle: Long, channel: Int): BaseResponseDTO<NET_REMOTE_AUDIO_INPUT_VOLUME> =
        getRemoteAudioInputVolume(loginHandle, channel)

    /**
     * Per-channel read of the remote audio output volume; setRemoteAudioOutputVolume reads through
     * it.
     */
    fun getRemoteAudioOutputVolume(loginHandle: Long, channel: Int): BaseResponseDTO<NET_REMOTE_AUDIO_OUTPUT_VOLUME> =
        getConfig(loginHandle, "RemoteAudioOutputVolume", channel, NET_REMOTE_AUDIO_OUTPUT_VOLUME())

    /**
     * Same read as getRemoteAudioOutputVolume.
     */
    fun getRemoteAudioOutputVolumeV2(loginHandle: Long, channel: Int): BaseResponseDTO<NET_REMOTE_AUDIO_OUTPUT_VOLUME> =
        getRemoteAudioOutputVolume(loginHandle, channel)

    /**
     * Read first so that only the first volume slot of that channel changes.
     */
    fun setRemoteAudioInputVolume(loginHandle: Long, volume: Int, channel: Int): BaseResponseDTO<NET_REMOTE_AUDIO_INPUT_VOLUME> {
        // A failed read returns success false with no data and writes nothing.
        val config = getRemoteAudioInputVolume(loginHandle, channel).data ?: return BaseResponseDTO(false)
        config.nAudioInputVolume[0] = volume
        // Writes back the whole struct for the same channel that was read.
        val success = setConfig(loginHandle, "RemoteAudioInputVolume", channel, config)
        return BaseResponseDTO(success, if (success) config else null)
    }

    /**
     * Same steps as setRemoteAudioInputVolume, on the output volume config.
     */
    fun setRemoteAudioOutputVolume(loginHandle: Long, volume: Int, channel: Int): BaseResponseDTO<NET_REMOTE_AUDIO_OUTPUT_VOLUME> {
        // A failed read returns success false without writing.
        val config = getRemoteAudioOutputVolume(loginHandle, channel).data ?: return BaseResponseDTO(false)
        config.nAudioOutputVolume[0] = volume
        // Writes back the whole struct for the same channel that was read.
        val success = setConfig(loginHandle, "RemoteAudioOutputVolume", channel, config)
        return BaseResponseDTO(success, if (success) config else null)
    }

    /**
     * Copies text's UTF-8 bytes into a fixed field, keeping the last byte for the terminator, but
     * does not clear the field first.
     */
    private fun copyText(text: String, target: ByteArray) {
        val bytes = text.toByteArray()
        // Because nothing is cleared, a target holding "abcdef" then given "xy" reads "xycdef";
        // setText and writeText zero the field first for that reason, and fresh structs start out
        // zeroed.
        bytes.copyInto(target, endIndex = minOf(bytes.size, target.size - 1))
    }

    // ---- 报警、录像存储 ----

    fun getAlarmInSlots(loginHandle: Long): BaseResponseDTO<NET_OUT_GET_ALARM_IN_SLOTS_INFO?> =
        queryCaps<NET_OUT_GET_ALARM_IN_SLOTS_INFO?>(loginHandle, "alarm.getAlarmInSlots", 0, NET_OUT_GET_ALARM_IN_SLOTS_INFO())

    /**
     * The type argument makes data nullable to match the callers' declared result type.
     */
    fun getAlarmInfo(loginHandle: Long): BaseResponseDTO<CFG_ALARMIN_INFO?> =
        getConfig<CFG_ALARMIN_INFO?>(loginHandle, "Alarm", 0, CFG_ALARMIN_INFO())

    /** 报警联动录像开关：读出报警配置，改写联动录像后写回 */
    fun setAlarmInRecordEnable(loginHandle: Long, enable: Boolean): Boolean {
        // A failed read returns false without writing.
        val info = getAlarmInfo(loginHandle).data ?: return false
        // Only the linked-record flag of the event handler changes; the rest of the alarm config
        // is written back as read.
        info.stuEventHandler.bRecordEnable = enable
        return setConfig(loginHandle, "Alarm", 0, info)
    }

    // ---- 存储 ----

    /** 设备的全部存储设备（磁盘、SD 卡）及其分区 */
    fun getDeviceAllInfo(loginHandle: Long): BaseResponseDTO<NET_STORAGE_DEVICE_ALL_INFO> {
        // Timing covers only the state query.
        val start = System.currentTimeMillis()
        val info = NET_STORAGE_DEVICE_ALL_INFO()
        // The state type constant selects the storage device list; the SDK fills info in place.
        val success = INetSDK.QueryDevState(loginHandle, DEVSTATE_STORAGE_DEVICES, info, WAIT_TIME)
        // data is the filled struct only on success, otherwise null.
        return BaseResponseDTO(success, if (success) info else null, apiCallTime = System.currentTimeMillis() - start)
    }

    /** 存储设备列表转为磁盘/分区 DTO；查询失败返回 null */
    fun getDeviceStorage(loginHandle: Long, deviceType: String?): CommonDeviceStorageDTO? {
        // The query's apiCallTime is carried into the storage DTO below.
        val result = getDeviceAllInfo(loginHandle)
        // A failed query returns null rather than an empty storage DTO.
        val info = result.data ?: return null
        val storage = CommonDeviceStorageDTO()
        storage.apiCallTime = result.apiCallTime
        // Bounded by both the reported count and the array size: with nInfoCount 3 and an array of
        // 2, only 2 disks are listed.
        for (index in 0 until minOf(info.nInfoCount, info.stuStorageInfo.size)) {
            val device = info.stuStorageInfo[index]
            val disk = CommonDiskDTO()
            // Names are cut at the first zero byte by bytesToText.
            disk.name = bytesToText(device.szName)
            // A disk counts as running only when its state equals the running constant; every
            // other state is reported as not running.
            disk.running = device.emState == STORAGE_STATE_RUNNING
            disk.totalSpace = device.dTotalSpace
            disk.freeSpace = device.dFreeSpace
            // Partitions are bounded the same way as disks, by count and array size.
            for (p in 0 until minOf(device.nPartition, device.stuPartitionInfo.size)) {
                val partition = device.stuPartitionInfo[p]
                disk.partitionList.add(CommonPartitionDTO().apply {
                    partitionName = bytesToText(partition.szName)
                    fileSystem = bytesToText(partition.szFileSystem)
                    // Any non-zero partition status is reported as an error.
                    hasError = partition.emStatus != 0
                })
            }
            storage.diskList.add(disk)
        }
        return storage
    }

    /** 格式化设备的全部存储设备 */
    fun formatStorage(loginHandle: Long, deviceType: String?): BaseResponseDTO<BaseResponseDataDTO> {
        // Timing covers the list query and every disk format.
        val start = System.currentTimeMillis()
        // A failed list query returns success false and formats nothing.
        val info = getDeviceAllInfo(loginHandle).data ?: return BaseResponseDTO(false)
        var success = true
        for (index in 0 until minOf(info.nInfoCount, info.stuStorageInfo.size)) {
            // formatDisk is called before success is tested, so every disk is still formatted
            // after an earlier failure; with the operands swapped, && would skip the rest.
            success = formatDisk(loginHandle, index) && success
        }
        // success is true only when every disk formatted; with no disks listed it stays true.
        return BaseResponseDTO(success, BaseResponseDataDTO(), apiCallTime = System.currentTimeMillis() - start)
    }

    /** 格式化指定名称的存储设备；全部成功才为 true */
    fun formatStorageDisks(loginHandle: Long, deviceType: String?, storageNames: List<String>, formatQueryMode: Int): Boolean {
        // A failed list query returns false and formats nothing.
        val info = getDeviceAllInfo(loginHandle).data ?: return false
        // Disk names in device order, cut at the first zero byte; the list index is the index
        // formatDisk takes.
        val names = (0 until minOf(info.nInfoCount, info.stuStorageInfo.size)).map { bytesToText(info.stuStorageInfo[it].szName) }
        var success = true
        for (name in storageNames) {
            // indexOf takes the first disk with that name; a name not on the device gives -1.
            val index = names.indexOf(name)
            // A missing name makes the result false but later names are still tried, because
            // formatDisk runs before success is tested: device disks "sd0" and "sd1", request
            // "sd1" then "usb", formats sd1 and returns false.
            success = index >= 0 && formatDisk(loginHandle, index) && success
        }
        // A name listed twice in storageNames is formatted twice; an empty list returns true.
        return success
    }

    /** 磁盘控制：格式化第 index 个存储设备 */
    private fun formatDisk(loginHandle: Long, index: Int): Boolean {
        // The disk index is its position in the storage device list from getDeviceAllInfo.
        val param = DISKCTRL_PARAM().apply { nIndex = index; ctrlType = DISK_CTRL_FORMAT }
        // The disk-control type constant sends the request through ControlDevice.
        return INetSDK.ControlDevice(loginHandle, CTRL_DISK, param, WAIT_TIME)
    }

    /**
     * Device-wide caps query, channel -1.
     */
    fun getStorageCaps(loginHandle: Long): BaseResponseDTO<NET_OUT_STORAGE_FORMAT_CAPS> =
        queryCaps(loginHandle, "storage.getFormatCaps", -1, NET_OUT_STORAGE_FORMAT_CAPS())

    /**
     * Queried through the device-state call, with no config name or buffer.
     */
    fun getStorageFormatProgress(loginHandle: Long): BaseResponseDTO<NET_OUT_STORAGE_FORMAT_PROGRESS> {
        val progress = NET_OUT_STORAGE_FORMAT_PROGRESS()
        // The state type constant selects format progress.
        val success = INetSDK.QueryDevState(loginHandle, DEVSTATE_FORMAT_PROGRESS, progress, WAIT_TIME)
        // data is set only on success; no apiCallTime is recorded.
        return BaseResponseDTO(success, if (success) progress else null)
    }

    /**
     * Queried through the device-state call.
     */
    fun getStorageState(loginHandle: Long): BaseResponseDTO<NET_OUT_STORAGE_STATE> {
        val state = NET_OUT_STORAGE_STATE()
        // The state type constant selects storage state.
        val success = INetSDK.QueryDevState(loginHandle, DEVSTATE_STORAGE_STATE, state, WAIT_TIME)
        // data is set only on success, otherwise null.
        return BaseResponseDTO(success, if (success) state else null)
    }

    /** 设置存储设备的工作目录组（如 ReadWrite、ReadOnly） */
    fun setWorkDirectoryGroup(loginHandle: Long, group: String, name: String): Boolean {
        // A fresh struct with only name and group filled is written; the current StorageGroup
        // config is not read first.
        val config = NET_STORAGE_GROUP_INFO()
        copyText(name, config.szName)
        copyText(group, config.szGroup)
        // Written device-wide, channel -1.
        return setConfig(loginHandle, "StorageGroup", -1, config)
    }

    /**
     * Always read with channel 0; setRecordStoragePoint reads through it.
     */
    fun getRecordStoragePoint(loginHandle: Long): BaseResponseDTO<CFG_RECORDTOSTORAGEPOINT_INFO> =
        getConfig(loginHandle, "RecordStoragePoint", 0, CFG_RECORDTOSTORAGEPOINT_INFO())

    /**
     * Per-channel record config; setRecordStreamType reads each channel through it.
     */
    fun getChannelRecordConfig(loginHandle: Long, channel: Int): BaseResponseDTO<CFG_RECORD_INFO> =
        getConfig(loginHandle, "Record", channel, CFG_RECORD_INFO())

    /**
     * Same read as getChannelRecordConfig on channel 0.
     */
    fun getRecordConfig2(loginHandle: Long): BaseResponseDTO<CFG_RECORD_INFO> = getChannelRecordConfig(loginHandle, 0)

    /**
     * Writes the caller's struct whole to channel 0.
     */
    fun setRecord(loginHandle: Long, recordInfo: CFG_RECORD_INFO): Boolean = setConfig(loginHandle, "Record", 0, recordInfo)

    /**
     * Writes the caller's struct whole to the given channel.
     */
    fun setRecordForChannel(loginHandle: Long, recordInfo: CFG_RECORD_INFO, channel: Int): Boolean =
        setConfig(loginHandle, "Record", channel, recordInfo)

    /** 录像码流类型写到每个通道的录像配置里（0..totalChannelNum-1）；全部写成功才为 true */
    fun setRecordStreamType(loginHandle: Long, streamType: Int, totalChannelNum: Int): Boolean =
        (0 until totalChannelNum).map { channel ->
            val info = getChannelRecordConfig(loginHandle, channel).data ?: return@map false
            // Only the stream type changes; each channel's other record settings are written back
            // as read.
            info.nStreamType = streamType
            // map is not lazy, so every channel is read and written before all checks the results;
            // a failed read counts as false and that channel is skipped.
            setRecordForChannel(loginHandle, info, channel)
        }.all { it }

    /** 普通录像开关：类型为 [storagePointType] 的第一个存储点的 nLocalDir 置 1/0 后写回（读取端以 nLocalDir 非 0 为开） */
    fun setRecordStoragePoint(loginHandle: Long, enable: Boolean, storagePointType: Int): Boolean {
        // A failed read returns false without writing.
        val info = getRecordStoragePoint(loginHandle).data ?: return false
        // Only the first storage point of the given type is changed; if none matches, false is
        // returned and nothing is written.
        val point = info.stStoragePoints.firstOrNull { it.emStoragePointType == storagePointType } ?: return false
        // 1 for on and 0 for off, matching the reader that treats any non-zero nLocalDir as on.
        point.nLocalDir = if (enable) 1 else 0
        // The whole storage point struct goes back, channel 0.
        return setConfig(loginHandle, "RecordStoragePoint", 0, info)
    }

    /**
     * Decodes the whole array as UTF-8 and cuts at the first zero char: bytes "ab\0cd" give "ab",
     * and an array with no zero gives the whole text.
     */
    private fun bytesToText(bytes: ByteArray): String = String(bytes).substringBefore('\u0000')

    /**
     * Control type passed to ControlDevice by formatDisk.
     */
    private const val CTRL_DISK = 2
    /**
     * Disk-control type set in DISKCTRL_PARAM by formatDisk.
     */
    private const val DISK_CTRL_FORMAT = 0
    /**
     * State value getDeviceStorage reads as running.
     */
    private const val STORAGE_STATE_RUNNING = 1
    /**
     * Device-state type passed to QueryDevState by getDeviceAllInfo.
     */
    private const val DEVSTATE_STORAGE_DEVICES = 0x0033
    /**
     * Device-state type passed to QueryDevState by getStorageState.
     */
    private const val DEVSTATE_STORAGE_STATE = 0x0034
    /**
     * Device-state type passed to QueryDevState by getStorageFormatProgress.
     */
    private const val DEVSTATE_FORMAT_PROGRESS = 0x0035

    // ---- 设备信息、服务开关 ----

    fun getSoftwareVersion(loginHandle: Long): BaseResponseDTO<String> {
        // The version comes through the caps path, not the config path.
        val result = queryCaps(loginHandle, "magicBox.getSoftwareVersion", -1, NET_OUT_SOFTWARE_VERSION())
        // Only the version text is kept, cut at its first zero byte; success and timing come from
        // the query.
        return BaseResponseDTO(result.success, result.data?.let { bytesToText(it.szVersion) }, apiCallTime = result.apiCallTime)
    }

    /** 设备厂商，失败为 null */
    fun getDeviceVendor(loginHandle: Long): String? =
        queryCaps(loginHandle, "magicBox.getVendor", -1, NET_OUT_DEVICE_VENDOR()).data?.let { bytesToText(it.szVendor) }

    /** 设备的视频输入通道数（产品定义） */
    fun getProductionDefinition(loginHandle: Long): BaseResponseDTO<Int> {
        // Timing covers only queryProductionDefinition.
        val start = System.currentTimeMillis()
        val result = queryProductionDefinition(loginHandle)
        // Only the video input channel count is kept from the product definition.
        return BaseResponseDTO(result.success, result.data?.nVideoInChannel, apiCallTime = System.currentTimeMillis() - start)
    }

    /**
     * The name lives in the General config.
     */
    fun getMachineName(loginHandle: Long): BaseResponseDTO<String> {
        val result = getConfig(loginHandle, "General", -1, NET_CFG_MACHINE_NAME())
        // Keeps only the name text, cut at its first zero byte.
        return BaseResponseDTO(result.success, result.data?.let { bytesToText(it.szMachineName) }, apiCallTime = result.apiCallTime)
    }

    /**
     * Read first so that the other fields of the General config are written back unchanged; a
     * failed read returns success false.
     */
    fun setMachineName(loginHandle: Long, name: String): BaseResponseDTO<BaseResponseDataDTO> {
        val config = getConfig(loginHandle, "General", -1, NET_CFG_MACHINE_NAME()).data ?: return BaseResponseDTO(false)
        // setText zeroes the field before copying, so a shorter new name leaves no old characters.
        setText(name, config.szMachineName)
        // The whole General struct goes back, channel -1.
        return setConfigResult(loginHandle, "General", -1, config)
    }

    /** IMT 设备的设备名称 */
    fun setDeviceName(loginHandle: Long, name: String): BaseResponseDTO<BaseResponseDataDTO> {
        // A fresh struct with only the name filled goes under "DeviceName", not "General", and
        // nothing is read first.
        val config = NET_CFG_MACHINE_NAME()
        copyText(name, config.szMachineName)
        return setConfigResult(loginHandle, "DeviceName", -1, config)
    }

    /**
     * Shared by the service switches: reads the enable flag of the named config.
     */
    private fun getServiceEnabled(loginHandle: Long, cmd: String): BaseResponseDTO<Boolean> {
        val result = getConfig(loginHandle, cmd, -1, NET_CFG_SERVICE_ENABLE())
        // data is the flag only on success, otherwise null.
        return BaseResponseDTO(result.success, result.data?.bEnable, apiCallTime = result.apiCallTime)
    }

    /** 写入服务开关，成功时 data 为写入的配置 */
    private fun setServiceEnabled(loginHandle: Long, cmd: String, enable: Boolean): BaseResponseDTO<NET_CFG_SERVICE_ENABLE> {
        // A failed read returns success false and writes nothing.
        val config = getConfig(loginHandle, cmd, -1, NET_CFG_SERVICE_ENABLE()).data ?: return BaseResponseDTO(false)
        config.bEnable = enable
        // The whole switch struct goes back under the same name.
        val success = setConfig(loginHandle, cmd, -1, config)
        // On success data is the struct as written.
        return BaseResponseDTO(success, if (success) config else null)
    }

    /**
     * LLDP switch read through the shared service helper.
     */
    fun getLldpEnabled(loginHandle: Long): BaseResponseDTO<Boolean> = getServiceEnabled(loginHandle, "LLDP")

    /**
     * LLDP switch written through the shared service helper.
     */
    fun setLldpEnabled(loginHandle: Long, enable: Boolean): BaseResponseDTO<NET_CFG_SERVICE_ENABLE> = setServiceEnabled(loginHandle, "LLDP", enable)

    /** 云接入（PaaS）开关 */
    fun getPaasEnabled(loginHandle: Long, deviceType: String?): BaseResponseDTO<Boolean> = getServiceEnabled(loginHandle, "PaaS")

    /**
     * The written struct is reduced to its enable flag for the caller.
     */
    fun setPaasEnabled(loginHandle: Long, enable: Boolean, deviceType: String?): BaseResponseDTO<Boolean> {
        val result = setServiceEnabled(loginHandle, "PaaS", enable)
        // No apiCallTime is recorded on this path.
        return BaseResponseDTO(result.success, result.data?.bEnable)
    }

    /**
     * Device-wide HTTPS config read.
     */
    fun getHttpsConfig(loginHandle: Long): BaseResponseDTO<NET_CFG_HTTPS_INFO> = getConfig(loginHandle, "Https", -1, NET_CFG_HTTPS_INFO())

    /**
     * Read by setRtspOverTlsEnable before it changes the RTSP flag.
     */
    fun getMediaEncryptConfig(loginHandle: Long): BaseResponseDTO<NET_CFG_MEDIA_ENCRYPT> =
        getConfig(loginHandle, "MediaEncrypt", -1, NET_CFG_MEDIA_ENCRYPT())

    /**
     * Read first so that only the RTSP-over-TLS flag changes.
     */
    fun setRtspOverTlsEnable(loginHandle: Long, enable: Boolean): Boolean {
        // A failed read returns false without writing.
        val config = getMediaEncryptConfig(loginHandle).data ?: return false
        config.bRTSPOverTlsEnable = enable
        // The whole encryption struct goes back, channel -1.
        return setConfig(loginHandle, "MediaEncrypt", -1, config)
    }

    /**
     * Web service caps, device-wide.
     */
    fun getWebServiceCaps(loginHandle: Long): BaseResponseDTO<NET_OUT_GET_WEB_SERVICE_CAPS> =
        queryCaps(loginHandle, "webService.getCaps", -1, NET_OUT_GET_WEB_SERVICE_CAPS())

    // ---- 门禁、人脸 ----

    fun getAccessControlConfig(loginHandle: Long): BaseResponseDTO<NET_CFG_ACCESS_CONTROL_LITE> =
        getConfig(loginHandle, "AccessControl", 0, NET_CFG_ACCESS_CONTROL_LITE())

    /** 读取门禁配置，改写给出的项（null 的保持原值）后写回 */
    fun setAccessControlConfig(
        loginDeviceId: Long, emState: Int?, emDoorOpenMethod: Int?, nUnlockHoldInterval: Int?, bSensorEnable: Boolean?, nSensorType: Int?
    ): Boolean {
        // A failed read returns false and writes nothing; the name loginDeviceId holds the login
        // handle.
        val config = getAccessControlConfig(loginDeviceId).data ?: return false
        // Each argument given as null leaves that field at the value just read.
        emState?.let { config.emState = it }
        emDoorOpenMethod?.let { config.emDoorOpenMethod = it }
        nUnlockHoldInterval?.let { config.nUnlockHoldInterval = it }
        bSensorEnable?.let { config.bSensorEnable = it }
        nSensorType?.let { config.nSensorType = it }
        // The whole access control struct goes back on channel 0.
        return setConfig(loginDeviceId, "AccessControl", 0, config)
    }

    /**
     * Read by setAccessControlTextDisplay before it changes the tip type.
     */
    fun getAccessControlTextDisplayConfig(loginHandle: Long): BaseResponseDTO<NET_CFG_ACCESS_TEXT_DISPLAY> =
        getConfig(loginHandle, "AccessControlTextDisplay", 0, NET_CFG_ACCESS_TEXT_DISPLAY())

    /**
     * Read first so that only the tip type changes.
     */
    fun setAccessControlTextDisplay(loginDeviceId: Long, nOpenDoorTipType: Int): Boolean {
        // A failed read returns false without writing.
        val config = getAccessControlTextDisplayConfig(loginDeviceId).data ?: return false
        config.nOpenDoorTipType = nOpenDoorTipType
        // The whole text display struct goes back on channel 0.
        return setConfig(loginDeviceId, "AccessControlTextDisplay", 0, config)
    }

    /**
     * Read by setRecognizeDistance before it changes the distance.
     */
    fun getFaceAnalysisInfo(loginHandle: Long): BaseResponseDTO<NET_CFG_FACE_ANALYSIS> =
        getConfig(loginHandle, "FaceAnalyseRule", 0, NET_CFG_FACE_ANALYSIS())

    /**
     * Read first so that only the recognize distance changes.
     */
    fun setRecognizeDistance(loginHandle: Long, distance: Int): Boolean {
        // A failed read returns false without writing.
        val config = getFaceAnalysisInfo(loginHandle).data ?: return false
        config.nRecognizeDistance = distance
        // The whole face analysis struct goes back on channel 0.
        return setConfig(loginHandle, "FaceAnalyseRule", 0, config)
    }

    /**
     * Read by setFaceSnapshotConfig before it changes the timings.
     */
    fun getFaceSnapshot(loginHandle: Long): BaseResponseDTO<NET_CFG_FACE_SNAPSHOT> =
        getConfig(loginHandle, "FaceSnapshot", 0, NET_CFG_FACE_SNAPSHOT())

    /**
     * Read first so that only the two timings change.
     */
    fun setFaceSnapshotConfig(loginHandle: Long, optimalTime: Int, recognizeTimeout: Int): Boolean {
        // A failed read returns false without writing.
        val config = getFaceSnapshot(loginHandle).data ?: return false
        config.nOptimalTime = optimalTime
        config.nRecognizeTimeout = recognizeTimeout
        // The whole snapshot struct goes back on channel 0.
        return setConfig(loginHandle, "FaceSnapshot", 0, config)
    }

    /**
     * Read by setFaceAntifakeLevel before it changes the level.
     */
    fun getFaceAntifakeStrategy(loginHandle: Long): BaseResponseDTO<NET_CFG_FACE_ANTIFAKE> =
        getConfig(loginHandle, "FaceAntifake", 0, NET_CFG_FACE_ANTIFAKE())

    /**
     * Read first so that only the level changes.
     */
    fun setFaceAntifakeLevel(loginHandle: Long, level: Int): Boolean {
        // A failed read returns false without writing.
        val config = getFaceAntifakeStrategy(loginHandle).data ?: return false
        config.nLevel = level
        // The whole antifake struct goes back on channel 0.
        return setConfig(loginHandle, "FaceAntifake", 0, config)
    }

    /**
     * Face groups are read through the config path, device-wide.
     */
    fun findGroupInfo(loginHandle: Long): BaseResponseDTO<NET_OUT_FACE_GROUP_INFO> =
        getConfig(loginHandle, "FaceGroup", -1, NET_OUT_FACE_GROUP_INFO())

    /** 把每个人脸库的相似度阈值设为 similarity */
    fun setFaceGroupSimilarity(loginHandle: Long, similarity: Int): Boolean {
        // A failed read returns false without writing.
        val groups = findGroupInfo(loginHandle).data ?: return false
        // Only the first similarity value of each group changes; null groups, null arrays and
        // empty arrays are skipped.
        groups.pGroupInfos.forEach { it?.nSimilarity?.let { values -> if (values.isNotEmpty()) values[0] = similarity } }
        // The whole group struct goes back, so group entries keep every other value as read.
        return setConfig(loginHandle, "FaceGroup", -1, groups)
    }

    // ---- 背光、制式 ----

    fun getBacklightCaps(loginHandle: Long, channel: Int): BaseResponseDTO<NET_OUT_VIDEOIN_BACKLIGHT_CAPS> =
        queryCaps(loginHandle, "devVideoInput.getBacklightCaps", channel, NET_OUT_VIDEOIN_BACKLIGHT_CAPS())

    /**
     * Read by setBacklightWideDynamic before it changes the mode.
     */
    fun getBacklightInfo(loginHandle: Long, channel: Int): BaseResponseDTO<NET_CFG_VIDEOIN_BACKLIGHT> =
        getConfig(loginHandle, "VideoInBacklight", channel, NET_CFG_VIDEOIN_BACKLIGHT())

    /** 打开时背光模式设为宽动态并写入范围，关闭时背光模式关 */
    fun setBacklightWideDynamic(loginHandle: Long, channel: Int, openWideDynamic: Boolean, wideDynamicRange: Int): Boolean {
        // A failed read returns false without writing.
        val config = getBacklightInfo(loginHandle, channel).data ?: return false
        // The mode constants below pick wide dynamic or off.
        config.emBlackMode = if (openWideDynamic) BACKLIGHT_MODE_WIDE_DYNAMIC else BACKLIGHT_MODE_OFF
        // When turning wide dynamic off, the range keeps its read value.
        if (openWideDynamic) config.nWideDynamicRange = wideDynamicRange
        // The whole backlight struct goes back for the same channel.
        return setConfig(loginHandle, "VideoInBacklight", channel, config)
    }

    /**
     * Backlight mode written when wide dynamic is turned off.
     */
    private const val BACKLIGHT_MODE_OFF = 0
    /**
     * Backlight mode written when wide dynamic is turned on.
     */
    private const val BACKLIGHT_MODE_WIDE_DYNAMIC = 3

    /**
     * Device-wide video standard read.
     */
    fun getVideoStandard(loginHandle: Long): BaseResponseDTO<NET_CFG_VIDEO_STANDARD> =
        getConfig(loginHandle, "VideoStandard", -1, NET_CFG_VIDEO_STANDARD())

    /**
     * Writes a fresh struct with only the standard set; the current config is not read first.
     */
    fun setVideoStandard(loginHandle: Long, emVideoStandard: Int): Boolean {
        val config = NET_CFG_VIDEO_STANDARD().apply { this.emVideoStandard = emVideoStandard }
        // Written device-wide, channel -1.
        return setConfig(loginHandle, "VideoStandard", -1, config)
    }

    /** 设备支持的视频制式，失败为 null */
    fun getProductionVideoStandards(loginHandle: Long): List<String>? {
        // A failed query returns null rather than an empty list.
        val standards = queryCaps(loginHandle, "magicBox.getVideoStandards", -1, NET_OUT_VIDEO_STANDARDS()).data ?: return null
        // Bounded by both the reported count and the array size; each standard is cut at its first
        // zero byte.
        return (0 until minOf(standards.nCount, standards.szStandards.size)).map { bytesToText(standards.szStandards[it]) }
    }

    // ---- WiFi ----

    fun getWifiConfig(loginHandle: Long): BaseResponseDTO<CFG_NETAPP_WLAN> = getConfig(loginHandle, "WLan", -1, CFG_NETAPP_WLAN())

    /**
     * Writes the caller's Wi-Fi struct whole, with timing.
     */
    fun setWifiConfig(loginHandle: Long, config: CFG_NETAPP_WLAN): BaseResponseDTO<BaseResponseDataDTO> =
        setConfigResult(loginHandle, "WLan", -1, config)

    /**
     * Wi-Fi caps, device-wide.
     */
    fun getWifiConfigCaps(loginHandle: Long): BaseResponseDTO<NET_OUT_WIFI_CAPS> =
        queryCaps(loginHandle, "wlan.getCaps", -1, NET_OUT_WIFI_CAPS())

    /**
     * Band type reply, device-wide.
     */
    fun getWlanBandType(loginHandle: Long): BaseResponseDTO<NET_OUT_WLAN_BAND_TYPE> =
        queryCaps(loginHandle, "wlan.getBandType", -1, NET_OUT_WLAN_BAND_TYPE())

    // ---- 找回密码的联系方式 ----

    /** 读取 emMode（1 手机、2 邮箱）对应的找回密码联系方式 */
    fun getResetPasswdContact(loginHandle: Long, emMode: Int): BaseResponseDTO<NET_CFG_RESET_PWD_CONTACT> =
        getConfig(loginHandle, "ResetPasswdContact", emMode, NET_CFG_RESET_PWD_CONTACT().apply { this.emMode = emMode })

    /**
     * A fresh struct with the mode and contact is written; the current config is not read first.
     */
    fun setResetPasswdContact(loginHandle: Long, emMode: Int, phoneOrEmail: String): BaseResponseDTO<BaseResponseDataDTO> {
        val config = NET_CFG_RESET_PWD_CONTACT().apply { this.emMode = emMode }
        // The contact is capped by copyText so it stays zero-terminated.
        copyText(phoneOrEmail, config.szContact)
        // emMode is passed as the channel argument too, matching the read in
        // getResetPasswdContact.
        return setConfigResult(loginHandle, "ResetPasswdContact", emMode, config)
    }

    /** 异步读取：IO 线程调用 SDK，结果回到主线程 */
    fun getResetPasswdContactAsync(loginHandle: Long, emMode: Int): Single<BaseResponseDTO<NET_CFG_RESET_PWD_CONTACT>> =
        Single.fromCallable { getResetPasswdContact(loginHandle, emMode) }.subscribeOn(Schedulers.io()).observeOn(mainThread)

    /**
     * Runs the write on the io scheduler and delivers on the main looper once subscribed.
     */
    fun setResetPasswdContactAsync(loginHandle: Long, emMode: Int, phoneOrEmail: String): Single<BaseResponseDTO<BaseResponseDataDTO>> =
        Single.fromCallable { setResetPasswdContact(loginHandle, emMode, phoneOrEmail) }.subscribeOn(Schedulers.io()).observeOn(mainThread)

    // ---- 语言 ----

    /** 读取设备语言到 [language]，返回是否成功 */
    fun getDeviceSystemLanguage(loginHandle: Long, language: AV_CFG_Language): Boolean =
        DevConfigUtil.getDevConfig("Language", language, loginHandle, -1, CONFIG_BUFFER_SIZE)

    // ---- 国标接入 ----

    fun getVspGaysConfig(loginHandle: Long, channelNum: Int): BaseResponseDTO<CFG_VSP_GAYS_INFO> =
        getConfig(loginHandle, "VSP_GAYS", -1, CFG_VSP_GAYS_INFO())

    /**
     * Writes the caller's struct whole, device-wide.
     */
    fun setVspGaysConfig(loginHandle: Long, config: CFG_VSP_GAYS_INFO): Boolean = setConfig(loginHandle, "VSP_GAYS", -1, config)

    /**
     * Device-wide read; channelNum does not change the request.
     */
    fun getVspGaysServerInfo(loginHandle: Long, channelNum: Int): BaseResponseDTO<NET_CFG_VSP_GAYS_SERVER_INFO> =
        getConfig(loginHandle, "VSP_GAYS_SERVER", -1, NET_CFG_VSP_GAYS_SERVER_INFO())

    /**
     * Writes the caller's server struct whole, device-wide.
     */
    fun setVspGaysServerConfig(loginHandle: Long, config: NET_CFG_VSP_GAYS_SERVER_INFO): Boolean =
        setConfig(loginHandle, "VSP_GAYS_SERVER", -1, config)

    // ---- SIP、WiFi ----

    fun getSipServerConfig(loginHandle: Long): BaseResponseDTO<NET_CFG_SIP_SERVER_INFO> =
        getConfig(loginHandle, "SIPServer", -1, NET_CFG_SIP_SERVER_INFO())

    /** 读取 SIP 服务器配置，按参数改写后写回 */
    fun setSipServerConfig(
        loginHandleLong: Long, enable: Boolean, serverAddress: String, serverAuthId: String, serverAuthPwd: String,
        serverLoginPwd: String, serverLoginUsername: String, serverPort: Int, serverRegisterDomain: String
    ): Boolean {
        // A failed read returns false and writes nothing.
        val config = getSipServerConfig(loginHandleLong).data ?: return false
        config.bUserEnable = enable
        config.nPort = serverPort
        // Each text is cleared by setText before copying, so a shorter value leaves no old
        // characters.
        setText(serverAddress, config.szAddres)
        setText(serverAuthId, config.szAuthID)
        setText(serverAuthPwd, config.szAuthPassword)
        setText(serverLoginPwd, config.szSIPServerLoginPWD)
        setText(serverLoginUsername, config.szSIPServerLoginUserName)
        setText(serverRegisterDomain, config.szRegisterRealm)
        // The whole SIP struct goes back, keeping every field not set above.
        return setConfig(loginHandleLong, "SIPServer", -1, config)
    }

    /**
     * Read by setRegisterServerType before it changes the type.
     */
    fun getRegisterInfo(loginHandleLong: Long): BaseResponseDTO<NET_CFG_REGISTER_SERVER_INFO> =
        getConfig(loginHandleLong, "RegisterServer", -1, NET_CFG_REGISTER_SERVER_INFO())

    fun setRegisterServerType(loginHandleLong: Long, serverType: Int): Boolean {
        // A failed read returns false without writing.
        val config = getRegisterInfo(loginHandleLong).data ?: return false
        config.emServerType = serverType
        // The whole register server struct goes back, channel -1.
        return setConfig(loginHandleLong, "RegisterServer", -1, config)
    }

    /** 写入文本字段：先清空再拷贝，留一个结尾 0 */
    private fun setText(text: String, target: ByteArray) {
        // Zeroing the whole field first removes any longer old text that copyText alone would
        // leave behind.
        target.fill(0)
        copyText(text, target)
    }

    // ---- DDNS ----

    fun getDdnsConfig(loginHandle: Long): BaseResponseDTO<SDKDEV_MULTI_DDNS_CFG> =
        getConfig(loginHandle, "DDNS", -1, SDKDEV_MULTI_DDNS_CFG())

    /**
     * Writes the caller's DDNS struct whole, device-wide.
     */
    fun setDdnsConfig(loginHandle: Long, config: SDKDEV_MULTI_DDNS_CFG): Boolean = setConfig(loginHandle, "DDNS", -1, config)

    /**
     * Same write as setDdnsConfig.
     */
    fun setDdnsInfo(loginHandle: Long, config: SDKDEV_MULTI_DDNS_CFG): Boolean = setDdnsConfig(loginHandle, config)

    // ---- 动检 ----

    fun getMotionDetectConfig(loginHandle: Long, channel: Int): BaseResponseDTO<NET_CFG_MOTION_DETECT_INFO> =
        getConfig(loginHandle, "MotionDetect", channel, NET_CFG_MOTION_DETECT_INFO())

    /**
     * Writes the caller's motion detect struct whole for the channel, with timing.
     */
    fun setDeviceMotionDetectConfig(loginHandle: Long, channel: Int, config: NET_CFG_MOTION_DETECT_INFO): BaseResponseDTO<BaseResponseDataDTO> =
        setConfigResult(loginHandle, "MotionDetect", channel, config)

    /**
     * Per-channel video detect caps.
     */
    fun getVideoDetectCaps(loginHandle: Long, channel: Int): BaseResponseDTO<NET_OUT_VIDEO_DETECT_CAPS> =
        queryCaps(loginHandle, "videoDetect.getCaps", channel, NET_OUT_VIDEO_DETECT_CAPS())

    // ---- 录像机通道、网卡 ----

    fun getMatrixCameras(loginHandle: Long, channelCount: Int): BaseResponseDTO<SDK_OUT_MATRIX_GET_CAMERAS?> =
        queryCaps<SDK_OUT_MATRIX_GET_CAMERAS?>(loginHandle, "matrix.getCameras", -1, SDK_OUT_MATRIX_GET_CAMERAS())

    /**
     * Read by enableAllDhcpIpv4 and setNetworkInterfaceConfig before they change interfaces.
     */
    fun getAllNetInterfaces(loginHandle: Long): BaseResponseDTO<NET_NETINTERFACES_DHCP> =
        getConfig(loginHandle, "NetInterfacesDHCP", -1, NET_NETINTERFACES_DHCP())

    /** 打开全部网卡的 IPv4 DHCP */
    fun enableAllDhcpIpv4(loginHandle: Long): Boolean {
        // A failed read returns false without writing.
        val config = getAllNetInterfaces(loginHandle).data ?: return false
        // Bounded by both the reported count and the array size; only the DHCP flag of each
        // interface changes.
        for (i in 0 until minOf(config.nInfosNum, config.stuInfos.size)) config.stuInfos[i].bDhcpEnable = true
        // The whole interface struct goes back under the same name.
        return setConfig(loginHandle, "NetInterfacesDHCP", -1, config)
    }

    // ---- 电源 ----

    /** pfm 设备的电气状态（子设备由 ip/port 指定） */
    fun getMiscElecInfo(loginHandle: Long, ip: String, port: Int, subDeviceMac: String): BaseResponseDTO<NET_OUT_GET_MISC_ELEC_INFO> =
        queryCaps(loginHandle, "misc.getElecInfo", -1, NET_OUT_GET_MISC_ELEC_INFO())

    /** 设备周边的 WiFi 热点 */
    fun getWifiAccessPoints(loginHandle: Long): BaseResponseDTO<NET_OUT_WLAN_ACCESSPOINT> {
        // Queried through the device-state call.
        val out = NET_OUT_WLAN_ACCESSPOINT()
        // The state type constant selects the access point list.
        val success = INetSDK.QueryDevState(loginHandle, DEVSTATE_WLAN_ACCESSPOINT, out, WAIT_TIME)
        // data is set only on success, otherwise null.
        return BaseResponseDTO(success, if (success) out else null)
    }

    /**
     * Device-state type passed to QueryDevState by getWifiAccessPoints.
     */
    private const val DEVSTATE_WLAN_ACCESSPOINT = 0x0155

    /** 查询产品定义 */
    fun queryProductionDefinition(loginHandle: Long): BaseResponseDTO<SDK_PRODUCTION_DEFNITION> {
        // Fresh struct filled in place by the SDK.
        val definition = SDK_PRODUCTION_DEFNITION()
        val success = INetSDK.QueryProductionDefinition(loginHandle, definition, WAIT_TIME)
        // data is set only on success; getProductionDefinition and queryProductionDefinition2 read
        // through this method.
        return BaseResponseDTO(success, if (success) definition else null)
    }

    /** 透传 JSON 协议，data 为设备应答文本 */
    fun transmitInfoForWeb(loginHandle: Long, request: String): BaseResponseDTO<String> {
        // The reply buffer is 64K bytes; the reply is read as a zero-terminated string.
        val out = ByteArray(CONFIG_BUFFER_SIZE)
        // The request goes as its UTF-8 bytes.
        val success = INetSDK.TransmitInfoForWeb(loginHandle, request.toByteArray(), out, WAIT_TIME)
        // The reply is decoded and cut at its first zero byte; on failure data is null.
        return BaseResponseDTO(success, if (success) String(out).substringBefore('\u0000') else null)
    }

    // ---- 设备时间、设备发现、实时预览 ----

    fun setDeviceTime(loginHandle: Long, year: Long, month: Long, day: Long, hour: Long, minute: Long, second: Long): BaseResponseDTO<BaseResponseDataDTO> {
        // The time struct is built before timing starts, so apiCallTime covers only
        // SetupDeviceTime.
        val time = NET_TIME().apply { setTime(year, month, day, hour, minute, second) }
        val start = System.currentTimeMillis()
        val success = INetSDK.SetupDeviceTime(loginHandle, time)
        // Only success and timing are returned; data is left at the DTO's default.
        return BaseResponseDTO(success, apiCallTime = System.currentTimeMillis() - start)
    }

    /** 以时间 DTO 的 Int 分量设置设备时间 */
    fun setDeviceTime(loginHandle: Long, year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): BaseResponseDTO<BaseResponseDataDTO> =
        setDeviceTime(loginHandle, year.toLong(), month.toLong(), day.toLong(), hour.toLong(), minute.toLong(), second.toLong())

    /**
     * Rewrites the NTP settings through the read-change-write path of setNtpConfig; a failed read
     * writes nothing.
     */
    fun setNtpConfig(loginHandle: Long, enable: Boolean, server: String, port: Int, updatePeriod: Int): BaseResponseDTO<BaseResponseDataDTO> =
        setNtpConfig(loginHandle) {
            it.bEnable = enable
            // The address is cleared first so a shorter server name leaves no old characters.
            it.szAddress.fill(0)
            // At most size - 1 bytes are copied, keeping the terminator.
            server.toByteArray().let { bytes -> bytes.copyInto(it.szAddress, endIndex = minOf(bytes.size, it.szAddress.size - 1)) }
            it.nPort = port
            it.nUpdatePeriod = updatePeriod
        }

    /**
     * Rewrites only the time zone fields through the same read-change-write path.
     */
    fun setNtpTimeZone(loginHandle: Long, timeZoneType: Int, timezoneDesc: String): BaseResponseDTO<BaseResponseDataDTO> =
        setNtpConfig(loginHandle) {
            it.emTimeZoneType = timeZoneType
            // Cleared before the copy so a shorter description leaves no old characters.
            it.szTimeZoneDesc.fill(0)
            // At most size - 1 bytes are copied, keeping the terminator.
            timezoneDesc.toByteArray().let { bytes -> bytes.copyInto(it.szTimeZoneDesc, endIndex = minOf(bytes.size, it.szTimeZoneDesc.size - 1)) }
        }

    /** 夏令时写在区域配置里；按周模式时写入 week，按日期模式时 week 为 0（读取时以 nWeek 是否为 0 判断模式） */
    fun setDstConfig(loginHandle: Long, enable: Boolean, weekEnable: Boolean, begin: CommonTimeDTO, end: CommonTimeDTO): BaseResponseDTO<BaseResponseDataDTO> =
        setLocales(loginHandle) {
            // Start and end are filled by copyDstTime; the other locale fields are written back as
            // read.
            it.bDSTEnable = enable
            copyDstTime(begin, weekEnable, it.stuDstStart)
            copyDstTime(end, weekEnable, it.stuDstEnd)
        }

    /**
     * Copies one DST point; the week field also carries the mode.
     */
    private fun copyDstTime(time: CommonTimeDTO, weekEnable: Boolean, target: AV_CFG_DSTTime) {
        target.nYear = time.year
        target.nMonth = time.month
        // In date mode nWeek is 0: weekEnable false with week 2 stores 0, and readers then treat
        // the point as a date.
        target.nWeek = if (weekEnable) time.week else 0
        target.nDay = time.day
        target.nHour = time.hour
        target.nMinute = time.minute
    }

    /**
     * Asks the device for one snapshot of the channel; only the boolean outcome is returned.
     */
    fun snapManualShot(lLoginID: Long, nChannel: Int): Boolean = INetSDK.SnapPicture(lLoginID, nChannel)

    /**
     * Returns a discovery handle tied to a search handle; results go to DeviceDiscoveryCallback,
     * and the handle is what start, stop and detach take.
     */
    fun attachDeviceDiscovery(searchHandle: Long): Long = INetSDK.AttachDeviceDiscovery(searchHandle, app.device.search.DeviceDiscoveryCallback)

    /**
     * Takes the handle from attachDeviceDiscovery.
     */
    fun startDeviceDiscovery(discoveryHandle: Long): Boolean = INetSDK.StartDeviceDiscovery(discoveryHandle)

    /**
     * Takes the handle from attachDeviceDiscovery.
     */
    fun stopDeviceDiscovery(discoveryHandle: Long): Boolean = INetSDK.StopDeviceDiscovery(discoveryHandle)

    /**
     * Takes the handle from attachDeviceDiscovery.
     */
    fun detachDeviceDiscovery(discoveryHandle: Long): Boolean = INetSDK.DetachDeviceDiscovery(discoveryHandle)

    /**
     * Unicast search of the listed IPs; found devices reach the search callback, not this result,
     * and data is left at the DTO's default.
     */
    fun searchDevicesByIps(ipList: List<String>): BaseResponseDTO<BaseResponseDataDTO> =
        BaseResponseDTO(INetSDK.SearchDevicesByIPs(ipList.toTypedArray()))

    /**
     * Returns the play handle that stopRealPlay takes.
     */
    fun startRealPlay(loginHandle: Long, channel: Int, streamType: Int): Long = INetSDK.RealPlay(loginHandle, channel, streamType)

    /**
     * Takes the handle from startRealPlay.
     */
    fun stopRealPlay(playHandle: Long): Boolean = INetSDK.StopRealPlay(playHandle)

    // ---- 语言、设备接入 ----

    fun setDeviceSystemLanguage(loginHandle: Long, emLanguage: Int): Boolean {
        // Read first so that only the language changes.
        val language = AV_CFG_Language()
        // A failed read returns false without writing.
        if (!getDeviceSystemLanguage(loginHandle, language)) return false
        language.emLanguage = emLanguage
        // The whole language struct goes back, channel -1.
        return setConfig(loginHandle, "Language", -1, language)
    }

    /** 完整的产品定义（含设备支持的语言列表） */
    fun queryProductionDefinition2(loginHandle: Long): BaseResponseDTO<SDK_PRODUCTION_DEFNITION> = queryProductionDefinition(loginHandle)

    /** 按 MAC 设置设备的管理员账户与网络接入（netAccess 原样下发），无需登录句柄 */
    fun initDeviceAccess(username: String, password: String, mac: String, netAccess: Int): Boolean {
        // Built fresh; every text is capped by copyText.
        val param = NET_IN_INIT_DEVICE_ACCESS().apply {
            copyText(mac, szMac)
            copyText(username, szUserName)
            copyText(password, szPwd)
            // toByte keeps the low 8 bits: 300 becomes 44.
            byNetAccess = netAccess.toByte()
        }
        // Passes null where other init paths pass a local IP.
        return INetSDK.InitDevAccess(param, NET_OUT_INIT_DEVICE_ACCESS(), WAIT_TIME, null)
    }

    /** 网络应用能力（透传协议的完整应答） */
    fun getNetWorkCaps(loginHandle: Long): BaseResponseDTO<GetNetWorkCapsDTO> {
        // Serialized as {"method":"netApp.getCaps","params":null,"session":0,"id":0}; Gson stores
        // a null JsonElement as JSON null.
        val request = JsonObject().apply {
            addProperty("method", "netApp.getCaps")
            add("params", null)
            addProperty("session", 0)
            addProperty("id", 0)
        }
        // Sent through the pass-through protocol, not the config path.
        val res = transmitInfoForWeb(loginHandle, request.toString())
        // The reply text is used only when the call succeeded.
        val data = res.data?.takeIf { res.success } ?: return BaseResponseDTO(false)
        // A reply that is not valid JSON for the DTO gives null rather than an exception.
        val caps = runCatching { Gson().fromJson(data, GetNetWorkCapsDTO::class.java) }.getOrNull()
        // Success here means the reply parsed, not only that the SDK call returned true.
        return BaseResponseDTO(caps != null, caps)
    }

    // ---- 门禁存储信息 ----

    fun getAccessEventInfo(loginHandle: Long): BaseResponseDTO<CFG_ACCESS_EVENT_INFO> =
        getConfig(loginHandle, "AccessControl", 0, CFG_ACCESS_EVENT_INFO())

    /**
     * Access control caps, device-wide.
     */
    fun getAccessControlCaps(loginHandle: Long): BaseResponseDTO<NET_OUT_AC_CAPS> =
        queryCaps(loginHandle, "accessControlManager.getCaps", -1, NET_OUT_AC_CAPS())

    /** 开始一次查找只为读出总数，查找句柄随即关闭 */
    private fun <T> findTotal(out: T, start: (T) -> Long): BaseResponseDTO<T> {
        // start fills out with the totals and returns the find handle; 0 means the find did not
        // start.
        val findHandle = start(out)
        if (findHandle == 0L) return BaseResponseDTO(false)
        // The handle is closed at once because only the totals in out are wanted, so no find
        // session is left open.
        INetSDK.FindCloseEx(findHandle)
        // data is the output struct filled by start.
        return BaseResponseDTO(true, out)
    }

    /**
     * Reads the user total through findTotal.
     */
    fun getAccessUsers(loginHandle: Long, param: NET_IN_USERINFO_START_FIND): BaseResponseDTO<NET_OUT_USERINFO_START_FIND> =
        findTotal(NET_OUT_USERINFO_START_FIND()) { INetSDK.StartFindUserInfo(loginHandle, param, it, WAIT_TIME) }

    /**
     * Reduces the face find result to its total count.
     */
    fun getUserFaceTotal(loginHandle: Long, param: NET_IN_ACCESS_FACEINFO_START_FIND): BaseResponseDTO<Int> {
        val result = findTotal(NET_OUT_ACCESS_FACEINFO_START_FIND()) { INetSDK.StartFindFaceInfo(loginHandle, param, it, WAIT_TIME) }
        // The count is null when the find did not start.
        return BaseResponseDTO(result.success, result.data?.nTotalCount)
    }

    /**
     * Reads the card total through findTotal.
     */
    fun getCardInfoCount(loginHandle: Long, param: NET_IN_CARDINFO_START_FIND): BaseResponseDTO<NET_OUT_CARDINFO_START_FIND> =
        findTotal(NET_OUT_CARDINFO_START_FIND()) { INetSDK.StartFindCardInfo(loginHandle, param, it, WAIT_TIME) }

    /**
     * Reads the fingerprint total through findTotal.
     */
    fun getFingerprintCount(loginHandle: Long, param: NET_IN_FINGERPRINT_START_FIND_INFO): BaseResponseDTO<NET_OUT_FINGERPRINT_START_FIND_INFO> =
        findTotal(NET_OUT_FINGERPRINT_START_FIND_INFO()) { INetSDK.StartFindFingerprint(loginHandle, param, it, WAIT_TIME) }

    // ---- 声光联动能力 ----

    fun getEventManagerCaps(loginHandle: Long, channel: Int): BaseResponseDTO<CFG_CAP_EVENTMANAGER_INFO> =
        queryCaps(loginHandle, "eventManager.getCaps", channel, CFG_CAP_EVENTMANAGER_INFO())

    /**
     * Same devVideoInput.getCapsEx command as getVideoImageControlCaps, parsed into the extended
     * video input caps struct.
     */
    fun getVideoInputCapsEx(loginHandle: Long, channel: Int): BaseResponseDTO<CFG_CAP_VIDEOINPUT_INFO_EX> =
        queryCaps(loginHandle, "devVideoInput.getCapsEx", channel, CFG_CAP_VIDEOINPUT_INFO_EX())

    // ---- 会话内改 IP ----

    /** 录像机会话下修改其局域网内设备（按 MAC 定位）的 IP */
    fun modifyIpByNvr(
        loginHandle: Long, mac: String, username: String, password: String, dhcpEnable: Boolean,
        sourceIp: String, destIp: String, subnetMask: String, gateway: String, timeout: Int = WAIT_TIME
    ): BaseResponseDTO<BaseResponseDataDTO> {
        // Timing covers building the struct and the SDK call.
        val start = System.currentTimeMillis()
        // Only the nested device info is filled; the struct is fresh, so no old text trails
        // behind.
        val param = NET_IN_MODIFY_IP().apply {
            stuDevNetInfo.stuDevInfo.apply {
                bDhcpEn = dhcpEnable
                copyText(mac, szMac)
                copyText(destIp, szIP)
                copyText(subnetMask, szSubmask)
                copyText(gateway, szGateway)
                copyText(username, szUserName)
                copyText(password, szPassWord)
            }
        }
        // The device is found by its MAC; sourceIp and the session are not part of the SDK call.
        val success = INetSDK.ModifyDeviceEx(param, NET_OUT_MODIFY_IP(), timeout)
        // Data is always an empty DTO; callers read success.
        return BaseResponseDTO(success, BaseResponseDataDTO(), apiCallTime = System.currentTimeMillis() - start)
    }

    /** 已登录会话内改网卡配置：IP 为 ip 的网卡改为 destIp/掩码/网关，并设 DHCP */
    fun setNetworkInterfaceConfig(
        loginHandle: Long, dhcpEnable: Boolean, ip: String, destIp: String, subnetMask: String, gateway: String
    ): Boolean {
        // A failed read returns false without writing.
        val config = getAllNetInterfaces(loginHandle).data ?: return false
        // Bounded by both the reported count and the array size.
        val count = minOf(config.nInfosNum, config.stuInfos.size)
        // Only the first interface whose address matches ip is changed; if none matches, false is
        // returned without writing.
        val target = (0 until count).map { config.stuInfos[it] }
            .firstOrNull { String(it.szIPv4Address).trim { c -> c <= ' ' } == ip } ?: return false
        target.bDhcpEnable = dhcpEnable
        // Each field is zeroed before the copy so a shorter value leaves no old characters.
        target.szIPv4Address.fill(0)
        copyText(destIp, target.szIPv4Address)
        target.szSubnetMask.fill(0)
        copyText(subnetMask, target.szSubnetMask)
        target.szDefGateway.fill(0)
        copyText(gateway, target.szDefGateway)
        // The whole interface list goes back, so other interfaces keep their read values.
        return setConfig(loginHandle, "NetInterfacesDHCP", -1, config)
    }

    // ---- 找回密码 ----

    /** 重置密码的安全提示（二维码、手机、邮箱），按 MAC 组播查询 */
    fun getResetPwdDescription(mac: String, username: String, byInitStatus: Int, localIp: String?): BaseResponseDTO<NET_OUT_DESCRIPTION_FOR_RESET_PWD> {
        // Built fresh; texts are capped by copyText.
        val param = NET_IN_DESCRIPTION_FOR_RESET_PWD().apply {
            copyText(mac, szMac)
            copyText(username, szUserName)
            // toByte keeps the low 8 bits of the status.
            this.byInitStatus = byInitStatus.toByte()
        }
        val out = NET_OUT_DESCRIPTION_FOR_RESET_PWD()
        // Sent by MAC through the local IP, with no login handle.
        val success = INetSDK.GetDescriptionForResetPwd(param, out, WAIT_TIME, localIp)
        // data is the filled description only on success.
        return BaseResponseDTO(success, if (success) out else null)
    }

    /** 用安全码重置密码；setContact 时一并设置找回密码的联系方式 */
    fun resetPassword(
        setContact: Boolean, contact: String?, mac: String, username: String, securityCode: String, newPassword: String,
        byInitStatus: Int, byPwdResetWay: Byte, localIp: String?
    ): BaseResponseDTO<BaseResponseDataDTO> {
        // Built fresh; every text is capped by copyText.
        val param = NET_IN_RESET_PWD().apply {
            copyText(mac, szMac)
            copyText(username, szUserName)
            copyText(newPassword, szPwd)
            copyText(securityCode, szSecurity)
            bSetContact = setContact
            // The contact is copied only when setContact is true and a contact is given; otherwise
            // szContact stays zeroed.
            if (setContact && contact != null) copyText(contact, szContact)
            // The field name byInitStaus is the SDK struct's own; the status is cut to its low 8
            // bits.
            byInitStaus = byInitStatus.toByte()
            this.byPwdResetWay = byPwdResetWay
        }
        // Only the boolean outcome is returned; the output struct is dropped.
        return result(INetSDK.ResetPwd(param, NET_OUT_RESET_PWD(), WAIT_TIME, localIp))
    }

    /** 经录像机会话（密码代理）初始化其下设备，返回设备给出的令牌 */
    fun getInitPwdAgentAccountInfo(loginHandle: Long, password: String, mac: String, ip: String): BaseResponseDTO<NET_OUT_INIT_PWD_AGENT_ACCOUNT_INFO> {
        // Built fresh; texts are capped by copyText.
        val param = NET_IN_INIT_PWD_AGENT_ACCOUNT_INFO().apply {
            copyText(mac, szMac)
            copyText(ip, szIp)
            copyText(password, szPwd)
        }
        val out = NET_OUT_INIT_PWD_AGENT_ACCOUNT_INFO()
        // Uses the recorder's login session.
        val success = INetSDK.InitPwdAgentAccountInfo(loginHandle, param, out, WAIT_TIME)
        // data is the filled output only on success.
        return BaseResponseDTO(success, if (success) out else null)
    }

    // ---- 录像机通道绑定 ----

    /** 录像机下远程设备是否基于网页配置 */
    fun getRemoteWebServiceCaps(loginHandle: Long, devId: ByteArray): BaseResponseDTO<NET_OUT_GET_REMOTE_WEB_SERVICE_CAPS?> {
        // Fresh input struct for the ID copy.
        val param = NET_IN_GET_REMOTE_WEB_SERVICE_CAPS()
        // Copies up to the full array size, so an ID as long as the array fills it with no
        // trailing zero, unlike copyText.
        devId.copyInto(param.szDevID, endIndex = minOf(devId.size, param.szDevID.size))
        val out = NET_OUT_GET_REMOTE_WEB_SERVICE_CAPS()
        val success = INetSDK.GetRemoteWebServiceCaps(loginHandle, param, out, WAIT_TIME)
        // data is set only on success, otherwise null.
        return BaseResponseDTO(success, if (success) out else null)
    }

    /**
     * 读出录像机的全部通道，把 channelList 里的通道（按 uniqueChannelNumber 对应）改写为给出的远程设备后整体写回；
     * 解绑时给出的通道 enable 为 false。
     */
    fun setMatrixCameras(loginHandle: Long, allChannelCount: Int, channelList: List<NvrChannelDTO>): BaseResponseDTO<BaseResponseDataDTO> {
        // Timing covers the read, the table build and the write.
        val start = System.currentTimeMillis()
        // A failed read gives an empty array, so every entry below is built fresh.
        val current = getMatrixCameras(loginHandle, allChannelCount).data?.pstuCameras ?: emptyArray()
        // The table holds max(allChannelCount, entries read): with 8 channels and 4 read, entries
        // 4 to 7 are new, each with its unique channel set to its index.
        val cameras = Array(maxOf(allChannelCount, current.size)) { index ->
            current.getOrNull(index) ?: SDK_MATRIX_CAMERA_INFO().apply { nUniqueChannel = index }
        }
        for (channel in channelList) {
            // Entries are matched by unique channel; a channel with no matching entry is skipped
            // without error.
            val camera = cameras.firstOrNull { it.nUniqueChannel == channel.uniqueChannelNumber } ?: continue
            camera.emChannelType = channel.deviceChannelType
            camera.nChannelID = channel.deviceChannelId
            val remote = channel.remoteDeviceInfo
            camera.stuRemoteDevice.apply {
                bEnable = remote.enable
                // writeText zeroes each field first, so a shorter value leaves no old characters.
                writeText(remote.address, szIp)
                nPort = remote.port
                nHttpPort = remote.httpPort
                writeText(remote.username, szUserEx)
                writeText(remote.password, pstuRemoteDevEx.szPwdEx2)
                writeText(remote.deviceName, szDevName)
                writeText(remote.deviceType, szDevClass)
                writeText(remote.deviceDetailType, szDevType)
                writeText(remote.deviceSn, szSerialNo)
                writeText(remote.deviceSoftwareVersion, szSoftwareVersion)
            }
        }
        // The whole table, changed and unchanged entries alike, is sent in one call.
        val param = SDK_IN_MATRIX_SET_CAMERAS().apply {
            pstuCameras = cameras
            nCameraCount = cameras.size
        }
        // The output struct is dropped; only the boolean result is kept.
        val success = INetSDK.MatrixSetCameras(loginHandle, param, SDK_OUT_MATRIX_SET_CAMERAS(), WAIT_TIME)
        return BaseResponseDTO(success, BaseResponseDataDTO(), apiCallTime = System.currentTimeMillis() - start)
    }

    /**
     * Same behavior as setText: the field is zeroed before copyText.
     */
    private fun writeText(text: String, target: ByteArray) {
        target.fill(0)
        copyText(text, target)
    }

    /** 解绑与绑定同样写回通道表（解绑的通道 enable 为 false） */
    fun setMatrixCameras2(loginHandle: Long, allChannelCount: Int, channelList: List<NvrChannelDTO>): BaseResponseDTO<BaseResponseDataDTO> =
        setMatrixCameras(loginHandle, allChannelCount, channelList)

    // ---- 升级序列 ----

    /** 设备的升级序列信息（版本、编译时间、语言、序列、芯片、厂商、制式） */
    fun getUpgradeSerial(loginHandle: Long): BaseResponseDTO<NET_OUT_UPGRADER_GETSERIAL> =
        queryCaps(loginHandle, "upgrader.getSerial", -1, NET_OUT_UPGRADER_GETSERIAL())

    // ---- 告警抓图订阅 ----

    /** 订阅通道的告警抓图，data 为订阅句柄（0 为失败） */
    fun startRealLoadPicture(loginHandle: Long, channel: Int): BaseResponseDTO<Long> {
        // Returns the subscription handle that stopLoadPic takes.
        val attachHandle = INetSDK.RealLoadPicture(loginHandle, channel)
        // data is null when the handle is 0, so callers can test either success or data.
        return BaseResponseDTO(attachHandle != 0L, attachHandle.takeIf { it != 0L })
    }

    /**
     * Takes the handle from startRealLoadPicture.
     */
    fun stopLoadPic(attachHandle: Long): Boolean = INetSDK.StopLoadPicture(attachHandle)

    // ---- 低功耗设备热点 ----

    fun getPfmHotspotName(loginHandle: Long): BaseResponseDTO<GetPFMHotspotNameResponseParamDataDTO> {
        // Device-wide hotspot name read.
        val result = getConfig(loginHandle, "HotspotName", -1, NET_CFG_HOTSPOT_NAME())
        // The name is cut at its first zero byte.
        val data = result.data?.let { GetPFMHotspotNameResponseParamDataDTO().apply { hotspotName = bytesToText(it.szName) } }
        return BaseResponseDTO(result.success, data, apiCallTime = result.apiCallTime)
    }

    /**
     * A fresh struct with only the name is written; nothing is read first.
     */
    fun setPfmHotspotName(loginHandle: Long, hotspotName: String): BaseResponseDTO<BaseResponseDataDTO> {
        val config = NET_CFG_HOTSPOT_NAME()
        copyText(hotspotName, config.szName)
        // Written device-wide with timing.
        return setConfigResult(loginHandle, "HotspotName", -1, config)
    }

    // ---- 录像机按设备分组绑定 ----

    /** 把各设备的摄像头（设备通道 -> 录像机唯一通道）并入录像机现有通道表后写回 */
    fun addCamerasByGroup(loginHandle: Long, allChannelCount: Int, deviceList: List<Device>): BaseResponseDTO<BaseResponseDataDTO> {
        // Merges into the current table: a failed read gives an empty array and the table is then
        // built fresh.
        val current = getMatrixCameras(loginHandle, allChannelCount).data?.pstuCameras ?: emptyArray()
        // Entries not named by deviceList keep what was read.
        return writeGroupCameras(loginHandle, allChannelCount, deviceList, current)
    }

    /** 录像机通道表整体同步为各设备的摄像头：未列出的通道不再绑定 */
    fun syncMatrixCameras(loginHandle: Long, allChannelCount: Int, deviceList: List<Device>): BaseResponseDTO<BaseResponseDataDTO> =
        writeGroupCameras(loginHandle, allChannelCount, deviceList, emptyArray())

    /**
     * Builds the full channel table from current, applies each device's cameras and writes it
     * back.
     */
    private fun writeGroupCameras(
        loginHandle: Long, allChannelCount: Int, deviceList: List<Device>, current: Array<SDK_MATRIX_CAMERA_INFO?>
    ): BaseResponseDTO<BaseResponseDataDTO> {
        // Timing covers building and writing the table, not the read made by addCamerasByGroup.
        val start = System.currentTimeMillis()
        // max(allChannelCount, current.size) entries; gaps are new entries whose unique channel is
        // their index.
        val cameras = Array(maxOf(allChannelCount, current.size)) { index ->
            current.getOrNull(index) ?: SDK_MATRIX_CAMERA_INFO().apply { nUniqueChannel = index }
        }
        for (device in deviceList) {
            val remote = device.remoteDeviceInfo
            for (cameraDTO in remote.cameras) {
                // A camera whose unique channel is not in the table is skipped.
                val camera = cameras.firstOrNull { it.nUniqueChannel == cameraDTO.uniqueChannel } ?: continue
                camera.nChannelID = cameraDTO.deviceChannel
                camera.stuRemoteDevice.apply {
                    // Every listed camera is enabled; only address, port, user, password and
                    // serial are written for the remote device.
                    bEnable = true
                    writeText(remote.address, szIp)
                    nPort = remote.port
                    writeText(remote.username, szUserEx)
                    writeText(remote.password, pstuRemoteDevEx.szPwdEx2)
                    writeText(remote.deviceSn, szSerialNo)
                }
            }
        }
        // The whole table goes in one call.
        val param = SDK_IN_MATRIX_SET_CAMERAS().apply {
            pstuCameras = cameras
            nCameraCount = cameras.size
        }
        // The output struct is dropped; only the boolean result is kept.
        val success = INetSDK.MatrixSetCameras(loginHandle, param, SDK_OUT_MATRIX_SET_CAMERAS(), WAIT_TIME)
        return BaseResponseDTO(success, BaseResponseDataDTO(), apiCallTime = System.currentTimeMillis() - start)
    }

    // ---- 云台 OSD 锁定 ----

    /** 通道的多 OSD 能力：最多 OSD 个数，OSD1 是否为一键锁定的固定 OSD */
    fun getPtzMultiOsdCaps(loginHandle: Long, channel: Int): BaseResponseDTO<NET_OUT_PTZ_MULTI_OSD_CAPS> =
        queryCaps(loginHandle, "ptz.getMultiOSDCaps", channel, NET_OUT_PTZ_MULTI_OSD_CAPS())

    /**
     * Lock caps, device-wide.
     */
    fun getPtzLockOsdCaps(loginHandle: Long): BaseResponseDTO<NET_OUT_PTZ_LOCK_OSD_CAPS> =
        queryCaps(loginHandle, "ptz.getLockOSDCaps", -1, NET_OUT_PTZ_LOCK_OSD_CAPS())

    /** 一键锁定 OSD：预览、辅码流与抓图的叠加全部打开即为锁定 */
    fun getPtzLockOsdEnable(loginHandle: Long, channel: Int): BaseResponseDTO<Boolean> {
        // Per-channel lock config read.
        val result = getConfig(loginHandle, "PtzOneClickLockOSD", channel, NET_CFG_PTZ_ONE_CLICK_LOCK_OSD())
        // True only when all five blend flags are on; any one off reads as unlocked, and a failed
        // read gives null.
        val enable = result.data?.run { bPreviewBlend && bEncodeBlendExtra1 && bEncodeBlendExtra2 && bEncodeBlendExtra3 && bEncodeBlendSnapshot }
        return BaseResponseDTO(result.success, enable, apiCallTime = result.apiCallTime)
    }

    /**
     * Read first so that only the five blend flags change.
     */
    fun setPtzLockOsdEnable(loginHandle: Long, channel: Int, enable: Boolean): BaseResponseDTO<BaseResponseDataDTO> {
        val config = getConfig(loginHandle, "PtzOneClickLockOSD", channel, NET_CFG_PTZ_ONE_CLICK_LOCK_OSD()).data
            ?: return BaseResponseDTO(false, BaseResponseDataDTO())
        // All five flags take the same value, so a later getPtzLockOsdEnable reads back exactly
        // enable.
        config.bPreviewBlend = enable
        config.bEncodeBlendExtra1 = enable
        config.bEncodeBlendExtra2 = enable
        config.bEncodeBlendExtra3 = enable
        config.bEncodeBlendSnapshot = enable
        // The whole lock struct goes back for the same channel.
        return setConfigResult(loginHandle, "PtzOneClickLockOSD", channel, config)
    }

    // ---- 设备文件 ----

    /** 设备上 path 目录下的文件（不含子目录），data 为文件路径列表 */
    fun listRemoteFiles(loginHandle: Long, path: String): BaseResponseDTO<List<String>> {
        // Fresh input with the directory path.
        val param = SDK_IN_LIST_REMOTE_FILE().apply { pszPath = path }
        // The output struct is built for at most MAX_REMOTE_FILES entries.
        val out = SDK_OUT_LIST_REMOTE_FILE(MAX_REMOTE_FILES)
        val success = INetSDK.ListRemoteFile(loginHandle, param, out, WAIT_TIME)
        // Bounded by the returned count and the array size; with 5 entries of which 2 are
        // directories, 3 paths come back.
        val files = out.pstuFiles.take(minOf(out.nRetFileCount, out.pstuFiles.size))
            .filter { !it.bDirectory }
            .map { bytesToText(it.szPath) }
        // On failure data is null even though the list above was built.
        return BaseResponseDTO(success, if (success) files else null)
    }

    // ---- 播放能力（PlayCapsProvider） ----

    /** 通道是否有云台：球机总有；其他设备的通道答得出云台协议能力才有 */
    fun isChannelSupported(loginHandle: Long, channel: Int, isSpeedDome: Boolean): BaseResponseDTO<Boolean> =
        if (isSpeedDome) BaseResponseDTO(true, true) else BaseResponseDTO(true, getPtzProtocolCaps(loginHandle, channel).success)

    /**
     * Success of this query is what isChannelSupported uses for non-dome channels.
     */
    fun getPtzProtocolCaps(loginHandle: Long, channel: Int): BaseResponseDTO<CFG_PTZ_PROTOCOL_CAPS_INFO> =
        queryCaps(loginHandle, "ptz.getCurrentProtocolCaps", channel, CFG_PTZ_PROTOCOL_CAPS_INFO())

    /** The lens caps' device query is named nowhere in the tree: it fails. */
    fun getLensFuncCaps(loginHandle: Long, channel: Int): BaseResponseDTO<NET_OUT_GET_LENS_FUNC_CAPS> =
        BaseResponseDTO(false, null)

    /** The encode caps' device query is named nowhere in the tree: it fails. */
    fun getEncodeCaps(loginHandle: Long, channel: Int): BaseResponseDTO<NET_OUT_ENCODE_CAPS> =
        BaseResponseDTO(false, null)

    /** The PTZ lock-up config is named nowhere in the tree: reading it fails (null). */
    fun getPtzLockupStatus(loginHandle: Long, channel: Int): Boolean? = null

    /** The PTZ lock-up config is named nowhere in the tree: setting it fails. */
    fun setPtzLockupStatus(loginHandle: Long, channel: Int, lock: Boolean): Boolean = false

    /** 场景校正：向 direction（云台命令）开始转动 */
    fun correctScene(loginHandle: Long, channel: Int, direction: Int): Boolean =
        INetSDK.SDKPTZControl(loginHandle, channel, direction, 0, 0, 0, false)

    /** 场景校正：停止 direction 的转动 */
    fun correctScene2(loginHandle: Long, channel: Int, direction: Int): Boolean =
        INetSDK.SDKPTZControl(loginHandle, channel, direction, 0, 0, 0, true)

    /** 能否对讲：设备既有音频输入（拾音）通道也有音频输出（喇叭）通道 */
    fun getTalkChannels(loginHandle: Long, deviceType: String?): BaseResponseDTO<Boolean> {
        // Both queries always run, even when the first fails.
        val input = getChannelOfAudioInput(loginHandle, deviceType)
        val output = getChannelOfAudioOutput(loginHandle, deviceType)
        val success = input.success && output.success
        // Both queries must succeed and both counts be above 0: input 1 and output 0 gives success
        // true and data false; data cannot be null on the success branch because queryCaps sets it
        // whenever success is true.
        return BaseResponseDTO(success, success && input.data!!.nChannels > 0 && output.data!!.nChannels > 0)
    }

    /**
     * Capacity of the output struct in listRemoteFiles; replies beyond it are not listed.
     */
    private const val MAX_REMOTE_FILES = 64
}
