/*
 * Implements the device-add bridge for the host app. It opens the host's screens through ARouter
 * routes and converts add-flow DeviceEntity values into host device objects with DataBridgeUtil.
 * Cloud checks and settings are forwarded to ProviderManager providers. Time-zone support takes
 * the local raw UTC offset, formats it as text and matches it against the city list. The
 * daylight-saving record is pushed to the device and also saved as the local default, which
 * localDstRecord later reads back.
 */
package app.deviceadd

import android.app.Activity
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.annotation.WorkerThread
import app.event.ActionEvent
import com.ralrevel.common.TransitionAnims as TransitionAnim
import app.session.DeviceRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.company.NetSDK.DEVICE_NET_INFO_EX2
import com.mm.android.deviceaddbase.helper.CityHelper
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.CountryBean
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.mm.android.mobilecommon.utils.StringUtility
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.easy4IpApi.Easy4IpComponentApi
import com.ralrevel.add_device.DeviceAddBridge
import com.ralrevel.add_device.LocalDstRecord
import com.ralrevel.add_device.LocalSearchDeviceIconInfo
import com.ralrevel.add_device.TimeZoneInfo
import com.ralrevel.add_device.data.model.DeviceAddInfo2
import com.ralrevel.add_device.data.model.DeviceAddRecord
import com.ralrevel.add_device.data.model.SelectDeviceInfo
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.bean.response.GetSubscribeEventCountryResponse
import com.ralrevel.bean.response.SubscribeEventAddDeviceResponse
import config2.DeviceCloudApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.TimeZone
import java.util.UUID

class DeviceAddHelper(private val context: Context) : DeviceAddBridge {
    /**
     * Left-pads value with '0' up to width characters, so 5 at width 2 becomes "05". A value
     * already wider than width is appended whole, with no truncation.
     */
    private fun appendPadded(builder: StringBuilder, width: Int, value: Int) {
        val text = value.toString()
        var remaining = width - text.length
        while (remaining > 0) {
            builder.append('0')
            remaining--
        }
        builder.append(text)
    }

    /**
     * Renders an offset as an optional "GMT", a sign, two-digit hours, an optional ':' and
     * two-digit minutes. For example, -12600000 ms becomes -210 minutes, then sign '-' and 210
     * minutes, which gives "GMT-03:30". Zero counts as '+', giving "GMT+00:00".
     */
    private fun formatTimeZoneOffset(
        includeGmtPrefix: Boolean,
        includeMinuteSeparator: Boolean,
        offsetMillis: Int,
    ): String {
        // Integer division truncates toward zero, so any seconds part of the offset is dropped
        // before the sign is taken.
        var offsetMinutes = offsetMillis / 60000
        val sign: Char
        if (offsetMinutes < 0) {
            sign = '-'
            offsetMinutes = -offsetMinutes
        } else {
            sign = '+'
        }

        // The capacity of 9 fits the longest output, "GMT+hh:mm".
        val builder = StringBuilder(9)
        if (includeGmtPrefix) {
            builder.append("GMT")
        }

        builder.append(sign)
        appendPadded(builder, 2, offsetMinutes / 60)
        if (includeMinuteSeparator) {
            builder.append(':')
        }
        appendPadded(builder, 2, offsetMinutes % 60)

        return builder.toString()
    }

    /**
     * Builds a transient Device used only to obtain a login handle. The port is stored as text,
     * and deviceType is fixed at 3.
     */
    private fun buildDevice(ip: String, port: Int, userName: String, password: String): Device {
        val device = Device()
        // A fresh random uid is generated on every call, so two logins to the same ip and port
        // never share an identity.
        device.uid = UUID.randomUUID().toString()
        device.ip = ip
        device.port = port.toString()
        device.userName = userName
        device.passWord = password
        device.deviceType = 3
        return device
    }

    /**
     * Reads the bundled CountryProperties.json asset as one string, with lines concatenated
     * without separators. Each array element is turned into a CountryBean from its ShortName,
     * FullName and Format keys.
     */
    private fun loadCountryList(context: Context): MutableList<CountryBean> {
        val countries = mutableListOf<CountryBean>()
        val json = StringBuilder()
        // Read failures are only printed. If the asset cannot be opened, json stays empty and the
        // parse below fails.
        try {
            val reader = BufferedReader(
                InputStreamReader(context.assets.open("CountryProperties.json"))
            )
            try {
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    json.append(line)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                reader.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Any parse error, including a missing key in one element, is caught here. The countries
        // gathered before it are returned, so the result may be partial or empty but never null.
        try {
            val countryList = JSONArray(json.toString())
            for (i in 0 until countryList.length()) {
                val countryJson = countryList.getJSONObject(i)
                val item = CountryBean()
                item.shortName = countryJson.getString("ShortName")
                item.fullName = countryJson.getString("FullName")
                item.format = countryJson.getString("Format")
                countries.add(item)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return countries
    }

    /**
     * Uses rawOffset, which excludes daylight saving, so a zone such as UTC+1 gives "GMT+01:00"
     * even in summer.
     */
    private fun getLocalOffsetString(): String {
        return formatTimeZoneOffset(
            includeGmtPrefix = true,
            includeMinuteSeparator = true,
            offsetMillis = TimeZone.getDefault().rawOffset,
        )
    }

    override fun goAddDevicePage(context: Activity, info: DeviceAddInfo2) {
        TODO("Not yet implemented")
    }

    /**
     * Derives the device class from the type and model, then returns whatever getDeviceImageIcon
     * yields for that class.
     */
    override fun getDeviceTypeCode(
        deviceType: String,
        deviceCodeModel: String,
    ): Int {
        val deviceClass = CommonHelper.getDevTypeCodeBySerial(deviceType, deviceCodeModel)
        return ProviderManager.getDMSSDeviceFunProvider().getDeviceImageIcon(deviceClass)
    }

    override fun getDeviceResId(
        deviceType: String,
        deviceMode: String,
    ): Int {
        TODO("Not yet implemented")
    }

    override fun getDeviceModelName(
        deviceType: String,
        deviceMode: String,
    ): String {
        TODO("Not yet implemented")
    }

    /**
     * Converts the entity for the host and opens the host's add-device screen with the serial
     * number and the other account as extras. The request code 309 makes the result come back to
     * the calling activity.
     */
    override fun goBoundActivity(
        context: Activity,
        deviceEntity: DeviceEntity,
        otherAccount: String,
    ) {
        val device = DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity)
        ARouter.getInstance()
            .build("/deviceaddmodule/activity/AddDeviceActivity")
            .withInt("addWay", 109)
            .withString("other_account", otherAccount)
            .withString("sn", deviceEntity.deviceId)
            .withBoolean("isFromSmbAddDevice", true)
            .withSerializable("deviceEntity", device)
            .navigation(context, 309)

    }

    /**
     * Opens the host's force-upgrade screen for the converted device, using the shared enter and
     * exit transition animations.
     */
    override fun goForceUpgrade(
        context: ComponentActivity,
        deviceEntity: DeviceEntity,
    ) {
        val device = DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity)

        ARouter.getInstance().build("/DeviceModule/activity/ForceUpgradeActivity")
            .withSerializable(AppConstant.DEVICE, device)
            .withTransition(TransitionAnim.enterAnim, TransitionAnim.exitAnim)
            .withBoolean("isFromSmbAddDevice", true)
            .navigation(context)
    }

    /**
     * This override, like the other super calls in this class, runs the DeviceAddBridge
     * interface's default body unchanged.
     */
    override fun goSelectDevice(
        context: Context,
        info: SelectDeviceInfo,
    ) {
        super.goSelectDevice(context, info)
    }

    override fun goFeedback(sn: String) {

    }

    /** The host has no icon of its own for a searched device: the add flow's own image (resource -1). */
    override fun getOnlineSearchIcon(
        deviceType: String,
        deviceDetail: String,
    ): LocalSearchDeviceIconInfo = LocalSearchDeviceIconInfo(-1)

    override fun goArcDetail(deviceEntity: DeviceEntity) {

    }

    /**
     * Encrypts the password with the public key from DeviceCloudApi. BusinessException from the
     * helper propagates to the caller.
     */
    @Throws(BusinessException::class)
    override fun encryptPassword(pwd: String): String {
        return StringUtils.encryptByPublicKey(pwd, DeviceCloudApi.getPublicKey())
    }

    /**
     * Posts EXIT_ADD_DEVICE_ACTION so listeners can close the add-device flow.
     */
    override fun clearSession() {
        ActionEvent(ActionEvent.EXIT_ADD_DEVICE_ACTION).notifyEvent()
    }

    override fun reset() {
        TODO("Not yet implemented")
    }

    override fun logAddStep(
        type: String,
        time: Int,
    ) {
        super.logAddStep(type, time)
    }

    override fun saveAddRecord(context: Context, info: DeviceAddRecord) {
        super.saveAddRecord(context, info)
    }

    /**
     * Returns 1 or 2 depending on the format of the country whose shortName equals the stored
     * isFirstSelectCountry value. Returns 1 when that value is null, when no country matches, or
     * when the country list is empty.
     */
    override fun getNetworkStatus(context: Context): Int {
        // 需要判断当前的国家是PAL/NTSC制
        val mCountries = loadCountryList(context)
        val defaultCountry =
            ProviderManager.getDMSSLocalDataProvider().isFirstSelectCountry
        // 初始值为PAL
        if (defaultCountry != null) {
            for (i in mCountries.indices) {
                if (defaultCountry == mCountries[i].shortName) {
                    val format = mCountries[i].format
                    // Only "NTSC" gives 2. "PAL", an empty string or any other format gives 1, for
                    // example a country with Format "SECAM" returns 1.
                    return if ("PAL" == format || ("PAL" != format && "NTSC" != format)) {
                        1
                    } else {
                        2
                    }
                }
            }
        }
        return 1
    }

    /**
     * Picks a city for the device's time zone from the local offset. Returns a TimeZoneInfo
     * holding the city id and a label built as "(" + timeZone + ")" + name.
     */
    override val timeZoneInfo: TimeZoneInfo get() {
        // Strips the "GMT" prefix, so "GMT+08:00" becomes "+08:00" for the substring match below.
        val location: String = getLocalOffsetString().substring(3)
        val context = context
        val area = CityHelper().getCityList(context)
        // Takes the first city whose timeZone contains the offset text, otherwise falls back to
        // the list's first city. An empty list yields null, so both fields of the result are null.
        val city = area.firstOrNull { it.timeZone.contains(location) } ?: if (area.isNotEmpty()) {
            area[0]
        } else {
            null
        }
        val cityId = city?.id
        val timeZoneInfo = city?.let {
            StringUtility.appendStr("(", it.timeZone, ")", it.name)
        }
        return TimeZoneInfo(cityId, timeZoneInfo)
    }

    /**
     * Converts the device and opens the host's channel list screen. It passes a linked list mapped
     * from channels and a list of disabled placeholders that fill the remaining channel slots.
     */
    override fun setLinkedChannels(smbDevice: DeviceEntity, channels: List<LinkedChanelEntity>) {
        val dmssDevice = DataBridgeUtil.getInstance.transformToDMSSDeviceEntity(smbDevice, true)
        val linkedChannelList = arrayListOf<LinkedChanelBeans>()
        val unLinkedChannelList = arrayListOf<LinkedChanelBeans>()
        // For example, maxChannelNum 8 with 3 channels makes 5 placeholders. When channels is at
        // or above the maximum, no placeholders are made.
        val addNum = smbDevice.maxChannelNum - channels.size
        if (addNum > 0) {
            for (i in 0 until addNum) {
                val ce = LinkedChanelBeans()
                ce.Enable = false
                unLinkedChannelList.add(ce)
            }
        }
        channels.forEach {
            val item = LinkedChanelBeans()
            item.mapper(it)
            linkedChannelList.add(item)
        }

        ARouter.getInstance()
            .build("/DeviceModule/activity/DeviceManagerListActivity")
            .withString("from", "device_add")
            .withBoolean("isFromSmbAddDevice", true)
            .withSerializable("data", linkedChannelList)
            .withSerializable("unLinked", unLinkedChannelList)
            .withSerializable(
                "device", dmssDevice
            )
            .navigation()
    }

    override fun trackEvent(eventName: String, params: Map<String, Any>) {
        super.trackEvent(eventName, params)
    }

    /**
     * Passes the check straight to subscribeDeviceErrorCheck and returns its result.
     * BusinessException propagates.
     */
    @Throws(BusinessException::class)
    override fun checkDeviceAbility(
        deviceId: String,
        devUser: String,
        devPassword: String,
        deviceCatalog: String,
        ability: String,
    ): Boolean {
        return ProviderManager.getSassProvider().subscribeDeviceErrorCheck(deviceId, devUser, devPassword, deviceCatalog, ability, 15000);
    }

    override fun isDeviceAddable(deviceType: String, subType: String?, hasP2PAbility: Boolean, hasSnapshotAbility: Boolean, hasAutoSnapshotAbility: Boolean, hasIntelligentPlan: Boolean, grantFlag: Boolean): Boolean {
        return super.isDeviceAddable(deviceType, subType, hasP2PAbility, hasSnapshotAbility, hasAutoSnapshotAbility, hasIntelligentPlan, grantFlag)
    }

    /**
     * Asks the cloud through subscriptionOperation for the signed-in user's id and this serial,
     * with fixed arguments. It returns that call's boolean unchanged.
     */
    @Throws(BusinessException::class)
    override fun isSnBound(sn: String): Boolean {
        val accountProvider = ProviderManager.getAccountProvider()
        val userInfo = accountProvider.getUserInfo()
        return ProviderManager.getSassProvider().subscriptionOperation(userInfo.userId.toString(), sn, "off", "off", "off", "off", "on", "on", "-6", HashMap(), HashMap(), 0, "", "", 15000)
    }

    /**
     * Returns the handle that LoginModule gives for a one-off Device built from these credentials.
     */
    override fun loginDevice(ip: String, port: Int, userName: String, password: String): Long {
        val device = buildDevice(ip, port, userName, password)
        return LoginModule.instance().getLoginHandle(device).handle
    }

    override fun showAddDeviceTips(context: ComponentActivity) {
        ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(context, 106)
    }

    override fun handleScanResult(
        result: ScanResult,
        sn: String,
        typeAndVersion: String?,
        activity: Activity,
    ) {
        super.handleScanResult(result, sn, typeAndVersion, activity)
    }

    /**
     * Sends one on/off ability switch for the device and returns the provider's result.
     * BusinessException propagates.
     */
    @Throws(BusinessException::class)
    override fun setAudioRecordEnable(
        sn: String,
        hasAudioEncodeControlAbility: Boolean,
        hasAudioEncodeControlV2Ability: Boolean,
        hasAECV3Ability: Boolean,
        enable: Boolean,
    ): Boolean {
        val abilityList = mutableListOf<String>()
        // Either audio-encode flag selects "audioEncodeControl" ahead of "aecv3". If no flag is
        // set the map stays empty and an empty config is sent. For example, only hasAECV3Ability
        // with enable false sends {aecv3=off}.
        if (hasAudioEncodeControlAbility || hasAudioEncodeControlV2Ability) {
            abilityList.add("audioEncodeControl")
        } else if (hasAECV3Ability) {
            abilityList.add("aecv3")
        }
        val info = AbilityStatusInfo()
        val array = SparseArray<HashMap<String?, String?>>()
        val value = if (enable) "on" else "off"
        val map = HashMap<String?, String?>()
        for (item in abilityList) {
            map[item] = value
        }
        // The switch map is stored under key 0 of the SparseArray assigned to channelArray.
        array.put(0, map)
        info.channelArray = array

        return ProviderManager.getSassProvider().abilityEnableConfig(sn, "0", info, 30000)
    }

    /**
     * A null record returns false at once, with no device call and no local save. Otherwise the
     * coroutine suspends until a message reaches a main-looper Handler, which resumes with true
     * only when msg.what is 1 and with false for any other message.
     */
    @WorkerThread
    override suspend fun syncLocalDstRecord(
        localDstRecord: LocalDstRecord?,
        areaIndex: Int,
        deviceSN: String,
        sourceType: String,
    ): Boolean = if (localDstRecord == null) false else suspendCancellableCoroutine { continuation ->
        val handler = Handler(Looper.getMainLooper()) { msg ->
            if (1 == msg.what) {
                continuation.resume(true)
            } else {
                continuation.resume(false)
            }
            true
        }
        val startTime = localDstRecord.startTime
        val endTime = localDstRecord.endTime
        val isOpen = localDstRecord.isOpen
        val summerTime = localDstRecord.summerTimeType
        // setSummerTimeConfig receives the handler, and the handler's message is what ends the
        // suspension.
        DeviceRepository().setSummerTimeConfig(handler, startTime, endTime, areaIndex, summerTime, deviceSN, isOpen)

        // The local default is saved straight after the device call is issued, whether the device
        // later accepts the setting or not.
        val map = HashMap<String?, String>()
        map["isOpen"] = if (isOpen) "true" else "false"
        map["startTime"] = startTime
        map["endTime"] = endTime
        // Only type 2 is stored as "2"; every other type is stored as "1". localDstRecord reads
        // "1" back as 1, so an input of 0 returns as 1.
        map["summerTimeType"] = if (summerTime == 2) "2" else "1"

        ProviderManager.getDMSSLocalDataProvider().setDefaultTimeZone(context, map)
    }

    /**
     * Rebuilds the DST record from the stored default time-zone map. isOpen is true only for the
     * exact text "true". Missing times fall back to "03-01 00:00" and "11-01 00:00".
     */
    override val localDstRecord: LocalDstRecord get() {
        val map =
            ProviderManager.getDMSSLocalDataProvider().getDefaultTimeZone(context)
        val isOpen = "true" == map["isOpen"]
        var startTime = map["startTime"]
        if (startTime == null) {
            startTime = "03-01 00:00"
        }

        var endTime = map["endTime"]
        if (endTime == null) {
            endTime = "11-01 00:00"
        }

        // Any value other than "1", including a missing key, gives type 2.
        val summerTimeType = if ("1" == map["summerTimeType"]) 1 else 2
        return LocalDstRecord(isOpen, startTime, endTime, summerTimeType)
    }

    /**
     * Stores the device password in the per-account device table, then broadcasts
     * DEVICE_PWD_MODIFY.
     */
    override fun updateDevicePassword(deviceSn: String?, devPassword: String?) {
        val dbOpenHelper = DeviceDao.getInstance(
            context,
            ProviderManager.getAccountCustomProvider().getUsername(3)
        )
        // The stored value is the password encrypted by Easy4IpComponentApi using the account's
        // login password. The event bundle carries devPassword as passed in.
        dbOpenHelper.updateDevicePwd(
            deviceSn,
            Easy4IpComponentApi.getInstance().encryptPassword(ProviderManager.getAccountProvider().loginPassword, devPassword)
        )
        val bundle = Bundle()
        // The broadcast id is the table's id for this serial plus 1000000.
        bundle.putInt("deviceId", dbOpenHelper.getDidByDeviceSn(deviceSn) + 1000000)
        bundle.putString("devPassword", devPassword)
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PWD_MODIFY, bundle)
    }

    /**
     * Broadcasts channel progress as "current/total", so current 3 of total 8 sends "3/8".
     */
    override fun notifyStatus(total: Int, current: Int) {
        val value = "$current/$total"
        val b = Bundle()
        b.putString("link_Channel_Ids", value)
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_CHANNEL_MODITY, b)
    }

    override fun isSelectDeviceValid(info: SelectDeviceInfo) : Boolean {
        return super.isSelectDeviceValid(info)
    }

    /**
     * Returns the nCombine field of the search result's password-enhance data unchanged.
     */
    override fun getNetInfoCode(deviceNetInfoEx: DEVICE_NET_INFO_EX2): Int {
        val nCombine = deviceNetInfoEx.stuPwdEnhance.nCombine
        return nCombine
    }

    override val subscribeCountry: GetSubscribeEventCountryResponse? get() {
        TODO("Not yet implemented")
    }

    override fun subscribeAddDeviceEvent(deviceId: String?, eventList:List<String>?): SubscribeEventAddDeviceResponse? {
        TODO("Not yet implemented")
    }

    override fun fetchAddDeviceInfo(sn: String, ip: String?, callback: ((Boolean, Boolean, String?, Int, Boolean) -> Unit)?) {
        super.fetchAddDeviceInfo(sn, ip, callback)
    }
}
