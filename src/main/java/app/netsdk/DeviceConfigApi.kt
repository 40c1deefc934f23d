/*
 * Gives the network-device handlers one object through which they reach device SDK operations.
 * Each method forwards its arguments to a NetSdkApiModule call and returns that call's result
 * unchanged. A few differ: one adds a null-handle check, one copies a list, two rebuild the
 * response, and one short-circuits on a null config. Most calls take a login handle first, while
 * search, account initialization, IP changes and password reset work from a MAC or IP instead.
 * Several methods yield a Long handle (search, discovery, upgrade, real play) that later calls in
 * the same group take as a parameter. The object keeps no state of its own, so calls share nothing
 * here beyond the handles that callers pass in.
 */
package app.netsdk

import com.company.NetSDK.AV_CFG_ChannelName
import com.company.NetSDK.AV_CFG_Language
import com.company.NetSDK.AV_CFG_Locales
import com.company.NetSDK.AV_CFG_VideoWidget
import com.company.NetSDK.CFG_ALARMIN_INFO
import com.company.NetSDK.CFG_AUDIO_DETECT_INFO
import com.company.NetSDK.CFG_ENCODE_INFO
import com.company.NetSDK.CFG_NTP_INFO
import com.company.NetSDK.CFG_RECORD_INFO
import com.company.NetSDK.CFG_UPNP_INFO
import com.company.NetSDK.CFG_VSP_GAYS_INFO
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.NET_CFG_SMART_MOTION_DETECT
import com.company.NetSDK.NET_IN_ACCESS_FACEINFO_START_FIND
import com.company.NetSDK.NET_IN_CARDINFO_START_FIND
import com.company.NetSDK.NET_IN_FINGERPRINT_START_FIND_INFO
import com.company.NetSDK.NET_IN_USERINFO_START_FIND
import com.company.NetSDK.NET_CFG_VSP_GAYS_SERVER_INFO
import com.company.NetSDK.NET_OSD_USER_DEF_TITLE
import com.company.NetSDK.NET_OUT_GET_ALARM_IN_SLOTS_INFO
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT
import com.company.NetSDK.NET_TIME
import com.company.NetSDK.NET_VIDEOIN_IMAGE_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrChannelDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.CommonTimeDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 设备配置接口：网络设备处理器（app.netdevice、devicetime、image、osd.config、search 等）经由它调用设备 SDK。
 * 与 [NetSdkApiModule] 是同一组 SDK 调用，这里按本组处理器使用的名称提供。
 */
object DeviceConfigApi {

    /**
     * Returns the object itself on every read and allocates nothing, so DeviceConfigApi.instance
     * and DeviceConfigApi name the same singleton.
     */
    val instance: DeviceConfigApi
        get() = this

    // ---- 搜索、初始化、改 IP ----

    fun startSearchDevices(localIp: String): BaseResponseDTO<Long> = NetSdkApiModule.startSearchDevices(localIp)

    /**
     * Takes a Long search handle, the type that startSearchDevices carries in its response, and
     * forwards it to the module's stopDeviceSearch.
     */
    fun stopSearchDevices(searchHandle: Long): BaseResponseDTO<BaseResponseDataDTO> = NetSdkApiModule.stopDeviceSearch(searchHandle)

    /**
     * Initializes an account from MAC, credentials, local IP and timeout only. Unlike
     * initNetSdkDeviceAccount and initDeviceAccountByIp below, it passes no contact, pwdResetWay
     * or deviceIp.
     */
    fun initDeviceAccount(mac: String, username: String, password: String, localIp: String, timeout: Int) =
        NetSdkApiModule.initDeviceAccount(mac, username, password, localIp, timeout)

    /**
     * Takes the same eight arguments, in the same order, as initDeviceAccountByIp, but forwards
     * them to the module's initDeviceAccountByDeviceIp. The two methods therefore reach different
     * module calls despite sharing a signature.
     */
    fun initNetSdkDeviceAccount(
        mac: String, username: String, password: String, contact: String, pwdResetWay: Int,
        deviceIp: String, localIp: String, timeout: Int
    ) = NetSdkApiModule.initDeviceAccountByDeviceIp(mac, username, password, contact, pwdResetWay, deviceIp, localIp, timeout)

    /**
     * Five String parameters sit side by side, and pwdResetWay and timeout are both Int.
     * Reordering any of them still compiles and silently sends the wrong value, so keep the order
     * exactly as the module call lists it.
     */
    fun initDeviceAccountByIp(
        mac: String, username: String, password: String, contact: String, pwdResetWay: Int,
        deviceIp: String, localIp: String, timeout: Int
    ) = NetSdkApiModule.initDeviceAccountByIp(mac, username, password, contact, pwdResetWay, deviceIp, localIp, timeout)

    /**
     * Uses the HTTP variant of account initialization, keyed by deviceIp, with no local IP,
     * contact or reset way.
     */
    fun initDeviceAccountHttpOem(mac: String, username: String, password: String, deviceIp: String, timeout: Int) =
        NetSdkApiModule.initDeviceAccountHttp(mac, username, password, deviceIp, timeout)

    /**
     * Changes a discovered device's network settings using its DEVICE_NET_INFO_EX record, and
     * passes a null localIp through as is. It delegates to the module's modifyDeviceIp, which is
     * not this object's modifyDeviceIp below.
     */
    fun modifyDeviceNetInfo(
        dhcpEnable: Boolean, destIp: String, subnetMask: String, gateway: String, username: String, password: String,
        deviceInfo: DEVICE_NET_INFO_EX, timeout: Int, localIp: String?
    ) = NetSdkApiModule.modifyDeviceIp(dhcpEnable, destIp, subnetMask, gateway, username, password, deviceInfo, timeout, localIp)

    /**
     * Changes the IP by MAC without a DEVICE_NET_INFO_EX, through the module's
     * modifyDeviceIpByTtlv. This object's modifyDeviceIp and the module's modifyDeviceIp are
     * therefore different calls.
     */
    fun modifyDeviceIp(
        mac: String, dhcpEnable: Boolean, destIp: String, subnetMask: String, gateway: String, username: String, password: String,
        timeout: Int, localIp: String?
    ) = NetSdkApiModule.modifyDeviceIpByTtlv(mac, dhcpEnable, destIp, subnetMask, gateway, username, password, timeout, localIp)

    /**
     * Like modifyDeviceNetInfo, but localIp is non-null and an extra deviceIp is appended as the
     * last argument.
     */
    fun modifyDeviceByIp(
        dhcpEnable: Boolean, destIp: String, subnetMask: String, gateway: String, username: String, password: String,
        deviceInfo: DEVICE_NET_INFO_EX, timeout: Int, localIp: String, deviceIp: String
    ) = NetSdkApiModule.modifyDeviceByIp(dhcpEnable, destIp, subnetMask, gateway, username, password, deviceInfo, timeout, localIp, deviceIp)

    // ---- 时间 ----

    fun getDeviceTime(loginHandle: Long): BaseResponseDTO<NET_TIME> = NetSdkApiModule.queryDeviceTime(loginHandle)

    /**
     * Same module call as getLocales below, so both names return the same AV_CFG_Locales response
     * for a handle.
     */
    fun getLocalesSettings(loginHandle: Long): BaseResponseDTO<AV_CFG_Locales> = NetSdkApiModule.getLocales(loginHandle)

    /**
     * Reads the NTP settings. The writes go through setNtpConfig and setNtpTimeZone further down,
     * which are separate calls.
     */
    fun getNtpConfig(loginHandle: Long): BaseResponseDTO<CFG_NTP_INFO> = NetSdkApiModule.getNtpConfig(loginHandle)

    // ---- OSD、图像 ----

    /** 未登录（句柄为 null）时返回失败 */
    fun getChannelName(loginHandle: Long?, channel: Int): BaseResponseDTO<AV_CFG_ChannelName> =
        if (loginHandle == null) BaseResponseDTO(false) else NetSdkApiModule.getChannelName(loginHandle, channel)

    /**
     * Writes through the module's setChannelTitle. Argument order is handle, name, channel, and
     * the module's response is returned unchanged.
     */
    fun setChannelName(loginHandle: Long, name: String, channel: Int): BaseResponseDTO<BaseResponseDataDTO> =
        NetSdkApiModule.setChannelTitle(loginHandle, name, channel)

    /**
     * Identical in effect to getLocalesSettings above, since both forward the handle to
     * NetSdkApiModule.getLocales.
     */
    fun getLocales(loginHandle: Long): BaseResponseDTO<AV_CFG_Locales> = NetSdkApiModule.getLocales(loginHandle)

    /**
     * Copies whatever collection getChannelTitles returns into a new ArrayList. The caller gets
     * its own mutable list, and changing it leaves the module's collection untouched.
     */
    fun getChannelNames(lLoginID: Long, numChannels: Int): ArrayList<String> = ArrayList(NetSdkApiModule.getChannelTitles(lLoginID, numChannels))

    fun getOsdUserDefTitle(loginHandle: Long, channel: Int): BaseResponseDTO<NET_OSD_USER_DEF_TITLE> =
        NetSdkApiModule.getOsdUserDefTitle(loginHandle, channel)

    fun getVideoWidget(loginHandle: Long, channel: Int): BaseResponseDTO<AV_CFG_VideoWidget> =
        NetSdkApiModule.getVideoWidgetConfig(loginHandle, channel)

    /**
     * Reads image info for one channel. setVideoImageFlipMirror below writes through a differently
     * named module call, setVideoFlipMirror.
     */
    fun getVideoImageInfo(loginHandle: Long, channel: Int): BaseResponseDTO<NET_VIDEOIN_IMAGE_INFO> =
        NetSdkApiModule.getVideoImageInfo(loginHandle, channel)

    /**
     * Sends both flags in one call and returns a plain Boolean rather than a response DTO, so no
     * error code reaches the caller.
     */
    fun setVideoImageFlipMirror(loginHandle: Long, channel: Int, flip: Boolean, mirror: Boolean): Boolean =
        NetSdkApiModule.setVideoFlipMirror(loginHandle, channel, flip, mirror)

    // ---- 编码、录像、检测 ----

    fun getEncodeConfig(loginHandle: Long): BaseResponseDTO<CFG_ENCODE_INFO> = NetSdkApiModule.getDefaultEncodeConfig(loginHandle)

    /**
     * Reads one channel's encode config via the module's getEncodeConfig. This object's own
     * getEncodeConfig, above, goes to getDefaultEncodeConfig with no channel, so the two names
     * cross over.
     */
    fun getEncodeInfo(loginHandle: Long, channel: Int): BaseResponseDTO<CFG_ENCODE_INFO> =
        NetSdkApiModule.getEncodeConfig(loginHandle, channel)

    /**
     * Reads the device-wide record config. getRecordConfig2 and getChannelRecordConfig2 below
     * reach other module calls.
     */
    fun getRecordConfig(loginHandle: Long): BaseResponseDTO<CFG_RECORD_INFO> = NetSdkApiModule.getRecordConfig(loginHandle)

    fun getDeviceAudioDetectConfigInfo(loginHandle: Long): BaseResponseDTO<CFG_AUDIO_DETECT_INFO> =
        NetSdkApiModule.getAudioDetectConfig(loginHandle)

    /**
     * Takes a complete CFG_AUDIO_DETECT_INFO, the type getDeviceAudioDetectConfigInfo returns,
     * rather than single fields.
     */
    fun setDeviceAudioDetectConfigInfo(loginHandle: Long, config: CFG_AUDIO_DETECT_INFO): BaseResponseDTO<BaseResponseDataDTO> =
        NetSdkApiModule.setAudioDetectConfig(loginHandle, config)

    /**
     * Forwards to setDeviceSmartMotionDetectConfig. Channel comes before config here, the reverse
     * of setChannelRecordConfig, which takes the channel last.
     */
    fun setSmartMotionDetectConfig(loginHandle: Long, channel: Int, config: NET_CFG_SMART_MOTION_DETECT): BaseResponseDTO<BaseResponseDataDTO> =
        NetSdkApiModule.setDeviceSmartMotionDetectConfig(loginHandle, channel, config)

    fun getSmartMotionDetectConfig(loginHandle: Long, channel: Int): BaseResponseDTO<NET_CFG_SMART_MOTION_DETECT> =
        NetSdkApiModule.getSmartMotionDetectConfig(loginHandle, channel)

    /**
     * The data is typed nullable, so a caller reading it has to handle null. The same holds for
     * getAlarmInConfig below.
     */
    fun getAlarmInSlots(loginHandle: Long): BaseResponseDTO<NET_OUT_GET_ALARM_IN_SLOTS_INFO?> = NetSdkApiModule.getAlarmInSlots(loginHandle)

    fun getAlarmInConfig(loginHandle: Long): BaseResponseDTO<CFG_ALARMIN_INFO?> = NetSdkApiModule.getAlarmInfo(loginHandle)

    // ---- 音频 ----

    fun getAudioInputVolume(loginHandle: Long) = NetSdkApiModule.getAudioInputVolume(loginHandle)

    fun getAudioOutputVolume(loginHandle: Long) = NetSdkApiModule.getAudioOutputVolume(loginHandle)

    /**
     * The volume is passed unchanged, with no range check here. These audio methods declare no
     * return type, so they return whatever the module returns.
     */
    fun setAudioInputVolume(loginHandle: Long, volume: Int) = NetSdkApiModule.setAudioInputVolume(loginHandle, volume)

    fun setAudioOutputVolume(loginHandle: Long, volume: Int) = NetSdkApiModule.setAudioOutputVolume(loginHandle, volume)

    /**
     * deviceType may be null and is passed on unchanged, as in getAudioOutputChannel below.
     */
    fun getChannelOfAudioInput(loginHandle: Long, deviceType: String?) = NetSdkApiModule.getChannelOfAudioInput(loginHandle, deviceType)

    fun getAudioOutputChannel(loginHandle: Long, deviceType: String?) = NetSdkApiModule.getChannelOfAudioOutput(loginHandle, deviceType)

    fun getRemoteAudioInputVolume(loginHandle: Long, channel: Int) = NetSdkApiModule.getRemoteAudioInputVolume(loginHandle, channel)

    /**
     * Same module call as getRemoteAudioInputVolume above, so it reads the remote input volume
     * although its name has no Input.
     */
    fun getRemoteAudioVolume(loginHandle: Long, channel: Int) = NetSdkApiModule.getRemoteAudioInputVolume(loginHandle, channel)

    fun getRemoteAudioOutputVolume(loginHandle: Long, channel: Int) = NetSdkApiModule.getRemoteAudioOutputVolume(loginHandle, channel)

    /**
     * Same module call as getRemoteAudioOutputVolume above, so it reads the remote output volume.
     */
    fun getRemoteAudioVolumeConfig(loginHandle: Long, channel: Int) = NetSdkApiModule.getRemoteAudioOutputVolume(loginHandle, channel)

    /**
     * Argument order is handle, volume, channel, while the getters take the channel right after
     * the handle. Swapping the two Ints compiles silently.
     */
    fun setRemoteAudioInputVolume(loginHandle: Long, volume: Int, channel: Int) =
        NetSdkApiModule.setRemoteAudioInputVolume(loginHandle, volume, channel)

    fun setRemoteAudioOutputVolume(loginHandle: Long, volume: Int, channel: Int) =
        NetSdkApiModule.setRemoteAudioOutputVolume(loginHandle, volume, channel)

    // ---- 存储 ----

    fun getDeviceAllInfo(loginHandle: Long) = NetSdkApiModule.getDeviceAllInfo(loginHandle)

    /**
     * Forwards to getDeviceStorage. deviceType is nullable and passed unchanged, as in
     * formatStorage and formatStorages.
     */
    fun getStorageInfoByType(loginHandle: Long, deviceType: String?) = NetSdkApiModule.getDeviceStorage(loginHandle, deviceType)

    fun formatStorage(loginHandle: Long, deviceType: String?) = NetSdkApiModule.formatStorage(loginHandle, deviceType)

    /**
     * Formats the named disks in one call and returns only a Boolean. formatQueryMode is passed
     * through unchecked, and getStorageFormatProgress is a separate call.
     */
    fun formatStorages(loginHandle: Long, deviceType: String?, storageNames: List<String>, formatQueryMode: Int): Boolean =
        NetSdkApiModule.formatStorageDisks(loginHandle, deviceType, storageNames, formatQueryMode)

    fun getStorageCaps(loginHandle: Long) = NetSdkApiModule.getStorageCaps(loginHandle)

    fun getStorageFormatProgress(loginHandle: Long) = NetSdkApiModule.getStorageFormatProgress(loginHandle)

    fun getStorageState(loginHandle: Long) = NetSdkApiModule.getStorageState(loginHandle)

    fun setWorkDirectoryGroup(loginHandle: Long, group: String, name: String): Boolean =
        NetSdkApiModule.setWorkDirectoryGroup(loginHandle, group, name)

    fun getRecordStoragePoint(loginHandle: Long) = NetSdkApiModule.getRecordStoragePoint(loginHandle)

    fun getChannelRecordConfig2(loginHandle: Long, channel: Int) = NetSdkApiModule.getChannelRecordConfig(loginHandle, channel)

    /**
     * Goes to the module's getRecordConfig2, not getRecordConfig, which this object's
     * getRecordConfig uses.
     */
    fun getRecordConfig2(loginHandle: Long) = NetSdkApiModule.getRecordConfig2(loginHandle)

    /**
     * Writes through the module's setRecord. setChannelRecordConfig below also takes a channel and
     * goes to setRecordForChannel.
     */
    fun setRecordConfig(loginHandle: Long, recordInfo: CFG_RECORD_INFO): Boolean = NetSdkApiModule.setRecord(loginHandle, recordInfo)

    /**
     * streamType and totalChannelNum are adjacent Ints, so their order must match the module call.
     */
    fun setRecordStreamType(loginHandle: Long, streamType: Int, totalChannelNum: Int): Boolean =
        NetSdkApiModule.setRecordStreamType(loginHandle, streamType, totalChannelNum)

    /**
     * Despite LocalDir in its name, this forwards enable and storagePointType unchanged to
     * setRecordStoragePoint.
     */
    fun setRecordStoragePointLocalDir(loginHandle: Long, enable: Boolean, storagePointType: Int): Boolean =
        NetSdkApiModule.setRecordStoragePoint(loginHandle, enable, storagePointType)

    fun setAlarmInRecordEnable(loginHandle: Long, enable: Boolean): Boolean = NetSdkApiModule.setAlarmInRecordEnable(loginHandle, enable)

    fun setEncodeAudioEnabled(loginHandle: Long, enable: Boolean, channel: Int) = NetSdkApiModule.setEncodeAudioEnable(loginHandle, enable, channel)

    fun setChannelRecordConfig(loginHandle: Long, recordInfo: CFG_RECORD_INFO, channel: Int): Boolean =
        NetSdkApiModule.setRecordForChannel(loginHandle, recordInfo, channel)

    // ---- 设备信息、服务开关 ----

    fun getSoftwareVersion(lLoginID: Long) = NetSdkApiModule.getSoftwareVersion(lLoginID)

    /**
     * Returns a nullable String, so a null vendor has to be handled by the caller.
     */
    fun getDeviceVendor(lLoginID: Long): String? = NetSdkApiModule.getDeviceVendor(lLoginID)

    /**
     * Returns the result of the module's getProductionDefinition, whatever this name suggests.
     * getProductionDefinition2 below uses queryProductionDefinition2 instead.
     */
    fun getRemoteRecordChannel(lLoginID: Long) = NetSdkApiModule.getProductionDefinition(lLoginID)

    fun setDeviceName(loginHandle: Long, name: String) = NetSdkApiModule.setMachineName(loginHandle, name)

    /**
     * Forwards to getLldpEnabled, while the setter below keeps the Enabled spelling.
     */
    fun getLldpEnable(loginHandle: Long) = NetSdkApiModule.getLldpEnabled(loginHandle)

    fun setLldpEnabled(loginHandle: Long, enable: Boolean) = NetSdkApiModule.setLldpEnabled(loginHandle, enable)

    fun getPaasEnabled(loginHandle: Long, deviceType: String?) = NetSdkApiModule.getPaasEnabled(loginHandle, deviceType)

    /**
     * enable comes before deviceType, and deviceType may be null and is passed unchanged.
     */
    fun setPaasEnabled(loginHandle: Long, enable: Boolean, deviceType: String?) = NetSdkApiModule.setPaasEnabled(loginHandle, enable, deviceType)

    fun getHttpsConfig(lLoginID: Long) = NetSdkApiModule.getHttpsConfig(lLoginID)

    fun getMediaEncryptInfo(loginHandle: Long) = NetSdkApiModule.getMediaEncryptConfig(loginHandle)

    fun setRtspOverTlsEnable(loginHandle: Long, enable: Boolean): Boolean = NetSdkApiModule.setRtspOverTlsEnable(loginHandle, enable)

    fun getWebServiceCaps(lLoginID: Long) = NetSdkApiModule.getWebServiceCaps(lLoginID)

    // ---- 门禁、人脸 ----

    fun getAccessControlConfig(loginHandle: Long) = NetSdkApiModule.getAccessControlConfig(loginHandle)

    /**
     * Every setting after the handle is nullable, and each null is handed to the module as given.
     * A caller can therefore pass only the fields it means to send and leave the rest null.
     */
    fun setAccessControlConfig(
        loginHandle: Long, emState: Int?, emDoorOpenMethod: Int?, nUnlockHoldInterval: Int?, bSensorEnable: Boolean?, nSensorType: Int?
    ): Boolean = NetSdkApiModule.setAccessControlConfig(loginHandle, emState, emDoorOpenMethod, nUnlockHoldInterval, bSensorEnable, nSensorType)

    fun getAccessControlTextDisplayConfig(loginHandle: Long) = NetSdkApiModule.getAccessControlTextDisplayConfig(loginHandle)

    /**
     * Forwards to setAccessControlTextDisplay, which has no Config in its name, and returns only a
     * Boolean.
     */
    fun setAccessControlTextDisplayConfig(loginHandle: Long, nOpenDoorTipType: Int): Boolean =
        NetSdkApiModule.setAccessControlTextDisplay(loginHandle, nOpenDoorTipType)

    fun getFaceAnalysisConfig(loginHandle: Long) = NetSdkApiModule.getFaceAnalysisInfo(loginHandle)

    fun setRecognizeDistance(loginHandle: Long, distance: Int): Boolean = NetSdkApiModule.setRecognizeDistance(loginHandle, distance)

    fun getFaceAntifakeStrategy(loginHandle: Long) = NetSdkApiModule.getFaceAntifakeStrategy(loginHandle)

    fun setFaceAntifakeLevel(loginHandle: Long, level: Int): Boolean = NetSdkApiModule.setFaceAntifakeLevel(loginHandle, level)

    fun getFaceSnapshotConfig(loginHandle: Long) = NetSdkApiModule.getFaceSnapshot(loginHandle)

    /**
     * optimalTime and recognizeTimeout are adjacent Ints, so their order must match
     * setFaceSnapshotConfig.
     */
    fun setFaceSnapshotTimeouts(loginHandle: Long, optimalTime: Int, recognizeTimeout: Int): Boolean =
        NetSdkApiModule.setFaceSnapshotConfig(loginHandle, optimalTime, recognizeTimeout)

    fun findGroupInfo(loginHandle: Long) = NetSdkApiModule.findGroupInfo(loginHandle)

    fun setFaceGroupSimilarity(loginHandle: Long, similarity: Int): Boolean = NetSdkApiModule.setFaceGroupSimilarity(loginHandle, similarity)

    // ---- 背光、制式、WiFi ----

    fun getVideoInBacklightCaps(loginHandle: Long, channel: Int) = NetSdkApiModule.getBacklightCaps(loginHandle, channel)

    /**
     * Reads backlight info for one channel. The capabilities come from getVideoInBacklightCaps,
     * and writes go through setWideDynamicRange to setBacklightWideDynamic.
     */
    fun getVideoInBacklightInfo(loginHandle: Long, channel: Int) = NetSdkApiModule.getBacklightInfo(loginHandle, channel)

    /**
     * The flag and the range value go in together, and wideDynamicRange is passed with no bounds
     * check here.
     */
    fun setWideDynamicRange(loginHandle: Long, channel: Int, openWideDynamic: Boolean, wideDynamicRange: Int): Boolean =
        NetSdkApiModule.setBacklightWideDynamic(loginHandle, channel, openWideDynamic, wideDynamicRange)

    fun getVideoStandardInfo(loginHandle: Long) = NetSdkApiModule.getVideoStandard(loginHandle)

    /**
     * Returns a nullable list from getProductionVideoStandards, so callers handle null as well as
     * an empty list.
     */
    fun getVideoStandards(loginHandle: Long): List<String>? = NetSdkApiModule.getProductionVideoStandards(loginHandle)

    fun setVideoStandard(loginHandle: Long, emVideoStandard: Int): Boolean = NetSdkApiModule.setVideoStandard(loginHandle, emVideoStandard)

    fun getWifiConfig(loginHandle: Long) = NetSdkApiModule.getWifiConfig(loginHandle)

    fun getWifiConfigCaps(loginHandle: Long) = NetSdkApiModule.getWifiConfigCaps(loginHandle)

    fun getWlanBandType(loginHandle: Long) = NetSdkApiModule.getWlanBandType(loginHandle)

    // ---- 网络服务 ----

    fun getUpnpConfig(loginHandle: Long): BaseResponseDTO<CFG_UPNP_INFO> = NetSdkApiModule.getUpnpConfig(loginHandle)

    /**
     * Takes a whole CFG_UPNP_INFO and returns a Boolean, while getUpnpConfig returns a response
     * DTO.
     */
    fun setUpnpInfo(loginHandle: Long, config: CFG_UPNP_INFO): Boolean = NetSdkApiModule.setUpnpInfo(loginHandle, config)

    /**
     * Rebuilds the module's response as a new BaseResponseDTO typed with a nullable
     * CFG_VSP_GAYS_INFO, copying success, data and errorCode. For example, a response with success
     * false, data null and errorCode 5 comes out as success false, data null, errorCode 5.
     */
    fun getVspGaysConfig(loginHandle: Long, channelNum: Int): BaseResponseDTO<CFG_VSP_GAYS_INFO?> =
        NetSdkApiModule.getVspGaysConfig(loginHandle, channelNum).let { BaseResponseDTO(it.success, it.data, it.errorCode) }

    fun setVspGaysInfo(loginHandle: Long, config: CFG_VSP_GAYS_INFO): Boolean = NetSdkApiModule.setVspGaysConfig(loginHandle, config)

    /**
     * Rebuilt the same way as getVspGaysConfig, for NET_CFG_VSP_GAYS_SERVER_INFO. Only success,
     * data and errorCode are carried over into the new DTO.
     */
    fun getGaysServerInfo(loginHandle: Long, channelNum: Int): BaseResponseDTO<NET_CFG_VSP_GAYS_SERVER_INFO?> =
        NetSdkApiModule.getVspGaysServerInfo(loginHandle, channelNum).let { BaseResponseDTO(it.success, it.data, it.errorCode) }

    /**
     * A null config short-circuits to false without calling the module, so only a non-null config
     * is ever sent. For example, passing null returns false and makes no device call.
     */
    fun setVspGaysServerInfo(loginHandle: Long, config: NET_CFG_VSP_GAYS_SERVER_INFO?): Boolean =
        config != null && NetSdkApiModule.setVspGaysServerConfig(loginHandle, config)

    fun getSipServerInfo(loginHandle: Long) = NetSdkApiModule.getSipServerConfig(loginHandle)

    /**
     * Takes nine positional arguments, six of them Strings. Reordering any two Strings still
     * compiles, so keep the order in step with the module's setSipServerConfig.
     */
    fun setSipServerConfig(
        loginHandle: Long, enable: Boolean, serverAddress: String, serverAuthId: String, serverAuthPwd: String,
        serverLoginPwd: String, serverLoginUsername: String, serverPort: Int, serverRegisterDomain: String
    ): Boolean = NetSdkApiModule.setSipServerConfig(
        loginHandle, enable, serverAddress, serverAuthId, serverAuthPwd, serverLoginPwd, serverLoginUsername, serverPort, serverRegisterDomain
    )

    fun getRegistrarInfo(loginHandle: Long) = NetSdkApiModule.getRegisterInfo(loginHandle)

    /**
     * setRegistarServerType, spelled as it stands, forwards to the module's setRegisterServerType.
     */
    fun setRegistarServerType(loginHandle: Long, serverType: Int): Boolean = NetSdkApiModule.setRegisterServerType(loginHandle, serverType)

    fun getDdnsInfo(loginHandle: Long) = NetSdkApiModule.getDdnsConfig(loginHandle)

    /**
     * Writes a whole DDNS config object and returns a Boolean. Reads come from getDdnsInfo through
     * getDdnsConfig.
     */
    fun setDdnsConfig(loginHandle: Long, config: com.company.NetSDK.SDKDEV_MULTI_DDNS_CFG): Boolean = NetSdkApiModule.setDdnsConfig(loginHandle, config)

    fun getMotionDetectConfigInfo(loginHandle: Long, channel: Int) = NetSdkApiModule.getMotionDetectConfig(loginHandle, channel)

    /**
     * Forwards to setDeviceMotionDetectConfig with no declared return type, so callers get
     * whatever the module returns.
     */
    fun setMotionDetectConfig(loginHandle: Long, channel: Int, config: com.company.NetSDK.NET_CFG_MOTION_DETECT_INFO) =
        NetSdkApiModule.setDeviceMotionDetectConfig(loginHandle, channel, config)

    fun getVideoDetectCaps(loginHandle: Long, channel: Int) = NetSdkApiModule.getVideoDetectCaps(loginHandle, channel)

    fun getMatrixCameras(loginHandle: Long, channelCount: Int) = NetSdkApiModule.getMatrixCameras(loginHandle, channelCount)

    fun getAllNetInterfaces(loginHandle: Long) = NetSdkApiModule.getAllNetInterfaces(loginHandle)

    /**
     * Forwards to the module's enableAllDhcpIpv4, although this name does not mention IPv4.
     */
    fun enableAllDhcpEntries(loginHandle: Long): Boolean = NetSdkApiModule.enableAllDhcpIpv4(loginHandle)

    fun getWlanAccessPoints(loginHandle: Long): BaseResponseDTO<NET_OUT_WLAN_ACCESSPOINT> = NetSdkApiModule.getWifiAccessPoints(loginHandle)

    // ---- 设备时间、升级、设备发现、实时预览 ----

    fun setDeviceTime(loginHandle: Long, year: Long, month: Long, day: Long, hour: Long, minute: Long, second: Long) =
        NetSdkApiModule.setDeviceTime(loginHandle, year, month, day, hour, minute, second)

    /**
     * Sets enable, server, port and update period in one call. The time zone is set separately
     * through setNtpTimeZone.
     */
    fun setNtpConfig(loginHandle: Long, enable: Boolean, server: String, port: Int, updatePeriod: Int) =
        NetSdkApiModule.setNtpConfig(loginHandle, enable, server, port, updatePeriod)

    fun setNtpTimeZone(loginHandle: Long, timeZoneType: Int, timezoneDesc: String) = NetSdkApiModule.setNtpTimeZone(loginHandle, timeZoneType, timezoneDesc)

    /**
     * begin and end are CommonTimeDTO values passed as given, and weekEnable is a flag separate
     * from enable.
     */
    fun setDstConfig(loginHandle: Long, enable: Boolean, weekEnable: Boolean, begin: CommonTimeDTO, end: CommonTimeDTO) =
        NetSdkApiModule.setDstConfig(loginHandle, enable, weekEnable, begin, end)

    /**
     * Returns the module's Long for the upgrade. sendUpgrade and stopUpgrade below each take a
     * Long named upgradeHandle.
     */
    fun startUpgrade(loginHandle: Long, file: String): Long = NetSdkApiModule.startUpgrade(loginHandle, file)

    fun sendUpgrade(upgradeHandle: Long): Boolean = NetSdkApiModule.sendUpgrade(upgradeHandle)

    fun stopUpgrade(upgradeHandle: Long): Boolean = NetSdkApiModule.stopUpgrade(upgradeHandle)

    fun snapManualShot(lLoginID: Long, nChannel: Int): Boolean = NetSdkApiModule.snapManualShot(lLoginID, nChannel)

    /**
     * Takes a Long named searchHandle and returns a Long. startDeviceDiscovery,
     * stopDeviceDiscovery and detachDeviceDiscovery each take a Long named discoveryHandle.
     */
    fun attachDeviceDiscovery(searchHandle: Long): Long = NetSdkApiModule.attachDeviceDiscovery(searchHandle)

    fun startDeviceDiscovery(discoveryHandle: Long): Boolean = NetSdkApiModule.startDeviceDiscovery(discoveryHandle)

    fun stopDeviceDiscovery(discoveryHandle: Long): Boolean = NetSdkApiModule.stopDeviceDiscovery(discoveryHandle)

    fun detachDeviceDiscovery(discoveryHandle: Long): Boolean = NetSdkApiModule.detachDeviceDiscovery(discoveryHandle)

    fun searchDevicesByIps(ipList: List<String>) = NetSdkApiModule.searchDevicesByIps(ipList)

    /**
     * Returns the module's Long for the stream, and stopRealPlay takes a Long named playHandle.
     */
    fun startRealPlay(loginHandle: Long, channel: Int, streamType: Int): Long = NetSdkApiModule.startRealPlay(loginHandle, channel, streamType)

    fun stopRealPlay(playHandle: Long): Boolean = NetSdkApiModule.stopRealPlay(playHandle)

    // ---- 语言、设备接入、网络应用能力 ----

    fun getDeviceSystemLanguage(loginHandle: Long, language: AV_CFG_Language): Boolean =
        NetSdkApiModule.getDeviceSystemLanguage(loginHandle, language)

    /**
     * Takes the language as an Int. getDeviceSystemLanguage above returns only a Boolean and works
     * on an AV_CFG_Language that the caller supplies.
     */
    fun setDeviceSystemLanguage(loginHandle: Long, emLanguage: Int): Boolean = NetSdkApiModule.setDeviceSystemLanguage(loginHandle, emLanguage)

    fun getProductionDefinition2(loginHandle: Long) = NetSdkApiModule.queryProductionDefinition2(loginHandle)

    /**
     * Works from MAC and credentials with no login handle, and netAccess is passed unchanged.
     */
    fun initDevAccess(username: String, password: String, mac: String, netAccess: Int): Boolean =
        NetSdkApiModule.initDeviceAccess(username, password, mac, netAccess)

    fun getNetWorkCaps(loginHandle: Long) = NetSdkApiModule.getNetWorkCaps(loginHandle)

    // ---- 门禁存储信息 ----

    fun getAccessEventInfo(loginHandle: Long) = NetSdkApiModule.getAccessEventInfo(loginHandle)

    fun getUserAndFaceCaps(loginHandle: Long) = NetSdkApiModule.getAccessControlCaps(loginHandle)

    /**
     * These count and find calls each take an SDK start-find input struct that the caller fills,
     * and they forward it unchanged.
     */
    fun getAccessUsers(loginHandle: Long, param: NET_IN_USERINFO_START_FIND) = NetSdkApiModule.getAccessUsers(loginHandle, param)

    fun getUserFaceTotal(loginHandle: Long, param: NET_IN_ACCESS_FACEINFO_START_FIND) = NetSdkApiModule.getUserFaceTotal(loginHandle, param)

    fun getCardInfoCount(loginHandle: Long, param: NET_IN_CARDINFO_START_FIND) = NetSdkApiModule.getCardInfoCount(loginHandle, param)

    fun getFingerprintCount(loginHandle: Long, param: NET_IN_FINGERPRINT_START_FIND_INFO) = NetSdkApiModule.getFingerprintCount(loginHandle, param)

    // ---- 声光联动能力 ----

    fun getVoiceAndLightEventManagerCaps(loginHandle: Long, channel: Int) = NetSdkApiModule.getEventManagerCaps(loginHandle, channel)

    fun getVoiceAndLightVideoInputCaps(loginHandle: Long, channel: Int) = NetSdkApiModule.getVideoInputCapsEx(loginHandle, channel)

    // ---- 会话内改 IP ----

    fun modifyIpByNvr(
        loginHandle: Long, mac: String, username: String, password: String, dhcpEnable: Boolean,
        sourceIp: String, destIp: String, subnetMask: String, gateway: String
    ) = NetSdkApiModule.modifyIpByNvr(loginHandle, mac, username, password, dhcpEnable, sourceIp, destIp, subnetMask, gateway)

    /**
     * ip and destIp are adjacent Strings, followed by subnetMask and gateway, so their order must
     * match setNetworkInterfaceConfig.
     */
    fun setNetworkInterfaceConfig(
        loginHandle: Long, dhcpEnable: Boolean, ip: String, destIp: String, subnetMask: String, gateway: String
    ): Boolean = NetSdkApiModule.setNetworkInterfaceConfig(loginHandle, dhcpEnable, ip, destIp, subnetMask, gateway)

    // ---- 找回密码、录像机代理初始化 ----

    fun getResetPasswordDescription(mac: String, username: String, byInitStatus: Int, localIp: String?) =
        NetSdkApiModule.getResetPwdDescription(mac, username, byInitStatus, localIp)

    /**
     * The reset way here is a Byte, byPwdResetWay, while initNetSdkDeviceAccount takes an Int
     * pwdResetWay. contact may be null, and setContact is passed separately.
     */
    fun resetPassword(
        setContact: Boolean, contact: String?, mac: String, username: String, securityCode: String, newPassword: String,
        byInitStatus: Int, byPwdResetWay: Byte, localIp: String?
    ) = NetSdkApiModule.resetPassword(setContact, contact, mac, username, securityCode, newPassword, byInitStatus, byPwdResetWay, localIp)

    /**
     * Unlike the password-reset calls above, this needs a login handle as well as the MAC and IP.
     */
    fun getInitPwdAgentAccountInfo(loginHandle: Long, password: String, mac: String, ip: String) =
        NetSdkApiModule.getInitPwdAgentAccountInfo(loginHandle, password, mac, ip)

    // ---- 录像机通道 ----

    fun getRemoteWebServiceCaps(loginHandle: Long, devId: ByteArray) = NetSdkApiModule.getRemoteWebServiceCaps(loginHandle, devId)

    /** 绑定与解绑都把给出的通道写回录像机（解绑的通道 enable 为 false） */
    fun setMatrixCameras2(loginHandle: Long, allChannelCount: Int, channelList: List<NvrChannelDTO>) =
        NetSdkApiModule.setMatrixCameras2(loginHandle, allChannelCount, channelList)

    // ---- 升级序列 ----

    fun getUpgradeSerial(loginHandle: Long) = NetSdkApiModule.getUpgradeSerial(loginHandle)

    /**
     * Identical to getUpgradeSerial, since both call the module's getUpgradeSerial with the same
     * handle.
     */
    fun getUpgradeSerial2(loginHandle: Long) = NetSdkApiModule.getUpgradeSerial(loginHandle)
}
