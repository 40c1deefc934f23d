/*
 * Wraps one device and its current channel (plus an optional second channel) into the state a
 * player window needs: playback flags, window statuses, decrypted stream credentials and ability
 * checks. During construction the init block parses the device's play info JSON, which is either
 * already decrypted or decrypted here through LCOpenSDK_Crypter. It then keeps the first suggested
 * audio and video decoder and reads sleep, online, privacy, cloud-storage and account state. Most
 * capability flags are lazy and keep the value from their first read. Many of them choose between
 * the device-level and channel-level ability strings, and on multi-camera devices they also look
 * at the first channel with pan-tilt ability. Callers then change the window state through
 * updatePlay and updateDeviceStatus, and only the three constructor values go into a Parcel or
 * count for equality.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.open.opensdk.LCOpenSDK_Crypter
import com.fendarel.RouterProviders
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.bean.play.SuggestDecodeBean
import com.ralrevel.common.DeviceStatus
import com.ralrevel.common.DeviceType
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.utils.AbilityUtils
import com.galtedex.core.utils.AppGlobals
import config.BuildFlags
import app.constants.AccessSourceHolder
import app.constants.ScaleFactors
import logger.TraceLogger
import res.StringRes2

@JvmSuppressWildcards
data class DevicePlayEntity constructor(
    val deviceEntity: DeviceEntity,
    val currentChannel: ChannelEntity,
    val anotherChannel: ChannelEntity? = null
) : Parcelable {

//    基本数据
    var currentResolution: ResolutionEntity? = null
    var displayOffTime: String? = null
    var btnPlayStatus: String? = null
    var isPlay: Boolean = false
    var isSubWindowPlay = false
    var isPTZ = false
    var isVerifySuccess = false

    var isOperateAudioOpened = false
    var verifyPassword: String? = null
    var lastToken: String? = null
    var isWhiteLight = false
    var isAlarm = false
    var alarmClickTime: Int? = null
    var isWaitingSleepMode = false

    /** The window's audio mark on its card, on while the user has its audio open. */
    private val clickVideo = kotlinx.coroutines.flow.MutableStateFlow(false)

    /**
     * Hands out the mutable flow itself rather than a read-only view, so any holder can both
     * collect it and set its value.
     */
    fun isClickVideo(): kotlinx.coroutines.flow.MutableStateFlow<Boolean> = clickVideo

    /** The window was opened for an alarm (a message) rather than from the device list. */
    fun isTransLateAlarm(): Boolean = isAlarm


    //分屏显示使用
    var winIndex = -1
    /**
     * Both window statuses start as the OFFLINE key and change through updateDeviceStatus; the
     * sub-window status only changes on multi-camera devices.
     */
    var deviceWindowStatus: String? = DevicePlayerStatus.OFFLINE.key
    var subWindowDeviceStatus: String? = DevicePlayerStatus.OFFLINE.key
    var playType = PlayType.Live

    var speed = ScaleFactors.unitScale //当前播放速率


    /**
     * Holds the current channel's cloudStorageFlag as text once init has run; "0" is only the
     * value before that.
     */
    var csStatus = "0"
    var isReverse = false
    var playInfo: PlayInfo? = null
    var devLoginPassword: String? = null
    var audioSuggestDecode: SuggestDecodeBean? = null
    var videoSuggestDecode: SuggestDecodeBean? = null
    var groupId: MutableList<String> = mutableListOf()

    var isSleepMode = false
    var isOnlineMode = false
    var isPrivacyMode = false

    var isSuper = false

    var needBeginTime = 0

    /**
     * Set from the current channel's name in init; getDisplayName returns it for multi-channel
     * devices.
     */
    var channelName: String? = null

    val deviceId by lazy { deviceEntity.deviceId }

    val channelId by lazy { currentChannel.channelId }

    /**
     * Negative platform values fall back to 4, and zero or positive values pass through unchanged;
     * platForm below keeps the raw value, negatives included.
     */
    val platform by lazy {
        if (deviceEntity.platForm < 0) 4 else deviceEntity.platForm
    }

    /**
     * Zero or negative ports fall back to 554, so a stored port of 0 reads as 554 while 8554 stays
     * 8554.
     */
    val streamPort by lazy {
        if (deviceEntity.streamPort <= 0) 554 else deviceEntity.streamPort
    }

    /**
     * Values taken from playInfo are cached at first read. init assigns playInfo before any caller
     * can read them, so they show the parsed play info, but a later assignment to playInfo does
     * not refresh them.
     */
    val p2pPort by lazy { this.playInfo?.p2pPort }

    /**
     * The device id serves as the key here, the same id that init passes to decryptPlayInfo as
     * both id and token key.
     */
    val encryptKey by lazy { this.deviceEntity.deviceId }

    val platForm: Int? by lazy { this.deviceEntity.platForm }

    val encryptMode: Int? by lazy { this.deviceEntity.encryptMode }

    val playToken by lazy { this.deviceEntity.playToken }

    val userToken by lazy { this.playInfo?.userToken }

    val ability by lazy { this.deviceEntity.ability }

    val devLoginName by lazy { this.playInfo?.devLoginName }

    val sourceType by lazy { this.playInfo?.sourceType }

    /**
     * Serializes the parsed stream info again with a new Gson; the result is null when either
     * playInfo or its streamInfo is null.
     */
    val streamInfoJson by lazy {
        this.playInfo?.streamInfo?.let {
            Gson().toJson(it)
        }
    }

    val streamInfo by lazy { this.playInfo?.streamInfo }

    val secret by lazy { this.playInfo?.secret }

    val secretKey by lazy { this.playInfo?.secretKey }

    val secretMode by lazy { this.playInfo?.secretMode }

    val salt by lazy { this.playInfo?.salt }

    val streamAddr by lazy { this.playInfo?.streamInfo?.streamAddr }

    val streamEntryAddr by lazy { this.playInfo?.streamInfo?.streamEntryAddr }

    /**
     * Any encryptMode other than 0 counts as encrypted.
     */
    val isEncrypt by lazy { this.deviceEntity.encryptMode != 0 }

    val deviceStatus by lazy { this.deviceEntity.deviceStatus }

    val devType by lazy { this.deviceEntity.devType }

    val devSubType by lazy { this.deviceEntity.devSubType }

    val accessSource by lazy { this.deviceEntity.accessSource }

    /**
     * Drives most of the branching below: for multi-camera devices the checks use the device
     * ability and the pan-tilt channel from getMultiChannel, not only the current channel.
     */
    val isMultiCameraDevice by lazy {
        AbilityUtils.hasMultiFlag(deviceEntity.ability)
    }

    val isSupportTCM by lazy {
        AbilityUtils.hasTcm(deviceEntity.ability)
    }


    /**
     * True for every previewNo other than -1.
     */
    val isZeroChannel: Boolean by lazy { currentChannel.previewNo != -1 }

    val isACSChannel: Boolean by lazy { currentChannel.isASCVTODoorChannel() }

    val isVTODevice: Boolean by lazy {
        deviceEntity.deviceType == DeviceType.DOORWAY
                || deviceEntity.deviceType == DeviceType.ONE_DOOR
                || deviceEntity.deviceType == DeviceType.MULTI_DOOR
    }

    val isDoorAccessDevice: Boolean by lazy {
        deviceEntity.deviceType == DeviceType.DOORWAY
                || deviceEntity.deviceType == DeviceType.ONE_DOOR
                || deviceEntity.deviceType == DeviceType.MULTI_DOOR
    }

    /**
     * Needs both the VQS ability and at least one resolution on the current channel; multi-camera
     * devices take the ability from the device, others from the channel. Because the value is
     * lazy, replacing currentChannel.resolutions after the first read does not change it.
     */
    val supportVQS by lazy {
        if (isMultiCameraDevice) {
            AbilityUtils.hasVqs(deviceEntity.ability) &&
                    currentChannel.resolutions.isNotEmpty()
        } else {
            AbilityUtils.hasVqs(
                currentChannel.channelAbility
            ) && currentChannel.resolutions.isNotEmpty()
        }
    }

    /**
     * Local devices, as decided by isLocalDev, always report talk support; for other devices the
     * access source, both ability strings and the type/sub-type match go to
     * AbilityUtils.hasAudioTalk.
     */
    val supportAudioTalk by lazy {
        if (isLocalDev) {
            true
        } else {
            AbilityUtils.hasAudioTalk(
                deviceEntity.accessSource,
                deviceEntity.ability,
                currentChannel.channelAbility,
                AbilityUtils.matchesDevSubType(
                    deviceEntity.devType,
                    deviceEntity.devSubType
                )
            )
        }
    }

    val supportWhiteLight by lazy {
        AbilityUtils.matchesDevSubType(
            deviceEntity.devType,
            deviceEntity.devSubType
        )
        AbilityUtils.hasWhiteLight(
            deviceEntity.ability,
            currentChannel.channelAbility
        )
    }

    /**
     * Reads the channel ability when matchesDevSubType holds for the device type and sub-type, and
     * the device ability otherwise. supportCollection, supportCruise, supportDormantLocation and
     * both call checks choose their source the same way outside the multi-camera branch.
     */
    val supportSiren by lazy {
        AbilityUtils.hasSiren(
            if (AbilityUtils.matchesDevSubType(
                    deviceEntity.devType,
                    deviceEntity.devSubType
                )
            ) currentChannel.channelAbility else deviceEntity.ability
        )
    }

    /**
     * Either the device or the current channel may carry the close-camera ability.
     */
    val supportPrivacy by lazy {
        AbilityUtils.hasCloseCamera(deviceEntity.ability) || AbilityUtils.hasCloseCamera(currentChannel.channelAbility)
    }

    /**
     * On multi-camera devices a reset ability on either the current channel or the pan-tilt
     * channel from getMultiChannel is enough; when no such channel exists, null is passed as its
     * ability.
     */
    val supportPTZReset by lazy {
        if (this.isMultiCameraDevice) {
            AbilityUtils.hasPtzReset(
                this.deviceEntity.ability,
                this.currentChannel.channelAbility
            )
                    || AbilityUtils.hasPtzReset(
                this.deviceEntity.ability,
                this.getMultiChannel()?.channelAbility
            )
        } else {
            AbilityUtils.hasPtzReset(
                this.deviceEntity.ability,
                this.currentChannel.channelAbility
            )
        }
    }

    /**
     * Single-camera video sub-devices also accept a zoom-focus flag in the device ability; other
     * single-camera devices look only at the current channel.
     */
    val supportZoomFocus by lazy {
        if (this.isMultiCameraDevice) {
            AbilityUtils.hasZoomFocus(this.currentChannel.channelAbility)
                    || AbilityUtils.hasZoomFocus(this.getMultiChannel()?.channelAbility)
        } else {
            if (AbilityUtils.isVideoSubDevice(
                    this.deviceEntity.devType,
                    this.deviceEntity.devSubType
                )
            ) {
                AbilityUtils.hasZoomFocus(this.deviceEntity.ability)
                        || AbilityUtils.hasZoomFocus(this.currentChannel.channelAbility)
            } else {
                AbilityUtils.hasZoomFocus(this.currentChannel.channelAbility)
            }
        }
    }

    /**
     * A plain function, so it is evaluated again on every call. On multi-camera devices, any
     * channel in deviceChannels with a pan-tilt ability makes it true, not only the current
     * channel.
     */
    fun supportPTAndPTZ(): Boolean = if (this.isLocalDev) {
        true
    } else {
        if (this.isMultiCameraDevice) {
            this.deviceEntity.deviceChannels.any {
                AbilityUtils.hasAnyPt(
                    it.channelAbility
                )
            }
        } else {
            AbilityUtils.hasAnyPt(this.currentChannel.channelAbility)
        }
    }

    /**
     * Because && binds tighter than ||, the zoom group counts only when zoom-focus also appears on
     * the current channel or, on multi-camera devices, on the pan-tilt channel. PTZ control on
     * either of those channels is enough by itself.
     */
    val supportPTZAndZoomFocus by lazy {
        if (this.isMultiCameraDevice) {
            val channel = this.getMultiChannel()
            (AbilityUtils.hasPtzControl(this.currentChannel.channelAbility)
                    || AbilityUtils.hasPtzControl(channel?.channelAbility))
                    || (AbilityUtils.hasZoomFocus(this.deviceEntity.ability)
                    || AbilityUtils.hasZoomFocus(this.currentChannel.channelAbility)
                    || AbilityUtils.hasZoomFocus(channel?.channelAbility))
                    && (AbilityUtils.hasZoomFocus(this.currentChannel.channelAbility)
                    || AbilityUtils.hasZoomFocus(channel?.channelAbility))
        } else {
            AbilityUtils.hasPtzControl(this.currentChannel.channelAbility)
                    || (AbilityUtils.hasZoomFocus(this.deviceEntity.ability)
                    || AbilityUtils.hasZoomFocus(this.currentChannel.channelAbility))
                    && AbilityUtils.hasZoomFocus(this.currentChannel.channelAbility)
        }
    }

    /**
     * On multi-camera devices either the current channel or the pan-tilt channel, through
     * ChannelEntity.supportCollection, may carry the collection-point ability.
     */
    val supportCollection by lazy {
        if (isMultiCameraDevice) {
            mainChannelSupportCollection() || (this.getMultiChannel()?.supportCollection() == true)
        } else {
            AbilityUtils.hasCollectionPoint(
                if (AbilityUtils.matchesDevSubType(
                        this.deviceEntity.devType,
                        this.deviceEntity.devSubType
                    )
                ) this.currentChannel.channelAbility else this.deviceEntity.ability
            )
        }
    }

    /**
     * Uses the same split as supportCollection, with the preset-tour ability instead.
     */
    val supportCruise by lazy {
        if (isMultiCameraDevice) {
            mainChannelSupportCruise() || (this.getMultiChannel()?.supportCruise() == true)
        } else {
            AbilityUtils.hasPresetTour(
                if (AbilityUtils.matchesDevSubType(this.devType, this.devSubType))
                    this.currentChannel.channelAbility else this.ability
            )
        }
    }

    val deviceAddType by lazy {
        this.deviceEntity.deviceEntityEx?.deviceAddType
    }

    val loginType by lazy {
        this.deviceEntity.deviceEntityEx?.loginType
    }

    val isTCPRelay: Boolean? by lazy {
        this.deviceEntity.deviceEntityEx?.isTCPRelay
    }

    val isUseDDNSPolicy: Boolean? by lazy {
        this.deviceEntity.deviceEntityEx?.isUseDDNSPolicy
    }

    val domainDDNS: String? by lazy {
        this.deviceEntity.deviceEntityEx?.domainDDNS
    }

    val did: Int? by lazy {
        this.deviceEntity.deviceEntityEx?.dId
    }

    val isIPAddType: Boolean? by lazy {
        this.deviceEntity.deviceEntityEx?.isIPAddType
    }

    /**
     * True only when the build flag allows local devices; with the flag off every device counts as
     * remote, which also turns off the local shortcuts in supportAudioTalk and supportPTAndPTZ.
     */
    val isLocalDev: Boolean by lazy {
        if (BuildFlags.supportLocalDevice()) this.deviceEntity.isLocalDevice() else false
    }

    /**
     * A plain substring test on the device ability string, so any ability text that contains SNDMV
     * matches; a null ability gives false.
     */
    val isSNDMV by lazy {
        this.deviceEntity.ability?.contains("SNDMV") == true
    }

    val isDeviceAndChannels by lazy {
        AbilityUtils.matchesDevSubType(this.deviceEntity.devType, this.deviceEntity.devSubType)
    }

    val p2pServerType: Int? by lazy {
        this.deviceEntity.deviceEntityEx?.p2pServerType
    }

    val isSupportRecordTypeQuery: Boolean by lazy {
        AbilityUtils.hasRecordQuery(this.ability)
    }

    /**
     * Multi-camera devices always talk at device level. Otherwise "channel" is chosen when the
     * device or the current channel ability string contains AudioTalkV1.
     */
    fun getDevTalkType() = if (isMultiCameraDevice) {
        "device"
    } else {
        if (this.deviceEntity.ability?.contains("AudioTalkV1") == true ||
            this.currentChannel.channelAbility?.contains("AudioTalkV1") == true
        ) {
            "channel"
        } else {
            "device"
        }
    }

    /**
     * On multi-camera devices the first channel with PTZ control is used. Otherwise, or when no
     * channel has PTZ control, the current channel id is returned, and a null id becomes an empty
     * string.
     */
    fun getPTZZoomChannelId(): String {
        return if (this.isMultiCameraDevice && this.deviceEntity.deviceChannels.firstOrNull {
                AbilityUtils.hasPtzControl(
                    it.channelAbility
                )
            } != null
        ) {
            this.deviceEntity.deviceChannels.firstOrNull {
                AbilityUtils.hasPtzControl(
                    it.channelAbility
                )
            }?.channelId ?: ""
        } else {
            this.currentChannel.channelId ?: ""
        }
    }

    /**
     * Returns the pan-tilt channel's id only on multi-camera devices whose pan-tilt channel
     * supports cruise, and the current channelId otherwise; toString turns a null id into the text
     * "null", not an empty string.
     */
    fun getCruiseChannelId(): String {
        val channelEntity = this.getMultiChannel()
        return if (isMultiCameraDevice && channelEntity?.supportCruise() == true) {
            channelEntity.channelId
        } else {
            channelId
        }.toString()
    }

    /**
     * The multi-camera branch is also taken when supportCollection is true through the current
     * channel alone, so getMultiChannel may be null there and the result is then the text "null".
     */
    fun getCollectionPointChannelId(): String {
        return if (isMultiCameraDevice && supportCollection) {
            this.getMultiChannel()?.channelId
        } else {
            channelId
        }.toString()
    }

    /**
     * Multi-camera devices always turn through the pan-tilt channel, and the result is the text
     * "null" when none is found.
     */
    fun getTurnChannelId(): String {
        return if (isMultiCameraDevice) {
            this.getMultiChannel()?.channelId
        } else {
            channelId
        }.toString()
    }



    /**
     * @return 0 表示主码流，1：表示子码流
     */
    fun getDefaultStreamType(): Int {
        // Returns the main stream (0) for multi-camera devices or VQS-capable channels and the sub
        // stream (1) otherwise. Reading supportVQS here fixes its lazy value if it was not read
        // before.
        return if (this.isMultiCameraDevice || this.supportVQS) {
            0
        } else {
            1
        }
    }

    /**
     * Multi-camera devices query local records with channel id "0"; others use the current channel
     * id, which may be null.
     */
    fun getChannelIdForQueryLocalRecord() =
        if (this.isMultiCameraDevice) "0" else this.currentChannel.channelId

    /**
     * Unlike the lazy flags, this function is evaluated on each call.
     */
    fun supportDormantLocation() = if (isMultiCameraDevice) {
        mainChannelSupportDormantLocation() || this.getMultiChannel()?.supportDormantLocation() == true
    } else {
        AbilityUtils.hasDormantLocation(
            if (AbilityUtils.matchesDevSubType(deviceEntity.devType, deviceEntity.devSubType))
                this.currentChannel.channelAbility else this.deviceEntity.ability
        )
    }

    private fun mainChannelSupportCruise() =//应用于多目
        AbilityUtils.hasPresetTour(this.currentChannel.channelAbility)

    private fun mainChannelSupportDormantLocation() =
        AbilityUtils.hasDormantLocation(this.currentChannel.channelAbility)

    fun mainChannelSupportCollection() =
        AbilityUtils.hasCollectionPoint(this.currentChannel.channelAbility)

    /**
     * The sub-window flag counts only on multi-camera devices, which matches updatePlay setting it
     * only there.
     */
    fun isAnyWindowPlaying() = this.isPlay || (this.isMultiCameraDevice && this.isSubWindowPlay)

    /**
     * Returns the first channel of the device, in list order, whose ability has any pan-tilt flag,
     * or null when none does; most multi-camera checks above depend on it.
     */
    fun getMultiChannel() =
        this.deviceEntity.deviceChannels.firstOrNull { AbilityUtils.hasAnyPt(it.channelAbility) }

    /**
     * 获取设备名称
     */
    fun getDisplayName(): String? {
        // Multi-channel devices show the name held in channelName; all others show the device
        // name.
        if (DeviceHelper.isMultiChannelDevice(deviceEntity)) {
            return channelName
        } else {
            return deviceEntity.deviceName
        }
    }

    /**
     * Fills playInfo and the state flags from the constructor values. None of the lazy properties
     * above is read here, so their first reads see the result.
     */
    init {
        this.groupId = mutableListOf()
        this.winIndex = -1
        this.deviceWindowStatus = DevicePlayerStatus.OFFLINE.key
        this.subWindowDeviceStatus = DevicePlayerStatus.OFFLINE.key
        this.playType = PlayType.Live
        this.speed = ScaleFactors.unitScale
        this.csStatus = "0"
        this.isReverse = false
        this.channelName = this.currentChannel.channelName
        // An already decrypted play info string takes priority; the encrypted one is decrypted
        // only when the decrypted form is null or empty.
        if (!TextUtils.isEmpty(this.deviceEntity.playInfoDecrypt)) {
            try {
                // A parse failure is logged and leaves playInfo null, so devLoginPassword and both
                // decoder suggestions stay null as well.
                this.playInfo = Gson().fromJson(
                    this.deviceEntity.playInfoDecrypt,
                    PlayInfo::class.java
                )
            } catch (e: Exception) {
                TraceLogger.info(msg = e.message ?: "")
            }
            this.devLoginPassword = this.playInfo?.devLoginPassword

            if (!TextUtils.isEmpty(this.playInfo?.SuggestDecode)) {
                // SuggestDecode holds a JSON list. Only the first wrapper's first main audio entry
                // and first main video entry are kept, and a missing level anywhere leaves the
                // matching field null.
                val suggestDecode = Gson().fromJson<List<SuggestDecodeWrapperBean?>?>(
                    this.playInfo?.SuggestDecode,
                    object : TypeToken<List<SuggestDecodeWrapperBean?>?>() {}.type
                )
                this.audioSuggestDecode = suggestDecode?.firstOrNull()?.audio?.main?.firstOrNull()
                this.videoSuggestDecode = suggestDecode?.firstOrNull()?.video?.main?.firstOrNull()
            }
        } else if (!TextUtils.isEmpty(this.deviceEntity.playInfo)) {
            // The device id serves as both the id and the token key. A null id becomes an empty
            // string, which makes decryptPlayInfo return null, and parsing null leaves playInfo
            // null.
            val decrypt = decryptPlayInfo(
                this.deviceEntity.deviceId ?: "",
                this.deviceEntity.playInfo ?: "",
                this.deviceEntity.deviceId ?: ""
            )
            try {
                this.playInfo = Gson().fromJson(decrypt, PlayInfo::class.java)
            } catch (e: Exception) {
                TraceLogger.info(msg = e.message ?: "")
            }
            this.devLoginPassword = this.playInfo?.devLoginPassword

            if (!TextUtils.isEmpty(this.playInfo?.SuggestDecode)) {
                val suggestDecode = Gson().fromJson<List<SuggestDecodeWrapperBean?>?>(
                    this.playInfo?.SuggestDecode,
                    object : TypeToken<List<SuggestDecodeWrapperBean?>?>() {}.type
                )
                this.audioSuggestDecode = suggestDecode?.firstOrNull()?.audio?.main?.firstOrNull()
                this.videoSuggestDecode = suggestDecode?.firstOrNull()?.video?.main?.firstOrNull()
            }
        }

        // Sleep mode depends only on the device status enum being SLEEPING.
        this.isSleepMode = this.deviceEntity.deviceStatusEnum == DeviceStatus.SLEEPING

        // For NVRs the current channel's online flag decides; every other device type uses the
        // device's own flag.
        this.isOnlineMode = if (this.deviceEntity.deviceType == DeviceType.NVR) {
            this.currentChannel.isOnline
        } else {
            this.deviceEntity.isOnline
        }

        this.isPrivacyMode = this.deviceEntity.isPrivacyOpen()

        this.csStatus = this.currentChannel.cloudStorageFlag.toString()

        // Reads the current space from the scene provider once, at construction, so isSuper does
        // not follow later changes; null space info gives false.
        val currentSpaceInfo =
            RouterProviders.getSceneProvider().getCurrentSpaceInfo()
        this.isSuper =
            currentSpaceInfo?.currentAccountType == AccountType.Super
    }

    /**
     * Returns null when deviceId or playInfo is empty. The output buffer is sized to the input
     * length, and the crypter reports the number of bytes written in lenOut[0], which limits the
     * copy. Those bytes are decoded with the platform default charset.
     */
    fun decryptPlayInfo(deviceId: String, playInfo: String, playTokenKey: String?): String? {
        var decryptedPlayInfo: String? = null
        if (deviceId.isNotEmpty() && playInfo.isNotEmpty()) {
            val arrOut = ByteArray(playInfo.length)
            val lenOut = IntArray(1)
            LCOpenSDK_Crypter.decryptIOTPlayInfo(playInfo, deviceId, playTokenKey, arrOut, lenOut)
            decryptedPlayInfo = String(arrOut.copyOfRange(0, lenOut[0]))
        }
        return decryptedPlayInfo
    }

    /**
     * Unlike the lazy userToken property, this reads playInfo on every call, so it follows later
     * assignments to playInfo.
     */
    fun userToken() = this.playInfo?.userToken

    companion object {

        /**
         * The window index that means all windows in updatePlay and updateDeviceStatus.
         */
        const val NO_INDEX = -1

        @JvmField
        val CREATOR: Parcelable.Creator<DevicePlayEntity> = Creator()
    }

    /**
     * Reads in the order writeToParcel writes: device, current channel, other channel. Only the
     * third value may be null, and a null in either of the first two throws at the !! check. init
     * runs again, so the rebuilt entity recomputes playInfo and the flags but loses every value
     * set on the vars.
     */
    class Creator : Parcelable.Creator<DevicePlayEntity> {

        override fun createFromParcel(parcel: Parcel): DevicePlayEntity {
            return DevicePlayEntity(
                parcel.readParcelable<DeviceEntity>(DevicePlayEntity::class.java.classLoader)!!,
                parcel.readParcelable<ChannelEntity>(DevicePlayEntity::class.java.classLoader)!!,
                parcel.readParcelable<ChannelEntity>(DevicePlayEntity::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<DevicePlayEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 更新播放状态 0：主窗口，1：子窗口，NO_INDEX：全部窗口
     */
    fun updatePlay(isPlay: Boolean, type: Int = NO_INDEX) {
        // NO_INDEX recurses for window 0 and then window 1. Window 1 is ignored on single-camera
        // devices, and any other index is ignored entirely; for example, updatePlay(true) on a
        // single-camera device sets only isPlay.
        if (type == NO_INDEX) {
            updatePlay(isPlay, 0)
            updatePlay(isPlay, 1)
        } else {
            when(type){
                0 -> this.isPlay = isPlay
                1 -> if (isMultiCameraDevice) {
                    this.isSubWindowPlay = isPlay
                }
            }
        }
    }

    /**
     * 更新设备状态 0：主窗口，1：子窗口，NO_INDEX：全部窗口
     */
    fun updateDeviceStatus(deviceStatus: String?, deviceType: Int = NO_INDEX) {
        // Uses the same dispatch as updatePlay, applied to the two status strings.
        if (deviceType == NO_INDEX) {
            updateDeviceStatus(deviceStatus, 0)
            updateDeviceStatus(deviceStatus, 1)
        } else {
            when(deviceType){
                0 -> this.deviceWindowStatus = deviceStatus
                1 -> if (isMultiCameraDevice) {
                    this.subWindowDeviceStatus = deviceStatus
                }
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Writes only the three constructor values, so nothing set on the vars survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(deviceEntity, flags)
        parcel.writeParcelable(currentChannel, flags)
        parcel.writeParcelable(anotherChannel, flags)
    }

    /**
     * The channel ability is checked only when the device ability is null, so a non-null device
     * ability without the flag gives false even if the channel has it.
     */
    fun isPlaybackByFileName(): Boolean {
        return (this.deviceEntity.ability ?: this.currentChannel.channelAbility ?: "").contains(
            "PlaybackByFilename")
    }

    /**
     * Either the device or the current channel having FisheyeV2 is enough.
     */
    fun hasFishEyeV2Ability(): Boolean {
        return this.deviceEntity.hasAbility("FisheyeV2")
                || this.currentChannel.hasAbility("FisheyeV2")
    }

    /**
     * Compares only the constructor values, so two entries for the same device and channels are
     * equal even when their play state differs; hashCode uses the same three values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevicePlayEntity) return false

        if (deviceEntity != other.deviceEntity) return false
        if (currentChannel != other.currentChannel) return false
        if (anotherChannel != other.anotherChannel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceEntity.hashCode()
        result = 31 * result + currentChannel.hashCode()
        // A null anotherChannel contributes 0, which keeps the hash consistent with equals
        // treating two nulls as equal.
        result = 31 * result + (anotherChannel?.hashCode() ?: 0)
        return result
    }

    /**
     * On multi-camera devices whose pan-tilt channel reports supportPTAndPTZ, PTZ follows the sub
     * window's play flag; otherwise it follows the main window's.
     */
    private fun isPtzWindowPlaying(): Boolean {
        return if (isMultiCameraDevice && this.getMultiChannel()?.supportPTAndPTZ() == true) {
            isSubWindowPlay
        } else {
            isPlay
        }
    }

    fun isPtzOperable(): Boolean {
//        1、通道支持PTAndPTZ的通道播放中
//        2、不是隐私查看模式
//        3、不是即将休眠状态
        var isPtzOperable = isPtzWindowPlaying() && !isPrivacyMode && deviceWindowStatus != DevicePlayerStatus.WILLSLEEP.key
        // isPtzWindowPlaying runs a second time for the log line; it only reads flags, so it
        // returns the same answer.
        TraceLogger.info(msg = "result:$isPtzOperable,isPtzWindowPlaying():${isPtzWindowPlaying()},isPrivacyMode:$isPrivacyMode," +
                "deviceWindowStatus:$deviceWindowStatus")
        return isPtzOperable
    }

    /**
     * Returns the first entry with check set, in list order, or null for an empty list or when no
     * entry is checked.
     */
    fun getCurrentRecordType(): RecordTypeInfo? {
        return recordTypeList.firstOrNull { (it).check }
    }

    var recordTypeList: MutableList<RecordTypeInfo> = mutableListOf()

    /**
     * Overwrites currentChannel.resolutions with a main entry and a sub entry, both enabled and
     * named from the app's string resources. supportVQS keeps any value it cached before this
     * call.
     */
    fun mockStreamTypeToResolution() {
        val resolutions = mutableListOf<ResolutionEntity>()
        val zero = ResolutionEntity().apply {
            this.streamType=0
           this.name=AppGlobals.getApplication().getString(StringRes2.mainStream)
            this.enable=true
            this.imageSize=-1
        }
        val one = ResolutionEntity().apply {
            this.streamType=1
            this.name=AppGlobals.getApplication().getString(StringRes2.subStream)
            this.enable=true
            this.imageSize=-1
        }
        // The channel's list is replaced in a fixed order, so index 0 is the main stream
        // (type 0) and index 1 is the sub stream (type 1).
        resolutions.add(zero)
        resolutions.add(one)
        currentChannel.resolutions = resolutions
    }

        /**
         * HD is enabled when no resolution is chosen or its stream type is 0, and SD only for type
         * 1. For example, a current type of 1 turns HD off and SD on, and any other type turns
         * both off.
         */
        fun mockStreamTypeToResolutionForOverSea():List<ResolutionEntity> {
            val currentStreamType = currentResolution?.streamType
            val resolutions = mutableListOf<ResolutionEntity>()
            val zero = ResolutionEntity().apply {
                this.streamType=0
                this.name="HD"
                this.enable = currentStreamType==null || currentStreamType==0
                this.imageSize=-1
            }
            val one = ResolutionEntity().apply {
                this.streamType=1
                this.name="SD"
                this.enable = currentStreamType!=null && currentStreamType==1
                this.imageSize=-1
            }

            resolutions.add(zero)
            resolutions.add(one)

            // This replaces the channel's own resolution list, so supportVQS reads, made for the
            // first time after this, see these two entries.
            this.currentChannel.resolutions = ArrayList(resolutions)
            // The channel gets a separate ArrayList copy, so adding to or removing from the
            // returned list does not change the channel's list, though both share the same two
            // entries.
            return resolutions
        }

    /**
     * The isSuper parameter shadows the property of the same name. For shared devices the share
     * permission flag decides together with the call ability, and isSuper is not checked; for
     * owned devices isSuper must also be true.
     */
    fun supportCallApp(isSuper: Boolean): Boolean {
        val isSupportCallApp = AbilityUtils.hasCall(
            if (AbilityUtils.matchesDevSubType(
                    deviceEntity.devType,
                    deviceEntity.devSubType
                )
            )
                currentChannel.channelAbility
            else deviceEntity.ability
        )
        TraceLogger.debug("406176", "PlayInfoBean === supportCallApp === isSuper：$isSuper  === isSupportCallApp: $isSupportCallApp")
        val result =   if (deviceEntity.isShareDevice()) {
            val sharePermission = deviceEntity.deviceStatus?.receiveShare?.sharePermission
            val isSupportCallTalk = AbilityUtils.containsFlag(sharePermission)
            TraceLogger.debug("406176", "PlayInfoBean === supportCallApp === isSupportCallTalk：$isSupportCallTalk")
            isSupportCallApp && isSupportCallTalk
        } else {
            isSuper && isSupportCallApp
        }
        TraceLogger.debug("406176", "PlayInfoBean === supportCallApp === callDeviceMenuSupport：$result")
        return result
    }

    fun supportCallSetting(isSuper: Boolean): Boolean {
        val isSupportCallSetting = AbilityUtils.hasDeviceFlag(
            if (AbilityUtils.matchesDevSubType(
                    devType,
                    devSubType
                )
            ) currentChannel.channelAbility else ability
        )
        // Devices reached through the CaaS access source never offer call settings, whatever the
        // ability or account type.
        val isCaaSType = accessSource == AccessSourceHolder.caasAccessSource
        TraceLogger.debug("406176","PlayInfoBean === supportCallSetting === isSupportCallSetting：$isSupportCallSetting")
        return isSuper && isSupportCallSetting && !isCaaSType
    }
}
