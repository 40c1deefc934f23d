/*
 * Holds the state of one device through the add flow as a flat set of mutable fields, and derives
 * decisions from them. Capability strings arrive comma-separated. wifiConfigModes is parsed once
 * into a cached list that feeds the config-mode checks and the ordered mode list, while
 * deviceGroup is split afresh on each hasAbility call. Most catalog predicates in the companion
 * test a catalog string by case-insensitive prefix or exact name, and the instance versions apply
 * them to deviceCatalog; model checks match substrings of deviceModelCode. Name, login role and
 * display choices also depend on sdkEnabled, which is read once when the object is built.
 */
package com.ralrevel.add_device.data.model

import android.text.TextUtils
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUnBindDeviceDto
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.sdk.nearby.lan.NetDeviceModel
import com.ralrevel.bean.DeviceEntity
import java.util.regex.Pattern

class DeviceModel {

    var deviceSerial: String = ""
    /**
     * Preferred by getEffectiveLoginCode; deviceCodeAlt is used only when this is empty and the
     * alternate is not.
     */
    var deviceLoginCode: String = ""
    var wifiPassword: String? = ""
    var deviceName: String = ""
    var deviceFirmware: String? = ""
    var deviceCodeAlt: String = ""
    var deviceCatalog: String = ""
    var deviceUuid: String = ""
    var configStep: Int = 0
    var deviceVersion: String = ""
    var deviceModelCode: String = ""
    var apSsid: String = ""
    /**
     * Comma-separated config mode names such as "SoftAP,SCCode,LAN"; getWifiConfigModeArray parses
     * it once, but isScCode also reads the raw text.
     */
    var wifiConfigModes: String = ""
    var deviceRegion: String? = ""
    /**
     * Comma-separated band names; hasFiveGhz needs an exact, case-sensitive "5Ghz" entry, and an
     * empty value gives false.
     */
    var wifiBands: String = ""
    var deviceAbilityCode: String = ""
    /**
     * Comma-separated ability names read by hasAbility, which matches whole entries
     * case-sensitively, so "TCM" does not match "tcm" or " TCM".
     */
    var deviceGroup: String = ""
    var pairMode: Int = 1
    var deviceProtocol: String? = null
    var wifiSignal: Int = -1
    var deviceStatus: Int = 0
    var nearbyEnabled: Boolean = false
    /**
     * -1 until netDeviceInfo is set; markConnected sets 2 and isSoftApOnly looks for 1. Assigning
     * netDeviceInfo again overwrites what markConnected wrote.
     */
    var connectionType: Int = -1
    var lanEnabled: Boolean = false
    var deviceEntity: DeviceEntity? = null
    var connectedSsid: String? = null
    var prePwdSsid: String = ""
    var deviceSecret: String = ""
    var deviceToken: String = ""
    var deviceCode: String = ""
    var adminPassword: String = ""
    var cloudStatusCode: Int? = null
    var autoAddFlag: Boolean = false
    var deviceTypeName: String = ""
    var rebindFlag: Boolean = false
    /**
     * isBind and isUnbind compare exactly with "bind" and "unbind"; any other value, the empty
     * default included, makes both false.
     */
    var bindState: String = ""
    var deviceIp: String = ""
    /**
     * isOnline treats both "online" and "sleep" as online; null counts as offline.
     */
    var onlineState: String? = null
    /**
     * Only "uninit" makes isUninit true; resetState clears it to null.
     */
    var initState: String? = null
    var loginUsername: String? = null
    var wifiBand: String? = null
    var deviceBrand: String = ""
    var deviceMac: String? = null
    var wifiChannel: Int? = null
    var bindAction: String? = null
    var lastError: Throwable? = null
    var nearbyFound: Boolean = false
    var deviceSubType: String? = null
    var deviceType: String? = null
    var deviceModelName: String? = null
    var deviceCategory: String? = null
    var deviceFamily: String? = null
    var deviceIndex: Int? = null
    var deviceDescription: String? = null
    var deviceGroupName: String? = null
    var channelId: Int? = null
    var deviceCodeModelBase: String? = null
    var autoAddDone: Boolean? = null
    /**
     * Checked first by getLoginRole.
     */
    var loginRoleOverride: String? = null
    var deviceKey: String? = null
    var unbindDto: SmbUnBindDeviceDto? = null
    var forceFlag: Boolean? = null

    // Parsed lazily from wifiConfigModes, without SCCode entries.
    private var wifiConfigModeCache: ArrayList<String>? = null
    /**
     * Set true by markConnected; isAdminUser reads it, so null and false both mean not admin.
     */
    var nearbyConnected: Boolean? = null
    /**
     * isExisting needs the exact value "exist"; getSafeStatus exposes the same value.
     */
    var deviceExistState: String? = null

    // Keeps connectionType in sync with the discovered device.
    var netDeviceInfo: NetDeviceModel? = null
        set(value) {
            // Taken from the found device before it is stored, and null resets it to -1; a device
            // whose deviceIntState is 1 makes connectionType 1, which isSoftApOnly checks.
            connectionType = value?.deviceIntState ?: -1
            field = value
        }

    /**
     * isRegionReady needs exactly "1" here.
     */
    var wifiStatus: String? = null
    var deviceSecretKey: String? = null
    var deviceStatusText: String? = null
    /**
     * isP2pPlatform accepts three source names, ignoring case; null matches none.
     */
    var connectionSource: String? = null
    var cloudCode: String? = null
    var loginToken: String? = null
    var adminLogin: Boolean = false
    var pendingLogin: Boolean = false
    var retryCount: Int = -1
    var pairingStep: String? = null
    var deviceNumber: String = ""

    // What the add flow reads and writes besides the above: the cloud's pre-add answer, the
    // chosen add way, the SIM card and the values handed on in a DeviceModelProxy.
    var type: String? = ""
    var sid: String? = ""
    var qrPassword: String = ""
    var devBusType: Int = 0
    var ncCode: String = ""
    var addProcess: String = ""
    var selDevType: Int = 1
    var addType: Int = -1
    var initAddType: Int = -1
    var addSource: Int = 0
    var wiFiType: Int = 0
    var isWifiConnected: Boolean = false
    var stepOneImage: String = ""
    var stepTwoImage: String = ""
    var resultImage: String = ""
    var canBeUpgrade: Int? = null
    var wifiConfigModeOptional: Boolean = false
    var brand: String = ""
    var support: Boolean = false
    var boundInfo: String = ""
    var owner: String = ""
    var ownerInfo: String = ""
    var email: String? = null
    var ip: String? = null
    var port: Int? = null
    var icon: String? = null
    var deviceImages: String? = null
    var productId: String = ""
    var modelType: String? = null
    var authInfo: String = ""
    var isAuthRequired: Boolean = false
    var isRegCodeRequired: Boolean = false
    var supportSc: Boolean = false
    var deviceIc: String? = null
    var isTimeZoneSet: Boolean = false
    var needConfigTimeZone: Boolean = false
    var supplierType: String? = null
    var iccId: String? = null
    var account: String? = null
    var accountKey: String? = null
    var useScCode: Boolean = false
    var deviceInfoLoaded: Boolean = false
    var deviceMarking: String? = null
    var upgradable: Boolean = false
    var needInit: Boolean = false
    var isConfigured: Boolean = false
    var hwId: String? = null
    var accessType: String? = null
    var sceneType: String? = null
    var mpReport: String? = null
    var deviceProductCode: String? = null
    var enablePubNet: String? = null
    var inputPassword: Boolean = false
    var bluetoothDeviceType: String? = null
    var bluetoothDeviceModel: String? = null
    var bluetoothMac: String? = null
    var roomNum: String? = null
    var roomNumShow: String? = null
    var roomMode: Int? = null
    var dt: String? = null
    var di: String? = null
    var areaIndex: Int? = null
    var needExit: Boolean = false
    var shareDevice: Boolean = false
    var mountMode: Boolean = false
    var supportAutoInit: Boolean = false
    var liteDevice: Boolean = false
    var configDone: Boolean = false
    var addedBefore: Boolean = false
    var preBindInfo: Any? = null
    var verifyCode: String? = null

    // Flags the screens read that no answer in the tree carries yet; they stay unset until one
    // fills them.
    var advancedModel: Boolean = false
    var resetRequired: Boolean = false
    var nextVersionHelp: Boolean = false
    var supportFlag: String? = null
    @JvmField var smartPlanSupport: String? = null
    @JvmField var videoChannel: String? = null

    /** Whether the device is reached over HTTPS, by its protocol. */
    val isHttps: Boolean
        get() = "https".equals(deviceProtocol, true)

    /** The Wi-Fi type under the name the AP screen reads (2: the device is already on Wi-Fi). */
    val wifiMode: Int
        get() = wiFiType

    /** The pre-add answer's deviceExist ("exist"), as the history screen reads it. */
    val getSafeStatus: String?
        get() = deviceExistState
    val isSupportQuality: Boolean
        get() = support
    val species: String?
        get() = sid
    /**
     * Same answer as isP2pPlatform, read from connectionSource.
     */
    val oldP2p: Boolean
        get() = isP2pPlatform()
    /** The device image that the history entry carries. */
    val productType: String?
        get() = deviceImages

    fun isAdvancedModel(): Boolean = advancedModel

    fun isResetRequired(): Boolean = resetRequired

    fun useNextVersionHelp(): Boolean = nextVersionHelp

    /** A device reached through MQTT in the EU region. */
    fun isEuMqtt(): Boolean = "MQTT".equals(accessType, true) && "EU".equals(deviceRegion, true)

    /** The security code goes where the scan flow puts it (addDeviceByScan). */
    fun setScCode(scCode: String) {
        deviceSecret = scCode
    }

    fun hasToken(): Boolean = deviceToken.isNotEmpty()

    fun hasPfId(): Boolean = productId.isNotEmpty()

    fun getSmartPlanSupport(): String? = smartPlanSupport

    fun getVideoChannel(): String? = videoChannel

    fun hasAudioChannel(): Boolean = hasAudioEncode()

    /** Once the device is initialised: it is no longer uninit, and the earlier error is dropped. */
    fun resetState() {
        initState = null
        lastError = null
    }

    /** The Wi-Fi name and password as the proxy carries them, never null. */
    val valueWifi: String
        get() = connectedSsid ?: ""
    val valuePassword: String
        get() = wifiPassword ?: ""

    /** The found device's init state, -1 while no device is found. */
    val deviceInitState: Int
        get() = netDeviceInfo?.deviceIntState ?: -1

    /**
     * True for any model code containing "VTO", "doordevices" or "VTH"; all checks are
     * case-sensitive.
     */
    fun isIntercomDevice(): Boolean = isVtoFamily() || isVth()

    fun isNeedExit(): Boolean = needExit

    fun isShareDevice(): Boolean = shareDevice

    fun isMountMode(): Boolean = mountMode

    fun isSupportAutoInit(): Boolean = supportAutoInit

    fun isLiteDevice(): Boolean = liteDevice

    fun isConfigDone(): Boolean = configDone

    fun isAddedBefore(): Boolean = addedBefore

    @JvmName("preBindInfoOf")
    fun getPreBindInfo(): Any? = preBindInfo

    @JvmName("verifyCodeOf")
    fun getVerifyCode(): String? = verifyCode

    /**
     * Read once when the object is built, so a later change in AddDeviceContext does not reach
     * this instance; getResolvedName, getDisplayName and isHSeriesModel branch on it.
     */
    private val sdkEnabled: Boolean = AddDeviceContext.isInternalFlag()

    /**
     * The predicates take the catalog as an argument, so callers can test values not stored in a
     * DeviceModel.
     */
    companion object {

        fun isAlarmCatalog(catalog: String): Boolean {
            return catalog.startsWith(StringRes2.alarmStation, true)
        }

        fun isIpcCatalog(catalog: String): Boolean {
            val prefixes = StringRes2
            return catalog.startsWith(prefixes.ipc, true) || catalog.startsWith(prefixes.ipcAlternate, true)
        }

        fun isDoorbellCatalog(catalog: String): Boolean {
            return catalog.startsWith(StringRes2.doorbell, true)
        }

        /** A device that reports no catalog. */
        fun isNoneCatalog(catalog: String): Boolean {
            // Whitespace-only counts as no catalog, as does the empty string.
            return catalog.isBlank()
        }

        fun isDvrCatalog(catalog: String): Boolean {
            return catalog.startsWith(StringRes2.dvr, true)
        }

        fun isCatalogFamilyE(catalog: String): Boolean {
            return catalog.startsWith(StringRes2.catalogFamilyE, true)
        }

        fun isCatalogFamilyF(catalog: String): Boolean {
            return catalog.startsWith(StringRes2.catalogFamilyF, true)
        }

        fun isNvrCatalog(catalog: String): Boolean {
            return catalog.startsWith(StringRes2.nvr, true)
        }

        fun isXvrCatalog(catalog: String): Boolean {
            // WLAN and families K, E and F match by case-insensitive prefix, while "ivss" must be
            // the whole catalog, so "IVSS" matches but "IVSS-2" does not.
            return isWlanCatalog(catalog) ||
                    isCatalogFamilyK(catalog) ||
                    isCatalogFamilyE(catalog) ||
                    isCatalogFamilyF(catalog) ||
                    catalog.equals("ivss", ignoreCase = true)
        }

        fun isWlanCatalog(catalog: String): Boolean {
            return catalog.startsWith(StringRes2.wlan, true)
        }

        fun isDoorStationCatalog(catalog: String): Boolean {
            // Whole-string matches ignoring case, so a catalog with a suffix such as "SD-1" is not
            // a door station here.
            return catalog.equals("SD", true) ||
                    catalog.equals("IPDOME", true) ||
                    catalog.equals("TPC_SD", true) ||
                    catalog.equals("ITC", true)
        }

        fun isCameraType(type: String): Boolean =
            isIpcCatalog(type) || isDoorbellCatalog(type) || isDoorStationCatalog(type)

        // Because isXvrCatalog includes WLAN catalogs, a WLAN catalog counts as a recorder.
        fun isRecorderType(type: String): Boolean =
            isNvrCatalog(type) || isDvrCatalog(type) || isXvrCatalog(type)

        /** Door stations, by the marks isVtoFamily reads. */
        fun isAccessControlType(type: String): Boolean =
            type.contains("VTO") || type.contains("doordevices")

        fun isAlarmHostType(type: String): Boolean = isAlarmCatalog(type)

        fun isCatalogFamilyK(catalog: String): Boolean {
            return catalog.startsWith(StringRes2.catalogFamilyK, true)
        }
    }

    fun getMaskedSerial(): String {
        // The run of four X is removed, leaving "DAP-", and the serial follows, so serial "ABC123"
        // gives "DAP-ABC123".
        val digits = stripMask("DAP-XXXX")
        val serialPart = if ("V2" == "V2") deviceSerial else deviceSerial.substring(deviceSerial.length - 4)
        return digits + serialPart
    }

    private fun stripMask(input: String): String {
        // Removes every run of four or more uppercase X; shorter runs stay, so "DAP-XXX" is
        // unchanged.
        return Pattern.compile("X{4,}").matcher(input).replaceAll("")
    }

    /**
     * An override of "" is ignored. Otherwise VTH models log in as "user" and every other model as
     * "admin".
     */
    fun getLoginRole(): String {
        loginRoleOverride?.let {
            if (it.isNotEmpty()) return it
        }
        return if (isVth()) "user" else "admin"
    }

    /**
     * Example: login code "" with alternate "K9" returns "K9"; login code "A1" returns "A1"
     * whatever the alternate is; both empty returns "".
     */
    fun getEffectiveLoginCode(): String {
        return if (deviceLoginCode.length > 0) {
            deviceLoginCode
        } else if (deviceCodeAlt.length == 0) {
            deviceLoginCode
        } else {
            deviceCodeAlt
        }
    }

    /**
     * Order matters. A set name wins. With sdkEnabled the login code is used even on L26 models.
     * Otherwise an L26 model or an empty deviceLoginCode yields "", even when deviceCodeAlt is
     * set.
     */
    fun getResolvedName(): String {
        return when {
            !TextUtils.isEmpty(deviceName) -> deviceName
            sdkEnabled -> getEffectiveLoginCode()
            deviceModelCode.contains("L26") || TextUtils.isEmpty(deviceLoginCode) -> ""
            else -> getEffectiveLoginCode()
        }
    }

    fun getDisplayName(): String {
        // The two arms together cover every prePwdSsid, so only sdkEnabled decides: off builds a
        // catalog-based name, on returns the masked serial.
        return if ((!sdkEnabled && prePwdSsid.isEmpty()) || (!sdkEnabled && prePwdSsid.isNotEmpty())) {
            buildDisplayName()
        } else {
            getMaskedSerial()
        }
    }

    private fun buildDisplayName(): String {
        return when {
            // Alarm station is tested before doorbell; every other catalog, NVR and door station
            // included, gets the "DAP-" prefix.
            isAlarmStation() -> "AlarmStation-$deviceSerial"
            isDoorbell() -> "Doorbell-$deviceSerial"
            isNvr() -> "DAP-$deviceSerial"
            isCatalogDoorStation() -> "DAP-$deviceSerial"
            else -> "DAP-$deviceSerial"
        }
    }

    /**
     * Picks one mode by fixed priority: XVR catalog gives 2, then SIM card 1, Bluetooth 4, SoftAP
     * 0, sound wave 5, and 2 when none applies. Example: modes "SoftAP,Bluetooth" give 4, because
     * Bluetooth is checked before SoftAP.
     */
    fun getConfigModeType(): Int {
        return when {
            isCatalogXvr() -> 2
            hasSimCard() -> 1
            hasBluetooth() -> 4
            supportsSoftAp() -> 0
            hasSoundWave() -> 5
            else -> 2
        }
    }

    fun getWifiConfigModeArray(): List<String> {
        // The parsed list is stored before SCCode entries are removed from it; because it is the
        // same list, the cache ends up without them. Later writes to wifiConfigModes do not reach
        // the cache. Example: "SoftAP,sccode,LAN" gives [SoftAP, LAN].
        val cache = wifiConfigModeCache
        if (cache == null) {
            val parts = splitConfigModes(wifiConfigModes)
            wifiConfigModeCache = parts
            parts.removeIf { it.startsWith("SCCode", ignoreCase = true) }
        }
        return wifiConfigModeCache ?: emptyList()
    }

    private fun splitConfigModes(wifiConfigMode: String): ArrayList<String> {
        // Empty text gives an empty list rather than one empty entry. Entries are not trimmed, so
        // "SoftAP, LAN" yields " LAN", which hasLan does not match.
        if (TextUtils.isEmpty(wifiConfigMode)) return ArrayList()
        return ArrayList(wifiConfigMode.split(","))
    }

    /**
     * Uses the same codes as getConfigModeType but lists every supported mode in the fixed order
     * 4, 0, 5, 2, 1, whatever order wifiConfigModes names them. Example: "LAN,Bluetooth" gives [4,
     * 2], while "SCCode" alone leaves an empty list after stripping and so offers all five.
     */
    fun buildConfigModeList(): List<Int> {
        val list = ArrayList<Int>()
        when {
            isCatalogXvr() -> {
                list.add(2)
            }
            getWifiConfigModeArray().isEmpty() -> {
                list.add(4)
                list.add(0)
                list.add(5)
                list.add(2)
                list.add(1)
            }
            else -> {
                if (hasBluetooth()) list.add(4)
                if (hasConfigMode("SoftAP")) list.add(0)
                if (hasSoundWave()) list.add(5)
                if (hasLan()) list.add(2)
                if (hasSimCard()) list.add(1)
            }
        }
        return list
    }

    fun supportsSoftAp(): Boolean = hasConfigMode("SoftAP")

    fun hasConfigMode(mode: String): Boolean {
        // Compares whole entries on the cached list, ignoring case, so an SCCode entry never
        // matches here; isScCode reads the raw string for that.
        return getWifiConfigModeArray().any { it.equals(mode, true) }
    }

    fun hasBluetooth(): Boolean = hasConfigMode("Bluetooth")

    fun hasSoundWave(): Boolean {
        // Any of these three mode names counts, for code 5 in both mode methods.
        return hasConfigMode("SoundWave") || hasConfigMode("SmartConfig") || hasConfigMode("SmartConfigV2")
    }

    fun hasSimCard(): Boolean = hasConfigMode("SIMCard")

    fun hasLan(): Boolean = hasConfigMode("LAN")

    fun isGeneration(): Boolean = isTcm()

    fun isSoftAp(): Boolean = pairMode == PairModes.softAp

    fun isBind(): Boolean = bindState == "bind"

    fun isUnbind(): Boolean = bindState == "unbind"

    fun isOnline(): Boolean = onlineState == "online" || onlineState == "sleep"

    fun isCatalogIpc(): Boolean = isIpcCatalog(deviceCatalog)

    fun isDoorbell(): Boolean = isDoorbellCatalog(deviceCatalog)

    fun isCatalogDvr(): Boolean = isDvrCatalog(deviceCatalog)

    fun isAlarmStation(): Boolean = deviceCatalog.startsWith(StringRes2.alarmStation, ignoreCase = true)

    fun isNvr(): Boolean = isNvrCatalog(deviceCatalog)

    fun isCatalogDoorStation(): Boolean = isDoorStationCatalog(deviceCatalog)

    fun isP2pPlatform(): Boolean {
        val src = connectionSource
        return "p2p".equals(src, true) ||
                "easy4ip".equals(src, true) ||
                "lorreno".equals(src, true)
    }

    fun isCatalogXvr(): Boolean = isXvrCatalog(deviceCatalog)

    /**
     * Only NVR, door station and doorbell catalogs pass; IPC and XVR catalogs give false.
     */
    fun isDeviceSupported(): Boolean {
        return isNvr() || isCatalogDoorStation() || isDoorbell()
    }

    /**
     * True with the TCM ability, with forceFlag exactly true, or when isScCode holds; a null
     * forceFlag counts as false.
     */
    private fun isTcm(): Boolean {
        return hasAbility("TCM") || isSupportedByAbility()
    }

    private fun isSupportedByAbility(): Boolean {
        return forceFlag == true || isScCode()
    }

    fun isScCode(): Boolean {
        // The second test is a case-insensitive substring search of the raw text. It still finds
        // "SCCode" after getWifiConfigModeArray has dropped it, and it also matches a longer name
        // that contains it.
        return (!TextUtils.isEmpty(deviceGroup) && hasAbility("SCCode")) ||
                (!TextUtils.isEmpty(wifiConfigModes) && wifiConfigModes.contains("sccode", ignoreCase = true))
    }

    fun hasAbility(ability: String): Boolean {
        // An empty name returns false before any split, so a "" entry in deviceGroup can never be
        // matched.
        if (TextUtils.isEmpty(ability)) return false
        return splitAbility(deviceGroup).contains(ability)
    }

    /**
     * Empty input gives an empty list, avoiding the single empty entry that split would produce.
     */
    private fun splitAbility(ability: String): List<String> {
        val result = ArrayList<String>()
        if (TextUtils.isEmpty(ability)) return result
        val parts = ability.split(",").toTypedArray()
        if (parts.isNotEmpty()) {
            result.addAll(parts)
        }
        return result
    }

    fun hasAudioEncode(): Boolean {
        // Any of the three audio abilities counts, and VTH or VTO models count without any of
        // them; hasAudioChannel gives the same answer.
        return hasAbility("AudioEncodeControl") ||
                hasAbility("AudioEncodeControlV2") ||
                hasAbility("AECV3") ||
                isVth() ||
                isVtoFamily()
    }

    fun hasSummerTime(): Boolean {
        return hasAbility("DaySummerTime") || hasAbility("WeekSummerTime")
    }

    fun hasAutoAddStep(): Boolean {
        return isWlanCatalog(deviceCatalog) && hasAbility("AutoAddDevStep")
    }

    fun hasDiscovery(): Boolean {
        // Needs a WLAN catalog and both abilities, so it is true only when hasAutoAddStep is also
        // true.
        return isWlanCatalog(deviceCatalog) &&
                hasAbility("DeviceDiscovery") &&
                hasAbility("AutoAddDevStep")
    }

    fun hasWlanSearch(): Boolean {
        return isWlanCatalog(deviceCatalog) && hasAbility("WLanSearch")
    }

    fun isSimActivatable(): Boolean {
        // Any one of these five ability names is enough.
        return hasAbility("SMSCSS") ||
                hasAbility("SMSCAS") ||
                hasAbility("SIMCA") ||
                hasAbility("SSIM") ||
                hasAbility("SIMV1")
    }

    fun hasFiveGhz(): Boolean {
        return wifiBands.split(",").contains("5Ghz")
    }

    fun markConnected() {
        // isAdminUser then reads true. The connectionType of 2 lasts until netDeviceInfo is
        // assigned again.
        nearbyConnected = true
        connectionType = 2
    }

    fun isExisting(): Boolean = deviceExistState == "exist"

    fun isAdminUser(): Boolean = nearbyConnected == true

    /**
     * False whenever isTcm holds, even when connectionType is 1.
     */
    fun isSoftApOnly(): Boolean {
        return !isTcm() && connectionType == 1
    }

    fun isNewBound(): Boolean = autoAddDone == true

    /**
     * A null initState gives false, the same as any value other than "uninit".
     */
    fun isUninit(): Boolean = initState?.let { it == "uninit" } == true

    fun isHSeriesModel(): Boolean {
        // Always false with sdkEnabled. Otherwise a case-sensitive substring of deviceModelCode
        // decides, so "DH-H4C-X" matches.
        if (sdkEnabled) return false
        val code = deviceModelCode
        return code.contains("DH-H4C") ||
                code.contains("DH-H2C") ||
                code.contains("DH-SD-H4C-0400B") ||
                code.contains("DH-SD-H2C-0400B")
    }

    fun isVtoFamily(): Boolean {
        // Any model code containing "VTO" or "doordevices" matches, for example "VTO2202F";
        // lowercase "vto" does not.
        val code = deviceModelCode
        return code.contains("doordevices") ||
                code.contains("VTO2101E") ||
                code.contains("VTO3211D") ||
                code.contains("VTO3221E") ||
                code.contains("VTO")
    }

    /**
     * Case-sensitive, so "vth" does not match; a match also switches getLoginRole to "user".
     */
    fun isVth(): Boolean = deviceModelCode.contains("VTH")

    /**
     * Minutes the result screen counts down while the device comes online: listed catalogs wait
     * 5, every other catalog 30.
     */
    fun getWaitMinutes(): Int {
        // The four listed catalogs are checked first, so a catalog that matches one of them and
        // also passes isCatalogXvr waits 5.
        return when {
            isNvr() || isCatalogDoorStation() || isAlarmStation() || isDoorbell() -> 5
            isCatalogXvr() -> 30
            else -> 30
        }
    }

    fun isRegionReady(): Boolean {
        // wifiStatus must be exactly "1" and deviceRegion neither null nor empty; a blank region
        // such as " " still passes.
        return "1" == wifiStatus && !deviceRegion.isNullOrEmpty()
    }
}
