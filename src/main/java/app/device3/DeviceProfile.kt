package app.device3

import android.text.TextUtils
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUnBindDeviceDto
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.sdk.nearby.lan.NetDeviceModel
import com.ralrevel.bean.DeviceEntity
import java.util.regex.Pattern

/**
 * Holds one device's state through the add flow. Most text fields default to an empty string, so
 * checks use isEmpty rather than null.
 */
internal class DeviceProfile {
    var wlanEnabled = false
    var nearby = false
    var qrCode: String? = ""
    var pairingMode = ""
    var wifiBands = ""
    private var preWifiSsid = ""
    var loginName: String? = ""
    var productModel = ""
    var deviceModelCode = ""
    private var loginCode = ""
    var altLoginCode = ""
    var uniqueCode: String? = ""
    var bindState: String? = null
    var deviceType = ""
    var ability = ""
    var ipAddress = ""
    var pairState: String? = null
    var region = ""
    var mac = ""
    var signalLevel: Int? = null
    var uuid = ""
    var authorized = false
    var linked = false
    var configured = false

    /**
     * Read once when the profile is built, so later changes to AddDeviceContext do not reach this
     * instance.
     */
    private val isSupported = AddDeviceContext.isEnabled()

    var platform: String? = null

    var serialNumber = ""
    var wifiAutoConfig = false
    var wifiConfigMode = 0

    var searchStatus = -1

    var attemptCount = 0

    var productType: String? = null

    /**
     * Only the lanDeviceEntity setter and markAdded change this. A value of 1 counts as
     * LAN-connected in isLanConnected.
     */
    var connectType = -1
        private set

    var networkType = ""

    var entity: DeviceEntity? = null

    var configStage = -1

    var firmware: String? = null


    /**
     * LAN下搜索到的设备
     */
    var lanDeviceEntity: NetDeviceModel? = null
        set(value) {
            // Clearing the LAN entity resets connectType to -1.
            connectType = value?.initStatus ?: -1
            field = value
        }

    var hasNextStep = false
    var password: String? = null
    var vendor = ""
    var addMode = 1

    /**
     * 云厂商类型 p2p easy4ip lorreno
     */
    var cloudProvider: String? = null
    var errorMessage: String? = null
    var error: Throwable? = null
    var ipcVersion = ""
    var extraInfo = ""
    var action = ""
    var status: String? = null
    var resetState: String? = null
    var deviceImg = ""
    var appName = ""
    var modifiedName = ""
    var ssid: String? = null
    var productGroupName = ""
    var firmwareVersion: String? = null
    var model: String? = null
    var serverAddress: String? = null
    var regionCode: String? = null
    var port: Int? = null
    var userType: String? = null
    var channelCount: Int? = null
    var bindPhone: String? = null
    var ready: Boolean? = null
    var mode = 0
    var sessionKey: String? = null
    var cloudId: String? = null
    var productId: String? = null
    var sdkVersion: String? = null
    var timeout: Int? = null
    var userName: String? = null
    var codeModelBase: String? = null
        private set
    var deviceName: String? = null
    var nickName: String? = null
    private var scCodeEnabled: Boolean? = null
    private var abilityCache: ArrayList<String>? = null
    private var addInited: Boolean? = null
    var unbindInfo: SmbUnBindDeviceDto? = null


    fun isIvssCatalog() = isMatchingIvssCatalog(productModel)

    /**
     * 根据设备能力集，得到设备类型
     */
    fun getDeviceKind(): Int {
        // The first match wins: IVSS catalog, then SIM, Bluetooth, SoftAP and sound wave. With no
        // match it falls back to 2.
        return when {
            isIvssCatalog() -> 2//LAN
            hasSimCard() -> 1//sim卡配网
            hasBluetooth() -> 4//蓝牙配网
            hasSoftAp() -> 0//softAP连接
            hasSoundWaveConfig() -> 5//声波配网
            else -> 2
        }
    }

    fun hasQrCode(): Boolean {
        // Both are needed: pairState must be exactly "1" and qrCode must be non-empty.
        return "1" == pairState && !qrCode.isNullOrEmpty()
    }

    /**
     * 是否支持5G
     */
    fun hasFiveGHz() = wifiBands.split(",").any { it == "5Ghz" }

    /**
     * 是否unBind操作
     */
    fun isUnbindOp() = action == "unbind"

    /**
     * 是否bind操作
     */
    fun isBind() = action == "bind"

    /**
     * 是否支持局域网搜索
     */
    fun hasWlanSearch() =
            isMatchingSdCatalog(productModel) && hasAbility("WLanSearch")

    fun hasDeviceDiscovery() =
            isMatchingSdCatalog(productModel) && hasAbility("DeviceDiscovery") && hasAbility(
                    "AutoAddDevStep")

    /**
     * 存在手机卡
     */
    fun hasSmsCard(): Boolean {
        //SMSCSS
        return hasAbility("SMSCSS") ||
                //SMSCAS
                hasAbility("SMSCAS") ||
                //SIMCA
                hasAbility("SIMCA") ||
                //SSIM
                hasAbility("SSIM") ||
                //SIMV1
                hasAbility("SIMV1")
    }


    val deviceId
        get() = when {
            // A non-empty ipAddress always takes priority over the login codes.
            ipAddress.isNotEmpty() -> ipAddress
            isSupported -> deviceIdentity
            // When not supported, an empty loginCode yields "" even if altLoginCode is set.
            deviceModelCode.startsWith("L26") || loginCode.isEmpty() -> ""
            else -> deviceIdentity
        }

    fun setDeviceLoginCode(deviceLoginCode: String) {
        loginCode = deviceLoginCode
    }

    fun setPreWifiSSID(PreWifiSSID: String) {
        preWifiSsid = PreWifiSSID
    }

    fun setDeviceCodeModelBase(deviceCodeModelBase: String) {
        codeModelBase = deviceCodeModelBase
    }

    fun setScCode(isScCode: Boolean) {
        scCodeEnabled = isScCode
    }

    fun setAddInited(addInited: Boolean) {
        this.addInited = addInited
    }

    fun isAddInited() = addInited == true

    fun isReady() = ready == true

    fun isStandardAddMode() = addMode == AddModes.standard

    /**
     * 是否支持TCM
     */
    fun hasTcm(): Boolean {
        return hasTcmSupport()
    }

    private fun hasTcmSupport(): Boolean {
        return hasAbility("TCM") || isScCodeDevice()
    }

    private fun isScCodeDevice() = scCodeEnabled == true || hasScCode()

    /**
     * 是否支持SCCode
     */
    private fun hasScCode(): Boolean {
        // The && binds tighter than ||. The first half reads pairingMode through hasAbility, and
        // the second is a case-insensitive substring test on ability.
        return !pairingMode.isEmpty() && hasAbility("SCCode") || !ability.isEmpty() && ability.contains(
                "sccode",
                true
        )
    }

    fun markAdded() {
        setAddInited(true)
        connectType = 2
    }

    companion object CatalogMatcher {

        fun isMatchingCameraCatalog(catalog: String): Boolean {
            return catalog.startsWith(DeviceType2.bsc, true)
                    || catalog.startsWith(DeviceType2.bscFasi, true)
        }

        fun isMatchingDoorbellCatalog(catalog: String): Boolean {
            return catalog.startsWith(DeviceType2.ds, true)
        }

        fun isMatchingSmartCatalog(catalog: String): Boolean {
            return catalog.equals("SD", true)
                    || catalog.equals("IPDOME", true)
                    || catalog.equals("TPC_SD", true)
                    || catalog.equals("ITC", true)
        }

        fun isMatchingRecorderCatalog(catalog: String): Boolean {
            return catalog.startsWith(DeviceType2.db, true)
        }

        fun isMatchingAlarmCatalog(catalog: String): Boolean {
            return catalog.startsWith(DeviceType2.dvr, true)
        }

        fun isMatchingVtoCatalog(catalog: String): Boolean {
            return catalog.startsWith(DeviceType2.xvr, true)
        }

        fun isMatchingSpecialCatalog(catalog: String): Boolean {
            return catalog.startsWith(DeviceType2.hcvr, true)
        }

        fun isMatchingNvrCatalog(catalog: String): Boolean {
            return catalog.startsWith(DeviceType2.ipc, true)
        }

        fun isMatchingSdCatalog(catalog: String): Boolean {
            return catalog.startsWith(DeviceType2.nvr, true)
        }

        fun isMatchingIvssCatalog(catalog: String): Boolean {
            return isMatchingSdCatalog(catalog)
                    || isMatchingNvrCatalog(catalog)
                    || isMatchingAlarmCatalog(catalog)
                    || isMatchingVtoCatalog(catalog)
                    || catalog.equals("ivss", true)
        }

        fun isMatchingMainCatalog(catalog: String): Boolean {
            return catalog.startsWith(DeviceType2.arc, true)
        }
    }

    val userRole: String
        get() {
            val name = userName
            return when {
                // A non-empty userName always wins. Otherwise VTH models get "user" and everything
                // else gets "admin".
                name.isNullOrEmpty().not() -> name!!
                isVtoDevice() -> "user"
                else -> "admin"
            }

        }

    fun hasConfigMode(configMode: String): Boolean {
        // Case-insensitive, unlike hasAbility, which matches exactly.
        getAbilityList().forEach {
            if (it.equals(configMode, true)) {
                return true
            }
        }
        return false
    }

    fun getAbilityList(): List<String> {
        // Built once from ability, so later changes to ability are not picked up. Entries starting
        // with "SCCode" in any case are dropped.
        if (abilityCache == null) {
            val list = splitWifiModes(ability)
            abilityCache = list
            list.removeIf { it.startsWith("SCCode", true) }
        }
        return abilityCache!!
    }

    /**
     * 是否支持SoftAP配网
     */
    fun hasSoftAp() = hasConfigMode("SoftAP")

    /**
     * 是否支持蓝牙配网
     */
    fun hasBluetooth() = hasConfigMode("Bluetooth")


    /**
     * 是否支持声波配网
     */
    fun hasSoundWaveConfig() = hasConfigMode("SoundWave") || hasConfigMode("SmartConfig") || hasConfigMode(
                    "SmartConfigV2")

    /**
     * 是否存在网线连接
     */
    fun hasLan() = hasConfigMode("LAN")

    /**
     * 是否存在手机卡
     */
    fun hasSimCard() = hasConfigMode("SIMCard")

    /**
     * 支持的配网方式
     */
    fun getSupportedModes(): List<Int> {
        // The IVSS catalog offers only LAN. An empty ability list offers all five. Either way the
        // order is 4, 0, 5, 2, 1.
        val modeList = arrayListOf<Int>()
        if (isIvssCatalog()) {
            modeList.add(2)
        } else if (getAbilityList().isEmpty()) {
            modeList.add(4)
            modeList.add(0)
            modeList.add(5)
            modeList.add(2)
            modeList.add(1)
        }else {
            if (hasBluetooth()) {
                modeList.add(4)
            }
            if (hasSoftAp()) {
                modeList.add(0)
            }
            if (hasSoundWaveConfig()) {
                modeList.add(5)
            }
            if (hasLan()) {
                modeList.add(2)
            }
            if (hasSimCard()) {
                modeList.add(1)
            }
        }


        return modeList
    }

    val retryTimeout: Int
        get() = if (isSpecialCatalog() ||
                isSdCatalog() ||
                isAlarmStation() ||
                isDoorbell()) {
            // The special, smart, alarm-station and doorbell catalogs retry for 5. All others use
            // 30.
            5
        } else if (isIvssCatalog()) {
            30
        } else {
            30
        }

    /**
     * 是否是智能设备
     */
    fun isSmartDevice() = isSpecialCatalog() || isSdCatalog() || isDoorbell()


    /**
     * TCM support forces false whatever connectType says.
     */
    fun isLanConnected() = if (hasTcmSupport()) {
        false
    } else {
        connectType == 1
    }

    fun isVtoDevice() = deviceModelCode.startsWith("VTH")

    val isOnlineOrSleep
        get() = status == "online" || status == "sleep"

    fun isBindState() = bindState == "exist"

    /**
     * 是否存在p2p
     */
    fun isP2pCloud(): Boolean {
        return "p2p".equals(cloudProvider, ignoreCase = true)
                || "easy4ip".equals(cloudProvider, ignoreCase = true)
                || "lorreno".equals(cloudProvider, ignoreCase = true)
    }

    private val initDeviceName: String
        get() = when {
            isAlarmStation() -> "AlarmStation-$serialNumber"
            isDoorbell() -> "Doorbell-$serialNumber"
            isSpecialCatalog() || isSdCatalog() -> "DAP-$serialNumber"
            else -> "DAP-$serialNumber"
        }

    fun resolveDisplayName() = when {
        // When not supported, both an empty and a non-empty preWifiSsid end in initDeviceName.
        !isSupported && preWifiSsid.isEmpty() -> initDeviceName
        isSupported -> createDeviceName()
        preWifiSsid.isEmpty() -> createDeviceName()
        else -> initDeviceName
    }

    fun createDeviceName(): String {
        //去掉名称模板中的 XXXX 占位符
        val nameText = stripPlaceholder("DAP-XXXX")
        var name = if ("V2" == "V2") {
            //使用序列号作为名称
            nameText + serialNumber
        } else {
            // 使用序列号最后4位
            nameText + serialNumber.substring(serialNumber.length - 4)
        }

        return name
    }

    private fun stripPlaceholder(input: String): String {
        // Removes any run of four or more uppercase X. "XXX" stays.
        return Pattern.compile("X{4,}").matcher(input).replaceAll("")
    }

    /**
     * 是否需要走自动添加步骤
     */
    val needsAutoAddStep
        get() = isMatchingSdCatalog(productModel) && hasAbility(
                "AutoAddDevStep")

    /**
     * 是否是报警主机
     */
    fun isAlarmStation() = productModel.startsWith(DeviceType2.arc, true)

    fun isCameraCatalog() = isMatchingCameraCatalog(productModel)

    /**
     * 是否是门铃
     */
    fun isDoorbell() = isMatchingDoorbellCatalog(productModel)

    fun isRecorderCatalog() = isMatchingRecorderCatalog(productModel)

    fun isSpecialCatalog() = isMatchingSpecialCatalog(productModel)

    fun isSdCatalog() = isMatchingSmartCatalog(productModel)

    fun isLegacyModel(): Boolean {
        // Supported contexts never count as legacy, whatever the model code is.
        if (isSupported) {
            return false
        }
        return deviceModelCode.startsWith("DH-H4C") ||
                deviceModelCode.startsWith("DH-H2C") ||
                deviceModelCode.startsWith("DH-SD-H4C-0400B") ||
                deviceModelCode.startsWith("DH-SD-H2C-0400B")
    }

    /**
     * 是否未初始化
     */
    fun isUninit() = resetState != null && resetState == "uninit"

    /**
     * 是否存在声音编码能力集
     */
    fun hasAudioEncode() = (hasAbility("AudioEncodeControl")
            || hasAbility("AudioEncodeControlV2")
            || hasAbility("AECV3"))
            || isVtoDevice() || isVtoExtended()

    /**
     * 是否存在夏令时能力集
     */
    fun hasSummerTime() = hasAbility("DaySummerTime") || hasAbility("WeekSummerTime")


    fun isVtoExtended(): Boolean {
        return deviceModelCode.startsWith("doordevices")
                || deviceModelCode.startsWith("VTO2101E")
                || deviceModelCode.startsWith("VTO3211D")
                || deviceModelCode.startsWith("VTO3221E")
                || deviceModelCode.startsWith("VTO")
    }

    /**
     * 是否存在能力集
     */
    fun hasAbility(ab: String): Boolean {
        // Looks in pairingMode, not ability. An empty name is always false. Tokens are not
        // trimmed, so "A, B" does not contain "B".
        return !TextUtils.isEmpty(ab) && splitAbilities(pairingMode).contains(ab)
    }

    private fun splitAbilities(ability: String): List<String> {
        val list: MutableList<String> = mutableListOf()
        // Guards the empty case, because splitting "" would give one empty entry.
        if (!ability.isEmpty()) {
            list.addAll(ability.split(","))
        }
        return list
    }

    private fun splitWifiModes(wifiConfigMode: String): ArrayList<String> {
        // Returns a fresh mutable list so getAbilityList can remove entries from it.
        return if (wifiConfigMode.isNullOrEmpty()) {
            arrayListOf()
        } else {
            val split = wifiConfigMode.split(",")
            ArrayList(split)
        }
    }

    val deviceIdentity: String
        get() = when {
            // loginCode comes first, then altLoginCode. When both are empty the result is "".
            loginCode.isNotEmpty() -> loginCode
            altLoginCode.isNotEmpty() -> altLoginCode
            else -> loginCode
        }

}
