/*
 * Models one device record as a mutable, parcelable entity and derives capability, permission,
 * status and UI flags from its raw fields. Capabilities come from the comma-separated `ability`
 * string, share rights from `deviceStatus.receiveShare.sharePermission`, and online and arm states
 * from integer codes. Edit methods such as `changeChannelName`, `changeGroup` and
 * `changeHubTamper` update fields and raise the change flag inherited from `DeviceUIStatus`.
 * `isSameContent` reads that flag and then clears it. `copy`, `updatePropertyValue` and the parcel
 * pair each list the fields by hand, so a new field has to be added to each of them, and
 * `writeToParcel` and `Creator.createFromParcel` must keep exactly the same field order.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.fendarel.RouterProviders
import com.ralrevel.common.AlarmArmStatus
import com.ralrevel.common.ArmStatus
import com.ralrevel.common.BatteryLevel
import com.ralrevel.common.DeviceStatus
import com.ralrevel.common.DeviceType
import com.ralrevel.common.DeviceTypeResolver
import com.ralrevel.common.DoorStatus
import com.ralrevel.common.LightType
import com.ralrevel.common.ProtocolCodes
import com.ralrevel.common.SignalLevel
import com.ralrevel.common.SignalType
import com.ralrevel.common.VTHArmStatus
import com.ralrevel.constant.DeviceModelImageType
import com.ralrevel.extensions.hasChannelPermission
import com.ralrevel.extensions.hasRecordPermission
import com.ralrevel.utils.BooleanStore
import com.ralrevel.utils.sameStringLists
import com.galtedex.core.utils.AbilityUtils
import com.galtedex.core.utils.DateFormatUtils
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.formatDayMonthMillis
import app.constants.AccessSourceHolder
import app.constants.CloudStorageStatus
import app.constants.DeviceCommands
import app.constants.EventFeatureKeys
import app.constants.OnOffValues
import app.constants.SecurityModes
import constants.UnitTypeCodes
import flags.BuildFlags
import app.router.bridge.getProjectConfig
import kotlinx.parcelize.parcelableCreator
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Only `deviceId` is required and read-only; every other property has a default. The defaults
 * matter for the derived checks. `onlineStatus` starts at -1, so `isOnline()` is true and
 * `isOffline()` is false until a real value arrives, because only 0 counts as offline.
 * `flowReChargeFlag` starts at -1, so the recharge red point stays off. `devType` and `devSubType`
 * start at -1, so the VTH and VTO checks fail until they are set. Channel lists default to
 * `CopyOnWriteArrayList`.
 */
@Keep
open class DeviceEntity(
    val deviceId: String?,
    var ability: String? = null,
    var accessSource: Int = 0,
    var addingState: Int = 0,
    var bindStatus: Int = 0,
    var canBeUpgrade: Int = 0,
    var companyId: String? = null,
    var rootCompanyId: String? = null,
    var devSubType: Int = -1,
    var devType: Int = -1,
    var lastStatusTimestamp: String? = null,
    var deviceCatalog: String? = null,
    var sid: String? = null,
    var id: String? = null,
    var deviceSubCatalog: String? = null,
    var deviceModel: String? = null,
    var shareType: String? = null,
    var encryptMode: Int = 0,
    var name: String? = null,
    var platForm: Int = 0,
    var storeId: String? = null,
    var support4G: Boolean = false,
    var syncStatus: Int = 0,
    var onlineStatus: Int = -1,
    var deviceThroughAbility: String? = null,
    var version: String? = null,
    var lastVersion: String? = null,
    var supportAsyncCheck: Int = 0,
    var devIp: String? = null,
    var devPort: String? = null,
    var devMac: String? = null,
    var streamPort: Int = 0,
    var gbCode: String? = null,
    var gbStreamModel: String? = null,
    var productId: String? = null,
    var playToken: String? = null,
    var playInfo: String? = null,
    var playInfoDecrypt: String? = null,
    var weChatAppletStatus: Int = 0,
    var illuminance: String? = null,
    var electric: String? = "",
    var netType: String? = null,
    var signalIntensity: String? = "",
    var simIntensity: String? = "",
    var simType: String? = "",
    var simSigStrength: String? = "",
    var simInfos: MutableList<SimInfo> = arrayListOf(),
    var wifiIntensity: String? = "",
    var wifiLinkEnable: String? = "",
    var wifiSsid: String? = null,
    var channelNum: Int = 0,
    var maxChannelNum: Int = 0,
    var deviceChannels: MutableList<ChannelEntity> = CopyOnWriteArrayList<ChannelEntity>(),
    var subDeviceList: MutableList<ChannelEntity> = CopyOnWriteArrayList<ChannelEntity>(),
    var alarmDefenceStatus: Int = 0,
    var deviceWorkStatus: Int = 0,
    var sdCardInfos: MutableList<SDCardInfo> = arrayListOf(),
    var devicePermission: DevicePermissionEntity? = null,
    var shareStatus: String? = null,
    var deviceStatus: DeviceStatusEntity? = null,
    var flowReChargeFlag: Int = -1,
    var warrantStatus: String? = null,
    var isLimit: Int = 0,
    var orgs: MutableList<DeviceOrgEntity> = arrayListOf(),
    var subsystems: MutableList<SubSystem> = arrayListOf(),
    var deviceModelImages: DeviceModelImages? = null,
    var stepLevel: String? = null,
    var deviceEntityEx: DeviceEntityEx? = null,
    var isFromCloud: Boolean = true,
    var dmssUserName: String? = null,
    var dmssPasssword: String? = null,
    var sourceType: String? = "",
    var safeCode: String? = "",
    var deviceCaps: DeviceCapsEx? = null,
    var caps: String? = null,
    var videoPlayStreamSize: Int = -1,
    var tlsEnable: Int = -1,
    var p2pPort: String? = null,
    var shareEnable: Int = -1,
    var trackFollowStatus: String? = null,
    var detectionStatus: Int = 0,
    var detectionRuleStatus: String? = "",
    var allDefence: Int = 0,
    var appVersion: String? = null,
    var armStatus: String? = null,
    var streamAddr: String? = "",
    var streamInfoJson: String? = null,
    var paasToken: String? = null,
    var salt: String? = null,
    var hwId: String? = null,
    override var cloudStorageStatus: Int? = null,
    var cloudStorageType: Int? = null,
    var cloudStorageRenewal: Boolean? = null,
    var cloudStorageValidDays: Int? = null,
    var trialEndTime: Long? = null,
    var useStrategyId: String? = null,
    var isTMTargetDevice: Boolean = false,
    var addDeviceType: Int = 0,
    var sort: Int = 0,
    var isTopDevice: Boolean = false,
    var bluetoothCard: BluetoothCard? = null,
    var accessType: String? = null,
    var hubTamper: String? = null,
    var systemStatus: List<Int> = arrayListOf(),
    var subIndex: Int = 0,
    var messageSwitchInfo: MessageSwitchInfo? = null,
    var childRelateDeviceList: MutableList<String> = arrayListOf(),
    var parentRelateDeviceList: MutableList<String> = arrayListOf(),
    var wifiConfigMode: String? = null,
    var newAddESF: Int = 0,
    var timeZone: String? = "",
    var areaIndex: String? = "",
    var beginSunTime: String? = "",
    var endSunTime: String? = "",
    var deviceProperties: DeviceProperties? = null,
    var extraDeviceFiledVO: ExtraDeviceFiledVO? = null,
    var isVdpShare: Boolean? = false,
    var wifiTransferMode: String? = "",
    var sdNeedInit: Boolean = false,
    var batteryPowerType: Int = -1,
    var batteryCharge: String? = "",
    var valueAddedEntity: ValueAddedEntity? = null,
    var solarControllerConnectState: String? = "on",
    var disAlarmType: String? = "",
    var coBrandingLogo: String = "",
    var coBrandinglogoColor: String = "",
    var companyName: String = "",
    var companyDesc: String = "",
    var companyEmail: String = "",
    var companyTel: String = "",
    var companyAddr: String = "",
    var pwdRuleType: Int = 0,
    var hideEventAlarmOut: Boolean = false,
) : DeviceUIStatus(), IDeviceEntity, Parcelable {

    // Finds the first channel whose `getChannelId()` matches, renames it and stops. Both the
    // channel and the device get their change flag, so the device's next `isSameContent` reports a
    // difference. If no channel matches, nothing changes and no flag is raised.
    fun changeChannelName(channelId: String, newName: String) {
        for (channel in deviceChannels) {
            if (channel.getChannelId() == channelId) {
                channel.channelName = newName
                channel.setDataChangeFlag()
                setDataChangeFlag()
                break
            }
        }
    }

    // Arm status is kept on the first channel only, so a device with no channels ignores the call.
    // Unlike the other `change…` methods, this one does not raise the device's change flag itself.
    override fun changeArmStatus(status: String) {
        deviceChannels.firstOrNull()?.changeArmStatus(status)
    }

    // A null id returns before any change, so the flag is not raised. No duplicate check is made:
    // adding the same id twice leaves two `orgExtType == 21` entries, and `removeGroupId` later
    // removes only one of them.
    fun addGroupId(groupID: String?) {
        groupID ?: return
        orgs.add(DeviceOrgEntity(orgId = groupID, orgExtType = 21))
        setDataChangeFlag()
    }

    // Removes only the first entry that has `orgExtType == 21` and the given `orgId`. The change
    // flag is raised even when no entry matched, except for a null id, which returns first.
    fun removeGroupId(groupID: String?) {
        groupID ?: return
        val originOrg =
            orgs.firstOrNull { it.orgExtType == 21 && it.orgId == groupID }
        if (originOrg != null) {
            orgs.remove(originOrg)
        }
        setDataChangeFlag()
    }

    // Treats the first `orgExtType == 21` entry as the device's single group. No entry and a
    // non-empty id: a new entry is added. No entry and a null or empty id: nothing is added, but
    // the flag is still raised. An existing entry: its `orgId` is overwritten, and a null id
    // becomes "" rather than removing the entry.
    fun changeGroup(newGroupID: String?) {
        val originTagOrg =
            orgs.firstOrNull { it.orgExtType == 21 }
        if (originTagOrg == null && !newGroupID.isNullOrEmpty()) {
            orgs.add(DeviceOrgEntity(orgId = newGroupID, orgExtType = 21))
        } else {
            originTagOrg?.orgId = newGroupID ?: ""
        }
        setDataChangeFlag()
    }

    // Uses the default implementation from `IDeviceEntity`, which presumably looks through
    // `getGroupOrgs()`, the `orgs` list.
    override fun belongGroup(groupID: String?): Boolean {
        return super<IDeviceEntity>.belongGroup(groupID)
    }

    // Returns the same `subsystems` list object, not a copy, so changes made through the result
    // change this entity. Generic types are erased at runtime, so the cast itself performs no
    // element check. `isSubSystemListSame` relies on this to compare subsystems through the
    // `IDeviceEntity` view.
    @Suppress("UNCHECKED_CAST")
    override fun getRenteRex(): MutableList<IDeviceEntity> {
        return subsystems as MutableList<IDeviceEntity>
    }

    // Scalars are copied, and nested objects are copied with their own copy(), except deviceCaps
    // and valueAddedEntity, which are shared. The lists are new
    // list objects that hold the same element references. deviceChannels keeps its
    // CopyOnWriteArrayList type, but the ChannelEntity objects are shared with the original. The
    // change flag is carried over, so a pending change is not lost by copying.
    fun copy(): DeviceEntity {
        // `systemStatus` is handed over as the same list reference, while the other lists are
        // rebuilt. The result is always a plain `DeviceEntity`, even when `copy()` is called on a
        // subclass instance.
        return DeviceEntity(
            deviceId = deviceId,
            ability = ability,
            accessSource = accessSource,
            addingState = addingState,
            bindStatus = bindStatus,
            canBeUpgrade = canBeUpgrade,
            companyId = companyId,
            devSubType = devSubType,
            devType = devType,
            lastStatusTimestamp = lastStatusTimestamp,
            deviceCatalog = deviceCatalog,
            sid = sid,
            id = id,
            wifiConfigMode = wifiConfigMode,
            deviceSubCatalog = deviceSubCatalog,
            deviceModel = deviceModel,
            shareType = shareType,
            encryptMode = encryptMode,
            name = name,
            platForm = platForm,
            storeId = storeId,
            support4G = support4G,
            syncStatus = syncStatus,
            onlineStatus = onlineStatus,
            deviceThroughAbility = deviceThroughAbility,
            rootCompanyId = rootCompanyId,
            version = version,
            lastVersion = lastVersion,
            supportAsyncCheck = supportAsyncCheck,
            devIp = devIp,
            devPort = devPort,
            devMac = devMac,
            streamPort = streamPort,
            gbCode = gbCode,
            gbStreamModel = gbStreamModel,
            productId = productId,
            playToken = playToken,
            playInfo = playInfo,
            playInfoDecrypt = playInfoDecrypt,
            weChatAppletStatus = weChatAppletStatus,
            illuminance = illuminance,
            electric = electric,
            netType = netType,
            signalIntensity = signalIntensity,
            simIntensity = simIntensity,
            simType = simType,
            simSigStrength = simSigStrength,
            simInfos = simInfos.toMutableList(),
            wifiIntensity = wifiIntensity,
            wifiLinkEnable = wifiLinkEnable,
            wifiSsid = wifiSsid,
            channelNum = channelNum,
            maxChannelNum = maxChannelNum,
            deviceChannels = CopyOnWriteArrayList(deviceChannels),
            subDeviceList = CopyOnWriteArrayList(subDeviceList),
            alarmDefenceStatus = alarmDefenceStatus,
            deviceWorkStatus = deviceWorkStatus,
            sdCardInfos = sdCardInfos.toMutableList(),
            devicePermission = devicePermission?.copy(),
            shareStatus = shareStatus,
            deviceStatus = deviceStatus?.copy(),
            flowReChargeFlag = flowReChargeFlag,
            warrantStatus = warrantStatus,
            isLimit = isLimit,
            orgs = orgs.toMutableList(),
            subsystems = subsystems.toMutableList(),
            deviceModelImages = deviceModelImages?.copy(),
            stepLevel = stepLevel,
            deviceEntityEx = deviceEntityEx?.copy(),
            isFromCloud = isFromCloud,
            dmssUserName = dmssUserName,
            dmssPasssword = dmssPasssword,
            sourceType = sourceType,
            safeCode = safeCode,
            deviceCaps = deviceCaps,
            caps = caps,
            videoPlayStreamSize = videoPlayStreamSize,
            tlsEnable = tlsEnable,
            p2pPort = p2pPort,
            shareEnable = shareEnable,
            trackFollowStatus = trackFollowStatus,
            detectionStatus = detectionStatus,
            detectionRuleStatus = detectionRuleStatus,
            allDefence = allDefence,
            appVersion = appVersion,
            armStatus = armStatus,
            streamAddr = streamAddr,
            streamInfoJson = streamInfoJson,
            paasToken = paasToken,
            salt = salt,
            hwId = hwId,
            cloudStorageStatus = this.cloudStorageStatus,
            cloudStorageType = cloudStorageType,
            cloudStorageRenewal = cloudStorageRenewal,
            cloudStorageValidDays = cloudStorageValidDays,
            trialEndTime = trialEndTime,
            useStrategyId = useStrategyId,
            isTMTargetDevice = isTMTargetDevice,
            addDeviceType = addDeviceType,
            sort = sort,
            isTopDevice = isTopDevice,
            bluetoothCard = bluetoothCard?.copy(),
            accessType = accessType,
            hubTamper = hubTamper,
            systemStatus = systemStatus,
            subIndex = subIndex,
            messageSwitchInfo = messageSwitchInfo?.copy(),
            childRelateDeviceList = childRelateDeviceList.toMutableList(),
            parentRelateDeviceList = parentRelateDeviceList.toMutableList(),
            newAddESF = newAddESF,
            timeZone = timeZone,
            areaIndex = areaIndex,
            beginSunTime = beginSunTime,
            endSunTime = endSunTime,
            deviceProperties = deviceProperties?.copy(),
            extraDeviceFiledVO = extraDeviceFiledVO?.copy(),
            isVdpShare = isVdpShare,
            wifiTransferMode = wifiTransferMode,
            sdNeedInit = sdNeedInit,
            batteryPowerType = batteryPowerType,
            batteryCharge = batteryCharge,
            valueAddedEntity = valueAddedEntity,
            solarControllerConnectState = solarControllerConnectState,
            disAlarmType = disAlarmType,
            coBrandingLogo = coBrandingLogo,
            coBrandinglogoColor = coBrandinglogoColor,
            companyName = companyName,
            companyDesc = companyDesc,
            companyEmail = companyEmail,
            companyTel = companyTel,
            companyAddr = companyAddr,
            pwdRuleType = pwdRuleType,
            hideEventAlarmOut = hideEventAlarmOut
        ).also { deviceEntity ->
            deviceEntity.setDataChanged(isDataChanged())
        }
    }

    fun isDBDevice(): Boolean {
        // The nullable `equals` extension returns false when `deviceCatalog` is null. The
        // comparison ignores case, so "db" and "Db" both count.
        return deviceCatalog.equals("DB", ignoreCase = true)
    }

    fun isDoorAccess(): Boolean {
        // A plain integer match on `devType`; `devSubType` is not consulted.
        return devType == ProtocolCodes.eightCode
    }

    fun isCloudStorageInService(): Boolean {
        // Reads the property into a local first, so both comparisons see one value. Only 2 or 3
        // count; null and every other code give false.
        val cloudStorageStatus = this.cloudStorageStatus
        return cloudStorageStatus == 2 || cloudStorageStatus == 3
    }

    fun hasAbility(ability: String?): Boolean {
        // Matches whole comma-separated tokens exactly. For example, with ability "WLAN,TCM",
        // `hasAbility("TCM")` is true but `hasAbility("TC")` is false. Tokens are not trimmed, so
        // "WLAN, TCM" yields " TCM" and the same query fails. A null or empty query is always
        // false.
        return if (TextUtils.isEmpty(ability)) {
            false
        } else getAbilityArray().contains(ability)
    }

    fun is4GDevice2(): Boolean {
        // Exact-token test over five SIM-related tokens. `is4GDevice()` instead uses substring
        // search on two of them, so the two methods can disagree on the same ability string.
        return hasAbility("SIMCA")
                || hasAbility("SIMV1")
                || hasAbility("SIMSS")
                || hasAbility("SSIM")
                || hasAbility("SMSCSS")
    }

    private fun getAbilityArray(): List<String> {
        // A null ability gives an empty list. An empty string gives a one-element list holding "",
        // which no caller can match because `hasAbility` rejects empty queries first.
        return ability?.split(",") ?: arrayListOf()
    }

    fun isBatteryDevice(): Boolean {
        // True when any one of the three battery tokens is present as a whole token.
        return hasAbility("BatteryInfo") || hasAbility("BatteryOsd") || hasAbility("LowPowerThreshold")
    }

    fun hasTCMAbility(): Boolean {
        // A substring test rather than a token test, so an ability such as "TCMV2" counts here but
        // not through `hasAbility("TCM")` in `isUseEncryptType3`.
        return ability?.contains("TCM") ?: false
    }

    override fun isBatteryCharge(): Boolean {
        // Ignores case, so "ON" and "on" both count. `getBatteryCharging()` compares
        // case-sensitively, so for "ON" the two methods return different results.
        return "on".equals(batteryCharge, true)
    }

    override fun isChassisIntruded(): Boolean {
        // Exact match against the shared on-value constant; a null `hubTamper` gives false.
        return hubTamper == OnOffValues.onValue
    }

    fun isUseEncryptType3(): Boolean {
        // Any one of three sources is enough: the TCM token, the esb5 token, or `sourceType` being
        // "paas".
        return hasAbility("TCM") || hasAbility(EventFeatureKeys.esb5Key) || isDHPaasDevice()
    }

    fun isDHPaasDevice(): Boolean {
        // Case-sensitive, so "PAAS" does not match; a null `sourceType` gives false.
        return sourceType == "paas"
    }

    override fun isDoubleCamera(): Boolean {
        // A case-insensitive substring test on the raw ability string. `isDualEye()` instead
        // requires the multi-flag constant as an exact token.
        return ability?.contains("MultiFlag", ignoreCase = true) ?: false
    }

    override fun isOffLineStatusAffectChannel(): Boolean {
        // Only devices resolved as NVR let their offline state flow down to their channels.
        return getDeviceType() == DeviceType.NVR
    }

    override fun isPrivacyOpen(): Boolean {
        // The overseas build takes the first channel's privacy state and also requires privacy
        // support. The other build ignores channel privacy flags. It requires privacy support, a
        // device type of `NORMAL_IPC` resolved directly from `devType`, `devSubType` and the
        // channels, and at least one channel whose `cameraStatus` is "on" in any letter case. A
        // device with no channels is never private on either path.
        return if (BuildFlags.isOverseas()) {
            val isPrivacyOpen =
                deviceChannels.firstOrNull()?.isPrivacyOpen() ?: false
            isPrivacyOpen && isSupportPrivacy()
        } else {
            // 单通道 IPC 任一通道镜头关闭即视为隐私状态
            isSupportPrivacy() && DeviceTypeResolver.resolveDeviceType(
                devType,
                devSubType,
                deviceChannels
            ) == DeviceType.NORMAL_IPC
                    && deviceChannels.any { "on".equals(it.cameraStatus, true) }
        }
    }

    override fun isSupportPrivacy(): Boolean {
        // Close-camera support may be declared on the first channel's ability or on the device's
        // ability; either one is enough.
        return AbilityUtils.hasCloseCamera(deviceChannels.firstOrNull()?.channelAbility)
                || AbilityUtils.hasCloseCamera(ability)
    }

    override fun changeAlarmDefenceStatus(defenceStatus: Int) {
        // Stores the code used by `getAlarmArmStatus()`. No change flag is raised here, unlike
        // `changeVTHDefenceStatus`.
        alarmDefenceStatus = defenceStatus
    }

    override fun changeVTHDefenceStatus(defenceStatus: String) {
        // Feeds `getVTHArmEnum()`. The flag lets `isSameContent` report the new state once even
        // when the other side already carries it.
        armStatus = defenceStatus
        setDataChangeFlag()
    }

    override fun changeSystemStatus(newValue: String) {
        // Parses a JSON array of integers. For example, "[1,2]" becomes [1, 2], and
        // `getAlarmArmStatus()` then returns ALARM because the list holds 2.
        systemStatus =
            GsonUtils.fromJsonList(newValue, Int::class.java)
        setDataChangeFlag()
    }

    override fun changeHubTamper(newValue: String) {
        // Raises the change flag so the tamper change reaches the UI comparison.
        hubTamper = newValue
        setDataChangeFlag()
    }

    override fun hasRealChannel(): Boolean {
        // Goes through `getChannels()`, so the channel list is sorted in place as a side effect.
        // An empty list gives false.
        return getChannels().any { !it.isCloudZeroChannel() }
    }

    fun hasDeviceDiscoveryAbility(): Boolean {
        // Both tokens must be present; either one alone is not enough.
        return hasAbility(EventFeatureKeys.deviceDiscoveryKey)
                && hasAbility(EventFeatureKeys.autoAddDevStepKey)
    }

    fun hasDayOrWeekSummerTime(): Boolean {
        // 此处在能力集为空的情况，也是不支持夏令时的
        return hasAbility("DaySummerTime")
                || hasAbility("WeekSummerTime")
    }

    // Returns the raw stored timestamp string unformatted; null becomes "".
    override fun getOffTime(): String {
        return lastStatusTimestamp ?: ""
    }

    override fun getDisplayOffTime(): String {
        // A null or empty timestamp shows nothing. A non-empty value that is not a number is
        // formatted as 0L, the epoch. The overseas build uses a month-day format; the other build
        // uses the local format.
        if (lastStatusTimestamp.isNullOrEmpty()) {
            return ""
        }
        return if (BuildFlags.isOverseas()) {
            DateFormatUtils.formatMMDD(lastStatusTimestamp?.toLongOrNull() ?: 0L)
        } else {
            DateFormatUtils.formateLocal(lastStatusTimestamp?.toLongOrNull() ?: 0L)
        }
    }

    override fun getDisplayOffTimeV2(): String {
        // Same empty and non-numeric handling as `getDisplayOffTime`, but the day-month formatter
        // is used whatever the build.
        if (lastStatusTimestamp.isNullOrEmpty()) {
            return ""
        }
        return (lastStatusTimestamp?.toLongOrNull() ?: 0L).formatDayMonthMillis()
    }

    override fun getIconUrl(): String {
        // Falls back to "" when there are no model images or no common v2 entry.
        // `getIconUrl(type)` relies on this fallback.
        return deviceModelImages?.v2CommonList ?: ""
    }


    // 消息入口
    override fun showMessageSwitch(): Boolean {
        // Only the exact lowercase "on" counts; a missing `messageSwitchInfo` gives false.
        return messageSwitchInfo?.deviceMessageSwitch == "on"
    }

    // 消息是否就绪(设备是否支持推送 && 消息是否打开)
    override fun isMessageSwitchOn(): Boolean {
        // When the project config makes notification status depend on local state, the answer
        // comes from `BooleanStore`, keyed by the serial from `getSn()`, which is "" when
        // `deviceId` is null. Otherwise both the device message switch and the push switch must be
        // exactly "on".
        return if (getProjectConfig().isNotifyStatusDependency()) {
            BooleanStore.getFlag(getSn())
        } else {
            (messageSwitchInfo?.deviceMessageSwitch == "on"
                    && messageSwitchInfo?.deviceMsgPushSwitch == "on")
        }
    }

    // 是否支持4G
    override fun support4G(): Boolean {
        return support4G
    }

    // 是否支持设备分享
    override fun showShareIcon(): Boolean {
        // Local and smart-pass devices, and four device types, never show the share icon.
        // `getDeviceType()` goes through the router factory on every call here, up to four times.
        return !isSmartPass()
                && !isLocalDevice()
                && getDeviceType() != DeviceType.CARE_SWITCH
                && getDeviceType() != DeviceType.AC
                && getDeviceType() != DeviceType.AP
                && getDeviceType() != DeviceType.WebBridge
    }

    override fun showWeChatGuide(): Boolean {
        // Requires the applet status to be exactly 1. With the default `onlineStatus` of -1 the
        // device counts as not offline, so the guide can show before any status arrives.
        return weChatAppletStatus == 1 && !isOffline()
    }

    // IDeviceEntity
    override fun supportAiSearch(): Boolean {
        // All conditions must hold: an NVR-family catalog, either AI search token, a project that
        // is not a VTH model, and an access path that allows viewing recordings.
        if (isNVRDevice()) {
            if ((hasAbility(EventFeatureKeys.aiSearchKey) || hasAbility(EventFeatureKeys.aiSearchKeyV2))
                && !getProjectConfig().isVthModel() && hasAiSearchAccessPermission()
            ) {
                return true
            }
        }
        return false
    }

    private fun hasAiSearchAccessPermission(): Boolean {
        // Checked in order. The owner always passes. A device-level share needs record permission
        // in the share string. Anything else falls to the channel-share check.
        if (isOwnerDevice()) {
            return true
        }
        if (isDeviceLevelShare()) {
            return hasDeviceShareRecordViewPermission()
        }
        return hasChannelShareWithRecordPermission()
    }

    private fun isDeviceLevelShare(): Boolean {
        // A null `shareType` also counts as device-level, because only the exact "channelShare"
        // value marks a channel share.
        return isShareDevice() && shareType != "channelShare"
    }

    private fun hasDeviceShareRecordViewPermission(): Boolean {
        // Passes the possibly null permission string straight to the `hasRecordPermission`
        // extension, which decides how null is treated.
        return deviceStatus?.receiveShare?.sharePermission.hasRecordPermission()
    }

    private fun hasChannelShareWithRecordPermission(): Boolean {
        // Only a channel share can qualify here, and only if at least one permitted, real channel
        // remains. A non-owner device that is not shared gets false.
        if (isShareDevice() && shareType == "channelShare") {
            return getAiSearchEligibleChannels().isNotEmpty()
        }
        return false
    }

    // 通道分享时只保留有权限的通道
    fun getAiSearchEligibleChannels(): List<ChannelEntity> {
        // Builds a new filtered list from the sorted channels and drops cloud zero channels. For a
        // channel share it also keeps only channels that pass `hasChannelPermission()`; otherwise
        // every real channel is returned.
        val channels = getChannels().filter { !it.isCloudZeroChannel() }
        if (isShareDevice() && shareType == "channelShare") {
            return channels.filter { it.hasChannelPermission() }
        }
        return channels
    }

    override fun supportCloudStorage(): Boolean {
        // Requires both the device's cloud-storage filter ability and the project-wide cloud
        // storage switch.
        return AbilityUtils.containsAbility(ability, "CloudStorageFilter")
                && getProjectConfig().supportCloudStorage()
    }

    override fun supportVideoPlay(): Boolean {
        // Only three device types support video playback; every other type, including OTHER, gives
        // false.
        return when (getDeviceType()) {
            DeviceType.NORMAL_IPC, DeviceType.NVR, DeviceType.DOOR_BELL -> true
            else -> false
        }
    }

    override fun supportDeposit(): Boolean {
        // Requires the project's deposit business and `supportAsyncCheck` equal to exactly 1.
        return (getProjectConfig().hasDepositBusiness()
                && supportAsyncCheck == 1)
    }

    override fun fromCloud(): Boolean {
        return isFromCloud
    }

    override fun getPTZChannelId(): String {
        // 双目设备优先返回支持云台的通道
        return if (isDoubleCamera()
            && deviceChannels.any { AbilityUtils.hasPtz(it.channelAbility) }
        ) {
            deviceChannels.firstOrNull { AbilityUtils.hasPtz(it.channelAbility) }?.getChannelId()
                ?: ""
        } else {
            deviceChannels.firstOrNull()?.getChannelId() ?: ""
        }
    }

    override fun getChannelId(): String {
        // Reads the first channel's `id` property in stored order and returns "" when the list is
        // empty.
        return deviceChannels.firstOrNull()?.id ?: ""
    }

    override fun getNotifyChannelId(): String {
        // NVR devices return "", so notifications are not tied to a single channel; every other
        // type uses the first channel's id.
        return if (getDeviceType() == DeviceType.NVR) {
            ""
        } else {
            getChannelId()
        }
    }

    override fun supportArmSetting(): Boolean {
        // Arm settings are offered only when the instant-disarm token is present.
        return hasAbility(EventFeatureKeys.instantDisAlarmKey)
    }

    // 分享权限中仅有呼叫对讲时视为仅呼叫权限
    override fun onlyCallingPermission(): Boolean {
        // Returns false at once when there is no share string. Otherwise `accessSource` must be 13
        // and the string must contain "CallTalk". At least one of "Real", "Talk" or "Ptz" must
        // also be missing. These are substring tests on the whole string, so "Talk" is also found
        // inside "CallTalk". For example, "Real,CallTalk" lacks "Ptz" and gives true, while
        // "Real,CallTalk,Ptz" finds all three and gives false.
        val sharePermission = deviceStatus?.receiveShare?.sharePermission
        if (sharePermission.isNullOrEmpty()) {
            return false
        }
        return (accessSource == 13
                && (!sharePermission.contains("Real") || !sharePermission.contains("Talk") || !sharePermission.contains(
            "Ptz"
        ))
                && sharePermission.contains("CallTalk"))
    }

    override fun showCallingDeviceUI(): Boolean {
        // Owners never get the calling-only UI, whatever their permission string contains.
        return !isOwnerDevice() && onlyCallingPermission()
    }

    override fun showEsfGuideRedPoint(): Boolean {
        // `newAddESF` must be exactly 1, and the project must enable the ESF guide.
        return newAddESF == 1 && getProjectConfig().showEsfGuide()
    }

    fun isWlanDevice(): Boolean {
        // Exact-token check for the WLAN ability.
        return hasAbility("WLAN")
    }

    override fun isCloudStoragePackagePro() =
        (cloudStorageType == 2)

    fun isVTH(): Boolean {
        // Both conditions must hold: `devType` equals the shared code, and `devSubType` is in the
        // VTH subtype set.
        return this.devType == ProtocolCodes.twentyOneCode && ProtocolCodes.threeCodesAlt
            .contains(this.devSubType)
    }

    fun isVTO(): Boolean {
        // Same `devType` test as `isVTH`, but the subtype must be in the VTO subtype set.
        return this.devType == ProtocolCodes.twentyOneCode && ProtocolCodes.twoCodesAlt
            .contains(this.devSubType)
    }

    override fun hasPermission(): Boolean {
        // Only the whole share string is trimmed, not each token, so "Real, configure" yields the
        // token " configure", which does not match. Either "seniorConfigure" or "configure" grants
        // permission.
        if (isOwnerDevice()) {
            return true
        }
        val sharePermission = deviceStatus?.receiveShare?.sharePermission
        val permissions = sharePermission?.trim()?.split(",")
        return permissions != null && (permissions.contains("seniorConfigure") || permissions.contains(
            "configure"
        ))
    }

    fun hasPreviewPermission() =
        if (accessSource == AccessSourceHolder.Share && shareStatus != "owner") {
            val sharePermission = deviceStatus?.receiveShare?.sharePermission
            sharePermission != null && sharePermission.contains(DeviceCommands.realCommand)
        } else {
            true
        }

    override fun setOfflineTime(offlineTime: String) {
        // Stores the offline time without raising the change flag. `isSameContent` still compares
        // `lastStatusTimestamp` directly.
        lastStatusTimestamp = offlineTime
    }

    override fun setDeviceOnlineStatus(status: Int) {
        // Stores the status without raising the change flag. `isSameContent` compares
        // `onlineStatus` directly.
        onlineStatus = status
    }

    override fun setPrivacyStatus(status: String, channelId: String?, triggerTime: Long?) {
        // A null or empty channel id targets the first channel. Otherwise the channel with the
        // matching id is used, and no match means nothing changes.
        if (channelId.isNullOrEmpty()) {
            deviceChannels.firstOrNull()?.setPrivacyStatus(status, channelId, triggerTime)
        } else {
            deviceChannels.firstOrNull { it.getChannelId() == channelId }
                ?.setPrivacyStatus(status, channelId)
        }
    }

    fun hasWifiNvrAbility(): Boolean {
        // Exact-token check for the WLAN search ability.
        return hasAbility(EventFeatureKeys.wLanSearchKey)
    }

    override fun hasBatteryManagementPermission(): Boolean {
        // Owners always pass. Others need the exact "configure" token, so "seniorConfigure" alone
        // is not enough here, although it is for `hasPermission()`.
        if (isOwnerDevice()) {
            return true
        }
        val sharePermission = this.deviceStatus?.receiveShare?.sharePermission
        val permissions = sharePermission?.trim()?.split(",")
        return permissions != null && (permissions.contains("configure"))
    }

    override fun getDeviceAbility(): String {
        // Null ability becomes "", so callers can split or search the result without a null check.
        return ability ?: ""
    }

    fun getMainAccountCompanyId(): String {
        // Shared devices report the root company and other devices their own company; a missing
        // value becomes "".
        val mainCompanyId = if (isShareDevice()) {
            rootCompanyId ?: ""
        } else {
            companyId ?: ""
        }
        return mainCompanyId
    }

    override fun showCloudStorageRedPoint(): Boolean {
        // The overseas build defers to the first channel and gives false with no channels.
        // Otherwise the device needs cloud-storage support and a status that
        // `CloudStorageStatus.needsPrompt` flags, using -1 for a null status and "" for a null id.
        // Even then the red point is shown only if the project supports cloud storage and the
        // device is not shared.
        return when {
            BuildFlags.isOverseas() -> {
                deviceChannels.firstOrNull()?.showCloudStorageRedPoint() ?: false
            }

            supportCloudStorage() &&
                    CloudStorageStatus.needsPrompt(cloudStorageStatus ?: -1, deviceId ?: "") -> {
                getProjectConfig().supportCloudStorage() && !isShareDevice()
            }

            else -> false
        }
    }

    override fun showFlowChargeRedPoint() =
        (flowReChargeFlag == 2
                || flowReChargeFlag == 3)
                && getProjectConfig().supportTraffic()

    override fun getDisAlarmTypeStr(): String {
        // Null becomes "".
        return disAlarmType ?: ""
    }

    override fun changeDisAlarmTypeStr(newTypeStr: String) {
        // The flag makes the next `isSameContent` report the new disarm type.
        disAlarmType = newTypeStr
        setDataChangeFlag()
    }

    // Share and smart-pass status both come only from `accessSource`; `shareStatus` is not
    // consulted.
    override fun isShareDevice() = accessSource == AccessSourceHolder.Share

    override fun isSmartPass() = accessSource == AccessSourceHolder.SmartPass


    override fun isLocalDevice(): Boolean {
        // Uses the default from `IDeviceEntity`.
        return super<IDeviceEntity>.isLocalDevice()
    }

    override fun getDeviceName(): String {
        // Null name becomes "".
        return name ?: ""
    }

    override fun getLogoColor(): String {
        // The co-branding getters return non-null strings that default to "", so callers get ""
        // when no brand data was sent.
        return coBrandinglogoColor
    }

    override fun getCoBrandingDesc(): String {
        return companyDesc
    }

    override fun getCoBrandingEmail(): String {
        return companyEmail
    }

    override fun getCoBrandingName(): String {
        return companyName
    }

    override fun getCompanyAddress(): String {
        return companyAddr
    }

    override fun getCompanyPhone(): String {
        return companyTel
    }

    override fun getCompanyLogo(): String {
        return coBrandingLogo
    }

    override fun getBatteryLevel(): BatteryLevel? {
        // Type-0 power on an ARC device reports NO_BATTERY when `electric` holds any text, and
        // null otherwise. Other devices parse `electric` as a percentage. "0" gives ZERO, "15"
        // POOR, "55" MEDIUM and "100" STRONG. "101", "-5", non-numeric text, "" and null give
        // null.
        return if (batteryPowerType == 0 && getDeviceType() == DeviceType.ARC_DEVICE) {
            if (!electric.isNullOrEmpty()) BatteryLevel.NO_BATTERY else null
        } else {
            getElectricity()?.let {
                return when (it) {
                    in 0..0 -> BatteryLevel.ZERO
                    in 1..20 -> BatteryLevel.POOR
                    in 21..40 -> BatteryLevel.WEAK
                    in 41..60 -> BatteryLevel.MEDIUM
                    in 61..80 -> BatteryLevel.HIGH
                    in 81..100 -> BatteryLevel.STRONG
                    else -> null
                }
            }
        }
    }

    override fun getElectricity(): Int? {
        // Returns null when `electric` is null, empty or not an integer.
        return electric?.toIntOrNull()
    }

    override fun getLightLevel(): LightType? {
        // Always null; this entity reports no light level.
        return null
    }

    override fun getSignalStrength(): Int? {
        // Returns null when `signalIntensity` is null, empty (its default) or not an integer.
        return signalIntensity?.toIntOrNull()
    }

    override fun getSignalLevel(): SignalLevel? {
        // A missing or non-numeric strength maps to POOR, the same as 0. Values from 1 to 5 map as
        // written. Negative numbers and anything above 5 give null.
        return when (getSignalStrength()) {
            0, null -> SignalLevel.POOR
            1 -> SignalLevel.WEAK
            2 -> SignalLevel.GOOD
            3 -> SignalLevel.MEDIUM
            4 -> SignalLevel.STRONG
            5 -> SignalLevel.EXCELLENT
            else -> null
        }
    }

    override fun getSignalType(): SignalType? {
        // Lower-cases with `Locale.ROOT`, so the result does not depend on the device language.
        // For example, "WiFi" gives WIFI and "SimCard" gives MOBILE. Null or unknown types give
        // null.
        return when (netType?.lowercase(Locale.ROOT) ?: "") {
            "lan" -> SignalType.WIRED
            "wifi" -> SignalType.WIFI
            "simcard" -> SignalType.MOBILE
            else -> null
        }
    }

    override fun isRemainingShow(): Boolean {
        // Requires the data package's `remainingShow` to be true and the project to support
        // traffic; a missing entity gives false.
        val valueAddedEntity = valueAddedEntity
        return valueAddedEntity?.dataPackage?.remainingShow == true && getProjectConfig().supportTraffic()
    }

    override fun getSn(): String {
        // Null `deviceId` becomes "", and `isMessageSwitchOn` uses that as the store key.
        return this.deviceId ?: ""
    }

    override fun isOwnerDevice(): Boolean {
        // Exact "owner" match; a null `shareStatus` gives false.
        return shareStatus.equals("owner")
    }

    override fun isOnline(): Boolean {
        // Any code other than 0 counts as online, including the default -1 and the sleeping code
        // 4.
        return onlineStatus != 0
    }

    override fun isOffline(): Boolean {
        return onlineStatus == 0
    }

    override fun getDeviceExtraDeviceFiledVO(): ExtraDeviceFiledVO? {
        return extraDeviceFiledVO
    }

    override fun isSolarControllerConnectStateOff(): Boolean {
        // Case-insensitive. The default "on" gives false, and a null value also gives false.
        return "off".equals(solarControllerConnectState, true)
    }

    override fun getBatteryCharging(): Boolean {
        // Case-sensitive, so "ON" gives false here but true in `isBatteryCharge()`.
        return batteryCharge == "on"
    }

    // The relation getters return the live lists, not copies. A device with any parent relation is
    // not shown on its own in the home list.
    override fun getChildRelateDevices() = childRelateDeviceList

    override fun showAsSingleDeviceInHome() = parentRelateDeviceList.isEmpty()

    override fun getGroupOrgs(): List<DeviceOrgEntity> = orgs

    // Sorts `deviceChannels` in place on every call, using `ChannelEntity`'s natural order. Any
    // caller that later reads `deviceChannels` directly therefore sees the sorted order.
    override fun getChannels(): MutableList<ChannelEntity> {
        deviceChannels.sort()
        return deviceChannels
    }

    override fun is4GDevice(): Boolean {
        // Substring tests for two SIM tokens; a null ability gives false.
        return ability?.contains("SMSCSS") == true || ability?.contains("SSIM") == true
    }

    fun isNVRDevice(): Boolean {
        // Five catalog names count as NVR family, compared case-insensitively; a null catalog
        // gives false.
        return deviceCatalog.equals("NVR", true)
                || deviceCatalog.equals("XVR", true)
                || deviceCatalog.equals("DVR", true)
                || deviceCatalog.equals("HCVR", true)
                || deviceCatalog.equals("IVSS", true)
    }


    override fun getDeviceStatusEnum(): DeviceStatus {
        // A work status of 1 wins over everything else, so a device that is offline and has work
        // status 1 reports ABNORAML. Then come offline (0), sleeping (4), privacy and
        // calling-only, in that order.
        if (deviceWorkStatus == 1) {
            return DeviceStatus.ABNORAML
        }
        return when {
            onlineStatus == 0 -> DeviceStatus.OFFLINE
            onlineStatus == 4 -> DeviceStatus.SLEEPING
            isPrivacyOpen() -> DeviceStatus.PRIVACY
            onlyCallingPermission() -> DeviceStatus.ONLY_CALLING
            else -> DeviceStatus.NORMAL
        }
    }

    override fun getAlarmArmStatus(): AlarmArmStatus? {
        // A system status list containing 2 reports ALARM, whatever the defence code. Otherwise
        // codes 1, 2 and 3 map to the three arm states, and 0 (the default) or any other code
        // gives null.
        return if (systemStatus.isNotEmpty() && systemStatus.contains(2)) {
            AlarmArmStatus.ALARM
        } else {
            when (alarmDefenceStatus) {
                1 -> AlarmArmStatus.WHOLE_ARM
                2 -> AlarmArmStatus.PARTLY_ARM
                3 -> AlarmArmStatus.WITHDRAW_ARM
                else -> null
            }
        }
    }

    override fun getArmStatusEnum(): ArmStatus? {
        // Arm state lives on the first channel; no channels gives null.
        return deviceChannels.firstOrNull()?.getArmStatusEnum()
    }

    // 未匹配的布防模式按撤防处理
    override fun getVTHArmEnum(): VTHArmStatus {
        // "disarming" is matched in any letter case before the mode constants, which are matched
        // exactly. A null `armStatus` falls to DISARM.
        if ("disarming".equals(armStatus, true)) {
            return VTHArmStatus.DISARM
        }
        return when (armStatus) {
            SecurityModes.atHomeMode -> VTHArmStatus.IN_HOME
            SecurityModes.outdoorMode -> VTHArmStatus.LEAVE_HOME
            SecurityModes.sleepingMode -> VTHArmStatus.SLEEP
            SecurityModes.customMode -> VTHArmStatus.CUSTOM
            SecurityModes.disArmMode -> VTHArmStatus.DISARM
            else -> VTHArmStatus.DISARM
        }
    }

    override fun hasPrivacyOperatePermission(): Boolean {
        // Owners always pass. Others need the video-control command as an exact token after the
        // whole string is trimmed and split on commas.
        return if (isOwnerDevice()) {
            true
        } else {
            deviceStatus?.receiveShare?.sharePermission?.trim()?.split(",")
                ?.contains(DeviceCommands.videoControlCommand) ?: false
        }
    }

    override fun hasAiSearchEligibleChannel(): Boolean {
        // True when the AI search filter in `getAiSearchEligibleChannels` leaves at least one
        // channel.
        return getAiSearchEligibleChannels().isNotEmpty()
    }

    fun isDualEye(): Boolean {
        // Exact-token check for the multi-flag constant.
        return hasAbility(EventFeatureKeys.multiFlagKey)
    }

    override fun getSupportVideoChannelCount(): Int {
        // A normal IPC always counts as one channel. An NVR counts its (sorted) channels. Every
        // other type counts 0.
        return when (getDeviceType()) {
            DeviceType.NORMAL_IPC -> 1
            DeviceType.NVR -> getChannels().size
            else -> 0
        }
    }

    override fun isFullSpan(): Boolean {
        // NVR, multi-door and AC devices take the full row span; every other type does not.
        return getDeviceType() == DeviceType.NVR || getDeviceType() == DeviceType.MULTI_DOOR || getDeviceType() == DeviceType.AC
    }

    override fun showSDCardRedPoint(): Boolean {
        // Card statuses are matched exactly and in lower case. Any abnormal card, or a pending
        // initialisation, shows the red point, but only to the owner.
        val abnormalCount =
            sdCardInfos.count {
                it.status == "abnormal"
                        || it.status == "rwexception"
            }
        if (abnormalCount != 0 || sdNeedInit) {
            return isOwnerDevice()
        }
        return false
    }

    override fun showSDCardInitRedPoint(): Boolean {
        // Unlike `showSDCardRedPoint`, this does not check ownership.
        return sdNeedInit
    }

    override fun showVersionRedPoint(): Boolean {
        // Share access never shows it. Otherwise a 1 in either `canBeUpgrade` or the extension's
        // `canBeUpdate` shows it, but only to the owner.
        val deviceEntityEx = deviceEntityEx
        if (accessSource == AccessSourceHolder.Share) {
            return false
        } else if (canBeUpgrade == 1 || deviceEntityEx?.canBeUpdate == 1) {
            return isOwnerDevice()
        }
        return false
    }

    // Not cached: each call asks the router factory again, so a change to `devType`, `devSubType`
    // or `deviceCatalog` takes effect at once.
    override fun getDeviceType(): DeviceType = RouterProviders.factory.getDeviceType(this)

    override fun getDeviceModelName() = deviceModel ?: ""

    override fun getDevicePort() = devPort ?: ""

    override fun getDoorStatusEnum(): DoorStatus {
        // For known device types, the first channel with the unit-type constant carries the door
        // state. For OTHER, the first channel is used. With no matching channel the result is
        // NORMAL.
        val channel = if (getDeviceType() != DeviceType.OTHER) {
            deviceChannels.firstOrNull { it.unitType == UnitTypeCodes.sevenCode }
        } else {
            deviceChannels.firstOrNull()
        }
        return channel?.getDoorStatusEnum() ?: DoorStatus.NORMAL
    }

    override fun isChannelEntity(): Boolean {
        // Uses the default from `IDeviceEntity`.
        return super<IDeviceEntity>.isChannelEntity()
    }

    // Copies references, not copies, from the newer entity, so both entities then share lists such
    // as `deviceChannels` and `orgs`, and nested objects. Some fields are not assigned and keep
    // their current values: `deviceId`, `deviceSubCatalog`, `maxChannelNum`, `subDeviceList`,
    // `detectionRuleStatus`, `trialEndTime`, `useStrategyId`, `newAddESF`, the time-zone and
    // sun-time fields, `deviceProperties`, `extraDeviceFiledVO`, `isVdpShare`, `wifiTransferMode`,
    // `batteryPowerType`, `solarControllerConnectState`, `disAlarmType`, `pwdRuleType` and
    // `hideEventAlarmOut`. The change flag is not raised.
    fun updatePropertyValue(newDeviceEntity: DeviceEntity) {
        this.ability = newDeviceEntity.ability
        this.accessSource = newDeviceEntity.accessSource
        this.addingState = newDeviceEntity.addingState
        this.bindStatus = newDeviceEntity.bindStatus
        this.canBeUpgrade = newDeviceEntity.canBeUpgrade
        this.companyId = newDeviceEntity.companyId
        this.devSubType = newDeviceEntity.devSubType
        this.devType = newDeviceEntity.devType
        this.lastStatusTimestamp = newDeviceEntity.lastStatusTimestamp
        this.deviceCatalog = newDeviceEntity.deviceCatalog
        this.sid = newDeviceEntity.sid
        this.wifiConfigMode = newDeviceEntity.wifiConfigMode
        this.deviceModel = newDeviceEntity.deviceModel
        this.shareType = newDeviceEntity.shareType
        this.encryptMode = newDeviceEntity.encryptMode
        this.name = newDeviceEntity.name
        this.platForm = newDeviceEntity.platForm
        this.storeId = newDeviceEntity.storeId
        this.support4G = newDeviceEntity.support4G
        this.syncStatus = newDeviceEntity.syncStatus
        this.onlineStatus = newDeviceEntity.onlineStatus
        this.deviceThroughAbility = newDeviceEntity.deviceThroughAbility
        this.version = newDeviceEntity.version
        this.lastVersion = newDeviceEntity.lastVersion
        this.supportAsyncCheck = newDeviceEntity.supportAsyncCheck
        this.devIp = newDeviceEntity.devIp
        this.devPort = newDeviceEntity.devPort
        this.devMac = newDeviceEntity.devMac
        this.streamPort = newDeviceEntity.streamPort
        this.gbCode = newDeviceEntity.gbCode
        this.gbStreamModel = newDeviceEntity.gbStreamModel
        this.productId = newDeviceEntity.productId
        this.playToken = newDeviceEntity.playToken
        this.playInfo = newDeviceEntity.playInfo
        this.playInfoDecrypt = newDeviceEntity.playInfoDecrypt
        this.weChatAppletStatus = newDeviceEntity.weChatAppletStatus
        this.illuminance = newDeviceEntity.illuminance
        this.electric = newDeviceEntity.electric
        this.batteryCharge = newDeviceEntity.batteryCharge
        this.netType = newDeviceEntity.netType
        this.signalIntensity = newDeviceEntity.signalIntensity
        this.simIntensity = newDeviceEntity.simIntensity
        this.simType = newDeviceEntity.simType
        this.simSigStrength = newDeviceEntity.simSigStrength
        this.simInfos = newDeviceEntity.simInfos
        this.wifiIntensity = newDeviceEntity.wifiIntensity
        this.wifiLinkEnable = newDeviceEntity.wifiLinkEnable
        this.wifiSsid = newDeviceEntity.wifiSsid
        this.channelNum = newDeviceEntity.channelNum
        // After this line, `deviceChannels` is whatever list type the source holds; an entity
        // built from a parcel holds a plain mutable list here.
        this.deviceChannels = newDeviceEntity.deviceChannels
        this.alarmDefenceStatus = newDeviceEntity.alarmDefenceStatus
        this.deviceWorkStatus = newDeviceEntity.deviceWorkStatus
        this.sdCardInfos = newDeviceEntity.sdCardInfos
        this.sdNeedInit = newDeviceEntity.sdNeedInit
        this.devicePermission = newDeviceEntity.devicePermission
        this.shareStatus = newDeviceEntity.shareStatus
        this.deviceStatus = newDeviceEntity.deviceStatus
        this.flowReChargeFlag = newDeviceEntity.flowReChargeFlag
        this.warrantStatus = newDeviceEntity.warrantStatus
        this.isLimit = newDeviceEntity.isLimit
        this.orgs = newDeviceEntity.orgs
        this.subsystems = newDeviceEntity.subsystems
        this.deviceModelImages = newDeviceEntity.deviceModelImages
        this.stepLevel = newDeviceEntity.stepLevel
        this.deviceEntityEx = newDeviceEntity.deviceEntityEx
        this.isFromCloud = newDeviceEntity.isFromCloud
        this.dmssUserName = newDeviceEntity.dmssUserName
        this.dmssPasssword = newDeviceEntity.dmssPasssword
        this.sourceType = newDeviceEntity.sourceType
        this.safeCode = newDeviceEntity.safeCode
        this.deviceCaps = newDeviceEntity.deviceCaps
        this.caps = newDeviceEntity.caps
        this.videoPlayStreamSize = newDeviceEntity.videoPlayStreamSize
        this.tlsEnable = newDeviceEntity.tlsEnable
        this.p2pPort = newDeviceEntity.p2pPort
        this.shareEnable = newDeviceEntity.shareEnable
        this.trackFollowStatus = newDeviceEntity.trackFollowStatus
        this.detectionStatus = newDeviceEntity.detectionStatus
        this.allDefence = newDeviceEntity.allDefence
        this.appVersion = newDeviceEntity.appVersion
        this.armStatus = newDeviceEntity.armStatus
        this.streamAddr = newDeviceEntity.streamAddr
        this.streamInfoJson = newDeviceEntity.streamInfoJson
        this.paasToken = newDeviceEntity.paasToken
        this.salt = newDeviceEntity.salt
        this.hwId = newDeviceEntity.hwId
        this.addDeviceType = newDeviceEntity.addDeviceType
        this.isTMTargetDevice = newDeviceEntity.isTMTargetDevice
        this.sort = newDeviceEntity.sort
        this.isTopDevice = newDeviceEntity.isTopDevice
        this.bluetoothCard = newDeviceEntity.bluetoothCard
        this.accessType = newDeviceEntity.accessType
        this.hubTamper = newDeviceEntity.hubTamper
        this.systemStatus = newDeviceEntity.systemStatus
        this.subIndex = newDeviceEntity.subIndex
        this.messageSwitchInfo = newDeviceEntity.messageSwitchInfo
        this.rootCompanyId = newDeviceEntity.rootCompanyId
        this.id = newDeviceEntity.id
        this.cloudStorageStatus = newDeviceEntity.cloudStorageStatus
        this.cloudStorageType = newDeviceEntity.cloudStorageType
        this.cloudStorageRenewal = newDeviceEntity.cloudStorageRenewal
        this.cloudStorageValidDays = newDeviceEntity.cloudStorageValidDays
        this.valueAddedEntity = newDeviceEntity.valueAddedEntity
        this.childRelateDeviceList = newDeviceEntity.childRelateDeviceList
        this.parentRelateDeviceList = newDeviceEntity.parentRelateDeviceList
        this.coBrandingLogo = newDeviceEntity.coBrandingLogo
        this.coBrandinglogoColor = newDeviceEntity.coBrandinglogoColor
        this.companyName = newDeviceEntity.companyName
        this.companyDesc = newDeviceEntity.companyDesc
        this.companyEmail = newDeviceEntity.companyEmail
        this.companyTel = newDeviceEntity.companyTel
        this.companyAddr = newDeviceEntity.companyAddr
    }


    override fun describeContents(): Int {
        // Returns 0 to declare that the parcel holds no file descriptors.
        return 0
    }


    // Writes fields in a fixed order that `Creator.createFromParcel` reads back step for step, so
    // any insertion, removal or reorder must be made in both places. Lists are written as a size
    // followed by their elements. Nullable objects are written as a 0 or 1 marker followed by the
    // body when 1. The change flag is not written, so it is lost after a parcel round trip.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceId)
        dest.writeString(ability)
        dest.writeInt(accessSource)
        dest.writeInt(addingState)
        dest.writeInt(bindStatus)
        dest.writeInt(canBeUpgrade)
        dest.writeString(companyId)
        dest.writeString(rootCompanyId)
        dest.writeInt(devSubType)
        dest.writeInt(devType)
        dest.writeString(lastStatusTimestamp)
        dest.writeString(deviceCatalog)
        dest.writeString(sid)
        dest.writeString(id)
        dest.writeString(deviceSubCatalog)
        dest.writeString(deviceModel)
        dest.writeString(shareType)
        dest.writeInt(encryptMode)
        dest.writeString(name)
        dest.writeInt(platForm)
        dest.writeString(storeId)
        dest.writeInt(if (support4G) 1 else 0) // Boolean 转 Int
        dest.writeInt(syncStatus)
        dest.writeInt(onlineStatus)
        dest.writeString(deviceThroughAbility)
        dest.writeString(version)
        dest.writeString(lastVersion)
        dest.writeInt(supportAsyncCheck)
        dest.writeString(devIp)
        dest.writeString(devPort)
        dest.writeString(devMac)
        dest.writeInt(streamPort)
        dest.writeString(gbCode)
        dest.writeString(gbStreamModel)
        dest.writeString(productId)
        dest.writeString(playToken)
        dest.writeString(playInfo)
        dest.writeString(playInfoDecrypt)
        dest.writeInt(weChatAppletStatus)
        dest.writeString(illuminance)
        dest.writeString(electric)
        dest.writeString(netType)
        dest.writeString(signalIntensity)
        dest.writeString(simIntensity)
        dest.writeString(simType)
        dest.writeString(simSigStrength)
        // The elements are written directly with their own `writeToParcel`, without a class name,
        // so the reader must use `SimInfo.CREATOR` in the same position.
        dest.writeInt(simInfos.size)
        simInfos.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(wifiIntensity)
        dest.writeString(wifiLinkEnable)
        dest.writeString(wifiSsid)
        dest.writeInt(channelNum)
        dest.writeInt(maxChannelNum)
        // `writeParcelable` stores each channel's class name before its body, which is why the
        // reader uses `readParcelable` with a class loader here rather than a fixed creator.
        dest.writeInt(deviceChannels.size)
        deviceChannels.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(subDeviceList.size)
        subDeviceList.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(alarmDefenceStatus)
        dest.writeInt(deviceWorkStatus)
        dest.writeInt(sdCardInfos.size)
        sdCardInfos.forEach { it.writeToParcel(dest, flags) }
        // A 0 marker stands for null and a 1 marker precedes the body; the reader checks the
        // marker before it calls `DevicePermissionEntity.CREATOR`.
        if (devicePermission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            devicePermission!!.writeToParcel(dest, flags)
        }
        dest.writeString(shareStatus)
        if (deviceStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deviceStatus!!.writeToParcel(dest, flags)
        }
        dest.writeInt(flowReChargeFlag)
        dest.writeString(warrantStatus)
        dest.writeInt(isLimit)
        dest.writeInt(orgs.size)
        orgs.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(subsystems.size)
        subsystems.forEach { it.writeToParcel(dest, flags) }
        if (deviceModelImages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deviceModelImages!!.writeToParcel(dest, flags)
        }
        dest.writeString(stepLevel)
        if (deviceEntityEx == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deviceEntityEx!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isFromCloud) 1 else 0) // Boolean 转 Int
        dest.writeString(dmssUserName)
        dest.writeString(dmssPasssword)
        dest.writeString(sourceType)
        dest.writeString(safeCode)
        // No presence marker is written, because `writeParcelable` records null on its own and
        // `readParcelable` returns null for it.
        dest.writeParcelable(deviceCaps, flags)
        dest.writeString(caps)
        dest.writeInt(videoPlayStreamSize)
        dest.writeInt(tlsEnable)
        dest.writeString(p2pPort)
        dest.writeInt(shareEnable)
        dest.writeString(trackFollowStatus)
        dest.writeInt(detectionStatus)
        dest.writeString(detectionRuleStatus)
        dest.writeInt(allDefence)
        dest.writeString(appVersion)
        dest.writeString(armStatus)
        dest.writeString(streamAddr)
        dest.writeString(streamInfoJson)
        dest.writeString(paasToken)
        dest.writeString(salt)
        dest.writeString(hwId)
        // Nullable numbers use a marker followed by the value. For example, status 3 is written as
        // [1, 3] and null as [0].
        if (cloudStorageStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cloudStorageStatus!!)
        }
        if (cloudStorageType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cloudStorageType!!)
        }
        if (cloudStorageRenewal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean becomes a second int, so true is written as [1, 1], false as [1, 0] and
            // null as [0].
            dest.writeInt(if (cloudStorageRenewal == true) 1 else 0)
        }
        if (cloudStorageValidDays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cloudStorageValidDays!!)
        }
        // The trial end time is written as a long after its marker, and the reader uses `readLong`
        // in the same position.
        if (trialEndTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(trialEndTime!!)
        }
        dest.writeString(useStrategyId)
        dest.writeInt(if (isTMTargetDevice) 1 else 0) // Boolean 转 Int
        dest.writeInt(addDeviceType)
        dest.writeInt(sort)
        dest.writeInt(if (isTopDevice) 1 else 0) // Boolean 转 Int
        if (bluetoothCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bluetoothCard!!.writeToParcel(dest, flags)
        }
        dest.writeString(accessType)
        dest.writeString(hubTamper)
        // Written as a count followed by each integer, and rebuilt into a new mutable list on
        // read.
        dest.writeInt(systemStatus.size)
        systemStatus.forEach { dest.writeInt(it) }
        dest.writeInt(subIndex)
        if (messageSwitchInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            messageSwitchInfo!!.writeToParcel(dest, flags)
        }
        // The string-list pair is read with `createStringArrayList`, which can yield null; the
        // constructor call falls back to an empty list in that case.
        dest.writeStringList(childRelateDeviceList)
        dest.writeStringList(parentRelateDeviceList)
        dest.writeString(wifiConfigMode)
        dest.writeInt(this.newAddESF)
        dest.writeString(this.timeZone)
        dest.writeString(this.areaIndex)
        dest.writeString(this.beginSunTime)
        dest.writeString(this.endSunTime)
        if (deviceProperties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deviceProperties!!.writeToParcel(dest, flags)
        }
        if (extraDeviceFiledVO == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extraDeviceFiledVO?.writeToParcel(dest, flags)
        }
        // Three states: null is written as [0], false as [1, 0] and true as [1, 1].
        if (isVdpShare == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isVdpShare == true) 1 else 0) // Boolean 转 Int
        }
        dest.writeString(wifiTransferMode)
        dest.writeInt(if (sdNeedInit) 1 else 0) // Boolean 转 Int
        dest.writeInt(batteryPowerType)
        dest.writeString(batteryCharge)
        if (valueAddedEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            valueAddedEntity!!.writeToParcel(dest, flags)
        }
        dest.writeString(solarControllerConnectState)
        dest.writeString(disAlarmType)

        // 共有品牌相关字段
        dest.writeString(coBrandingLogo)
        // The co-branding fields are non-null strings, so `readString()` returns non-null for
        // them, and the reader's `!!` relies on that.
        dest.writeString(coBrandinglogoColor)
        dest.writeString(companyName)
        dest.writeString(companyDesc)
        dest.writeString(companyEmail)
        dest.writeString(companyTel)
        dest.writeString(companyAddr)
        // These two are the last values in the stream, so a new field must be appended after them
        // in both the writer and the reader.
        dest.writeInt(pwdRuleType)
        dest.writeInt(if (hideEventAlarmOut) 1 else 0)

    }

    private fun isChannelListSame(other: DeviceEntity): Boolean {
        // Compares channels pair by pair in list order. Different sizes give false at once, and
        // two empty lists give true. `other.getChannels()` is called on every step and sorts the
        // other list in place each time, while this entity's list is read as stored.
        return if (this.deviceChannels.size == other.getChannels().size) {
            var same = true
            for (i in this.deviceChannels.indices) {
                if (!deviceChannels[i].isSameContent(other.getChannels()[i])) {
                    same = false
                    break
                }
            }
            same
        } else {
            false
        }
    }

    private fun isSubSystemListSame(other: DeviceEntity): Boolean {
        // Same pairwise scheme as `isChannelListSame`, using each side's `getRenteRex()` view of
        // `subsystems`.
        return if (this.subsystems.size == other.getRenteRex().size) {
            var same = true
            for (i in this.subsystems.indices) {
                if (!subsystems[i].isSameContent(other.getRenteRex()[i])) {
                    same = false
                    break
                }
            }
            same
        } else {
            false
        }
    }

    override fun isSameContent(other: IDeviceEntity): Boolean {
        // A long chain of `&&` tests that stops at the first failure. Alarm devices and any entity
        // with a pending change always compare as different. Only the listed fields are compared,
        // so a change in fields such as `ability` or `version` alone reports the entities as the
        // same; a field that affects the UI has to be added here. The other entity's change flag
        // is neither read nor cleared.
        val same =
            other is DeviceEntity
                    && getDeviceType() != DeviceType.ALARM_DEVICE
                    && !isDataChanged() && this.onlineStatus == other.onlineStatus
                    && this.extraDeviceFiledVO == other.extraDeviceFiledVO
                    && this.isChannelListSame(other)
                    && this.isSubSystemListSame(other)
                    && this.isPrivacyOpen() == other.isPrivacyOpen()
                    && this.deviceWorkStatus == other.deviceWorkStatus
                    && this.lastStatusTimestamp == other.lastStatusTimestamp
                    && this.netType == other.netType
                    && this.signalIntensity == other.signalIntensity
                    && this.electric == other.electric
                    && this.showMoreIconRedPoint() == other.showMoreIconRedPoint()
                    && this.getDeviceName() == other.getDeviceName()
                    && this.getDoorStatusEnum() == other.getDoorStatusEnum()
                    && this.weChatAppletStatus == other.weChatAppletStatus
                    && this.alarmDefenceStatus == other.alarmDefenceStatus
                    && this.disAlarmType == other.disAlarmType
                    && this.shareStatus == other.shareStatus
                    && this.cloudStorageStatus == other.cloudStorageStatus
                    && this.cloudStorageValidDays == other.cloudStorageValidDays
                    && this.isValueAddedEntitySame(other)
                    && this.cloudStorageType == other.cloudStorageType
                    && ((this.deviceStatus == null && other.deviceStatus == null) || this.deviceStatus?.isSame(
                other.deviceStatus
            ) == true)
                    && this.hubTamper == other.hubTamper
                    && this.armStatus == other.armStatus
                    && sameStringLists(this.childRelateDeviceList, other.childRelateDeviceList)
                    && sameStringLists(
                this.parentRelateDeviceList,
                other.parentRelateDeviceList
            )
                    // 电量
                    && getBatteryLevel() == other.getBatteryLevel()
                    && solarControllerConnectState == other.solarControllerConnectState
                    && batteryPowerType == other.batteryPowerType
                    && newAddESF == other.newAddESF
                    // 共有品牌
                    && coBrandingLogo == other.coBrandingLogo
                    && coBrandinglogoColor == other.coBrandinglogoColor
                    && companyName == other.companyName
                    && companyDesc == other.companyDesc
                    && companyEmail == other.companyEmail
                    && companyTel == other.companyTel
                    && companyAddr == other.companyAddr
        // Clears this entity's change flag whatever the result. For example, after
        // `changeChannelName` the first call returns false and the next call against an equal
        // entity returns true.
        setDataChanged(false)
        return same
    }

    private fun isValueAddedEntitySame(other: DeviceEntity): Boolean {
        // Two nulls count as equal and one null as different. Otherwise only three data-package
        // fields are compared: remaining-show, SIM card status and expiration time.
        return if (this.valueAddedEntity == null && other.valueAddedEntity == null) true
        else if (this.valueAddedEntity == null && other.valueAddedEntity != null) false
        else if (this.valueAddedEntity != null && other.valueAddedEntity == null) false
        else {
            // 剩余流量显示不一致
            if (this.valueAddedEntity!!.dataPackage.remainingShow != other.valueAddedEntity!!.dataPackage.remainingShow)
                false
            // SIM 卡状态不一致
            else if (this.valueAddedEntity!!.dataPackage.simCardStatus != other.valueAddedEntity!!.dataPackage.simCardStatus)
                false
            // 过期时间不一致
            else if (this.valueAddedEntity!!.dataPackage.expirationTime != other.valueAddedEntity!!.dataPackage.expirationTime)
                false
            else true
        }
    }

    override fun isSupportScaleSwitch(): Boolean {
        // Exact-token test written inline, equivalent to `hasAbility("SupportScaleSwitch")`; a
        // null ability gives false.
        return ability?.split(",")?.any { it == "SupportScaleSwitch" } ?: false
    }

    override fun isNewFishEye(): Boolean {
        // Exact-token test for "FisheyeV2"; a null ability gives false.
        return ability?.split(",")?.any { it == "FisheyeV2" } ?: false
    }

    override fun getIconUrl(type: DeviceModelImageType): String {
        // Any type other than small or middle is treated as large. A missing URL for the chosen
        // size falls back to `getIconUrl()`, which in turn yields "" when nothing is available.
        val tempUrl = if (type == DeviceModelImageType.deviceIconSmall) {
            this.deviceModelImages?.deviceIconSmall
        } else if (type == DeviceModelImageType.deviceIconMiddle) {
            this.deviceModelImages?.deviceIconMiddle
        } else {
            this.deviceModelImages?.deviceIconLarge
        }
        return tempUrl ?: this.getIconUrl()
    }

    // Mirrors `writeToParcel` read for read. The lists it builds are plain mutable lists rather
    // than `CopyOnWriteArrayList`, and the new entity starts with whatever change-flag state the
    // `DeviceUIStatus` base class sets.
    class Creator : Parcelable.Creator<DeviceEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceEntity {
            val deviceId = parcel.readString()
            val ability = parcel.readString()
            val accessSource = parcel.readInt()
            val addingState = parcel.readInt()
            val bindStatus = parcel.readInt()
            val canBeUpgrade = parcel.readInt()
            val companyId = parcel.readString()
            val rootCompanyId = parcel.readString()
            val devSubType = parcel.readInt()
            val devType = parcel.readInt()
            val lastStatusTimestamp = parcel.readString()
            val deviceCatalog = parcel.readString()
            val sid = parcel.readString()
            val id = parcel.readString()
            val deviceSubCatalog = parcel.readString()
            val deviceModel = parcel.readString()
            val shareType = parcel.readString()
            val encryptMode = parcel.readInt()
            val name = parcel.readString()
            val platForm = parcel.readInt()
            val storeId = parcel.readString()
            val support4G = parcel.readInt() != 0 // Int 转 Boolean
            val syncStatus = parcel.readInt()
            val onlineStatus = parcel.readInt()
            val deviceThroughAbility = parcel.readString()
            val version = parcel.readString()
            val lastVersion = parcel.readString()
            val supportAsyncCheck = parcel.readInt()
            val devIp = parcel.readString()
            val devPort = parcel.readString()
            val devMac = parcel.readString()
            val streamPort = parcel.readInt()
            val gbCode = parcel.readString()
            val gbStreamModel = parcel.readString()
            val productId = parcel.readString()
            val playToken = parcel.readString()
            val playInfo = parcel.readString()
            val playInfoDecrypt = parcel.readString()
            val weChatAppletStatus = parcel.readInt()
            val illuminance = parcel.readString()
            val electric = parcel.readString()
            val netType = parcel.readString()
            val signalIntensity = parcel.readString()
            val simIntensity = parcel.readString()
            val simType = parcel.readString()
            val simSigStrength = parcel.readString()
            // Reads the count first and then exactly that many elements with `SimInfo.CREATOR`,
            // matching the direct `writeToParcel` calls on the writer side.
            val simInfosSize = parcel.readInt()
            val simInfos = mutableListOf<SimInfo>()
            for (i in 0 until simInfosSize) {
                simInfos.add(SimInfo.CREATOR.createFromParcel(parcel))
            }

            val wifiIntensity = parcel.readString()
            val wifiLinkEnable = parcel.readString()
            val wifiSsid = parcel.readString()
            val channelNum = parcel.readInt()
            val maxChannelNum = parcel.readInt()
            val deviceChannelsSize = parcel.readInt()
            val deviceChannels = mutableListOf<ChannelEntity>()
            for (i in 0 until deviceChannelsSize) {
                // Each channel is read with its recorded class name via this class's loader, and
                // `!!` expects every stored channel to be non-null.
                deviceChannels.add(parcel.readParcelable(DeviceEntity::class.java.classLoader)!!)
            }
            val subDeviceListSize = parcel.readInt()
            val subDeviceList = mutableListOf<ChannelEntity>()
            for (i in 0 until subDeviceListSize) {
                subDeviceList.add(parcel.readParcelable(DeviceEntity::class.java.classLoader)!!)
            }
            val alarmDefenceStatus = parcel.readInt()
            val deviceWorkStatus = parcel.readInt()
            val sdCardInfosSize = parcel.readInt()
            val sdCardInfos = mutableListOf<SDCardInfo>()
            for (i in 0 until sdCardInfosSize) {
                sdCardInfos.add(SDCardInfo.CREATOR.createFromParcel(parcel))
            }
            // Reads the marker first; 0 means the permission object was null and no body follows.
            val devicePermission = if (parcel.readInt() == 0) null else DevicePermissionEntity.CREATOR.createFromParcel(
                parcel
            )
            val shareStatus = parcel.readString()
            val deviceStatus =
                if (parcel.readInt() == 0) null else DeviceStatusEntity.CREATOR.createFromParcel(
                    parcel
                )
            val flowReChargeFlag = parcel.readInt()
            val warrantStatus = parcel.readString()
            val isLimit = parcel.readInt()
            val orgsSize = parcel.readInt()
            val orgs = mutableListOf<DeviceOrgEntity>()
            for (i in 0 until orgsSize) {
                orgs.add(DeviceOrgEntity.CREATOR.createFromParcel(parcel))
            }
            val subsystemsSize = parcel.readInt()
            val subsystems = mutableListOf<SubSystem>()
            for (i in 0 until subsystemsSize) {
                subsystems.add(SubSystem.CREATOR.createFromParcel(parcel))
            }
            val deviceModelImages = if (parcel.readInt() == 0) null else DeviceModelImages.CREATOR.createFromParcel(parcel)
            val stepLevel = parcel.readString()
            val deviceEntityEx = if (parcel.readInt() == 0) null else DeviceEntityEx.CREATOR.createFromParcel(parcel)
            val isFromCloud = parcel.readInt() != 0 // Int 转 Boolean
            val dmssUserName = parcel.readString()
            val dmssPasssword = parcel.readString()
            val sourceType = parcel.readString()
            val safeCode = parcel.readString()
            // No marker precedes this value, because the writer used `writeParcelable`, and a
            // stored null comes back as null.
            val deviceCaps = parcel.readParcelable<DeviceCapsEx>(DeviceEntity::class.java.classLoader)
            val caps = parcel.readString()
            val videoPlayStreamSize = parcel.readInt()
            val tlsEnable = parcel.readInt()
            val p2pPort = parcel.readString()
            val shareEnable = parcel.readInt()
            val trackFollowStatus = parcel.readString()
            val detectionStatus = parcel.readInt()
            val detectionRuleStatus = parcel.readString()
            val allDefence = parcel.readInt()
            val appVersion = parcel.readString()
            val armStatus = parcel.readString()
            val streamAddr = parcel.readString()
            val streamInfoJson = parcel.readString()
            val paasToken = parcel.readString()
            val salt = parcel.readString()
            val hwId = parcel.readString()
            // Reads the marker, then the value only when the marker is non-zero. For example, [1,
            // 3] gives 3 and [0] gives null.
            val cloudStorageStatus = if (parcel.readInt() == 0) null else parcel.readInt()
            val cloudStorageType = if (parcel.readInt() == 0) null else parcel.readInt()
            // A second int of 0 gives false and any other value true; a 0 marker gives null.
            val cloudStorageRenewal = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val cloudStorageValidDays = if (parcel.readInt() == 0) null else parcel.readInt()
            val trialEndTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val useStrategyId = parcel.readString()
            val isTMTargetDevice = parcel.readInt() != 0 // Int 转 Boolean
            val addDeviceType = parcel.readInt()
            val sort = parcel.readInt()
            val isTopDevice = parcel.readInt() != 0 // Int 转 Boolean
            val bluetoothCard = if (parcel.readInt() == 0) null else BluetoothCard.CREATOR.createFromParcel(
                parcel
            )
            val accessType = parcel.readString()
            val hubTamper = parcel.readString()
            val systemStatusSize = parcel.readInt()
            val systemStatus = mutableListOf<Int>()
            for (i in 0 until systemStatusSize) {
                systemStatus.add(parcel.readInt())
            }
            val subIndex = parcel.readInt()
            val messageSwitchInfo = if (parcel.readInt() == 0) null else MessageSwitchInfo.CREATOR.createFromParcel(parcel)
            // Returns null when a null list was written; the fallback to an empty list is applied
            // when the entity is built.
            val childRelateDeviceList = parcel.createStringArrayList()
            val parentRelateDeviceList = parcel.createStringArrayList()
            val wifiConfigMode = parcel.readString()
            val newAddESF = parcel.readInt()
            val timeZone = parcel.readString()
            val areaIndex = parcel.readString()
            val beginSunTime = parcel.readString()
            val endSunTime = parcel.readString()
            val deviceProperties = if (parcel.readInt() == 0) null else DeviceProperties.CREATOR.createFromParcel(parcel)
            val extraDeviceFiledVO = if (parcel.readInt() == 0) null else ExtraDeviceFiledVO.CREATOR.createFromParcel(parcel)
            val isVdpShare = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val wifiTransferMode = parcel.readString()
            val sdNeedInit = parcel.readInt() != 0
            val batteryPowerType = parcel.readInt()
            val batteryCharge = parcel.readString()
            // The creator is obtained through kotlinx.parcelize's `parcelableCreator` and read
            // after the usual 0 or 1 marker.
            val valueAddedEntity = if (parcel.readInt() == 0) null else parcelableCreator<ValueAddedEntity>().createFromParcel(parcel)
            val solarControllerConnectState = parcel.readString()
            val disAlarmType = parcel.readString()
            // `!!` throws NullPointerException if a null string is read here. The writer always
            // stores non-null strings in these positions.
            val coBrandingLogo = parcel.readString()!!
            val coBrandingLogoColor = parcel.readString()!!
            val companyName = parcel.readString()!!
            val companyDesc = parcel.readString()!!
            val companyEmail = parcel.readString()!!
            val companyTel = parcel.readString()!!
            val companyAddr = parcel.readString()!!
            val pwdRuleType = parcel.readInt()
            val hideEventAlarmOut = parcel.readInt() != 0
            // All values go back through the primary constructor, so any field missing from this
            // call falls back to its declared default.
            return DeviceEntity(
                deviceId = deviceId,
                ability = ability,
                accessSource = accessSource,
                addingState = addingState,
                bindStatus = bindStatus,
                canBeUpgrade = canBeUpgrade,
                companyId = companyId,
                rootCompanyId = rootCompanyId,
                devSubType = devSubType,
                devType = devType,
                lastStatusTimestamp = lastStatusTimestamp,
                deviceCatalog = deviceCatalog,
                sid = sid,
                id = id,
                deviceSubCatalog = deviceSubCatalog,
                deviceModel = deviceModel,
                shareType = shareType,
                encryptMode = encryptMode,
                name = name,
                platForm = platForm,
                storeId = storeId,
                support4G = support4G,
                syncStatus = syncStatus,
                onlineStatus = onlineStatus,
                deviceThroughAbility = deviceThroughAbility,
                version = version,
                lastVersion = lastVersion,
                supportAsyncCheck = supportAsyncCheck,
                devIp = devIp,
                devPort = devPort,
                devMac = devMac,
                streamPort = streamPort,
                gbCode = gbCode,
                gbStreamModel = gbStreamModel,
                productId = productId,
                playToken = playToken,
                playInfo = playInfo,
                playInfoDecrypt = playInfoDecrypt,
                weChatAppletStatus = weChatAppletStatus,
                illuminance = illuminance,
                electric = electric,
                netType = netType,
                signalIntensity = signalIntensity,
                simIntensity = simIntensity,
                simType = simType,
                simSigStrength = simSigStrength,
                simInfos = simInfos,
                wifiIntensity = wifiIntensity,
                wifiLinkEnable = wifiLinkEnable,
                wifiSsid = wifiSsid,
                channelNum = channelNum,
                maxChannelNum = maxChannelNum,
                deviceChannels = deviceChannels,
                subDeviceList = subDeviceList,
                alarmDefenceStatus = alarmDefenceStatus,
                deviceWorkStatus = deviceWorkStatus,
                sdCardInfos = sdCardInfos,
                devicePermission = devicePermission,
                shareStatus = shareStatus,
                deviceStatus = deviceStatus,
                flowReChargeFlag = flowReChargeFlag,
                warrantStatus = warrantStatus,
                isLimit = isLimit,
                orgs = orgs,
                subsystems = subsystems,
                deviceModelImages = deviceModelImages,
                stepLevel = stepLevel,
                deviceEntityEx = deviceEntityEx,
                isFromCloud = isFromCloud,
                dmssUserName = dmssUserName,
                dmssPasssword = dmssPasssword,
                sourceType = sourceType,
                safeCode = safeCode,
                deviceCaps = deviceCaps,
                caps = caps,
                videoPlayStreamSize = videoPlayStreamSize,
                tlsEnable = tlsEnable,
                p2pPort = p2pPort,
                shareEnable = shareEnable,
                trackFollowStatus = trackFollowStatus,
                detectionStatus = detectionStatus,
                detectionRuleStatus = detectionRuleStatus,
                allDefence = allDefence,
                appVersion = appVersion,
                armStatus = armStatus,
                streamAddr = streamAddr,
                streamInfoJson = streamInfoJson,
                paasToken = paasToken,
                salt = salt,
                hwId = hwId,
                cloudStorageStatus = cloudStorageStatus,
                cloudStorageType = cloudStorageType,
                cloudStorageRenewal = cloudStorageRenewal,
                cloudStorageValidDays = cloudStorageValidDays,
                trialEndTime = trialEndTime,
                useStrategyId = useStrategyId,
                isTMTargetDevice = isTMTargetDevice,
                addDeviceType = addDeviceType,
                sort = sort,
                isTopDevice = isTopDevice,
                bluetoothCard = bluetoothCard,
                accessType = accessType,
                hubTamper = hubTamper,
                systemStatus = systemStatus,
                subIndex = subIndex,
                messageSwitchInfo = messageSwitchInfo,
                childRelateDeviceList = childRelateDeviceList ?: mutableListOf(),
                parentRelateDeviceList = parentRelateDeviceList ?: mutableListOf(),
                wifiConfigMode = wifiConfigMode,
                newAddESF = newAddESF,
                timeZone = timeZone,
                areaIndex = areaIndex,
                beginSunTime = beginSunTime,
                endSunTime = endSunTime,
                deviceProperties = deviceProperties,
                extraDeviceFiledVO = extraDeviceFiledVO,
                isVdpShare = isVdpShare,
                wifiTransferMode = wifiTransferMode,
                sdNeedInit = sdNeedInit,
                batteryPowerType = batteryPowerType,
                batteryCharge = batteryCharge,
                valueAddedEntity = valueAddedEntity,
                solarControllerConnectState = solarControllerConnectState,
                disAlarmType = disAlarmType,
                coBrandingLogo = coBrandingLogo,
                coBrandinglogoColor = coBrandingLogoColor,
                companyName = companyName,
                companyDesc = companyDesc,
                companyEmail = companyEmail,
                companyTel = companyTel,
                companyAddr = companyAddr,
                pwdRuleType = pwdRuleType,
                hideEventAlarmOut = hideEventAlarmOut
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the Android framework to fill with
         * unparcelled entities.
         */
        override fun newArray(size: Int): Array<DeviceEntity?> {
            return arrayOfNulls(size)
        }
    }

    // `@JvmField` exposes `CREATOR` as a static field, which is where Android's Parcelable
    // mechanism looks for a class's creator.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceEntity> = Creator()
    }
}
