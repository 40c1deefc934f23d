/*
 * Builds the camera and talk objects that play a device's video and two-way audio, and holds the
 * helpers they rely on. createCamera and createTalk read a DevicePlayEntity, resolve the login
 * password, the key from resolveDeviceKey and the mode from getPlayMode, then pick a direct
 * parameter set for local devices and an HTTP or RTSP one for the rest, chosen from the ability
 * string. The HTTP camera path also reads a per-device transport protocol, which
 * getTransportProtocolData and saveTransportProtocol keep in KeyValueStorage under the device id:
 * as JSON in debug builds and as a bare Int otherwise. Ability checks work on a comma-separated
 * string, some by exact token and some by substring. The object also keeps one shared channel
 * selection list and asks RouterProviders for images, LHTS support and the audio config paths.
 */
package com.ralrevel.play.util

import androidx.core.content.ContextCompat
import com.galtedex.core.utils.AppGlobals
import com.ralrevel.common.ColorIds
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
import com.fendarel.RouterProviders
import com.ralrevel.bean.DataPackageEntity
import com.ralrevel.play.PlayType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.TransportProtocolData
import com.galtedex.core.utils.AbilityUtils
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.storage.KeyValueStorage
import config.BuildFlags
import app.ext.toIntSafe
import logger.TraceLogger
import app.constants.StateCodes
import java.security.NoSuchAlgorithmException
import java.util.Locale

object SMBPlayUtil {
    /**
     * Read from the play provider once, on first use, and then cached for the life of this object.
     * A later change in the provider is not seen here.
     */
    private val enableLHTS by lazy {
        RouterProviders.getPlay().enableLHTS()
    }

    /**
     * Unlike enableLHTS, these getters ask the provider again on every read. Each camera and talk
     * built below therefore gets the paths current at build time.
     */
    private val upAudioConfigFilePath
        get() = RouterProviders.getPlay().getUpAudioConfigFilePath()
    private val downAudioConfigFilePath
        get() = RouterProviders.getPlay().getDownAudioConfigFilePath()

    fun getHomeValue(): Int {
        return RouterProviders.getHomeProvider().getDefaultIPCImg()
    }

    /** The play window's loading background: the app's default background colour. */
    fun getDefaultBackGroundColor(): Int {
        return ContextCompat.getColor(AppGlobals.getContext(), ColorIds.defaultBackground)
    }

    fun getAbnormalStatusImage(): Int {
        return RouterProviders.getHomeProvider().getAbnormalStatusImage()
    }

    /**
     * Replaces the shared list with the given one as-is. Every caller of getChannelSelectItems
     * sees the same list until the next set.
     */
    fun setChannelSelectItems(items: List<ChannelSelectItem>) {
        channelSelectItems = items
    }

    fun getChannelSelectItems(): List<ChannelSelectItem> {
        return channelSelectItems
    }


    fun getTransportProtocolData(deviceId: String): TransportProtocolData {
        val jsonString = KeyValueStorage.getString(deviceId, "")
        // With nothing stored, debug builds get codeTwo and other builds fall back to the Int
        // stored under the same key. lastTryTime -1 would count as expired if this record were
        // saved and read back.
        if (TextUtils.isEmpty(jsonString)) {
            return TransportProtocolData(
                if (BuildFlags.buildDebug()) StateCodes.codeTwo else getDeviceTransportProtocol(
                    deviceId
                ), -1
            )
        }
        // The parsed record is returned as stored unless it has expired.
        val data = GsonUtils.fromJson3(
            jsonString,
            TransportProtocolData::class.java
        ) as TransportProtocolData
        if (isProtocolExpired(data.protocol, data.lastTryTime)) {
            // An expired record is both downgraded in the returned object and deleted from
            // storage. The next call then takes the empty branch above and does not see this
            // record at all.
            data.protocol = StateCodes.codeTwo
            clearTransportProtocol(deviceId)
        }
        return data
    }

    fun getDeviceTransportProtocol(deviceId: String): Int {
        // codeTwo is the default when nothing is stored for the device.
        val transportProtocol = KeyValueStorage.getInt(deviceId, StateCodes.codeTwo)
        TraceLogger.info(msg = "getDeviceTransportProtocol transportProtocol:$transportProtocol")
        return transportProtocol
    }

    fun saveTransportProtocol(
        deviceId: String,
        transportProtocolData: TransportProtocolData
    ) {
        // The same device-id key holds a JSON string in debug builds and an Int otherwise.
        // getTransportProtocolData parses the JSON form, and getDeviceTransportProtocol reads the
        // Int form.
        if (BuildFlags.buildDebug()) {
            val jsonString = GsonUtils.toJson3(transportProtocolData)
            KeyValueStorage.put(deviceId, jsonString)
        } else {
            saveDeviceTransportProtocol(deviceId, transportProtocolData.protocol)
        }
    }

    fun saveDeviceTransportProtocol(deviceId: String, transportProtocol: Int) {
        KeyValueStorage.put(deviceId, transportProtocol)
    }

    fun clearTransportProtocol(deviceId: String) {
        KeyValueStorage.removeKey(deviceId)
    }

    private fun isProtocolExpired(protocol: Int, lastTryTime: Long): Boolean {
        // A missing or non-positive try time counts as expired whatever the protocol, even
        // codeTwo. The record from the empty-storage branch, with lastTryTime -1, falls here.
        if (lastTryTime <= 0) {
            return true
        }
        val now = System.currentTimeMillis()
        // Expiry needs both a protocol other than StateCodes.codeTwo and an age over 24 * 60
        // * 60 * 1000 = 86,400,000 ms. For example, a try 25 hours ago (90,000,000 ms) with
        // another protocol is expired, while the same age with codeTwo is kept. A future
        // lastTryTime gives a negative age and is kept.
        return !((now - lastTryTime) <= 24 * 60 * 60 * 1000L || protocol == StateCodes.codeTwo)
    }

    /**
     * Returns one of 0 to 3. For example, ability "HSEncrypt,RTSV1" with PREVIEW first gets 1,
     * then the exact RTSV1 token lifts it to 2. A "paas" source returns 3 before any of that.
     */
    fun getPlayMode(
        playType: PlayType,
        sourceType: String,
        ability: String,
    ): Int {
        // These are substring tests on the whole string, so any token containing "TCM" or "ESB5"
        // also matches.
        if (sourceType == "paas" || ability.contains("TCM") || ability.contains("ESB5")) {
            return 3
        }
        var playMode = 0
        if (ability.contains("HSEncrypt")) {
            playMode = 1
        }
        // Mode 2 overrides the HSEncrypt value of 1. Only the ability group that fits the
        // requested play type is checked.
        if (playType == PlayType.PREVIEW && hasPreviewAbility(ability)
            || playType == PlayType.PLAYBACK && hasPlaybackAbility(ability)
            || playType == PlayType.TALK && hasTalkAbility(ability)
        ) {
            playMode = 2
        }
        return playMode
    }

    /**
     * Matches whole tokens after a plain comma split, with no trimming. "RTSV1,PBSV1" matches, but
     * in "PBSV1, RTSV2" the token " RTSV2" keeps its space and does not match.
     */
    fun hasPreviewAbility(ability: String): Boolean {
        val split = ability.split(",")
        for (tempAbility in split) {
            if (tempAbility == "RTSV1" || tempAbility == "RTSV2") {
                return true
            }
        }
        return false
    }

    fun hasPlaybackAbility(ability: String): Boolean {
        val split = ability.split(",")
        for (tempAbility in split) {
            if (tempAbility == "PBSV1" || tempAbility == "PBSV2") {
                return true
            }
        }
        return false
    }

    fun hasTalkAbility(ability: String): Boolean {
        val split = ability.split(",")
        for (tempAbility in split) {
            if (tempAbility == "TSV1" || tempAbility == "TSV2") {
                return true
            }
        }
        return false
    }

    /**
     * Outside debug builds this always returns 1. In debug builds it returns 0 when preview
     * ability or Tsvs is missing, or Tsvo is present.
     */
    fun getSharedLinkMode(ability: String): Int {
        if (BuildFlags.buildDebug() &&
            (!hasPreviewAbility(ability) || !AbilityUtils.hasTsvs(ability) || AbilityUtils.hasTsvo(ability))
        ) {
            return 0
        }
        return 1
    }

    /**
     * Matching is exact and case-sensitive, so "h264" gives -1. Callers treat -1 as no override.
     */
    fun getVideoEncodeType(compression: String): Int {
        var videoEncodeType = -1
        when (compression) {
            "H.264" -> videoEncodeType = 2
            "H.265" -> videoEncodeType = 12
            else -> {
            }
        }
        return videoEncodeType
    }

    /**
     * PCM is split by sample depth: 16 gives one code, and every other depth, including 0, gives
     * the other.
     */
    fun getAudioEncodeType(
        compression: String,
        depth: Int,
    ): Int {
        var encodeType = -1
        when (compression) {
            "PCM" -> if (depth == 16) {
                encodeType = 16
            } else {
                encodeType = 7
            }

            "AAC" -> encodeType = 26
            "G711A" -> encodeType = 14
            else -> {
            }
        }
        return encodeType
    }

    /**
     * Returns null unless the string splits on "x" into exactly two parts. "1280x720" gives (1280,
     * 720), and "1280x720x2" gives null. A part that toIntSafe cannot read is replaced by 240 for
     * width or 320 for height.
     */
    fun parseResolution(resolution: String): Pair<Int, Int>? {
        if (!resolution.isNullOrEmpty() && resolution.contains("x")) {
            val wh = resolution.split("x")
            if (wh.size == 2) {
                return Pair(wh[0].toIntSafe() ?: 240, wh[1].toIntSafe() ?: 320)
            }
        }
        return null
    }

    fun createCamera(
        devicePlayEntity: DevicePlayEntity,
        handleKeyPrefix: String,
        isChild: Boolean = false,
    ): Camera {
        // The user token may be null; it is passed on as is to the RTSP and HTTP params.
        val playInfo = devicePlayEntity.playInfo
        val userToken = playInfo?.userToken
        val deviceId = devicePlayEntity.deviceEntity.deviceId
        var deviceUpdatePwd: String? = null
        var currentChannel = ""
        // For a child device, the loop keeps the last channel whose ability has no PT support. If
        // no channel qualifies, currentChannel stays empty.
        if (isChild) {
            devicePlayEntity.deviceEntity.deviceChannels.forEach {
                if (!AbilityUtils.hasAnyPt(it.channelAbility)) {
                    currentChannel = it.id.toString()
                }
            }
        } else {
            currentChannel = devicePlayEntity.currentChannel.id.toString()
        }

        // The chosen resolution's stream type is used when set, else the entity's default.
        var streamType = devicePlayEntity.currentResolution?.streamType
            ?: devicePlayEntity.getDefaultStreamType()
        var encryptKey = devicePlayEntity.encryptKey
        val enableTLS = devicePlayEntity.deviceEntity.tlsEnable == 1
        val userName = devicePlayEntity.devLoginName
        var password = devicePlayEntity.devLoginPassword
        val ability = devicePlayEntity.deviceEntity.ability.orEmpty()
        val sourceType = devicePlayEntity.sourceType.orEmpty()
        // The mode is always computed for PREVIEW here. createTalk computes its own for TALK.
        val encryptMode = getPlayMode(PlayType.PREVIEW, sourceType, ability)
        // The provider's update password takes priority. The stored login password is used only
        // when the provider returns null or the device id is empty.
        if (deviceId.isNullOrEmpty().not()) {
            val updatePassword =
                RouterProviders.getDeviceProvider().getDeviceUpdatePwd(deviceId.orEmpty())
            if (updatePassword != null) {
                deviceUpdatePwd = updatePassword

            }
        }
        if (deviceUpdatePwd == null) {
            deviceUpdatePwd = password
        }
        // With encryptMode 1, a non-empty custom key from the play provider replaces the entity's
        // key before the device key is derived.
        if (devicePlayEntity.deviceEntity.encryptMode == 1) {
            val customEncryptPwd =
                RouterProviders.getPlay()
                    .getCustomEncryptPwd(devicePlayEntity.deviceEntity)
            if (customEncryptPwd != null && customEncryptPwd.isNotEmpty()) {
                encryptKey = customEncryptPwd
            }
        }
        val psk = resolveDeviceKey(
            devicePlayEntity.platform, encryptKey.orEmpty(),
            devicePlayEntity.deviceEntity.encryptMode, deviceId.orEmpty()
        )
        var camera: Camera
        // Local devices log in directly. Host is the DDNS domain under a DDNS policy, else the
        // device id. For example, with an IP add type and no DDNS, ip and host are the device id
        // and deviceSN is did. With neither flag set, ip is empty.
        if (devicePlayEntity.isLocalDev) {
            val param = DirectRTCameraParam()
            param.userName = userName
            param.pwd = deviceUpdatePwd
            param.loginExtInfo = LoginExtInfo().apply {
                p2pServerType = devicePlayEntity.p2pServerType ?: -1
                val deviceType = devicePlayEntity.deviceAddType ?: 0
                val port = devicePlayEntity.p2pPort?.toIntSafe() ?: 0
                val isUseDDNS = devicePlayEntity.isUseDDNSPolicy ?: false
                val host =
                    if (devicePlayEntity.isUseDDNSPolicy == true) devicePlayEntity.domainDDNS else deviceId
                val did =
                    if (devicePlayEntity.isIPAddType == true) devicePlayEntity.did.toString() else deviceId
                val ip =
                    if (devicePlayEntity.isIPAddType == true || devicePlayEntity.isUseDDNSPolicy == true
                    ) host else ""
                loginType = devicePlayEntity.loginType ?: 0
                this.deviceType = deviceType
                this.ip = ip
                this.deviceSN = did
                this.port = port
                tcpRelay = devicePlayEntity.isTCPRelay ?: false
                ddns = isUseDDNS
            }
            param.streamType = streamType
            param.channelId = currentChannel.toIntSafe() ?: 0
            param.cfgFilePath = upAudioConfigFilePath
            param.dlCfgFilePath = downAudioConfigFilePath
            camera = DirectRTCamera(param)
            // Each of the three camera kinds sets the same cache mode.
            camera.playCacheMode = 1
        } else {
            // A cloud zero channel forces stream type 0, overriding the resolution's stream type
            // on both the RTSP and HTTP paths.
            if (devicePlayEntity.currentChannel.isCloudZeroChannel()) {
                streamType = 0
            }

            // Devices without RTSV1/RTSV2 are played over RTSP, the others over HTTP
            if (!ability.contains("RTSV1") && !ability.contains("RTSV2")) {
                val openUserInfo = OpenUserInfo().apply {
                    this.sourceType = devicePlayEntity.sourceType
                    this.token = devicePlayEntity.playInfo?.userToken
                }
                // Extra info is on for every source type except "lc", including a null source
                // type.
                val ext = devicePlayEntity.sourceType != "lc"
                val rtspExtInfo = RtspExtInfo().apply {
                    this.deviceSN = deviceId
                    this.channelId = currentChannel.toIntSafe() ?: 0
                    this.streamType = streamType
                    this.streamInfoJson = devicePlayEntity.streamInfoJson
                    this.openUserInfo = openUserInfo
                    this.opt = ext
                    this.apiTimeout = 20
                    this.isForceMts = false
                    this.p2pServerType = devicePlayEntity.p2pServerType ?: -1
                }
                // Dormant-capable devices get a longer API timeout and forced MTS. Below, they
                // also turn off isKeepPlay.
                if (AbilityUtils.hasDormant(ability)) {
                    rtspExtInfo.apiTimeout = 30
                    rtspExtInfo.isForceMts = true
                }

                val param = RTSPRTCameraParam(
                    userToken,
                    "",
                    userName,
                    deviceUpdatePwd,
                    encryptMode,
                    psk,
                    0.0,
                    deviceId,
                    currentChannel.toIntSafe() ?: 0,
                    streamType,
                    true,
                    false
                )
                param.connTimeout = 20
                // A non-empty entity secret replaces the key derived by resolveDeviceKey.
                if (!TextUtils.isEmpty(devicePlayEntity.secret)) {
                    param.psk = devicePlayEntity.secret
                }
                param.cfgFilePath = upAudioConfigFilePath
                param.dlCfgFilePath = downAudioConfigFilePath
                param.planModel = 0
                param.rtspExtInfo = rtspExtInfo
                camera = RTSPRTCamera(param)
                camera.playCacheMode = 1
                camera.isKeepPlay = !AbilityUtils.hasDormant(ability)
                val fourGData: DataPackageEntity? =
                    devicePlayEntity.deviceEntity.valueAddedEntity?.dataPackage
                // Only a present data package with SIM status 3 sets this. A missing package gives
                // null, and "== true" turns that into false.
                camera.isFourGDataExpired =
                    fourGData?.let {
                        it.simCardStatus == 3
                    } == true
            } else {
                val openUserInfo = OpenUserInfo().apply {
                    this.sourceType = devicePlayEntity.sourceType
                    this.token = devicePlayEntity.playInfo?.userToken
                }

                val ext = if (devicePlayEntity.sourceType == "lc") false else true
                val httpExtInfo = HttpExtInfo().apply {
                    this.deviceSN = deviceId
                    this.channelId = currentChannel.toIntSafe() ?: 0
                    this.streamType = streamType
                    this.streamInfoJson = devicePlayEntity.streamInfoJson
                    this.openUserInfo = openUserInfo
                    this.opt = ext
                    this.apiTimeout = 20
                    this.isForceMts = false
                    this.salt = devicePlayEntity.salt
                    this.p2pServerType = devicePlayEntity.p2pServerType ?: -1
                }
                if (AbilityUtils.hasDormant(ability)) {
                    httpExtInfo.apiTimeout = 30
                    httpExtInfo.isForceMts = true
                }
                if (AbilityUtils.hasCheckBox(ability)) {
                    httpExtInfo.isAssistStream = true
                }

                val param = HttpRTCameraParam(
                    userToken,
                    false,
                    "",
                    userName,
                    deviceUpdatePwd,
                    encryptMode,
                    psk,
                    0.0,
                    deviceId,
                    "",
                    0,
                    "",
                    enableTLS,
                    false,
                    streamType,
                    currentChannel.toIntSafe() ?: 0,
                    false,
                    false,
                    false
                )
                // The password and encryption flag are set again after the constructor. isEncrypt
                // is on for play modes 1, 2 and 3.
                param.pwd = deviceUpdatePwd
                param.isEncrypt = encryptMode != 0
                param.cfgFilePath = upAudioConfigFilePath
                param.dlCfgFilePath = downAudioConfigFilePath
                // Debug builds gate shared links on Tsvs and other builds on any TSV ability.
                // Without the gate, neither sharedLinkMode nor handleKey is set.
                if ((if (BuildFlags.buildDebug()) AbilityUtils.hasTsvs(ability) else AbilityUtils.hasTsvAny(ability)))
                {
                    param.sharedLinkMode = getSharedLinkMode(ability)
                    // The key joins its parts with literal plus signs. For example, prefix "main",
                    // device "AB12" and channel "1" give "main+AB12+1".
                    param.handleKey = "$handleKeyPrefix+$deviceId+${currentChannel}"
                }
                param.isForceMts = false
                param.connTimeout = 20
                param.httpExtInfo = httpExtInfo
                param.planModel = 0
                // Without TLS and with LHTS support the stored transport protocol is used
                var transportProtocol: Int
                // The fallback key "0" is used when the device id is null. A stored protocol of
                // zero or below is replaced by codeTwo.
                if (!enableTLS && SMBPlayUtil.isAbilityEnabled(ability)) {
                    // Reading the stored protocol can also delete an expired record from storage,
                    // as a side effect of getTransportProtocolData.
                    transportProtocol =
                        getTransportProtocolData(deviceId ?: "0").protocol
                    if (transportProtocol <= 0) {
                        param.planModel = 0
                        transportProtocol = StateCodes.codeTwo
                    }
                } else {
                    // TLS devices, and devices without LHTS enabled both globally and in their
                    // ability, always use codeOne.
                    transportProtocol = StateCodes.codeOne
                }
                param.transportProtocol = transportProtocol
                if (AbilityUtils.hasLiveResolution(ability)) {
                    param.isResetResolution = true
                    param.isLiveResolution = true
                }
                // Each suggested value replaces the param's value only when valid: a known
                // compression, a parsable resolution, or a positive frame rate.
                devicePlayEntity.videoSuggestDecode?.let { media ->
                    if (!media.compression.isNullOrEmpty()) {
                        val encodeType: Int = getVideoEncodeType(
                            media.compression.orEmpty()
                        )
                        if (encodeType > -1) {
                            param.videoEncodeType = encodeType
                        }
                    }
                    if (!media.customResolutionName.isNullOrEmpty()) {
                        parseResolution(media.customResolutionName.orEmpty())?.let {
                            param.videoWidth = it.first
                            param.videoHeight = it.second
                        }
                    }
                    if (media.fps > 0) {
                        param.videoFrameRate = media.fps
                    }
                }
                // Audio overrides follow the same rule: unknown compression (-1) or a non-positive
                // frequency leave the param as built.
                devicePlayEntity.audioSuggestDecode?.let { media ->
                    if (!media.compression.isNullOrEmpty()) {
                        val encodeType: Int = getAudioEncodeType(
                            media.compression.orEmpty(),
                            media.depth
                        )
                        if (encodeType > -1) {
                            param.audioEncodeType = encodeType
                        }
                    }
                    if (media.frequency > 0) {
                        param.audioSampleRate = media.frequency
                    }
                }

                camera = HttpRTCamera(param)
                camera.playCacheMode = 1
                camera.isKeepPlay = !AbilityUtils.hasDormant(ability)
                val fourGData: DataPackageEntity? =
                    devicePlayEntity.deviceEntity.valueAddedEntity?.dataPackage
                camera.isFourGDataExpired =
                    fourGData?.let {
                        it.simCardStatus == 3
                    } == true
            }
        }
        // These settings apply to every camera kind. The render flag reads the entity's own
        // deviceId and channelId, not deviceEntity's.
        camera.isOffline = !devicePlayEntity.isOnlineMode
        camera.setPrivacyMode(devicePlayEntity.isPrivacyMode)
        // Sends 0 when either id is empty. Otherwise it sends 1 or 0 from the play provider's
        // answer.
        camera.setRenderPrivateData(
            if (devicePlayEntity.deviceId
                    .isNullOrEmpty() || devicePlayEntity.channelId.isNullOrEmpty()
            ) 0 else if (
                RouterProviders.getPlay().isRenderPrivateData(
                    devicePlayEntity.deviceId.orEmpty(),
                    devicePlayEntity.channelId.orEmpty()
                )
            ) 1 else 0
        )
        return camera
    }

    fun createTalk(
        devicePlayEntity: DevicePlayEntity,
        devTalkType: String,
        talkType: String,
        handleKey: String
    ): AudioBaseTalk {
        // The channel's ability is used only when the device ability is null. An empty device
        // ability string is kept as is.
        val ability =
            devicePlayEntity.deviceEntity.ability ?: devicePlayEntity
                .currentChannel.channelAbility.orEmpty()
        val deviceId = devicePlayEntity.deviceId
        val channelId = devicePlayEntity.channelId
        val key = devicePlayEntity.encryptKey
        val encryptMode = devicePlayEntity.deviceEntity.encryptMode
        val userName = devicePlayEntity.devLoginName
        val passwordStr = devicePlayEntity.devLoginPassword
        val streamType = devicePlayEntity.currentResolution?.streamType
            ?: devicePlayEntity.getDefaultStreamType()
        val sourceType = devicePlayEntity.sourceType
        // The mode is computed for TALK, so the TSV tokens, not the RTSV ones, can lift it to 2.
        val encryptType = getPlayMode(
            PlayType.TALK,
            sourceType.orEmpty(),
            ability
        )
        val psk =
            resolveDeviceKey(
                devicePlayEntity.platform,
                key.orEmpty(),
                encryptMode,
                deviceId.orEmpty()
            )
        if (devicePlayEntity.isLocalDev) {
            // Direct talk starts from fixed audio defaults with auto-decided parameters, always on
            // channel 0. Unlike the camera path, suggested decode values are not applied here.
            val param = DirectTalkParam()
            param.pwd = passwordStr
            param.userName = userName
            param.sampleRate = 8000
            param.sampleDepth = 16
            param.encodeType = 14
            param.packType = 0
            param.setTalkWithChannel("channel" == talkType)
            param.isAutoDecideParam = true
            param.channelId = 0
            param.cfgFilePath = upAudioConfigFilePath
            param.dlCfgFilePath = downAudioConfigFilePath
            val extInfo = LoginExtInfo().apply {
                p2pServerType = devicePlayEntity.p2pServerType ?: -1
                val deviceType = devicePlayEntity.deviceAddType ?: 0
                val port = devicePlayEntity.p2pPort?.toIntSafe() ?: 0
                val deviceSN =
                    if (devicePlayEntity.isIPAddType == true) devicePlayEntity.did.toString() else deviceId
                // Unlike the camera login, talk ignores the DDNS policy. ip is the device id only
                // for an IP add type.
                val ip =
                    if (devicePlayEntity.isIPAddType == true) deviceId else ""
                loginType = devicePlayEntity.loginType ?: 0
                this.deviceType = deviceType
                this.ip = ip
                this.deviceSN = deviceSN
                this.port = port
                tcpRelay = devicePlayEntity.isTCPRelay ?: false
            }
            param.setLoginExtInfo(extInfo)
            return DirectTalk(param)
        } else {
            // The talk transport is chosen by isAudioTalkSupported, not by the RTSV tokens that
            // pick the camera transport.
            if (isAudioTalkSupported(ability)) {
                val openUserInfo = OpenUserInfo().apply {
                    this.sourceType = devicePlayEntity.sourceType
                    this.token = devicePlayEntity.playInfo?.userToken
                }

                val ext = if (devicePlayEntity.sourceType == "lc") false else true
                val httpExtInfo = HttpExtInfo().apply {
                    this.deviceSN = deviceId
                    // Device-level talk, or a missing channel id, always targets channel 0.
                    this.channelId =
                        if (devTalkType == "device" || channelId == null) 0 else channelId.toIntSafe() ?: 0
                    this.subType = streamType
                    this.streamInfoJson = devicePlayEntity.streamInfoJson
                    this.openUserInfo = openUserInfo
                    this.opt = ext
                    this.isForceMts = false
                    this.setDeviceType(devTalkType)
                    this.talkType = talkType
                    this.p2pServerType = devicePlayEntity.p2pServerType ?: -1
                }
                if (AbilityUtils.hasCheckBox(ability)) {
                    httpExtInfo.isAssistStream = true
                }
                val param = HttpTalkParam()
                param.encryptType = encryptType
                param.psk = psk
                param.userName = userName
                param.pwd = passwordStr
                param.httpExtInfo = httpExtInfo
                param.cfgFilePath = upAudioConfigFilePath
                param.dlCfgFilePath = downAudioConfigFilePath
                // Shared link mode 2, with the caller's handleKey, needs no Tsvo, the build's TSV
                // gate passed, and a non-empty handleKey. Any failed condition gives mode 0, and
                // the key is not set.
                if (AbilityUtils.hasTsvo(ability) ||
                    (if (BuildFlags.buildDebug()) !AbilityUtils.hasTsvs(ability) else !AbilityUtils.hasTsvAny(ability))
                    || TextUtils.isEmpty(handleKey)) {
                    param.sharedLinkMode = 0
                } else {
                    param.sharedLinkMode = 2
                    param.handleKey = handleKey
                }
                // Besides encode type and sample rate, a positive sample depth also replaces the
                // param default.
                devicePlayEntity.audioSuggestDecode?.let { media ->
                    if (media.compression.isNullOrEmpty().not()) {
                        val encodeType: Int = getAudioEncodeType(
                            media.compression.orEmpty(),
                            media.depth
                        )
                        if (encodeType > -1) {
                            param.encodeType = encodeType
                        }
                    }
                    if (media.frequency > 0) {
                        param.sampleRate = media.frequency
                    }
                    if (media.depth > 0) {
                        param.sampleDepth = media.depth
                    }
                }
                return HttpTalk(param)
            } else {
                // The RTSP talk mirrors the HTTP one, but has no assist-stream flag and no shared
                // link mode.
                val openUserInfo = OpenUserInfo().apply {
                    this.sourceType = devicePlayEntity.sourceType
                    this.token = devicePlayEntity.playInfo?.userToken
                }
                val ext = devicePlayEntity.sourceType != "lc"
                val rtspExtInfo = RtspExtInfo().apply {
                    this.deviceSN = deviceId
                    this.channelId =
                        if (devTalkType == "device" || channelId == null) 0 else channelId.toIntSafe() ?: 0
                    this.subType = streamType
                    this.streamInfoJson = devicePlayEntity.streamInfoJson
                    this.openUserInfo = openUserInfo
                    this.opt = ext
                    this.isForceMts = false
                    this.setDeviceType(devTalkType)
                    this.talkType = talkType
                    this.p2pServerType = devicePlayEntity.p2pServerType ?: -1
                }
                val param = RTSPTalkParam()
                param.encryptType = encryptType
                param.psk = psk
                param.userName = userName
                param.pwd = passwordStr
                param.rtspExtInfo = rtspExtInfo
                param.cfgFilePath = upAudioConfigFilePath
                param.dlCfgFilePath = downAudioConfigFilePath
                devicePlayEntity.audioSuggestDecode?.let { media ->
                    if (media.compression.isNullOrEmpty().not()) {
                        val encodeType: Int = getAudioEncodeType(
                            media.compression.orEmpty(),
                            media.depth
                        )
                        if (encodeType > -1) {
                            param.encodeType = encodeType
                        }
                    }
                    if (media.frequency > 0) {
                        param.sampleRate = media.frequency
                    }
                    if (media.depth > 0) {
                        param.sampleDepth = media.depth
                    }
                }
                return RTSPTalk(param)
            }
        }
    }

    /**
     * Both the global LHTS flag and the device's LHTS ability are needed.
     */
    fun isAbilityEnabled(ability: String): Boolean {
        return isLHTSEnabled() && AbilityUtils.hasLhts(ability)
    }

    fun isLHTSEnabled(): Boolean = enableLHTS

    //设备的key
    fun resolveDeviceKey(
        platform: Int,
        encryptKey: String,
        encryptMode: Int,
        deviceId: String
    ): String? {
        // Platform 2 runs the lowercase MD5 of the key through Encrypter. Platforms 3 and 4 use
        // the lowercase MD5 directly. Every other platform gets null.
        var encryptKey = encryptKey
        if (platform == 2) {
            return try {
                val lowerMD5 = MD5Utils.getMD5(encryptKey).lowercase(Locale.getDefault())
                encryptKey = lowerMD5
                val encrypter = Encrypter()
                encrypter.initEncrypter(0)
                // The buffer and length array are passed to computeSecretKey. The length array
                // arrives holding 1024, the buffer size, and afterwards its value sets how many
                // bytes are copied.
                val encryptedData = ByteArray(1024)
                val encryptedLength = intArrayOf(1024)
                try {
                    if (!encrypter.computeSecretKey(encryptKey, encryptedData, encryptedLength)) {
                        return null
                    }
                } finally {
                    // Runs after both success and the early null return, so the Encrypter is
                    // released on every path past initEncrypter.
                    encrypter.destroyEncrypter()
                }
                val data = ByteArray(encryptedLength[0])
                System.arraycopy(encryptedData, 0, data, 0, encryptedLength[0])
                // The copied bytes become a String in the platform's default charset.
                String(data)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            }
        } else if (platform == 3 || platform == 4) {
            // Without mode 1 or with an empty key, the device id itself is returned as the key.
            if (encryptMode != 1 || TextUtils.isEmpty(encryptKey)) {
                return deviceId
            }
            try {
                val lowerMD5 = MD5Utils.getMD5(encryptKey).lowercase(Locale.getDefault())
                encryptKey = lowerMD5
                return encryptKey
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun isAudioTalkSupported(ability: String): Boolean {
        // Release builds test "TSV3" as a substring of the whole ability string. Debug builds
        // defer to AbilityUtils.
        return if (BuildFlags.buildDebug()) AbilityUtils.hasTsvOrTsv1(ability) else ability.contains("TSV3")
    }

    /**
     * Starts empty and is shared by every caller through the set and get methods above.
     */
    private var channelSelectItems: List<ChannelSelectItem> = mutableListOf()
}
