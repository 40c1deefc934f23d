/*
 * Runs the local-network setup of one discovered device through INetSDK: login, password rules and
 * account initialisation, DHCP, Wi-Fi, wired and cellular settings, cloud access and clock sync.
 * Most queries are JSON requests built by the private build*Request helpers and sent with
 * TransmitInfoForWeb into a 20 KB reply buffer, then parsed with org.json; failures come back as
 * false or null, with the SDK's last error logged. deviceInfoEx and deviceInfo are shared state
 * that updateDeviceModel replaces when initDevice re-finds the device, so later calls use the new
 * record. Wi-Fi setup and password checking deliver results on a per-call HandlerThread, which is
 * quit once its message arrives.
 */
package com.ralrevel.add_device.sdk.nearby.lan

import android.content.Context
import android.os.HandlerThread
import android.os.Message
import com.company.NetSDK.CB_fSearchDevicesCBEx
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.DEVICE_NET_INFO_EX2
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCESS
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT
import com.company.NetSDK.NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY
import com.company.NetSDK.NET_IN_MODIFY_IP
import com.company.NetSDK.NET_IN_PWD_SPECI
import com.company.NetSDK.NET_IN_SET_CURRENT_UTC
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCESS
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT
import com.company.NetSDK.NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY
import com.company.NetSDK.NET_OUT_MODIFY_IP
import com.company.NetSDK.NET_OUT_PWD_SPECI
import com.company.NetSDK.NET_OUT_SET_CURRENT_UTC
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.WlanInfo
import com.ralrevel.add_device.sdk.nearby.ARCSIMBean
import com.ralrevel.add_device.sdk.nearby.ARCSIMConfigBean
import com.ralrevel.add_device.sdk.nearby.ARCWiredConfigBean
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.BackgroundTask
import com.ralrevel.add_device.utils.GsonUtil
import com.ralrevel.add_device.utils.MessageHandler
import com.ralrevel.add_device.utils.PermissionCallback2
import com.ralrevel.add_device.utils.ResultCallback
import com.ralrevel.add_device.utils.SmbWifiHelper
import com.ralrevel.extensions.getClassSimpleName
import org.json.JSONArray
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 设备配网
 */
class LanDeviceConfigurator(
    private val context: Context,
    private val netDeviceModel: NetDeviceModel
) {
    /**
     * Handle of the device search started by initDevice; 0 means no search is running.
     * stopSearchDevices also treats -1 as no search and resets the field to 0 after stopping one.
     */
    private var searchHandle = 0L

    /**
     * Current network record of the device; it starts from the model and is replaced, together
     * with deviceInfo, only in updateDeviceModel.
     */
    private var deviceInfoEx: DEVICE_NET_INFO_EX2 = netDeviceModel.deviceNetInfoEx

    /**
     * Inner device info of deviceInfoEx; the IP, port, MAC and init status used by this class are
     * all read from it, so it must stay in step with deviceInfoEx.
     */
    private var deviceInfo = deviceInfoEx.stuDevInfo

    /**
     * Value of the low two bits of byInitStatus for which setWifiConfig skips the AP Wi-Fi path.
     */
    private val defaultInitStatus = 2

    /**
     * 检查密码是否符合规则
     */
    private fun isPasswordValid(newPassword: String, outPwdSpeci: NET_OUT_PWD_SPECI): Boolean {
        // Returns false at the first rule broken, in this order: the isChineseStr check, length,
        // per-character class, then the nCombine rule. Example with min 8, max 16, szType naming
        // Lower and Number, nCombine 2: "abc12345" sets lower and number, count is 2, so it
        // passes; "abcdefgh" counts only 1 and fails.
        if (AddDeviceUtil.isChineseStr(newPassword)) {
            return false
        }
        // Both bounds are inclusive: a length equal to nMinPwdLen or to nMaxPwdLen passes.
        val minPwdLen = outPwdSpeci.nMinPwdLen
        val maxPwdLen = outPwdSpeci.nMaxPwdLen
        val pwdLen = newPassword.length
        // 长度校验
        if (pwdLen < minPwdLen) {
            return false
        }
        if (pwdLen > maxPwdLen) {
            return false
        }

        val pwdChar = newPassword.toCharArray()
        // The allowed special characters and the class names come from fixed byte fields; trimming
        // with it <= ' ' drops trailing zero bytes as well as spaces, so the padding never counts
        // as an allowed character.
        val pwdSpec = String(outPwdSpeci.szCharList).trim { it <= ' ' }.toCharArray()
        val szType = String(outPwdSpeci.szType).trim { it <= ' ' }
        var includeSpec = false
        var includeLowCase = false
        var includeNum = false
        var includeUpCase = false
        // Each character is tried against only the letter and digit classes that szType names; a
        // class not named there is not recognised, so an 'A' with no Upper in szType falls through
        // to the special-character check.
        for (i in pwdChar.indices) {
            val psWordTemp = pwdChar[i]
            if (szType.contains("Lower") && psWordTemp in 'a'..'z') {
                includeLowCase = true
                continue
            }
            if (szType.contains("Upper") && psWordTemp in 'A'..'Z') {
                includeUpCase = true
                continue
            }
            if (szType.contains("Number") && psWordTemp in '0'..'9') {
                includeNum = true
                continue
            }
            // With no special characters allowed, any character outside the enabled classes
            // rejects the password at once.
            if (pwdSpec.isEmpty()) {
                return false
            }
            // Linear scan of the allowed list; reaching its last index without a match means the
            // character belongs to no permitted set, so the whole password is rejected rather than
            // the character skipped.
            for (k in pwdSpec.indices) {
                if (pwdChar[i] == pwdSpec[k]) {
                    includeSpec = true
                    break
                }
                if (k == pwdSpec.size - 1) {
                    // 最后一次循环未发现特殊符号,说明不是特殊符号
                    return false
                }
            }
        }

        // nCombine 1 demands at least one special character, nCombine 2 at least two of the four
        // classes; any other value adds no combination rule.
        if (outPwdSpeci.nCombine == 1) {
            if (!includeSpec) {
                return false
            }
        } else if (outPwdSpeci.nCombine == 2) {
            // Example: "abc!" with Lower enabled and '!' allowed sets includeLowCase and
            // includeSpec, so count reaches 2 and the password passes.
            val includes = booleanArrayOf(
                includeLowCase,
                includeNum,
                includeSpec,
                includeUpCase,
            )
            var count = 0
            for (i in 0..3) {
                if (includes[i]) {
                    count++
                }
            }
            if (count < 2) {
                return false
            }
        }
        return true
    }

    /**
     * 配网
     * 无线设备：设置Wi-Fi (需要设备端支持Wi-Fi)
     */
    private fun setWifiConfig(
        loginHandle: Long,
        wifiInfo: MutableMap<String, String>?,
        deviceUser: String,
        devPwd: String,
        promise: PermissionCallback2,
        isSupportSetApWifi: Boolean,
        isSupportSetSsid: Boolean
    ) {
        // Address and port come from the current deviceInfo, so after initDevice re-finds the
        // device they reflect the new record.
        val gatewayip = String(deviceInfo.szIP).trim()
        val port = deviceInfo.nPort
        AppLogger.logWarn(
            getClassSimpleName(),
            "setDeviceWifiConfig loginHandle:$loginHandle gatwayip:$gatewayip"
        )
        // A null map is reported through promise as error -2 and no thread is started.
        if (wifiInfo == null) {
            promise.onError("-2", "wifi info null")
            return
        }
        // Missing SSID or password keys leave the WlanInfo defaults in place; the encryption value
        // is 0 for an empty or absent password and 12 otherwise.
        val ssid = WlanInfo().apply {
            wifiInfo["SSID"]?.let {
                wlanSSID = it
            }
            wifiInfo["password"]?.let {
                wlanPassword = it
            }
            wlanEncry = if (wlanPassword.isNullOrEmpty()) 0 else 12  //0x0c
        }

        // A dedicated looper thread receives the result message from LanDeviceConfigurator2; both
        // branches of onMessage quit it, so one thread serves exactly one call.
        val handlerThread = HandlerThread("setDeviceWifiConfig")
        handlerThread.start()
        val messageHandler = object : LanHandler(handlerThread.looper) {
            override fun onMessage(msg: Message) {
                // what 1 carries a Boolean in obj that is passed to onResult, and on that path the
                // device search is stopped and the process network unbound; any other what becomes
                // error -1 with the SDK's last error code.
                if (msg.what == 1) {
                    val isSuccess = msg.obj as Boolean
                    handlerThread.quit()
                    promise.onResult(isSuccess)
                    stopSearchDevices(msg)
                } else {
                    handlerThread.quit()
                    promise.onError("-1", "设置设备Wi-Fi密码失败 GetLastError:${getLastErrorCode()}")
                }
            }
        }
        // Only the low two bits of byInitStatus are compared. The AP path through
        // setDevWifiInfoAsync takes no login handle and is used when supported and those bits are
        // not 2; otherwise the logged-in path is used, setSsidAsync if SSID setting is supported,
        // else setWifiAsync.
        val initStatus = deviceInfo.byInitStatus and 3
        if (isSupportSetApWifi && initStatus != defaultInitStatus) {
            LanDeviceConfigurator2.instance.setDevWifiInfoAsync(gatewayip, port, ssid, messageHandler)
        } else {
            if (isSupportSetSsid) {
                LanDeviceConfigurator2.instance.setSsidAsync(loginHandle, gatewayip, port, ssid, messageHandler, deviceUser, devPwd)
            } else {
                LanDeviceConfigurator2.instance.setWifiAsync(loginHandle, gatewayip, deviceUser, devPwd, ssid, messageHandler)
            }
        }
    }

    /**
     * 更新搜索到的设备信息
     */
    private fun updateDeviceModel(deviceNetInfoEx2: DEVICE_NET_INFO_EX2) {
        // Replaces both deviceInfoEx and deviceInfo and pushes the record into netDeviceModel, so
        // every later method and the shared model see the re-found device.
        logInfo("updateNetDeviceModel")
        deviceInfoEx = deviceNetInfoEx2
        deviceInfo = deviceNetInfoEx2.stuDevInfo
        netDeviceModel.updateDeviceNetInfoEx(deviceNetInfoEx2)
    }

    /**
     * Logs in through BackgroundTask only to test the credentials: the message with what 1 carries
     * 0 on success or GetLastError() on failure, and a session that did open is logged out after
     * the message is sent.
     */
    private fun startLoginTask(ip: String, user: String, password: String, handler: MessageHandler) {
        object : BackgroundTask(handler) {
            override fun execute() {
                val loginId = loginDevice(ip, user, password)
                var loginErrorCode = 0
                if (loginId == 0L) {
                    // The error code is read straight after the failed login, before any other SDK
                    // call can change the last error.
                    loginErrorCode = INetSDK.GetLastError()
                }
                handler.obtainMessage(1, loginErrorCode).sendToTarget()
                if (loginId != 0L) {
                    INetSDK.Logout(loginId)
                }
            }
        }
    }

    /**
     *停止搜索设备
     */
    private fun stopSearchDevices(message: Message) {
        // The process is unbound from the device network on every call, even when no search is
        // running.
        SmbWifiHelper.unbindProcessNetwork(context)
        // Both 0 and -1 are treated as no active search.
        if (searchHandle != 0L && searchHandle != -1L) {
            INetSDK.StopSearchDevices(searchHandle)
            searchHandle = 0L
        }
    }

    /**
     * 构建获取设备无线配置命令
     */
    private fun buildGetWirelessConfigRequest(): ByteArray? {
        // Builds a configManager.getConfig request for the Wireless table as UTF-8 JSON bytes; it
        // returns null only if building throws.
        val json = JSONObject()
        var configCmd: ByteArray? = null
        try {
            json.put("method", "configManager.getConfig")
            val table = JSONObject()
            table.put("name", "Wireless")
            json.put("params", table)
            configCmd = json.toString().toByteArray(Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return configCmd
    }

    /**
     * 构建设置AP关闭命令
     */
    private fun buildSetApDisabledRequest(): ByteArray? {
        // The Easy4Net.setAP request carries channel 0 and netInfo.Enable false; exitApMode sends
        // it.
        val json = JSONObject()
        var configCmd: ByteArray? = null
        try {
            json.put("method", "Easy4Net.setAP")
            val table = JSONObject()
            table.put("channel", 0)

            val netInfoTable = JSONObject()
            netInfoTable.put("Enable", false)

            table.put("netInfo", netInfoTable)
            json.put("params", table)
            configCmd = json.toString().toByteArray(Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return configCmd
    }

    /**
     * 构建设备能力集查询命令
     */
    private fun buildDevStatusCapsRequest(): ByteArray? {
        // Used by isSupportDnsAutoGet and isSupportModifyCellularByRPC; it differs from
        // buildDevStatusNetRequest only in Type being Caps, as both send a TypeFilter of Caps and
        // Net.
        val json = JSONObject()
        var getCmd: ByteArray? = null
        try {
            json.put("method", "UnifiedInfoCollect.getDevStatus")

            val params = JSONObject()
            val info = JSONObject()
            val typeFilter: MutableList<String> = ArrayList()
            typeFilter.add("Caps")
            typeFilter.add("Net")
            info.put("Type", "Caps")
            info.put("TypeFilter", JSONArray(typeFilter))
            params.put("Info", info)

            json.put("params", params)
            getCmd = json.toString().toByteArray(Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return getCmd
    }


    /**
     * 构建查询设备网络状态命令
     */
    private fun buildDevStatusNetRequest(): ByteArray? {
        // Used by isCellularConnected and isWiredConnected, whose answers are read from
        // params.Status.Net.
        val json = JSONObject()
        var getCmd: ByteArray? = null
        try {
            json.put("method", "UnifiedInfoCollect.getDevStatus")

            val params = JSONObject()
            val info = JSONObject()
            val typeFilter: MutableList<String> = ArrayList()
            typeFilter.add("Caps")
            typeFilter.add("Net")
            info.put("Type", "Net")
            info.put("TypeFilter", JSONArray(typeFilter))
            params.put("Info", info)

            json.put("params", params)
            getCmd = json.toString().toByteArray(Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return getCmd
    }

    /**
     * 保存蜂窝网络设置
     */
    fun saveCellularConfig(
        isSupportModifyCellularByRPC: Boolean,
        loginHandle: Long,
        simConfigBean: ARCSIMConfigBean?
    ): Boolean {
        // Needs a non-zero login handle; returns true only when the reply parses and its result
        // field is true, while an unparsable reply or failed transmit leaves false.
        var isSuccess = false
        val sendConfig = buildSetCellularConfigRequest(isSupportModifyCellularByRPC, simConfigBean)
        // The reply is written into this fixed 20 KB buffer and turned into text by
        // NetSdkSearcher.decodeCString.
        val resCmd = ByteArray(1024 * 20)
        if (loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, sendConfig, resCmd, 10000)) {
            val strContent = NetSdkSearcher.decodeCString(resCmd)
            try {
                val jObj = JSONObject(strContent)
                isSuccess = jObj.optBoolean("result",false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else AppLogger.logVerbose(getClassSimpleName(), "saveCellularConfig error is:${INetSDK.GetLastError()}")
        return isSuccess
    }

    /**
     * 设置开启云升级和远程注册，设置视频制式
     */
    fun openCloudAccess(
        byNetAccess: Boolean,
        byUpgradeCheck: Boolean,
        emVideoStandard: Int,
        deviceMac: String,
        devName: String,
        devPwd: String
    ): Boolean {
        // The flags use 2 for on and 1 for off: byNetAccess true with byUpgradeCheck false gives
        // byNetAccess 2 and byUpgradeCheck 1.
        val deviceAccess = NET_IN_INIT_DEVICE_ACCESS()
        try {
            // Each string's UTF-8 bytes are copied to the front of its field and must fit it,
            // since copyInto throws IndexOutOfBoundsException for a longer source.
            deviceMac.toByteArray(Charset.forName("UTF-8")).copyInto(deviceAccess.szMac)
            devName.toByteArray(Charset.forName("UTF-8")).copyInto(deviceAccess.szUserName)
            devPwd.toByteArray(Charset.forName("UTF-8")).copyInto(deviceAccess.szPwd)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        deviceAccess.emVideoStandard = emVideoStandard
        if (byNetAccess) {
            deviceAccess.byNetAccess = 2
        } else {
            deviceAccess.byNetAccess = 1
        }
        if (byUpgradeCheck) {
            deviceAccess.byUpgradeCheck = 2
        } else {
            deviceAccess.byUpgradeCheck = 1
        }
        // The device is addressed by the MAC in the request, not by a login handle, with a 10 s
        // timeout; failure is logged with the SDK error and returned as false.
        val isSuccess = INetSDK.InitDevAccess(deviceAccess, NET_OUT_INIT_DEVICE_ACCESS(), 10000, null)
        if (!isSuccess) {
            logError("openCloudAccess fail error:${INetSDK.GetLastError()}")
        }
        return isSuccess
    }

    /**
     * 同步当前时间到设备
     */
    fun setCurrentTime() {
        try {
            val inTime = NET_IN_SET_CURRENT_UTC()
            // The port is fixed at 37777 rather than taken from deviceInfo.nPort, which
            // setWifiConfig uses.
            inTime.nPort = 37777
            val ip = String(deviceInfo.szIP).trim { it <= ' ' }
            AppLogger.logWarn(getClassSimpleName(), "SetCurrentTime,ip=$ip,port=${inTime.nPort}")
            // copyStringToBytes zeroes szDevIP first, so no bytes of an earlier value remain
            // behind the IP.
            copyStringToBytes(ip, inTime.szDevIP)
            // The phone's clock is sent as whole seconds since the epoch; any throwable in this
            // method is logged and swallowed, so callers get no result either way.
            inTime.nUTC = System.currentTimeMillis() / 1000
            val success = INetSDK.SetCurrentUTC(inTime, NET_OUT_SET_CURRENT_UTC(), 5000)
            if (success) {
                AppLogger.logWarn(getClassSimpleName(), "setCurrentTime CALL INetSDK.SetCurrentUTC success")
            } else {
                AppLogger.logVerbose(
                    getClassSimpleName(),
                    "setCurrentTime CALL INetSDK.SetCurrentUTC failed," + "error is:${INetSDK.GetLastError()}"
                )
            }
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(getClassSimpleName(), "setCurrentTime error", e)
        }
    }

    private fun logError(message: String) {
        // Messages passed to logError are written at verbose level, while logInfo writes at warn
        // level.
        AppLogger.logVerbose(getClassSimpleName(), message)
    }

    private fun logInfo(message: String) {
        AppLogger.logWarn(getClassSimpleName(), message)
    }

    fun loginWithStoredIp(user: String, pwd: String): Long {
        // Unlike the other readers of szIP this one does not trim, so any padding in szIP stays in
        // the string handed to loginDevice; the result is a login handle, 0 on failure.
        val ip = String(deviceInfo.szIP)
        return loginDevice(ip, user, pwd)
    }

    /**
     * 是否支持DNS自动获取，若支持，就不需要对DNS进行配置
     */
    fun isSupportDnsAutoGet(loginHandle: Long): Boolean {
        // Returns true only when
        // params.Status.Caps.SupportNetworkFeatures.SupportLanFeatures.SupportManualDNS is true; a
        // missing object on that path, an unparsable reply or a failed transmit gives false.
        var isSuccess = false
        val getCmd = buildDevStatusCapsRequest()
        val resCmd = ByteArray(1024 * 20)
        if (loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, getCmd, resCmd, 10000)) {
            val strContent = NetSdkSearcher.decodeCString(resCmd)
            try {
                val jObj = JSONObject(strContent)
                val jObjParams = jObj.optJSONObject("params")
                val jObjStatus = jObjParams?.optJSONObject("Status")
                val jObjCaps = jObjStatus?.optJSONObject("Caps")
                val supportNetworkFeatures: Boolean? =
                    jObjCaps?.optJSONObject("SupportNetworkFeatures")?.optJSONObject("SupportLanFeatures")
                        ?.optBoolean("SupportManualDNS", false)
                if (supportNetworkFeatures == true) {
                    isSuccess = true
                }
            } catch (e: Exception) {
                AppLogger.logVerbose(
                    getClassSimpleName(),
                    "isSupportDnsAutoGet Exception is:${e.message}"
                )
            }
        } else {
            AppLogger.logVerbose(
                getClassSimpleName(),
                "setDHCPConfig isSupportDnsAutoGet failed,error is:${INetSDK.GetLastError()}"
            )
        }
        return isSuccess
    }

    /**
     * 配网
     * 所有设备：连接Wi-Fi
     */
    fun configureWifi(
        loginHandle: Long,
        name: String,
        password: String,
        deviceUser: String,
        devPwd: String,
        promise: PermissionCallback2,
        isSupportSetApWifi: Boolean,
        isSupportSetSsid: Boolean
    ) {
        // Wraps name and password in the map form setWifiConfig expects; as the map is never null
        // here, the -2 error there cannot be reached from this call.
        val map = HashMap<String, String>()
        map["SSID"] = name
        map["password"] = password
        setWifiConfig(loginHandle, map, deviceUser, devPwd, promise, isSupportSetApWifi, isSupportSetSsid)
    }

    /**
     * 关闭AP模式
     */
    fun exitApMode(loginHandle: Long): Boolean {
        // Sends the AP-disable request and returns the reply's result flag, logging the raw reply
        // at warn level; a zero handle or failed transmit gives false.
        var isSuccess = false
        val sendCmd = buildSetApDisabledRequest()
        val resCmd = ByteArray(1024 * 20)
        if (loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, sendCmd, resCmd, 10000)) {
            val strContent = NetSdkSearcher.decodeCString(resCmd)
            AppLogger.logWarn(getClassSimpleName(), "exitApMode strContent:$strContent")
            try {
                val jObj = JSONObject(strContent)
                isSuccess = jObj.optBoolean("result",false)
            } catch (e: Exception) {
                AppLogger.logException(getClassSimpleName(), "exitApMode Exception", e)
            }
        } else {
            AppLogger.logVerbose(getClassSimpleName(), "exitApMode error:${INetSDK.GetLastError()}")
        }
        return isSuccess
    }

    /**
     * 设置设备接入云平台
     */
    fun setEnableLorreNo(ex: DEVICE_NET_INFO_EX, deviceUser: String, devPassword: String): Boolean {
        // The IP comes from the passed record, not from deviceInfo, so the caller picks the device
        // entry; the work is done by LanDeviceConfigurator2.enableLorreNo with a fixed host name.
        val ip = String(ex.szIP).trim { it <= ' ' }
        AppLogger.logDebug(getClassSimpleName(), "setEnableLorreNo ip:$ip")
        return LanDeviceConfigurator2.instance.enableLorreNo(ip, deviceUser, devPassword, "devaccess.cloud.example", ex)
    }

    /**
     * 检查密码
     */
    fun checkInitPassword(newPassword: String): Boolean {
        // Asks the device, addressed by deviceInfo's MAC, for its password rules with a 10 s
        // timeout and checks newPassword against them; if the rules cannot be fetched the result
        // is false and the error logged.
        var isSuccess = false
        val speci = NET_IN_PWD_SPECI()
        try {
            // copyInto copies all of deviceInfo.szMac, so the request's szMac must be at least as
            // long.
            deviceInfo.szMac.copyInto(speci.szMac)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val outSpeci = NET_OUT_PWD_SPECI()
        if (INetSDK.GetPwdSpecification(speci, outSpeci, 10000, null)) {
            isSuccess = isPasswordValid(newPassword, outSpeci)
        } else logError("checkInitPwd" + INetSDK.GetLastError())
        return isSuccess
    }

    /**
     * 校验设备密码是否正确
     */
    fun isDevPasswordCorrect(deviceUser: String, devPassword: String, promise: ResultCallback<Boolean>) {
        // The result reaches the caller only through promise on this thread's looper, never as a
        // return value; the thread is quit first thing in onMessage.
        val ip = String(deviceInfo.szIP)
        val handlerThread = HandlerThread("isDevPasswordCorrect")
        handlerThread.start()
        startLoginTask(ip, deviceUser, devPassword, object : LanHandler(handlerThread.looper) {
            override fun onMessage(msg: Message) {
                handlerThread.quit()
                // Login error 0 is success; the one code checked below maps to error "5", and any
                // other failure or any message other than what 1 maps to error "-1".
                if (msg.what == 1) {
                    val loginErrorCode = msg.obj as Int
                    if (loginErrorCode == 0) {
                        promise.onSuccess(true)
                        return
                    }
                    // 账号被锁定的错误码
                    if (loginErrorCode == -2147483544) {
                        promise.onError("5", "账号被锁定")
                        return
                    }
                }
                promise.onError("-1", "密码错误，请重新输入")
            }
        })
    }

    /**
     * login device 登录
     */
    fun loginDevice(ip: String, deviceUser: String, devPwd: String): Long {
        // Logs in on fixed port 37777 with emSpecCap 0, copying UTF-8 strings to the front of the
        // SDK byte fields, each of which must fit. The result is the SDK login handle, 0 on
        // failure; a non-zero handle stays open until INetSDK.Logout is called, as startLoginTask
        // does.
        val nSpecCap = NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY()

        //设置设备ip.
        ip.toByteArray(Charsets.UTF_8).copyInto(nSpecCap.szIP)

        //设置设备端口.
        nSpecCap.nPort = 37777

        //设置用户名.
        deviceUser.toByteArray(Charsets.UTF_8).copyInto(nSpecCap.szUserName)

        //设置用户密码.
        devPwd.toByteArray(Charsets.UTF_8).copyInto(nSpecCap.szPassword)

        //设置登录方式.
        nSpecCap.emSpecCap = 0

        val m_hLoginHandle =
            INetSDK.LoginWithHighLevelSecurity(nSpecCap, NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY())

        return m_hLoginHandle
    }

    /**
     * 指定DHCP获取IP
     */
    fun openDeviceDhcp(deviceUser: String, password: String): Boolean {
        AppLogger.logInfoPair(
            getClassSimpleName(),
            "openDeviceDHCP", "deviceUser:$deviceUser"
        )
        var isSuccess = false
        val inParam = NET_IN_MODIFY_IP()
        val outParam = NET_OUT_MODIFY_IP()
        // deviceInfo is assigned, not cloned, so the user, password, verify data and DHCP flag
        // written below also change deviceInfo itself.
        inParam.stuDevNetInfo.stuDevInfo = deviceInfo
        val strTemp = "Multicast".toByteArray()
        // verifyData is cleared to zero before the marker bytes are written, so no older content
        // survives behind them.
        for (i in inParam.stuDevNetInfo.stuDevInfo.verifyData.indices) inParam.stuDevNetInfo.stuDevInfo.verifyData[i] =
            0
        // The password is limited to its first 16 UTF-8 bytes: a 20-byte password copies bytes 0
        // to 15, a 10-byte one copies all 10.
        val pwdLength = if (password.toByteArray().size > 16) 16 else password.toByteArray().size
        strTemp.copyInto(inParam.stuDevNetInfo.stuDevInfo.verifyData)
        // The user name has no such cap and must fit szUserName.
        deviceUser.toByteArray().copyInto(inParam.stuDevNetInfo.stuDevInfo.szUserName)
        password.toByteArray().copyInto(inParam.stuDevNetInfo.stuDevInfo.szPassWord, 0, 0, pwdLength)
        inParam.stuDevNetInfo.stuDevInfo.bDhcpEn = true

        // Sent with ModifyDeviceEx and a 10 s timeout; the result is true only when that call
        // succeeds.
        val ret = INetSDK.ModifyDeviceEx(inParam, outParam, 10000)
        if (ret) {
            isSuccess = true
            logInfo("openDeviceDHCP success")
        } else logError("openDeviceDHCP fail error:${INetSDK.GetLastError()}")
        return isSuccess
    }

    /**
     * 第二种开启DHCP的方法
     */
    fun openDeviceDhcpByPassword(deviceUser: String, newPwdStr: String): Boolean {
        // Writes user and new password straight into deviceInfo, sets bDhcpEn and calls
        // ModifyDevice with a 1 s timeout; these fields stay changed in deviceInfo whether or not
        // the call succeeds, and bytes are written over the front of the fields without zeroing
        // them first.
        var isSuccess = false
        try {
            deviceUser.toByteArray(Charset.forName("UTF-8"))
                .copyInto(deviceInfo.szUserName)
            newPwdStr.toByteArray(Charset.forName("UTF-8"))
                .copyInto(deviceInfo.szPassWord)
        } catch (e: Throwable) {
            // A failed copy is only printed, and the DHCP change is still sent.
            e.printStackTrace()
        }
        deviceInfo.bDhcpEn = true
        val ret = INetSDK.ModifyDevice(deviceInfo, 1000)
        if (ret) {
            logInfo("openDeviceDHCP2 success")
            isSuccess = true
        } else {
            logError("openDeviceDHCP2 fail error:${INetSDK.GetLastError()}")
        }
        return isSuccess
    }

    /**
     * 获取最后的错误码
     */
    fun getLastErrorCode(): Int {
        // Returns INetSDK's last error code; getLastErrorString gives the same number as decimal
        // text.
        return INetSDK.GetLastError()
    }

    fun getLastErrorString(): String {
        return getLastErrorCode().toString()
    }

    /**
     * 构建设置蜂窝网络配置命令
     */
    private fun buildSetCellularConfigRequest(
        isSupportModifyCellularByRPC: Boolean,
        simConfigBean: ARCSIMConfigBean?
    ): ByteArray? {
        // Starts from the Wireless table in simConfigBean.jsonContent, as returned by
        // getCellularConfig, and overwrites only SIM fields, so settings not touched here are sent
        // back as the device reported them; with a null bean the table is empty.
        val json = JSONObject()
        var configCmd: ByteArray? = null
        try {
            json.put("method", "configManager.setConfig")
            val table = JSONObject()
            table.put("name", "Wireless")
            var tableBean = JSONObject()
            if (simConfigBean != null) {

                // A null jsonContent becomes empty text, which JSONObject rejects; the exception
                // is caught below and the method returns null.
                val paramsObj = JSONObject(simConfigBean.jsonContent ?: "").optJSONObject("params")
                tableBean = paramsObj?.optJSONObject("table") ?: JSONObject()

                // 3G
                val dataObj3G = tableBean.optJSONObject("3G")
                // 3G is set active whenever present. With RPC modification supported, SIM1 values
                // go into 3G itself and SIM2 values into its nested SIM2 object; otherwise the
                // separate 3G1 and 3G2 tables carry them.
                dataObj3G?.let { obj ->
                    obj.put("Activate", true)

                    if (isSupportModifyCellularByRPC) {

                        val sim1 = simConfigBean.sim1
                        // JSONObject.put with a null value removes the key, so a null sim1 or a
                        // null field drops that entry from the request.
                        obj.put("APN", sim1?.apn)
                        obj.put("AuthMode", sim1?.authMode)
                        obj.put("UserName", sim1?.userName)
                        obj.put("Password", sim1?.password)
                        obj.put("DailNumber", sim1?.dailNumber)
                        obj.put("RoamingEnable", sim1?.roamingEnable)
                        obj.put("PIN", sim1?.pin)

                        //SIM2
                        val obj2 = obj.optJSONObject("SIM2")
                        obj2?.let { obj ->
                            val sim2 = simConfigBean.sim2
                            obj.put("APN", sim2?.apn)
                            obj.put("AuthMode", sim2?.authMode)
                            obj.put("UserName", sim2?.userName)
                            obj.put("Password", sim2?.password)
                            obj.put("DailNumber", sim2?.dailNumber)
                            obj.put("RoamingEnable", sim2?.roamingEnable)
                            obj.put("PIN", sim2?.pin)
                        }
                    }
                }
                tableBean.put("3G", dataObj3G)

                if (!isSupportModifyCellularByRPC) {
                    val dataObj31 = tableBean.optJSONObject("3G1")
                    dataObj31?.let { obj ->
                        val sim1 = simConfigBean.sim1
                        obj.put("APN", sim1?.apn)
                        obj.put("AuthMode", sim1?.authMode)
                        obj.put("UserName", sim1?.userName)
                        obj.put("Password", sim1?.password)
                        obj.put("DailNumber", sim1?.dailNumber)
                        obj.put("RoamingEnable", sim1?.roamingEnable)
                        obj.put("PIN", sim1?.pin)
                    }

                    val dataObj32 = tableBean.optJSONObject("3G2")
                    dataObj32?.let { obj ->
                        val sim2 = simConfigBean.sim2
                        obj.put("APN", sim2?.apn)
                        obj.put("AuthMode", sim2?.authMode)
                        obj.put("UserName", sim2?.userName)
                        obj.put("Password", sim2?.password)
                        obj.put("DailNumber", sim2?.dailNumber)
                        obj.put("RoamingEnable", sim2?.roamingEnable)
                        obj.put("PIN", sim2?.pin)
                    }

                    tableBean.put("3G1", dataObj31)
                    tableBean.put("3G2", dataObj32)
                }
            }
            // Wrapped as params.table under name Wireless, the same shape getCellularConfig reads.
            table.put("table", tableBean)
            json.put("params", table)
            configCmd = json.toString().toByteArray(Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return configCmd
    }


    /**
     * 蜂窝网络是否已连接
     */
    fun isCellularConnected(loginHandle: Long): Boolean {
        // True only when params.Status.Net.CellularState equals Connect exactly; a missing value
        // reads as empty text from optString and so gives false.
        var isSuccess = false
        val getCmd = buildDevStatusNetRequest()
        val resCmd = ByteArray(1024 * 20)
        if (loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, getCmd, resCmd, 10000)) {
            val strContent = NetSdkSearcher.decodeCString(resCmd)
            AppLogger.logWarn(getClassSimpleName(), "isCellularConnected strContent:$strContent")
            try {
                val jObj = JSONObject(strContent)
                val jObjParams = jObj.optJSONObject("params")
                val jObjStatus = jObjParams?.optJSONObject("Status")
                val jObjNet = jObjStatus?.optJSONObject("Net")
                val strCellularState = jObjNet?.optString("CellularState")
                if (strCellularState == "Connect") {
                    isSuccess = true
                }
            } catch (e: Exception) {
                AppLogger.logVerbose(
                    getClassSimpleName(),
                    "isWiredConnected Exception is:${e.message}"
                )
            }
        } else {
            AppLogger.logVerbose(
                getClassSimpleName(),
                "isWiredConnected  failed,error is:${INetSDK.GetLastError()}"
            )
        }
        return isSuccess
    }

    /**
     * 初始化设备
     */
    fun initDevice(
        deviceUser: String,
        deviceSn: String,
        newPwdStr: String,
        contactStr: String?,
        phone: String?
    ): Boolean {
        // The lock is local to this call and guards only the search callback below, so found,
        // foundInfo and updateDeviceModel are handled by one callback invocation at a time.
        val mSdkNetInfoExLock = Any()
        // Starts as the current record and stays so if the re-search finds no match, in which case
        // InitDevAccountByIP below targets the original IP.
        var foundInfo: DEVICE_NET_INFO_EX = deviceInfo
        AppLogger.logInfoPair(
            getClassSimpleName(),
            "initDevice",
            "deviceUser:$deviceUser deviceSn:$deviceSn contactStr:$contactStr"
        )
        var isSuccess = false
        val initInParam: NET_IN_INIT_DEVICE_ACCOUNT
        val initOutParam: NET_OUT_INIT_DEVICE_ACCOUNT
        // Init status, reset method and MAC are copied from deviceInfo once, here; if the
        // re-search replaces deviceInfo later, this request keeps the earlier values. Email and
        // phone are written only when non-empty.
        initInParam = NET_IN_INIT_DEVICE_ACCOUNT().apply {
            byInitStatus = deviceInfo.byInitStatus
            byPwdResetWay = deviceInfo.byPwdResetWay.toInt()
            deviceInfo.szMac.copyInto(szMac)
            try {
                newPwdStr.toByteArray(Charset.forName("UTF-8")).copyInto(szPwd)
                deviceUser.toByteArray(Charset.forName("UTF-8")).copyInto(szUserName)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            if (!contactStr.isNullOrEmpty()) {
                try {
                    contactStr.toByteArray(Charset.forName("UTF-8")).copyInto(szMail)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            if (!phone.isNullOrEmpty()) {
                try {
                    phone.toByteArray(Charset.forName("UTF-8")).copyInto(szCellPhone)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        //指定ip初始化
        initOutParam = NET_OUT_INIT_DEVICE_ACCOUNT()
        // Up to three tries of InitDevAccount, each reading the phone's current IP so a changed
        // address is picked up; the loop stops at the first success.
        for (i in 0..2) {
            val localIp: String =
                SmbWifiHelper.getIpAddress(AddDeviceContext.instance.app)
            isSuccess = INetSDK.InitDevAccount(initInParam, initOutParam, 5000, localIp)
            logInfo("initDevice = $isSuccess,localIp=$localIp initCount = $i over")
            if (isSuccess) {
                logInfo("InitDevAccount success")
                break
            }
            logError("initDevice InitDevAccount error " + INetSDK.GetLastError())
        }
        if (!isSuccess) {
            logInfo("initDevice StartSearchDevicesEx again")
            //需要重新搜索
            val searchLatch = CountDownLatch(1)
            val searchInParam = NET_IN_STARTSERACH_DEVICE()

            searchInParam.cbSearchDevices = object : CB_fSearchDevicesCBEx {
                @Volatile
                private var found = false
                override fun invoke(pIP: Long, pExtend: DEVICE_NET_INFO_EX2) {
                    synchronized(mSdkNetInfoExLock) {
                        val sn = NetSdkSearcher.decodeCString(pExtend.stuDevInfo.szSerialNo)
                        // 若搜索的初始化设备的SN相同，且Ip版本为IPv4则回调该设备信息
                        // iIPVersion: 4表示IPv4,6表示IPv6
                        val devIp = NetSdkSearcher.decodeCString(pExtend.stuDevInfo.szIP)
                        logInfo("initDevice StartSearchDevicesEx sn = $sn devIp:${devIp} iIPVersion:${pExtend.stuDevInfo.iIPVersion}")
                        // Only the first IPv4 result counts whose serial, uppercased, equals
                        // deviceSn and whose IP text is longer than four characters; deviceSn is
                        // compared as given, so it must already be uppercase to match.
                        if (!found &&
                            deviceSn == sn.uppercase(Locale.getDefault()) &&
                            pExtend.stuDevInfo.iIPVersion == 4 &&
                            devIp.length > 4
                        ) {
                            found = true
                            foundInfo = pExtend.stuDevInfo
                            updateDeviceModel(pExtend)
                            // Releases the wait below as soon as the device is found instead of
                            // waiting the full 5 seconds.
                            searchLatch.countDown()
                        }
                    }
                }
            }

            val localIp: String =
                SmbWifiHelper.getIpAddress(AddDeviceContext.instance.app)
            logInfo("initDevice getLocalIpAddress:$localIp")
            // The search is bound to the phone's current IP, whose bytes must fit szLocalIp.
            localIp.toByteArray().copyInto(searchInParam.szLocalIp)
            val searchOutParam = NET_OUT_STARTSERACH_DEVICE()
            searchHandle = INetSDK.StartSearchDevicesEx(searchInParam, searchOutParam)
            // Waits at most 5 s; the result of await is not checked, so a timeout carries on with
            // the original record.
            searchLatch.await(5000, TimeUnit.MILLISECONDS)
            // Any non-zero handle is stopped after the wait and the field reset, so
            // stopSearchDevices will not stop it again.
            if (searchHandle != 0L) {
                logError("initDevice StartSearchDevicesEx error " + INetSDK.GetLastError())
                INetSDK.StopSearchDevices(searchHandle)
                searchHandle = 0
            }

            // Up to two tries of InitDevAccountByIP toward foundInfo's IP, stopping at the first
            // success.
            for (i in 0..1) {
                val phoneLocalIp: String =
                    SmbWifiHelper.getIpAddress(AddDeviceContext.instance.app)
                isSuccess = INetSDK.InitDevAccountByIP(
                    initInParam, initOutParam, 5000,
                    phoneLocalIp,
                    NetSdkSearcher.decodeCString(foundInfo.szIP)
                )
                logInfo("initDevice InitDevAccountByIP = $isSuccess,phoneLocalIp= $phoneLocalIp, devIp = ${NetSdkSearcher.decodeCString(foundInfo.szIP)}, initCount = $i over")
                if (isSuccess) {
                    break
                }
                logError("initDevice InitDevAccountByIP error " + INetSDK.GetLastError())
            }
        }

        if (!isSuccess) {
            logError("initDevice error:" + INetSDK.GetLastError())
        }
        return isSuccess
    }

    /**
     * 是否支持设备端修改蜂窝网络账号
     */
    fun isSupportModifyCellularByRPC(loginHandle: Long): Boolean {
        // True only when params.Status.Caps.SupMobileFeatures.SupModifyCellularByRPC is true; this
        // flag decides which JSON layout getCellularConfig and buildSetCellularConfigRequest use.
        var isSuccess = false
        val getCmd = buildDevStatusCapsRequest()
        val resCmd = ByteArray(1024 * 20)
        if (loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, getCmd, resCmd, 10000)) {
            val strContent = NetSdkSearcher.decodeCString(resCmd)
            try {
                val jObj = JSONObject(strContent)
                val jObjParams = jObj.optJSONObject("params")
                val jObjStatus = jObjParams?.optJSONObject("Status")
                val jObjCaps = jObjStatus?.optJSONObject("Caps")

                val supModifyCellularByRPC: Boolean? =
                    jObjCaps?.optJSONObject("SupMobileFeatures")?.optBoolean("SupModifyCellularByRPC")
                if (supModifyCellularByRPC == true) {
                    isSuccess = true
                }
            } catch (e: Exception) {
                AppLogger.logVerbose(
                    getClassSimpleName(),
                    "isSupportModifyCellularByRPC Exception is:${e.message}"
                )
            }
        } else {
            AppLogger.logVerbose(
                getClassSimpleName(),
                " isSupportModifyCellularByRPC failed,error is:${INetSDK.GetLastError()}"
            )
        }
        return isSuccess
    }

    /**
     * 有线网络是否已连接
     */
    fun isWiredConnected(loginHandle: Long): Boolean {
        // Same request as isCellularConnected, but true only when EthState equals Connect.
        var isSuccess = false
        val getCmd = buildDevStatusNetRequest()
        val resCmd = ByteArray(1024 * 20)
        if (loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, getCmd, resCmd, 10000)) {
            val strContent = NetSdkSearcher.decodeCString(resCmd)
            AppLogger.logWarn(getClassSimpleName(), "isWiredConnected strContent:$strContent")
            try {
                val jObj = JSONObject(strContent)
                val jObjParams = jObj.optJSONObject("params")
                val jObjStatus = jObjParams?.optJSONObject("Status")
                val jObjNet = jObjStatus?.optJSONObject("Net")
                val strEthState = jObjNet?.optString("EthState")
                if (strEthState == "Connect") {
                    isSuccess = true
                }
            } catch (e: Exception) {
                AppLogger.logVerbose(
                    getClassSimpleName(),
                    "isWiredConnected Exception is:${e.message}"
                )
            }
        } else {
            AppLogger.logVerbose(
                getClassSimpleName(),
                "isWiredConnected  failed,error is:${INetSDK.GetLastError()}"
            )
        }
        return isSuccess
    }

    /**
     * 设置有线网络配置
     */
    fun setDhcpConfig(loginHandle: Long, arcWiredConfigBean: ARCWiredConfigBean?): Boolean {
        var isSuccess = false
        // A null bean returns false without contacting the device.
        if (arcWiredConfigBean == null) return isSuccess
        // The request is built from the bean's own jsonContent, so the bean should come from
        // getDhcpConfig, which sets it.
        val sendConfig = buildSetDhcpConfigRequest(arcWiredConfigBean = arcWiredConfigBean)
        val resCmd = ByteArray(1024 * 20)
        if (loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, sendConfig, resCmd, 10000)) {
            val strContent = NetSdkSearcher.decodeCString(resCmd)
            try {
                val jObj = JSONObject(strContent)
                isSuccess = jObj.optBoolean("result",false)
            } catch (e: Exception) {
                AppLogger.logVerbose(getClassSimpleName(), "setDHCPConfig Exception is:${e.message}")
            }
        } else {
            AppLogger.logVerbose(
                getClassSimpleName(),
                "setDHCPConfig TransmitInfoForWeb failed,error is:${INetSDK.GetLastError()}"
            )
        }
        return isSuccess

    }

    /**
     * 获取有线网络设置
     */
    fun getDhcpConfig(loginHandle: Long): ARCWiredConfigBean? {
        try {
            val getCmd = buildGetNetworkConfigRequest()
            val resCmd = ByteArray(1024 * 20)
            if (loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, getCmd, resCmd, 10000)) {
                val strContent = NetSdkSearcher.decodeCString(resCmd)
                logInfo("getDHCPConfig:$strContent")
                // The reply is parsed into ARCWiredConfigBean with GsonUtil and the raw text is
                // kept in jsonContent, which buildSetDhcpConfigRequest later edits; any exception,
                // including a parse failure, returns null.
                val arcWiredConfigBean: ARCWiredConfigBean = GsonUtil.fromJson2(strContent, ARCWiredConfigBean::class.java)
                arcWiredConfigBean.jsonContent = strContent
                return arcWiredConfigBean
            } else {
                AppLogger.logVerbose(
                    getClassSimpleName(),
                    "getDHCPConfig TransmitInfoForWeb failed,error is:${INetSDK.GetLastError()}"
                )
            }
        } catch (e: Exception) {
            AppLogger.logVerbose(getClassSimpleName(), "getDHCPConfig Exception is:${e.message}")
            return null
        }
        return null
    }

    /**
     * 获取蜂窝网络设置
     */
    fun getCellularConfig(isSupportModifyCellularByRPC: Boolean, loginHandle: Long): ARCSIMConfigBean? {
        val getCmd = buildGetWirelessConfigRequest()
        val resCmd = ByteArray(1024 * 20)
        if (loginHandle != 0L && INetSDK.TransmitInfoForWeb(loginHandle, getCmd, resCmd, 10000)) {
            val strContent = NetSdkSearcher.decodeCString(resCmd)
            try {
                val paramsObj = JSONObject(strContent).optJSONObject("params")
                val tableBean = paramsObj?.optJSONObject("table")

                val sim1 = ARCSIMBean()
                val sim2 = ARCSIMBean()

                // SIM data is read from 3G and its nested SIM2 when RPC modification is supported,
                // otherwise from 3G1 and 3G2; an absent table leaves that ARCSIMBean at its
                // defaults.
                if (isSupportModifyCellularByRPC) {

                    val json_3G = tableBean?.optJSONObject("3G")
                    json_3G?.let { obj ->

                        //SIM1
                        sim1.apply {
                            // Missing keys fall back to false from optBoolean and empty text from
                            // optString.
                            enable = obj.optBoolean("Enable")
                            apn = obj.optString("APN")
                            authMode = obj.optString("AuthMode")
                            userName = obj.optString("UserName")
                            password = obj.optString("Password")
                            dailNumber = obj.optString("DailNumber")
                            roamingEnable = obj.optBoolean("RoamingEnable", false)
                            pin = obj.optString("PIN")
                        }

                        //SIM2
                        val json_3G2 = obj.optJSONObject("SIM2")
                        json_3G2?.let { _obj ->
                            sim2.apply {
                                enable = _obj.optBoolean("Enable")
                                apn = _obj.optString("APN")
                                authMode = _obj.optString("AuthMode")
                                userName = _obj.optString("UserName")
                                password = _obj.optString("Password")
                                dailNumber = _obj.optString("DailNumber")
                                roamingEnable = _obj.optBoolean("RoamingEnable", false)
                                pin = _obj.optString("PIN")
                            }
                        }
                    }
                } else {

                    val json31 = tableBean?.optJSONObject("3G1")
                    json31?.let { obj ->
                        //SIM1
                        sim1.apply {
                            enable = obj.optBoolean("Enable")
                            apn = obj.optString("APN")
                            authMode = obj.optString("AuthMode")
                            userName = obj.optString("UserName")
                            password = obj.optString("Password")
                            dailNumber = obj.optString("DailNumber")
                            roamingEnable = obj.optBoolean("RoamingEnable", false)
                            pin = obj.optString("PIN")
                        }
                    }
                    val json32 = tableBean?.optJSONObject("3G2")
                    json32?.let { obj ->
                        //SIM2
                        sim2.apply {
                            enable = obj.optBoolean("Enable")
                            apn = obj.optString("APN")
                            authMode = obj.optString("AuthMode")
                            userName = obj.optString("UserName")
                            password = obj.optString("Password")
                            dailNumber = obj.optString("DailNumber")
                            roamingEnable = obj.optBoolean("RoamingEnable", false)
                            pin = obj.optString("PIN")
                        }
                    }
                }
                // The raw reply is stored with both SIM beans so buildSetCellularConfigRequest can
                // resend the full table.
                return ARCSIMConfigBean(strContent, sim1, sim2)
            } catch (e: Exception) {
                AppLogger.logErrorWithStack(getClassSimpleName(), "getCellularConfig e:", e)
                return null
            }
        } else AppLogger.logVerbose(getClassSimpleName(), "getCellularConfig error is:${INetSDK.GetLastError()}")
        return null
    }

    /**
     * 构建网络信息查询命令
     */
    private fun buildGetNetworkConfigRequest(): ByteArray? {
        // Requests the Network config table that getDhcpConfig parses.
        val json = JSONObject()
        var configCmd: ByteArray? = null
        try {
            json.put("method", "configManager.getConfig")
            val table = JSONObject()
            table.put("name", "Network")
            json.put("params", table)
            configCmd = json.toString().toByteArray(Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return configCmd
    }

    /**
     * 构建设置DHCP获取命令
     */
    private fun buildSetDhcpConfigRequest(arcWiredConfigBean: ARCWiredConfigBean?): ByteArray? {
        val json = JSONObject()
        var configCmd: ByteArray? = null
        try {
            json.put("method", "configManager.setConfig")
            val table = JSONObject()
            table.put("name", "Network")

            // Edits only eth0 inside the table taken from the bean's stored jsonContent; if the
            // parsed bean has no params.table.eth0, an empty table is sent.
            var tableBean = JSONObject()
            arcWiredConfigBean?.let { leloHttpRequest ->
                leloHttpRequest.params?.table?.eth0?.let { netConfigBean ->

                    val gson = JSONObject(leloHttpRequest.jsonContent ?: "")
                    val paramsObj = gson.optJSONObject("params")
                    tableBean = paramsObj?.optJSONObject("table") ?: JSONObject()

                    val json_eth0 = tableBean.optJSONObject("eth0")
                    json_eth0?.let { obj ->
                        obj.apply {
                            // Each listed eth0 field is overwritten from the parsed bean, while
                            // other keys in eth0 and in the table keep their values from the
                            // stored reply.
                            put("DhcpEnable", netConfigBean.dhcpEnable)
                            put("DnsAutoGet", !netConfigBean.dnsAutoGet)
                            put("DefaultGateway", netConfigBean.defaultGateway)
                            // DnsServers is sent as a JSON array built from the bean's list.
                            put("DnsServers", JSONArray(netConfigBean.dnsServers))
                            put("IPAddress", netConfigBean.ipAddress)
                            put("PhysicalAddress", netConfigBean.physicalAddress)
                            put("SubnetMask", netConfigBean.subnetMask)
                        }
                    }
                    tableBean.put("eth0", json_eth0)
                }
            }

            table.put("table", tableBean)
            json.put("params", table)
            configCmd = json.toString().toByteArray(Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return configCmd
    }

    companion object {
        fun copyStringToBytes(src: String, bs: ByteArray) {
            // Zeroes the whole field before copying the UTF-8 bytes to its front, so a shorter new
            // value leaves no old bytes behind; the bytes must fit, as copyInto throws
            // IndexOutOfBoundsException for a longer source.
            bs.fill(0)
            src.toByteArray(Charsets.UTF_8).copyInto(bs)
        }
    }
}
