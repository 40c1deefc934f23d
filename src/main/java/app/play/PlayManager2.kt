/*
 * Builds the SDK player objects for live preview and two-way talk from a DevicePlayEntity, picking
 * a direct, HTTP or RTSP variant from the local-device flag and the device's comma-separated
 * ability string. createCamera and createTalk both get the encryption type from resolveStreamMode
 * and the stream key from getEncryptKeyForPlatform. They then fill parameter objects with login,
 * channel, stream and suggested codec settings, using toVideoEncodeType, toAudioEncodeType and
 * parseResolution for the codec values. A per-device transport protocol is stored in MmkvStore
 * under the device id, as a bare Int or as JSON depending on mode, and read back with a 24-hour
 * expiry rule when the preview protocol is chosen. The object also holds a lazily read LHTS switch
 * and a channel selection list shared by all callers, and passes a few lookups on to AppRouter
 * providers.
 */
package app.play

import android.text.TextUtils
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk
import com.android.dhsdk.play.audiotalk.param.DirectTalk
import com.android.dhsdk.play.audiotalk.param.HttpTalk
import com.android.dhsdk.play.audiotalk.param.RTSPTalk
import com.android.dhsdk.play.audiotalk.param.inner.DirectTalkParam
import com.android.dhsdk.play.audiotalk.param.inner.HttpTalkParam
import com.android.dhsdk.play.audiotalk.param.inner.RTSPTalkParam
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.DirectRTCameraParam
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.camera.inner.HttpExtInfo
import com.android.dhsdk.play.common.LoginExtInfo
import com.android.dhsdk.play.common.OpenUserInfo
import com.android.dhsdk.play.common.RtspExtInfo
import com.open.common.crypt.Encrypter
import com.open.opensdk.utils.MD5Utils
import com.fendarel.AppRouter
import com.ralrevel.play.PlayType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.TransportProtocolData
import com.galtedex.core.utils.AbilityUtils
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.storage.MmkvStore
import app.adddevice.FeatureFlags
import log.TraceLogger
import transport.TransportProtocol
import util.toIntOrNull
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * 描述：播放管理器工具类
 */
object PlayManager2 {

    /**
     * Read from the play provider on first access only and then kept for as long as this object
     * lives, so later changes in the provider are not seen; gates supportsPreviewTLTSAbility.
     */
    val mEnableLHTS by lazy {
        AppRouter.instance.playProvider().enableLHTS()
    }

    /**
     * Holds the last list given to setChannelSelectItems and starts empty; every caller of
     * getChannelSelectItems sees this same list.
     */
    private var mChannelSelectItems: List<ChannelSelectItem> = mutableListOf()

    /**
     * 决定对讲走 HTTP 还是 RTSP
     */
    fun supportsPlayAbility(ability: String): Boolean {
        // When true, createTalk builds HTTP talk; otherwise it builds RTSP talk. Outside mode zero
        // any substring "TSV3" counts, so "RTSV1,TSV3" returns true.
        return if (FeatureFlags.isModeZero()) {
            AbilityUtils.hasTsvOrTsv1(ability)
        } else {
            ability.contains("TSV3")
        }
    }

    /**
     * 需开启 LHTS 且设备带对应能力
     */
    fun supportsPreviewTLTSAbility(ability: String): Boolean {
        // Both the lazily read global switch and the device ability must hold; createCamera uses
        // this to choose between the cached or default transport protocol and the alternative one.
        return mEnableLHTS && AbilityUtils.hasLhts(ability)
    }

    /**
     * 获取码流加密类型
     */
    fun resolveStreamMode(playType: PlayType, sourceType: String, ability: String): Int {
        // Checked first, so it wins over every other rule: a source type of "paas", or a substring
        // "TCM" or "ESB5" anywhere in the ability string, yields 3 for any play type.
        if (sourceType == "paas" || ability.contains("TCM") || ability.contains("ESB5")) {
            return 3
        }
        // Base value is 1 when "HSEncrypt" appears anywhere in the ability string, else 0.
        var streamMode = if (ability.contains("HSEncrypt")) {
            1
        } else {
            0
        }
        // && binds tighter than ||, so each play type is paired only with its own ability check.
        // Example: PREVIEW with "HSEncrypt,RTSV2" starts at 1 and ends at 2; PLAYBACK with the
        // same string stays 1 because it has no PBSV token.
        if (playType == PlayType.PREVIEW && supportsPreviewAbility(ability) || playType == PlayType.PLAYBACK && supportsPlayBackAbility(
                ability
            ) || playType == PlayType.TALK && supportsTalkAbility(ability)
        ) {
            streamMode = 2
        }
        return streamMode
    }

    /**
     * 对讲能力：TSV1 或 TSV2
     */
    fun supportsTalkAbility(ability: String): Boolean {
        val abilityStr = ability;
        // Splits on commas and compares whole tokens, so "TSV10" or " TSV1" with a leading space
        // does not match, unlike the substring checks used elsewhere in this object.
        val arr = abilityStr.split(",")
        return arr.any { it == "TSV1" || it == "TSV2" }
    }

    /**
     * 回放能力：PBSV1 或 PBSV2
     */
    fun supportsPlayBackAbility(ability: String): Boolean {
        val abilityStr = ability;
        // Exact token match as in supportsTalkAbility; "RTSV1,PBSV2" returns true, "PBSV3" returns
        // false.
        val arr = abilityStr.split(",")
        return arr.any { it == "PBSV1" || it == "PBSV2" }
    }


    /**
     * 预览能力：RTSV1 或 RTSV2
     */
    fun supportsPreviewAbility(ability: String): Boolean {
        val abilityStr = ability
        // Used by resolveStreamMode for PREVIEW and by getSharedLinkMode; createCamera instead
        // uses a substring test on RTSV1/RTSV2 when picking HTTP over RTSP.
        val arr = abilityStr.split(",")
        return arr.any { it == "RTSV1" || it == "RTSV2" }
    }

    /**
     * 获取SDK 传输协议
     */
    fun getDeviceTransportProtocol(
        deviceId: String
    ): Int {
        // Reads the value written by saveTransportProtocol under the device id, falling back to
        // the SDK default protocol; the stored value is cast to Number and narrowed to Int.
        val transportProtocol =
            (MmkvStore.get(deviceId, TransportProtocol.instance.defaultProtocol()) as Number).toInt()
        TraceLogger.info(msg = "getDeviceTransportProtocol transportProtocol:$transportProtocol")
        return transportProtocol
    }

    fun saveTransportProtocol(deviceId: String, transportProtocol: Int) {
        // The device id itself is the storage key, so this overwrites any JSON record that
        // saveTransportProtocolData wrote for the same device.
        MmkvStore.put(deviceId, transportProtocol)
    }


    fun saveTransportProtocolData(
        deviceId: String, transportProtocolData: TransportProtocolData
    ) {
        // In mode zero the whole record, protocol plus last try time, is stored as JSON; in other
        // modes only the protocol Int is kept and the try time is dropped.
        if (FeatureFlags.isModeZero()) {
            MmkvStore.put(
                deviceId, GsonUtils.instance.toJson3(transportProtocolData)
            )
        } else {
            saveTransportProtocol(deviceId, transportProtocolData.protocol)
        }
    }

    fun removeTransportProtocol(
        deviceId: String
    ) {
        // Clears whatever is stored under the device id, whether the bare Int or the JSON record.
        MmkvStore.remove(deviceId)
    }

    fun getTransportProtocolData(
        deviceId: String
    ): TransportProtocolData {
        // Reads the JSON form; an empty result means nothing is cached for this device.
        val transportProtocolDataStr = MmkvStore.get(deviceId, "") as String;
        if (TextUtils.isEmpty(transportProtocolDataStr)) {
            // With no cache, mode zero returns the default protocol while other modes fall back to
            // the bare Int from getDeviceTransportProtocol. The -1 try time is only returned,
            // never saved.
            val transportProtocol =
                if (FeatureFlags.isModeZero()) TransportProtocol.instance.defaultProtocol() else getDeviceTransportProtocol(
                    deviceId
                )
            return TransportProtocolData(transportProtocol, -1)
        }
        val transportProtocolDataCache = GsonUtils.instance.parseClass(
            transportProtocolDataStr, TransportProtocolData::class.java
        ) as TransportProtocolData
        // An expired record is reset to the default in the returned object and its stored copy is
        // removed, so the next call also finds no cache.
        if (isTransportProtocolStale(
                transportProtocolDataCache.protocol, transportProtocolDataCache.lastTryTime
            )
        ) {
            transportProtocolDataCache.protocol = TransportProtocol.instance.defaultProtocol()
            removeTransportProtocol(deviceId)
        }
        return transportProtocolDataCache
    }

    private fun isTransportProtocolStale(
        transportProtocol: Int, lastTryTime: Long
    ): Boolean {
        // A try time of zero or less always counts as stale, so a record saved without a try time
        // is reset to the default every time it is read.
        return if (lastTryTime > 0) {
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. A non-default protocol last tried 25 hours ago
            // is stale. One tried 23 hours ago, or the default protocol at any age, is kept.
            if (System.currentTimeMillis() - lastTryTime > 24 * 60 * 60 * 1000) {
                if (transportProtocol != TransportProtocol.instance.defaultProtocol()) {
                    return true
                }
            }
            false
        } else {
            true
        }
    }

    /**
     * 创建预览用的 Camera
     */
    fun createCamera(
        devicePlayEntity: DevicePlayEntity, handleKeyPrefix: String, isChild: Boolean = false
    ): Camera {
        // Set below from the current resolution or the entity default; on the remote path a cloud
        // zero channel forces it back to 0.
        var streamType = 0
        val userToken = devicePlayEntity.playInfo?.userToken
        val devSN = devicePlayEntity.deviceEntity.deviceId
        var encryptKey = devicePlayEntity.encryptKey
        var channelId = ""
        // For a child camera every channel with no PT ability overwrites channelId, so the last
        // such channel in the list wins; if none qualifies, channelId stays empty and later
        // becomes 0.
        if (isChild) {
            val localChannelInfos = devicePlayEntity.deviceEntity.deviceChannels
            for (item in localChannelInfos) {
                val ability = item.channelAbility
                if (!AbilityUtils.hasAnyPt(ability)) {
                    channelId = item.id.toString()
                }
            }
        } else {
            channelId = devicePlayEntity.currentChannel.id.toString()
        }
        val ability = devicePlayEntity.deviceEntity.ability ?: ""
        // Uses the device-level ability, not the channel ability, and an empty source type when
        // none is set.
        val encryptType = resolveStreamMode(
            PlayType.PREVIEW, devicePlayEntity.sourceType ?: "", ability
        )
        val userName = devicePlayEntity.devLoginName
        var password = devicePlayEntity.devLoginPassword
        streamType = devicePlayEntity.currentResolution?.streamType ?: devicePlayEntity.defaultStreamType
        val isTls = devicePlayEntity.deviceEntity.tlsEnable == 1
        // When the device provider returns a password for this serial, it replaces the login
        // password.
        if (!TextUtils.isEmpty(devSN)) {
            AppRouter.instance.deviceProvider().getDeviceUpdatePwd(devSN ?: "")?.also {
                password = it
            }
        }
        // With encryption mode 1, a non-empty custom key replaces the entity's key. This must run
        // before getEncryptKeyForPlatform below, which derives the stream key from it.
        if (devicePlayEntity.deviceEntity.encryptMode == 1) {
            AppRouter.instance.playProvider().getCustomEncryptPwd(devicePlayEntity.deviceEntity)?.takeIf { it.isNotEmpty() }?.also {
                encryptKey = it
            }
        }
        val psk = getEncryptKeyForPlatform(
            devicePlayEntity.platform, encryptKey ?: "", devicePlayEntity.deviceEntity.encryptMode,
            devSN ?: ""
        )
        val camera: Camera = when {
            // Local devices log in directly with P2P login info; every other device goes through
            // HTTP or RTSP below.
            devicePlayEntity.isLocalDev -> {
                val directParam = DirectRTCameraParam().also {
                    it.userName = userName
                    it.pwd = password
                    it.loginExtInfo = LoginExtInfo().also { ext ->
                        ext.p2pServerType = devicePlayEntity.p2pServerType?.toInt() ?: -1
                        val devicePort = devicePlayEntity.p2pPort
                        // With the DDNS policy the DDNS domain is the address, else the serial.
                        // The ip field is filled only for IP-added or DDNS devices and stays empty
                        // otherwise.
                        val domain = if (devicePlayEntity.isUseDDNSPolicy == true) devicePlayEntity.domainDDNS else devSN
                        // IP-added devices use the entity's did as the serial instead of the
                        // device id.
                        val sn = if (devicePlayEntity.isIPAddType == true) "${devicePlayEntity.did}" else devSN
                        ext.loginType = devicePlayEntity.loginType?.toInt() ?: 0
                        ext.deviceType = devicePlayEntity.deviceAddType?.toInt() ?: 0
                        ext.ip = if (devicePlayEntity.isIPAddType == true || devicePlayEntity.isUseDDNSPolicy == true) domain else ""
                        ext.deviceSN = sn
                        ext.port = devicePort?.toIntOrNull() ?: 0
                        ext.isTcpRelay = devicePlayEntity.isTCPRelay ?: false
                        ext.isDDNS = devicePlayEntity.isUseDDNSPolicy ?: false
                    }
                    it.streamType = streamType
                    it.channelId = channelId.toIntOrNull() ?: 0
                    it.cfgFilePath = getUpAudioConfigPath()
                    it.dlCfgFilePath = getDownAudioConfigPath()
                }
                DirectRTCamera(directParam).also {
                    it.setPlayCacheMode(1)
                }
            }
            else -> {
                // This applies only on the remote path: a cloud zero channel always requests
                // stream type 0 and overrides the resolution choice.
                if (devicePlayEntity.currentChannel.isCloudZeroChannel) {
                    streamType = 0
                }
                // HTTP is chosen by a substring match on RTSV1 or RTSV2; any other ability string
                // gets RTSP.
                if (ability.contains("RTSV1") || ability.contains("RTSV2")) {
                    val openUserInfo = OpenUserInfo()
                    openUserInfo.sourceType = devicePlayEntity.sourceType
                    openUserInfo.token = devicePlayEntity.playInfo?.userToken
                    // True for every source type other than "lc", null included.
                    val isMultiChannel = devicePlayEntity.sourceType == "paas" || devicePlayEntity.sourceType != "lc"
                    val httpExtInfo = HttpExtInfo().also {
                        it.deviceSN = devSN
                        it.channelId = channelId.toIntOrNull() ?: 0
                        it.setStreamType(streamType)
                        it.isForceMts = false
                        it.apiTimeout = 20
                        it.openUserInfo = openUserInfo
                        it.setSalt(devicePlayEntity.salt)
                        it.isOpt = isMultiChannel
                        it.streamInfoJson = devicePlayEntity.streamInfoJson
                        it.p2pServerType = devicePlayEntity.p2pServerType?.toInt() ?: -1
                        // Dormant-capable devices force MTS and get a 30-second API timeout
                        // instead of 20; the same ability later turns keep-play off.
                        if (AbilityUtils.hasDormant(ability)) {
                            it.isForceMts = true
                            it.apiTimeout = 30
                        }
                        if (AbilityUtils.hasCheckBox(ability)) {
                            it.isAssistStream = true
                        }
                    }
                    val httpParam = HttpRTCameraParam(
                        userToken, false, "", userName, password, encryptType,
                        psk, 0.0, devSN, "", 0, "", isTls, false, streamType, channelId.toIntOrNull() ?: 0, false, false, false
                    ).also {
                        it.pwd = password
                        // Any non-zero stream mode from resolveStreamMode (1, 2 or 3) marks the
                        // stream as encrypted.
                        it.isEncrypt = encryptType != 0
                        it.cfgFilePath = getUpAudioConfigPath()
                        it.dlCfgFilePath = getDownAudioConfigPath()
                        // Shared-link settings apply only with TSVS in mode zero, or TSV in other
                        // modes. The handle key joins prefix, serial and channel with '+', so
                        // prefix "live", serial "SN1" and channel "2" give "live+SN1+2".
                        if (if (FeatureFlags.isModeZero()) AbilityUtils.hasTsvs(ability) else AbilityUtils.hasTsv(ability)) {
                            it.sharedLinkMode = getSharedLinkMode(ability)
                            it.handleKey = handleKeyPrefix + "+" + devSN + "+" + channelId
                        }
                        it.isForceMts = false
                        it.setConnTimeout(20)
                        it.setHttpExtInfo(httpExtInfo)
                        it.planModel = 0

                        // TLS connections and devices without LHTS always use the alternative
                        // protocol. Otherwise the cached protocol comes from
                        // getTransportProtocolData, which may reset an expired entry; a null
                        // serial reads the key "0".
                        if (!isTls && supportsPreviewTLTSAbility(ability)) {
                            val cacheProtocolData = getTransportProtocolData(devSN ?: "0")
                            // 无缓存的传输协议时使用默认协议
                            if (cacheProtocolData.protocol <= 0) {
                                it.planModel = 0
                                it.transportProtocol =
                                    TransportProtocol.instance.defaultProtocol()
                            } else {
                                it.transportProtocol = cacheProtocolData.protocol
                            }
                        } else {
                            it.transportProtocol =
                                TransportProtocol.instance.alternativeProtocol()
                        }

                        // 带重置分辨率标签走重置分辨率
                        if (AbilityUtils.hasLiveResolution(ability)) {
                            it.isResetResolution = true
                            it.isLiveResolution = true
                        }

                        // 设置期望分辨率\编码格式
                        devicePlayEntity.videoSuggestDecode?.also { v ->
                            // 需要判断是否有配置suggest_decode数据
                            if (!v.compression.isNullOrEmpty()) {
                                // Only a recognised codec (result above -1) is applied, so an
                                // unknown compression keeps the parameter's existing value;
                                // "H.265" sets 12.
                                val videoEncodeType = toVideoEncodeType(v.compression ?: "")
                                if (videoEncodeType > -1) {
                                    it.videoEncodeType = videoEncodeType
                                }
                            }
                            if (!v.customResolutionName.isNullOrEmpty()) {
                                // A name without a lowercase "x", such as "1080p", yields null and
                                // leaves width and height unchanged.
                                val resolution = parseResolution(v.customResolutionName ?: "")
                                if (resolution != null) {
                                    it.setVideoWidth(resolution.first)
                                    it.setVideoHeight(resolution.second)
                                }
                            }
                            if (v.fps > 0) {
                                it.setVideoFrameRate(v.fps)
                            }
                        }

                        // 设置期望音频格式
                        devicePlayEntity.audioSuggestDecode?.also { a ->
                            // 需要判断是否有配置suggest_decode数据
                            if (!a.compression.isNullOrEmpty()) {
                                val audioEncodeType = toAudioEncodeType(a.compression ?: "", a.depth)
                                if (audioEncodeType > -1) {
                                    it.audioEncodeType = audioEncodeType
                                }
                            }
                            // Non-positive rates are ignored. Unlike createTalk, this path uses
                            // the suggested depth only as input to the PCM mapping.
                            if (a.frequency > 0) {
                                it.audioSampleRate = a.frequency
                            }
                        }
                    }

                    HttpRTCamera(httpParam).also {
                        it.setPlayCacheMode(1)
                        // Keep-play is turned off for dormant-capable devices.
                        it.setKeepPlay(!AbilityUtils.hasDormant(ability))
                        // 4G data is marked expired only when the SIM card status equals 3; a
                        // missing value-added entity or data package gives false.
                        it.setFourGDataExpired(devicePlayEntity.deviceEntity.valueAddedEntity?.dataPackage?.simCardStatus == 3)
                    }
                } else {
                    val openUserInfo = OpenUserInfo()
                    openUserInfo.sourceType = devicePlayEntity.sourceType
                    openUserInfo.token = devicePlayEntity.playInfo?.userToken
                    val isMultiChannel = devicePlayEntity.sourceType == "paas" || devicePlayEntity.sourceType != "lc"
                    val rtspExtInfo = RtspExtInfo().also {
                        it.deviceSN = devSN
                        it.channelId = channelId.toIntOrNull() ?: 0
                        it.setStreamType(streamType)
                        it.isForceMts = false
                        it.apiTimeout = 20
                        it.openUserInfo = openUserInfo
                        it.isOpt = isMultiChannel
                        it.streamInfoJson = devicePlayEntity.streamInfoJson
                        it.p2pServerType = devicePlayEntity.p2pServerType?.toInt() ?: -1
                        if (AbilityUtils.hasDormant(ability)) {
                            it.isForceMts = true
                            it.apiTimeout = 30
                        }
                    }
                    // This RTSP branch sets no shared-link mode, handle key, transport protocol or
                    // suggested codec.
                    val rtspParam = RTSPRTCameraParam(
                        userToken, "", userName,
                        password, encryptType, psk, 0.0,
                        devSN, channelId.toIntOrNull() ?: 0, streamType, true, false
                    ).also {
                        it.setConnTimeout(20)
                        // A non-empty entity secret replaces the psk derived by
                        // getEncryptKeyForPlatform.
                        if (!TextUtils.isEmpty(devicePlayEntity.secret)) {
                            it.psk = devicePlayEntity.secret
                        }
                        it.cfgFilePath = getUpAudioConfigPath()
                        it.dlCfgFilePath = getDownAudioConfigPath()
                        it.planModel = 0
                        it.rtspExtInfo = rtspExtInfo
                    }
                    RTSPRTCamera(rtspParam).also {
                        it.setPlayCacheMode(1)
                        it.setKeepPlay(!AbilityUtils.hasDormant(ability))
                        it.setFourGDataExpired(devicePlayEntity.deviceEntity.valueAddedEntity?.dataPackage?.simCardStatus == 3)
                    }
                }
            }
        }
        // Applied to the direct, HTTP and RTSP variants alike.
        camera.setOffline(!devicePlayEntity.isOnlineMode)
        camera.setPrivacyMode(devicePlayEntity.isPrivacyMode)
        // The play provider is asked about private-data rendering only when both the entity's
        // deviceId and channelId are non-empty; otherwise it is set to 0.
        if (!devicePlayEntity.deviceId.isNullOrEmpty() && !devicePlayEntity.channelId.isNullOrEmpty()) {
            camera.setRenderPrivateData(
                if (AppRouter.instance.playProvider().isRenderPrivateData(
                        devicePlayEntity.deviceId ?: "", devicePlayEntity.channelId ?: ""
                    )
                ) 1 else 0
            )
        } else {
            camera.setRenderPrivateData(0)
        }
        return camera
    }


    /**
     * 创建对讲
     */
    fun createTalk(
        devicePlayEntity: DevicePlayEntity,
        devTalkType: String,
        talkType: String,
        handleKey: String,
    ): AudioBaseTalk {
        // The device ability takes precedence; the current channel ability is used only when the
        // device ability is null, not when it is empty.
        val ability = devicePlayEntity.deviceEntity.ability ?: devicePlayEntity.currentChannel.channelAbility ?: ""
        // Unlike createCamera, the serial comes from the entity's deviceId and not from its
        // deviceEntity.
        val devSN = devicePlayEntity.deviceId
        val encryptKey = devicePlayEntity.encryptKey
        val encryptMode = devicePlayEntity.deviceEntity.encryptMode
        val userName = devicePlayEntity.devLoginName
        val passWord = devicePlayEntity.devLoginPassword
        val streamType = devicePlayEntity?.currentResolution?.streamType ?: devicePlayEntity.defaultStreamType
        val encryptType = resolveStreamMode(
            PlayType.TALK, devicePlayEntity.sourceType ?: "", ability
        )
        val psk = getEncryptKeyForPlatform(
            devicePlayEntity.platform,
            encryptKey ?: "",
            encryptMode,
            devSN ?: ""
        )
        // Local talk uses fixed audio settings: 8000 Hz, 16-bit, encode type 14 (the value
        // toAudioEncodeType returns for G711A), with autoDecideParam on and channel 0.
        if (devicePlayEntity.isLocalDev) {
            val directParam = DirectTalkParam().also {
                it.pwd = passWord
                it.userName = userName
                it.sampleRate = 8000
                it.sampleDepth = 16
                it.encodeType = 14
                it.setPackType(0)
                // Channel talk is selected only when talkType is exactly "channel".
                it.setTalkWithChannel("channel" == talkType)
                it.autoDecideParam = true
                it.channelId = 0
                it.cfgFilePath = getUpAudioConfigPath()
                it.dlCfgFilePath = getDownAudioConfigPath()
                it.setLoginExtInfo(LoginExtInfo().also { ext ->
                    ext.p2pServerType = devicePlayEntity.p2pServerType?.toInt() ?: -1
                    val devicePort = devicePlayEntity.p2pPort
                    val sn = if (devicePlayEntity.isIPAddType == true) "${devicePlayEntity.did}" else devSN
                    ext.loginType = devicePlayEntity.loginType?.toInt() ?: 0
                    ext.deviceType = devicePlayEntity.deviceAddType?.toInt() ?: 0
                    // The ip field takes the serial itself for IP-added devices. Unlike
                    // createCamera, there is no DDNS handling here.
                    ext.ip = if (devicePlayEntity.isIPAddType == true) devSN else ""
                    ext.deviceSN = sn
                    ext.port = devicePort?.toIntOrNull() ?: 0
                    ext.isTcpRelay = devicePlayEntity.isTCPRelay ?: false
                })
            }
            return DirectTalk(directParam)
        } else {
            // HTTP talk when supportsPlayAbility holds. Otherwise RTSP talk is built with the same
            // ext-info fields except the assist-stream flag.
            if (supportsPlayAbility(ability)) {
                val openUserInfo = OpenUserInfo()
                openUserInfo.sourceType = devicePlayEntity.sourceType
                openUserInfo.token = devicePlayEntity.playInfo?.userToken
                val isMultiChannel = devicePlayEntity.sourceType == "paas" || devicePlayEntity.sourceType != "lc"
                val httpExtInfo = HttpExtInfo().also {
                    it.deviceSN = devSN
                    // Device-level talk always targets channel 0. Any other devTalkType parses the
                    // entity's channel id, with 0 as the fallback.
                    if (devTalkType == "device") {
                        it.channelId = 0
                    } else {
                        it.channelId = devicePlayEntity.channelId?.toIntOrNull() ?: 0
                    }
                    // The stream type chosen for preview is passed as the talk sub type.
                    it.subType = streamType
                    it.isForceMts = false
                    it.deviceType = devTalkType
                    it.talkType = talkType
                    it.openUserInfo = openUserInfo
                    it.isOpt = isMultiChannel
                    it.streamInfoJson = devicePlayEntity.streamInfoJson
                    it.p2pServerType = devicePlayEntity.p2pServerType?.toInt() ?: -1
                    if (AbilityUtils.hasCheckBox(ability)) {
                        it.isAssistStream = true
                    }
                }
                val httpTalkParam = HttpTalkParam()
                httpTalkParam.encryptType = encryptType
                httpTalkParam.psk = psk
                httpTalkParam.userName = userName
                httpTalkParam.pwd = passWord
                httpTalkParam.setHttpExtInfo(httpExtInfo)
                httpTalkParam.cfgFilePath = getUpAudioConfigPath()
                httpTalkParam.dlCfgFilePath = getDownAudioConfigPath()
                // TSVO always turns shared links off. With TSVS (mode zero) or TSV, a non-empty
                // handle key selects mode 2 and passes the key; every other case uses 0.
                if (AbilityUtils.hasTsvo(ability)) {
                    httpTalkParam.sharedLinkMode = 0
                } else if (if (FeatureFlags.isModeZero()) AbilityUtils.hasTsvs(ability) else AbilityUtils.hasTsv(ability)) {
                    if (!TextUtils.isEmpty(handleKey)) {
                        httpTalkParam.sharedLinkMode = 2
                        httpTalkParam.handleKey = handleKey
                    } else {
                        httpTalkParam.sharedLinkMode = 0
                    }
                } else {
                    httpTalkParam.sharedLinkMode = 0
                }

                // Suggested audio overrides codec, sample rate and depth only for recognised or
                // positive values. For example, PCM at depth 8 with frequency 16000 gives encode
                // type 7, rate 16000 and depth 8.
                devicePlayEntity.audioSuggestDecode?.also { auditDecode ->
                    // 需要判断是否有配置suggest_decode数据
                    if (!auditDecode.compression.isNullOrEmpty()) {
                        val audioEncodeType =
                            toAudioEncodeType(auditDecode.compression ?: "", auditDecode.depth)
                        if (audioEncodeType > -1) {
                            httpTalkParam.encodeType = audioEncodeType
                        }
                    }
                    if (auditDecode.frequency > 0) {
                        httpTalkParam.sampleRate = auditDecode.frequency
                    }
                    if (auditDecode.depth > 0) {
                        httpTalkParam.sampleDepth = auditDecode.depth
                    }
                }
                return HttpTalk(httpTalkParam);
            } else {
                val openUserInfo = OpenUserInfo()
                openUserInfo.sourceType = devicePlayEntity.sourceType
                openUserInfo.token = devicePlayEntity.playInfo?.userToken
                val isMultiChannel = devicePlayEntity.sourceType == "paas" || devicePlayEntity.sourceType != "lc"
                val rtspExtInfo = RtspExtInfo().also {
                    it.deviceSN = devSN
                    if (devTalkType == "device") {
                        it.channelId = 0
                    } else {
                        it.channelId = devicePlayEntity.channelId?.toIntOrNull() ?: 0
                    }
                    it.subType = streamType
                    it.isForceMts = false
                    it.deviceType = devTalkType
                    it.talkType = talkType
                    it.openUserInfo = openUserInfo
                    it.isOpt = isMultiChannel
                    it.streamInfoJson = devicePlayEntity.streamInfoJson
                    it.p2pServerType = devicePlayEntity.p2pServerType?.toInt() ?: -1
                }
                // RTSP talk gets no shared-link mode, so handleKey is not used on this path.
                val httpTalkParam = RTSPTalkParam()
                httpTalkParam.encryptType = encryptType
                httpTalkParam.psk = psk
                httpTalkParam.userName = userName
                httpTalkParam.pwd = passWord
                httpTalkParam.setRtspExtInfo(rtspExtInfo)
                httpTalkParam.cfgFilePath = getUpAudioConfigPath()
                httpTalkParam.dlCfgFilePath = getDownAudioConfigPath()
                devicePlayEntity.audioSuggestDecode?.also { auditDecode ->
                    // 需要判断是否有配置suggest_decode数据
                    if (!auditDecode.compression.isNullOrEmpty()) {
                        val audioEncodeType =
                            toAudioEncodeType(auditDecode.compression ?: "", auditDecode.depth)
                        if (audioEncodeType > -1) {
                            httpTalkParam.encodeType = audioEncodeType
                        }
                    }
                    if (auditDecode.frequency > 0) {
                        httpTalkParam.sampleRate = auditDecode.frequency
                    }
                    if (auditDecode.depth > 0) {
                        httpTalkParam.sampleDepth = auditDecode.depth
                    }
                }
                return RTSPTalk(httpTalkParam);
            }
        }
    }

    /**
     * 视频压缩格式转换为 SDK 编码类型，未知返回 -1
     */
    fun toVideoEncodeType(compression: String): Int {
        // Exact, case-sensitive match: "H.264" gives 2 and "H.265" gives 12, while "h264" or
        // "HEVC" give -1.
        return when (compression) {
            "H.264" -> {
                2
            }

            "H.265" -> {
                12
            }

            else -> {
                -1
            }
        }
    }

    /**
     * 音频压缩格式转换为 SDK 编码类型，未知返回 -1
     */
    fun toAudioEncodeType(compression: String, depth: Int): Int {
        // Stays -1 for any compression other than the three matched names.
        var audioEncodeType = -1
        when (compression) {
            "G711A" -> {
                audioEncodeType = 14
            }

            "AAC" -> {
                audioEncodeType = 26
            }

            "PCM" -> {
                // PCM depends on depth: 16 gives 16, and any other depth, including 0 or 24, gives
                // 7.
                audioEncodeType = if (depth == 16) {
                    16
                } else {
                    7
                }
            }

            else -> {
            }
        }
        return audioEncodeType
    }

    /**
     * Splits on a lowercase "x" and needs exactly two parts. "1920x1080" gives (1920, 1080).
     * "ax720" gives (240, 720), because a non-numeric side falls back to 240 wide or 320 high.
     * "1920X1080" and "1x2x3" give null.
     */
    fun parseResolution(resolution: String): Pair<Int, Int>? {
        if (resolution.isNotEmpty() && resolution.contains("x")) {
            val parts = resolution.split("x")
            if (parts.size == 2) {
                val width = parts[0].toIntOrNull() ?: 240
                val height = parts[1].toIntOrNull() ?: 320
                return width to height
            }
        }
        return null
    }

    /**
     * 获取共享链路模式
     */
    fun getSharedLinkMode(ability: String): Int {
        // In mode zero, mode 1 needs a preview token plus TSVS and no TSVO, else 0; outside mode
        // zero the result is always 1. createCamera calls this only after its own TSVS or TSV
        // check.
        if (FeatureFlags.isModeZero()) {
            return if (supportsPreviewAbility(ability) && AbilityUtils.hasTsvs(ability) && !AbilityUtils.hasTsvo(ability)) {
                1
            } else {
                0
            }
        } else {
            return 1
        }
    }

    fun getEncryptKeyForPlatform(
        platform: Int, encryptKey: String, encryptMode: Int, deviceId: String
    ): String? {
        // Platform 2 derives a key through Encrypter, platforms 3 and 4 use an MD5 of the entered
        // key or the device id, and any other platform returns null.
        when (platform) {
            2 -> {
                try {
                    // The lowercase MD5 of the input seeds computeSecretKey, which writes up to
                    // 1024 bytes into the buffer and the actual length into outLen[0].
                    val key = MD5Utils.getMD5(encryptKey).lowercase(Locale.getDefault())
                    val encrypter = Encrypter()
                    encrypter.initEncrypter(0)
                    val tempArray = ByteArray(1024)
                    val outLen = intArrayOf(1024)
                    try {
                        // A failed computation returns null; the finally block releases the
                        // encrypter after both success and failure.
                        if (!encrypter.computeSecretKey(key, tempArray, outLen)) {
                            return null
                        }
                    } finally {
                        encrypter.destroyEncrypter()
                    }
                    val encryptKeyArr = ByteArray(outLen[0])
                    System.arraycopy(tempArray, 0, encryptKeyArr, 0, outLen[0])
                    // Only the first outLen[0] bytes are kept, decoded with the platform default
                    // charset.
                    return String(encryptKeyArr)
                } catch (e: NoSuchAlgorithmException) {
                    // The exception is only printed; control leaves the when and the method
                    // returns null at its end.
                    e.printStackTrace()
                }
            }

            3, 4 -> {
                encryptKey.let { enterKey ->
                    if (encryptMode == 1 && !TextUtils.isEmpty(enterKey)) {
                        try {
                            val key = MD5Utils.getMD5(enterKey).lowercase(Locale.getDefault())
                            return key
                        } catch (e: NoSuchAlgorithmException) {
                            e.printStackTrace()
                            return null
                        }
                    }
                }
                return deviceId
            }

            else -> {
                return null
            }
        }
        return null
    }

    fun getAbnormalStatusImage(): Int {
        return AppRouter.instance.homeProvider().getAbnormalStatusImage()
    }


    fun setChannelSelectItems(items: List<ChannelSelectItem>) {
        mChannelSelectItems = items
    }


    fun getChannelSelectItems(): List<ChannelSelectItem> {
        return mChannelSelectItems
    }

    /**
     * The upload and download audio config paths are fetched from the play provider on every call,
     * so each camera or talk parameter gets the provider's current value.
     */
    private fun getUpAudioConfigPath(): String {
        return AppRouter.instance.playProvider().getUpAudioConfigFilePath()
    }

    private fun getDownAudioConfigPath(): String {
        return AppRouter.instance.playProvider().getDownAudioConfigFilePath()
    }

    /**
     * Delegates to the home provider on each call with no caching.
     */
    fun getHomeProviderResult(): Int {
        return AppRouter.instance.homeProvider().getDefaultIPCImg2()
    }

}
