/*
 * Configures devices on the local network through INetSDK. Three async entry points each build a
 * BackgroundTask. Its execute fills SDK WLAN structures from a WlanInfo and sends the outcome to a
 * MessageHandler as message what 1. The two tasks that accept a login handle open their own
 * session when given 0, and they log out only that session. enableLorreNo runs on the caller's
 * thread: it logs in, enables LLDP, reads the VSP_PaaS config as JSON over TransmitInfoForWeb,
 * writes RsServerIP back only when it differs, and logs out before returning. Private helpers
 * perform logins and turn NUL-terminated reply buffers into strings.
 */
package com.ralrevel.add_device.sdk.nearby.lan

import android.text.TextUtils
import android.util.Log
import com.company.NetSDK.CFG_NETAPP_WLAN
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_DEVICEINFO_Ex
import com.company.NetSDK.NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY
import com.company.NetSDK.NET_IN_SET_DEV_WIFI
import com.company.NetSDK.NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY
import com.company.NetSDK.NET_OUT_SET_DEV_WIFI
import com.company.NetSDK.SDKDEV_WLAN_INFO
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.WlanInfo
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.BackgroundTask
import com.ralrevel.add_device.utils.MessageHandler
import com.ralrevel.extensions.getClassSimpleName
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException

/**
 * Holds no state besides instance; every call carries its own handle and credentials, so calls
 * share nothing.
 */
object LanDeviceConfigurator2 {

    /** The object itself, for callers that go through `LanDeviceConfigurator2.instance`. */
    @JvmField
    val instance = this
    /**
     * Constructing the SetSsidTask is the whole of this call. With loginHandle 0 the task logs in
     * with deviceUser and mPassword on ip:port. The handler later receives message what 1 whose
     * obj is SetDevConfig's result.
     */
    fun setSsidAsync(
        loginHandle: Long,
        ip: String,
        port: Int,
        wlanInfo: WlanInfo,
        handler: MessageHandler,
        deviceUser: String,
        mPassword: String,
    ) {
        SetSsidTask(
            handler,
            loginHandle, ip, port, deviceUser, mPassword, wlanInfo
        )
    }


    /**
     * Writes WLAN settings with the older SetDevConfig command, using a one-entry SDKDEV_WLAN_INFO
     * array built from scratch instead of a config read from the device.
     */
    private class SetSsidTask(
        private val messageHandler: MessageHandler,
        private val loginHandle: Long,
        private val ip: String,
        private val port: Int,
        private val deviceUser: String,
        private val password: String,
        private val wlanInfo: WlanInfo
    ) :
        BackgroundTask(messageHandler) {
        override fun execute() {
            var loginHandle = loginHandle
            // Captured before loginHandle is reassigned, so the logout at the end closes only a
            // session opened here, never a handle owned by the caller.
            val ownSession = loginHandle == 0L
            if (loginHandle == 0L) {
                val netDeviceInfo = NET_DEVICEINFO_Ex()
                loginHandle = INetSDK.LoginEx2(
                    ip,
                    port,
                    deviceUser,
                    password,
                    20,
                    null,
                    netDeviceInfo,
                    -1
                )
                // A handle of 0 means the login failed; that is logged together with GetLastError.
                if (loginHandle == 0L) {
                    AppLogger.logVerbose(
                        getClassSimpleName(),
                        "setDeviceSSID INetSDK.LoginEx2 error:" + INetSDK.GetLastError()
                    )
                }
            }
            // SetDevConfig takes an array, so the single entry is wrapped in one and always
            // addressed as index 0.
            val wlanInfos = arrayOf(SDKDEV_WLAN_INFO())
            val ssid = wlanInfo.wlanSSID
            val encry = wlanInfo.wlanEncry
            val passWord = wlanInfo.wlanPassword
            wlanInfos[0].nEncryption = encry
            wlanInfos[0].byConnectedFlag = 1
            // Fields are reallocated zero-filled, so each copied string is followed by NUL bytes.
            // The UTF-8 SSID must fit in 36 bytes and the password in 128 for the WPA key, or
            // arraycopy throws ArrayIndexOutOfBoundsException; key slot 0 keeps the first 32 bytes.
            wlanInfos[0].szSSID = ByteArray(36)
            // Slots 1 to 3 stay all zero; only slot 0 and szWPAKeys receive the password.
            wlanInfos[0].szKeys[0] = ByteArray(32)
            wlanInfos[0].szKeys[1] = ByteArray(32)
            wlanInfos[0].szKeys[2] = ByteArray(32)
            wlanInfos[0].szKeys[3] = ByteArray(32)
            wlanInfos[0].szWPAKeys = ByteArray(128)
            val ssidSrc = ssid.toByteArray(charset("UTF-8"))
            val ssidDest = wlanInfos[0].szSSID
            System.arraycopy(ssidSrc, 0, ssidDest, 0, ssidSrc.size)
            try {
                val tempSrcWifiKey0 = passWord.toByteArray(charset("UTF-8"))
                val tempDestWifiKey0 = wlanInfos[0].szKeys[0]
                // minOf truncates to the slot size. A 40-byte password fills all 32 bytes of slot
                // 0 with no NUL after it, while all 40 bytes still go into szWPAKeys.
                System.arraycopy(tempSrcWifiKey0, 0, tempDestWifiKey0, 0, minOf(tempSrcWifiKey0.size, tempDestWifiKey0.size))
                val bytesWifiPwd = passWord.toByteArray(charset("UTF-8"))
                val wpaKey = wlanInfos[0].szWPAKeys
                System.arraycopy(bytesWifiPwd, 0, wpaKey, 0, bytesWifiPwd.size)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // 21: WLAN configuration command
            val setResult = INetSDK.SetDevConfig(
                loginHandle,
                21,
                -1, wlanInfos, 5000
            )
            // Logs out only when this task opened the session and the login succeeded; a caller's
            // handle stays open.
            if (ownSession && loginHandle != 0L) INetSDK.Logout(loginHandle)
            messageHandler.obtainMessage(1, setResult).sendToTarget()
        }
    }


    /**
     * Counts bytes up to the first NUL and decodes them as UTF-8. A buffer of {'{', '}', 0, …}
     * gives "{}". A leading NUL gives "", and a buffer with no NUL is decoded whole.
     */
    private fun bytesToString(szIn: ByteArray): String {
        var len = 0
        while (len < szIn.size && szIn[len].toInt() != 0) {
            len++
        }
        return if (len > 0) {
            String(szIn, 0, len)
        } else ""
    }

    /**
     * Sends configManager.getConfig for VSP_PaaS and returns the reply text from a 2048-byte
     * buffer. TransmitInfoForWeb's return value is not checked, and any exception leaves "".
     * enableLorreNo treats "" as having no config.
     */
    private fun getPaasConfig(loginHandle: Long): String {
        val jsonObject =
            JSONObject(hashMapOf(
                "method" to "configManager.getConfig",
                "params" to hashMapOf("name" to "VSP_PaaS")
            ))
        val buf = ByteArray(1024 * 2)
        var result = ""
        try {
            val jsonString = jsonObject.toString()
            val inParam = jsonString.toByteArray()
            INetSDK.TransmitInfoForWeb(loginHandle, inParam, buf, 10000)
            result = bytesToString(buf)
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Two steps: GetNewDevConfig fills a packed CharArray of bufferSize for strCommand on
     * channelID, then ParseData decodes it into stCfg. Returns false if the read fails, in which
     * case stCfg is never handed to ParseData; otherwise returns ParseData's result.
     */
    private fun readDevConfig(
        loginHandle: Long,
        channelID: Int,
        strCommand: String,
        bufferSize: Int,
        stCfg: CFG_NETAPP_WLAN
    ): Boolean {
        val packedDataBuffer = CharArray(bufferSize)
        val getResult = INetSDK.GetNewDevConfig(
            loginHandle,
            strCommand,
            channelID,
            packedDataBuffer,
            bufferSize,
            0,
            5000
        )
        if (!getResult) {
            return false
        }

        // 根据传入的配置类型，解析对应的实体对象。
        val parseResult = INetSDK.ParseData(strCommand, packedDataBuffer, stCfg, null)
        return parseResult
    }

    /**
     * Logs in on the port taken from mDeviceNetInfoEx.nPort. The filled NET_DEVICEINFO_Ex is
     * discarded and only the handle is returned; callers treat 0 as failure.
     */
    private fun login(
        ip: String,
        deviceUser: String,
        devPwd: String,
        mDeviceNetInfoEx: DEVICE_NET_INFO_EX,
    ): Long {
        val mNetInfo = NET_DEVICEINFO_Ex()
        return INetSDK.LoginEx2(
            ip,
            mDeviceNetInfoEx.nPort,
            deviceUser,
            devPwd,
            20,
            null,
            mNetInfo,
            0
        )
    }

    /**
     * Copies the UTF-8 bytes of ip, user and password into inParam's fixed arrays and always uses
     * port 37777. A string longer than its field makes arraycopy throw
     * ArrayIndexOutOfBoundsException. The output structure is discarded.
     */
    private fun loginHighLevelSecurity(ip: String, deviceUser: String, devPwd: String): Long {
        val inParam = NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY()
        AppLogger.logInfo(
            "NetSdkLibTool",
            "loginWithHighLevelSecurity ip:$ip deviceUser:$deviceUser"
        )
        System.arraycopy(ip.toByteArray(), 0, inParam.szIP, 0, ip.toByteArray().size)
        inParam.nPort = 37777
        System.arraycopy(
            deviceUser.toByteArray(),
            0,
            inParam.szUserName,
            0,
            deviceUser.toByteArray().size
        )
        System.arraycopy(
            devPwd.toByteArray(),
            0,
            inParam.szPassword,
            0,
            devPwd.toByteArray().size
        )
        inParam.emSpecCap = 0
        return INetSDK.LoginWithHighLevelSecurity(inParam, NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY())
    }

    /**
     * Returns false only if the login fails or the device's PaaS table needs writing and either
     * the write reply or the LLDP reply is empty. Returns true when the device already reports
     * rsServerIp. It blocks the calling thread for up to three TransmitInfoForWeb calls of 10
     * seconds each.
     */
    fun enableLorreNo(
        ip: String,
        deviceUser: String,
        password: String,
        rsServerIp: String,
        mDeviceNetInfoEx: DEVICE_NET_INFO_EX,
    ): Boolean {
        val loginHandle = login(ip, deviceUser, password,mDeviceNetInfoEx)
        AppLogger.logInfo("NetSdkLibTool", "setEnableLorreNo loginHandle: $loginHandle ")
        if (loginHandle != 0L) {
            // The LLDP set is sent on every successful login, even when PaaS is left unchanged.
            // Its reply only counts toward the result when PaaS is written.
            val webResult = setLldpEnable(loginHandle)
            val config = getPaasConfig(loginHandle)
            AppLogger.logInfo(
                "NetSdkLibTool",
                "setEnableLorreNo config: $config,webResult:$webResult"
            )
            var needSetDeviceEnableLorreNo = true
            // An empty config keeps the flag true. setPaasConfig then fails to parse "" with
            // JSONException and returns "", so the method returns false.
            if (config.isNotEmpty()) {
                try {
                    val getRsServerIp =
                        JSONObject(config).getJSONObject("params").getJSONObject("table")
                            .get("RsServerIP")
                    AppLogger.logInfo(
                        "NetSdkLibTool",
                        "setEnableLorreNo get rsServerIP: $getRsServerIp"
                    )
                    // When the table parses, the flag follows whether the RsServerIP read from the
                    // device differs from the rsServerIp argument. If parsing throws, the flag
                    // stays true.
                    needSetDeviceEnableLorreNo = getRsServerIp.toString() != rsServerIp
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.logInfo(
                        "NetSdkLibTool",
                        "setEnableLorreNo get RsServerIP failed exception: $e"
                    )
                }
            }
            AppLogger.logInfo(
                "NetSdkLibTool",
                "setEnableLorreNo needSetDeviceEnableLorreNo: $needSetDeviceEnableLorreNo"
            )
            if (needSetDeviceEnableLorreNo) {
                val result = setPaasConfig(config, loginHandle, rsServerIp)
                // Both branches log out before returning, so the session never outlives this call.
                INetSDK.Logout(loginHandle)
                return result.isNotEmpty() && webResult.isNotEmpty()
            } else {
                AppLogger.logInfo(
                    "NetSdkLibTool",
                    "获取到了设备配置信息，不需要设置乐橙使能 "
                )
                INetSDK.Logout(loginHandle)
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Edits the table read by getPaasConfig, setting Enable to true and RsServerIP, so every other
     * field the device returned is sent back unchanged. Returns "" if config is not JSON or lacks
     * params.table; otherwise returns the reply text from a 1024-byte buffer.
     */
    private fun setPaasConfig(config: String, loginHandle: Long, rsServerIp: String): String {
        val table: JSONObject
        try {
            table = JSONObject(config).getJSONObject("params").getJSONObject("table")
            table.put("Enable", true)
            table.put("RsServerIP", rsServerIp)
        } catch (e: JSONException) {
            e.printStackTrace()
            return ""
        }

        val jsonObject = JSONObject(hashMapOf(
            "method" to "configManager.setConfig",
            "params" to hashMapOf("name" to "VSP_PaaS", "table" to table)
        ))
        val buf = ByteArray(1024)
        var result = ""
        try {
            val jsonString = jsonObject.toString()
            val inParam = jsonString.toByteArray()
            INetSDK.TransmitInfoForWeb(loginHandle, inParam, buf, 10000)
            result = bytesToString(buf)
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Sets LLDPGlobal Enable to true and returns the reply text. Unlike the two PaaS helpers it
     * has no try/catch, so an exception from TransmitInfoForWeb propagates out of enableLorreNo.
     */
    private fun setLldpEnable(loginHandle: Long): String {
        val config = hashMapOf(
            "method" to "configManager.setConfig",
            "params" to hashMapOf(
                "name" to "LLDPGlobal",
                "table" to hashMapOf("Enable" to true)
            )
        )
        val jsonObject = JSONObject(config)
        Log.d("setWebConfigLLDP", "setWebConfigLLDP str: $jsonObject")
        var buf = ByteArray(1024)
        val strJson = jsonObject.toString()
        val bufIn = strJson.toByteArray()
        INetSDK.TransmitInfoForWeb(loginHandle, bufIn, buf, 10000)
        return bytesToString(buf)
    }


    /**
     * ip and password are only dereferenced when loginHandle is 0; a null there throws
     * NullPointerException inside execute. The handler receives what 1 with a Boolean obj.
     */
    fun setWifiAsync(
        loginHandle: Long,
        ip: String?,
        deviceUser: String,
        password: String?,
        wlanInfo: WlanInfo,
        handler: MessageHandler,
    ) {
        SetWifiTask(
            handler,
            loginHandle, ip, deviceUser, password, wlanInfo
        )
    }

    /**
     * Performs a read-modify-write of the "WLan" config: it reads the current CFG_NETAPP_WLAN,
     * overwrites entry 0, packs it to JSON and writes it back with SetNewDevConfig. Each exit
     * sends exactly one result and first closes any session the task opened.
     */
    private class SetWifiTask internal constructor(
        private val messageHandler: MessageHandler,
        private val loginHandle: Long,
        private val ip: String?,
        private val deviceUser: String,
        private val password: String?,
        private val wlanInfo: WlanInfo
    ) :
        BackgroundTask(messageHandler) {
        public override fun execute() {
            val wlanConfig = CFG_NETAPP_WLAN()
            var loginHandle = loginHandle
            val ownSession = loginHandle == 0L
            if (loginHandle == 0L) {
                // The login result is not checked here; the following readDevConfig is the first
                // step that can report false.
                loginHandle = loginHighLevelSecurity(ip!!, deviceUser, password!!)
            }
            //读取当前DVR已配置的WIFI信息
            if (!readDevConfig(
                    loginHandle,
                    -1,
                    "WLan",
                    1024 * 1024,
                    wlanConfig
                )
            ) {
                // Logout comes before the message on this and every later exit, so the session is
                // closed by the time the handler sees the result.
                if (ownSession && loginHandle != 0L) INetSDK.Logout(loginHandle)
                messageHandler.obtainMessage(1, false).sendToTarget()
                return
            }

            // 设置DVR的WIFI的配置信息
            val ssid = wlanInfo.wlanSSID
            // Throws NullPointerException if wlanPassword is null, before anything is written to
            // the device.
            var keys = wlanInfo.wlanPassword!!
            // bKeyFlag is the inverse of AddDeviceContext.isInternalFlag().
            val connectFlag = !AddDeviceContext.isInternalFlag()
            val nEncryption = wlanInfo.wlanEncry
            // 清空wifi的ssid字符串缓存区
            wlanConfig.stuWlanInfo[0].szSSID = ByteArray(36)
            // The key buffer is at least 32 bytes but grows to the password length, so nothing is
            // truncated. A 10-byte password leaves 22 trailing NULs, while a 40-byte one gets a
            // 40-byte buffer with none. The SSID buffer stays fixed at 36, and a longer UTF-8 SSID
            // throws.
            wlanConfig.stuWlanInfo[0].szKeys[0] = ByteArray(maxOf(32, keys.toByteArray().size))
            System.arraycopy(
                ssid.toByteArray(),
                0,
                wlanConfig.stuWlanInfo[0].szSSID,
                0,
                ssid.toByteArray().size
            )
            System.arraycopy(
                keys.toByteArray(),
                0,
                wlanConfig.stuWlanInfo[0].szKeys[0],
                0,
                keys.toByteArray().size
            )
            wlanConfig.stuWlanInfo[0].nEncryption = nEncryption
            wlanConfig.stuWlanInfo[0].bEnable = true
            wlanConfig.stuWlanInfo[0].bConnectEnable = true
            // Set to 0 alongside writing only szKeys[0]; the other key slots keep whatever the
            // device returned.
            wlanConfig.stuWlanInfo[0].nKeyID = 0
            wlanConfig.stuWlanInfo[0].bKeyFlag = connectFlag
            wlanConfig.stuWlanInfo[0].bLinkEnable = false
            // Logging only: each entry's name as read from the device, with characters at or below
            // space, including NUL padding, trimmed from both ends.
            for (wlan in wlanConfig.stuWlanInfo) {
                AppLogger.logInfo(
                    "DeviceAddModel",
                    "szWlanName : " + String(wlan.szWlanName).trim { it <= ' ' }
                )
            }
            // Only under the internal flag is entry 0 given two fixed DNS servers in freshly
            // zeroed 40-byte fields; otherwise the DNS settings read from the device are kept.
            if (AddDeviceContext.isInternalFlag()) {
                wlanConfig.stuWlanInfo[0].stuNetwork.szDnsServers[0] = ByteArray(40)
                wlanConfig.stuWlanInfo[0].stuNetwork.szDnsServers[1] = ByteArray(40)
                System.arraycopy(
                    ("8.8.8.8").toByteArray(),
                    0,
                    wlanConfig.stuWlanInfo[0].stuNetwork.szDnsServers[0],
                    0,
                    ("8.8.8.8").toByteArray().size
                )
                System.arraycopy(
                    ("8.8.4.4").toByteArray(),
                    0,
                    wlanConfig.stuWlanInfo[0].stuNetwork.szDnsServers[1],
                    0,
                    ("8.8.4.4").toByteArray().size
                )
            }
            val szJsonBuf = CharArray(1024 * 1024)
            for (i in 0 until 1024 * 1024) {
                szJsonBuf[i] = '\u0000'
            }

            // Serialises the modified wlanConfig into the 1 MiB buffer, the same size used for the
            // read. Failure is logged with GetLastError and reported as false.
            if (!INetSDK.PacketData("WLan", wlanConfig, szJsonBuf, 1024 * 1024)) {
                AppLogger.logVerbose(
                    this.getClassSimpleName(),
                    "setDeviceWifi INetSDK.PacketData error：" + INetSDK.GetLastError()
                )
                if (ownSession && loginHandle != 0L) INetSDK.Logout(loginHandle)
                messageHandler.obtainMessage(1, false).sendToTarget()
                return
            }
            // Writes the packed JSON back for channel -1 with a 3000 ms timeout; a false return is
            // logged and reported like a packing failure.
            if (!INetSDK.SetNewDevConfig(
                    loginHandle, "WLan", -1, szJsonBuf, 1024 * 1024, 0, 0, 3000
                )
            ) {
                AppLogger.logVerbose(
                    this.getClassSimpleName(),
                    "setDeviceWifi INetSDK.SetNewDevConfig error：" + INetSDK.GetLastError()
                )
                if (ownSession && loginHandle != 0L) INetSDK.Logout(loginHandle)
                messageHandler.obtainMessage(1, false).sendToTarget()
                return
            }
            if (ownSession && loginHandle != 0L) INetSDK.Logout(loginHandle)
            messageHandler.obtainMessage(1, true).sendToTarget()
        }
    }


    /**
     * Needs no login: SetDevWifiInfo addresses the device by ip and port. The handler receives
     * what 1 with a Boolean obj.
     */
    fun setDevWifiInfoAsync(
        ip: String,
        port: Int,
        wlanInfo: WlanInfo,
        handler: MessageHandler
    ) {
        SetDevWifiInfoTask(
            handler, ip, wlanInfo, port
        )
    }

    // 下发设备Wifi信息
    private class SetDevWifiInfoTask internal constructor(
        private val messageHandler: MessageHandler,
        private val ip: String,
        private val wlanInfo: WlanInfo,
        private val port: Int
    ) :
        BackgroundTask(messageHandler) {
        public override fun execute() {
            val input = NET_IN_SET_DEV_WIFI()
            val output = NET_OUT_SET_DEV_WIFI()
            // Copies UTF-8 bytes into the SDK's fixed fields; an IP or SSID longer than its field
            // makes arraycopy throw. A null SSID or password throws NullPointerException.
            System.arraycopy(ip.toByteArray(), 0, input.szDevIP, 0, ip.toByteArray().size)
            val ssid = wlanInfo.wlanSSID!!
            System.arraycopy(ssid.toByteArray(), 0, input.szSSID, 0, ssid.toByteArray().size)
            val nEncryption = wlanInfo.wlanEncry
            AppLogger.logInfo(
                "DeviceAddModel",
                "nEncryption : " + nEncryption
            )
            val wlanPassword = wlanInfo.wlanPassword
            // Encryption values 4 through 12 put the password into szWPAKeys, and every other
            // value puts it into szKeys[0]. For example, 4 selects szWPAKeys, while 3 or 13
            // selects szKeys[0]. Only one of the two fields is filled.
            if (4 <= nEncryption && nEncryption < 13) {
                System.arraycopy(
                    wlanPassword!!.toByteArray(),
                    0,
                    input.szWPAKeys,
                    0,
                    wlanPassword.toByteArray().size
                )
            } else {
                System.arraycopy(
                    wlanPassword!!.toByteArray(),
                    0,
                    input.szKeys[0],
                    0,
                    wlanPassword.toByteArray().size
                )
            }
            input.nEnable = 0
            input.nPort = port
            input.nEncryption = nEncryption
            input.nConnectedFlag = 1
            input.nKeyID = 0
            input.nLinkMode = 0
            val setResult = INetSDK.SetDevWifiInfo(input, output, 10000)
            AppLogger.logInfo(
                "DeviceAddModel", "setScDeviceWifi : " + setResult +
                        " code:" + INetSDK.GetLastError()
            )
            val result = if (setResult) true else false
            // Only the Boolean reaches the handler; the GetLastError code appears in the log above
            // and nowhere else.
            messageHandler.obtainMessage(1, result).sendToTarget()
        }
    }
}
